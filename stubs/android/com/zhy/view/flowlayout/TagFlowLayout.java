// Stand-in for the zhy tag flow layout (com.zhy.view.flowlayout.TagFlowLayout): a FlowLayout whose
// children are the views its TagAdapter makes, one per item, in order.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tags get no selection state here, unlike zhy's TagFlowLayout, where taps check them.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            addView(tag);
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }
}
