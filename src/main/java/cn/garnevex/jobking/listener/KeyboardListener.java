/*
 * Registers itself on the decor view's layout observer when built and rechecks after each layout
 * pass; only a change of the shown state reaches the listener, and a hide reports height 0.
 */
package cn.garnevex.jobking.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's window for the soft keyboard: when the visible part of the window shrinks
 * by more than a quarter of its height the keyboard is taken as shown, and the listener is told
 * each time that changes, with the keyboard's height.
 */
public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public interface KeyBoardChangeListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View rootView;
    private KeyBoardChangeListener listener;
    /**
     * Last reported state; it starts false, so a first layout with the keyboard hidden reports
     * nothing.
     */
    private boolean showing;

    public KeyboardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardChangeListener(KeyBoardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getHeight();
        // Example: decor height 2000 and visible bottom 1200 give 800, above 2000 / 4 = 500, so
        // the keyboard counts as shown; a bottom of 1900 gives 100 and counts as hidden.
        int keyboardHeight = screenHeight - visible.bottom;
        // A height of 0, as before the first layout, never counts as shown.
        boolean show = screenHeight > 0 && keyboardHeight > screenHeight / 4;
        if (show != showing) {
            showing = show;
            if (listener != null) {
                listener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }
}
