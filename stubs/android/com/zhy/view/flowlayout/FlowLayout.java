// Stand-in for the zhy flow layout (com.zhy.view.flowlayout.FlowLayout): lays its children out left to
// right and starts a new row when the next child no longer fits the width (the rows of the lankton
// flow layout's stand-in, which it extends).
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends cn.lankton.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
