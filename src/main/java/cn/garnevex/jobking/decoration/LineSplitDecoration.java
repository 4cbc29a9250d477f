/*
 * Reserves each gap in getItemOffsets from adapter positions and paints it in onDraw from the
 * laid-out children; both use the one final height.
 */
package cn.garnevex.jobking.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garnevex.jobking.R;

/**
 * Leaves a gap of the given height (px) under every row but the last, filled with the page
 * background colour.
 */
public final class LineSplitDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public final int height;
    private final Paint paint = new Paint();

    public LineSplitDecoration(Context context, int height) {
        this.context = context;
        this.height = height;
        paint.setColor(context.getResources().getColor(R.color.commonBackground));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // NO_POSITION, a view whose adapter position is unknown, gets no gap. With 5 items,
        // positions 0 to 3 get height pixels below them and position 4 gets none.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the parent's width inside its left and right padding, from the child's bottom
            // down by height; onDraw runs before the children draw, so rows sit on top of the
            // paint.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
