/*
 * A compound view that inflates a layout holding a content text, a notice line and a loading
 * indicator. Content clicks are routed through DebouncedClickListener to the listener set by
 * setBtnOnClickListener. initView must run before initAttributes, because the attribute step
 * writes text and background into the inflated views. showLoading and hideLoading swap the content
 * view for the spinning loading view, so the content cannot be clicked while loading. Throttling
 * state is held here in lastClickTime and quickClickLimit and is read and updated only through
 * isQuickClick.
 */
package widget.loadingbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnevex.loadingbutton.R;

public class LoadingButton extends RelativeLayout {
    public static final String TAG = "LoadingBtn";
    /**
     * Default minimum gap between accepted clicks, in milliseconds.
     */
    public static final int DEFAULT_QUICK_CLICK_LIMIT = 2000;

    /**
     * Without attributes, text stays unset, the background comes from the layout and the click
     * limit stays at the default.
     */
    public LoadingButton(Context context) {
        super(context);
        initView(context);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttributes(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttributes(context, attrs);
    }

    public String text;

    public View.OnClickListener clickListener;

    // 快速点击限制
    public int quickClickLimit = DEFAULT_QUICK_CLICK_LIMIT;

    // 上一次按钮点击时间
    public long lastClickTime = 0;

    public TextView contentView;
    public TextView noticeView;
    public FrameLayout wrapperLayout;
    public TextView loadingView;
    public int bgRes;

    public void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        text = typedArray.getString(R.styleable.LoadingButton_btnText);
        quickClickLimit = typedArray.getInt(R.styleable.LoadingButton_quickClickLimit, DEFAULT_QUICK_CLICK_LIMIT);
        // Falls back to a colour resource when the bg attribute is absent.
        bgRes = typedArray.getResourceId(R.styleable.LoadingButton_bg, R.color.blue_2f89f9);
        typedArray.recycle();

        contentView.setText(text);
        wrapperLayout.setBackgroundResource(bgRes);
    }

    public void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.widght_loading_btn, this, true);
        wrapperLayout = rootView.findViewById(R.id.loading_btn_wrapper);
        contentView = rootView.findViewById(R.id.loading_btn_content);
        noticeView = rootView.findViewById(R.id.loading_btn_notice);
        loadingView = rootView.findViewById(R.id.loading_btn_loading_view);

        contentView.setOnClickListener(new DebouncedClickListener(this));

    }

    /**
     * lastClickTime starts at 0, so the first click always passes. With a 2000 ms limit and clicks
     * at t, t+1500 and t+3000, the second is rejected but still moves lastClickTime, so the third
     * is rejected too.
     */
    public boolean isQuickClick() {
        long curClick = System.currentTimeMillis();
        long interval = curClick - lastClickTime;
        lastClickTime = curClick;

        return interval < quickClickLimit;
    }

    public void hideLoading() {
        loadingView.setVisibility(GONE);
        loadingView.clearAnimation();

        contentView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        contentView.setVisibility(GONE);

        loadingView.setVisibility(VISIBLE);

        // Spins around its own centre, one linear turn per 1500 ms, repeating until hideLoading
        // clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(rotateAnimation);
    }

    public void setBtnOnClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    /**
     * Toggles only the content view, since that view holds the click listener.
     */
    @Override
    public void setClickable(boolean isClickable) {
        contentView.setEnabled(isClickable);
        contentView.setClickable(isClickable);
    }

    public void showNotice(String text) {
        String noticeText = "*" + text;
        noticeView.setText(noticeText);
        noticeView.setVisibility(VISIBLE);
    }

    public void hideNotice() {
        // INVISIBLE keeps the notice's space in the layout, so the button does not shift when the
        // notice toggles.
        noticeView.setVisibility(INVISIBLE);
    }
}
