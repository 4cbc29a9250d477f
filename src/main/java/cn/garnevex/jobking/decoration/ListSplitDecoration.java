/*
 * Works out gap sizes and lines separately: offsets come from adapter positions and the item
 * count, lines from the children currently laid out.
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
 * Separates rows by a gap of the given height (px) with a thin line across its middle, indented
 * by the given inset (px) on both sides.
 */
public final class ListSplitDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public final int height;
    public final int inset;
    private final Paint paint = new Paint();

    public ListSplitDecoration(Context context, int height, int inset) {
        this.context = context;
        this.height = height;
        this.inset = inset;
        paint.setColor(context.getResources().getColor(R.color.commonLineColor));
        paint.setStrokeWidth(1f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Unknown positions (NO_POSITION) and the last item get no gap.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Stops one before the last laid-out child, so no line is drawn below the bottom visible
        // row.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Middle of the gap: with height 20 and a child bottom at 300, y is 310. Both ends are
            // pulled in by inset beyond the parent's padding.
            float y = child.getBottom() + height / 2f;
            c.drawLine(parent.getPaddingLeft() + inset, y, parent.getWidth() - parent.getPaddingRight() - inset, y, paint);
        }
    }
}
