/*
 * Decorates a RecyclerView list with a top header band, a bottom footer band and a divider under
 * each row. getItemOffsets reserves headerHeight pixels above adapter item 0 and footerHeight
 * pixels below the last adapter item. onDrawOver paints into that space on each pass: a bottom
 * divider for every visible child, a filled and outlined header with a caption above the first
 * visible child, and a filled footer with a centered caption below the last one. Colors and text
 * sizes are read from resources through context on every draw.
 */
package cn.garnevex.jobking.decoration;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.garnevex.jobking.R;

import app.common.util.DensityUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CityListDecoration extends RecyclerView.ItemDecoration {
    @org.jetbrains.annotations.NotNull
    public android.content.Context context;
    public final java.lang.String TAG = "CityListDecoration";
    /**
     * Pixel height of the gap above item 0 that drawHeader fills; taken from the dp_35 dimension
     * in the constructor.
     */
    public int headerHeight;
    /**
     * Pixel height of the gap below the last item; the constructor sets a fixed 300 pixels rather
     * than reading a dimension resource.
     */
    public int footerHeight;
    private final void drawHeader(android.graphics.Canvas canvas, android.graphics.Paint paint, android.support.v7.widget.RecyclerView parent, int position) {
        // Draws with its own paint; the passed one is left untouched.
        Paint headerPaint = new Paint();
        View child = parent.getChildAt(position);
        float top = child.getTop();
        float left = child.getPaddingLeft();
        float right = parent.getWidth() - child.getPaddingRight();
        headerPaint.setColor(context.getResources().getColor(R.color.commonBackground));
        headerPaint.setStyle(Paint.Style.FILL);
        // The band fills the gap getItemOffsets left above the child: with a child top of 400 and
        // headerHeight 105, it spans 295 to 400.
        float headerTop = top - headerHeight;
        canvas.drawRect(left, headerTop, right, top, headerPaint);
        headerPaint.reset();
        headerPaint.setColor(context.getResources().getColor(R.color.commonLineColor));
        headerPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, headerTop, right, top, headerPaint);
        headerPaint.reset();
        headerPaint.setColor(context.getResources().getColor(R.color.black_999999));
        headerPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_14));
        // The baseline is the band's middle plus half the text size, so the caption sits roughly
        // centered; headerHeight / 2 is integer division, so 105 gives 52.
        canvas.drawText("\u5168\u90e8\u57ce\u5e02", left + dip2Px(18), headerTop + headerHeight / 2 + headerPaint.getTextSize() / 2, headerPaint);
    }
    
    private final void drawFooter(android.graphics.Canvas canvas, android.graphics.Paint paint, android.support.v7.widget.RecyclerView parent, int position) {
        View child = parent.getChildAt(position);
        float left = child.getPaddingLeft();
        float right = parent.getWidth() - child.getPaddingRight();
        float bottom = child.getBottom();
        Paint footerPaint = new Paint();
        footerPaint.setColor(context.getResources().getColor(R.color.commonBackground));
        footerPaint.setStyle(Paint.Style.FILL);
        // Fills the footerHeight gap below the child, so a child bottom of 900 gives a band from
        // 900 to 1200.
        canvas.drawRect(left, bottom, right, bottom + footerHeight, footerPaint);
        footerPaint.reset();
        footerPaint.setColor(context.getResources().getColor(R.color.black_999999));
        footerPaint.setTextSize(context.getResources().getDimension(R.dimen.sp_14));
        footerPaint.setTextAlign(Paint.Align.CENTER);
        // With center alignment the x coordinate is the text's midpoint, here half the child's
        // width, and the baseline sits dp_30 below the child.
        canvas.drawText("\u66f4\u591a\u57ce\u5e02\u9646\u7eed\u5f00\u53d1\u4e2d\uff0c\u656c\u8bf7\u671f\u5f85",
                child.getWidth() / 2, bottom + context.getResources().getDimension(R.dimen.dp_30), footerPaint);
    }
    
    private final float dip2Px(int dp) {
        return DensityUtil.Companion.dip2px(context, dp);
    }
    
    @org.jetbrains.annotations.NotNull
    public final android.content.Context getContext() {
        return context;
    }
    
    public final void setContext(@org.jetbrains.annotations.NotNull
    android.content.Context context) {
        this.context = context;
    }
    
    public CityListDecoration(@org.jetbrains.annotations.NotNull
    android.content.Context context) {
        super();
        this.context = context;
        this.headerHeight = (int) context.getResources().getDimension(R.dimen.dp_35);
        this.footerHeight = 300;
    }
    
    @java.lang.Override
    public void onDrawOver(@org.jetbrains.annotations.NotNull
    android.graphics.Canvas c, @org.jetbrains.annotations.NotNull
    android.support.v7.widget.RecyclerView parent, @org.jetbrains.annotations.NotNull
    android.support.v7.widget.RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Paint paint = new Paint();
            paint.setColor(context.getResources().getColor(R.color.commonLineColor));
            View child = parent.getChildAt(i);
            float left = child.getPaddingLeft();
            float right = parent.getWidth() - child.getPaddingRight();
            c.drawLine(left, child.getBottom(), right, child.getBottom(), paint);
            // These are indexes of visible children, not adapter positions; when only one child is
            // visible it gets the header and no footer because of the else-if.
            if (i == 0) {
                drawHeader(c, paint, parent, i);
            } else if (i == parent.getChildCount() - 1) {
                drawFooter(c, paint, parent, i);
            }
        }
    }
    
    @java.lang.Override
    public void getItemOffsets(@org.jetbrains.annotations.NotNull
    android.graphics.Rect outRect, @org.jetbrains.annotations.NotNull
    android.view.View view, @org.jetbrains.annotations.NotNull
    android.support.v7.widget.RecyclerView parent, @org.jetbrains.annotations.NotNull
    android.support.v7.widget.RecyclerView.State state) {
        // Only adapter item 0 gets the header gap and only the last item gets the footer gap; a
        // one-item list gets the header but not the footer, since the two checks exclude each
        // other.
        int position = parent.getChildLayoutPosition(view);
        if (position == 0) {
            outRect.top = headerHeight;
        } else {
            RecyclerView.Adapter adapter = parent.getAdapter();
            // Without an adapter there is no item count to compare against, so a
            // NullPointerException is thrown.
            if (adapter == null) {
                Intrinsics.throwNpe();
            }
            if (position == adapter.getItemCount() - 1) {
                outRect.bottom = footerHeight;
            }
        }
    }
}
