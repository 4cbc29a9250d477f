/*
 * Starts folded at FOLDED_LINES lines with an end ellipsis, and each click switches the limit
 * between that count and Integer.MAX_VALUE, which lifts it. The view makes itself its own click
 * listener in the constructor, so a later setOnClickListener with another listener replaces the
 * toggle.
 */
package cn.garnevex.jobking.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可折叠的文字：收起时只显示前几行（末尾省略），点一下展开全文，再点一下收起。
 */
public class FolderTextView extends AppCompatTextView implements View.OnClickListener {
    private static final int FOLDED_LINES = 4;
    private boolean folded = true;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        folded = !folded;
        setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
    }
}
