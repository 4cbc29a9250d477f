/*
 * Gates clicks on the button's content view. isQuickClick both tests and records the click time,
 * so a rejected click still restarts the wait. Rejected clicks show a notice, while accepted ones
 * clear it and go to the button's clickListener.
 */
package widget.loadingbutton;

import android.view.View;

/**
 * 点击事件防抖
 */
public class DebouncedClickListener implements View.OnClickListener {

    public final LoadingButton button;

    public DebouncedClickListener(LoadingButton button) {
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (button.isQuickClick()) {
            // 快速点击

            String errorInfo = "请勿频繁点击";

            button.showNotice(errorInfo);
            return;
        }

        button.hideNotice();

        if (button.clickListener != null) {
            button.clickListener.onClick(view);
        }
    }
}
