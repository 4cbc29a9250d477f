/*
 * Draws group headers over a RecyclerView, with the grouping supplied by a SectionCallback that
 * maps an adapter position to a ContactGroupInfo. getItemOffsets leaves headerHeight pixels above
 * the first view of each group and dividerHeight pixels above every other view, and onDrawOver
 * paints headers into those gaps. The topmost visible child's header is pinned at the top padding,
 * which makes it sticky. Without a callback, no gap is reserved and nothing is drawn.
 */
package cn.garnevex.jobking.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.bean.common.ContactGroupInfo;

public class StickySectionDecoration
  extends RecyclerView.ItemDecoration {
  public final String TAG = "StickySectionDecoration";
  public Context context;
  public SectionCallback sectionCallback;
  public Paint backgroundPaint;
  public TextPaint textPaint;
  public int headerHeight;
  /**
   * Added to the header text's x position; the constructor leaves it at 0.
   */
  public float indent;
  public int dividerHeight;

  public float textSize;

  public StickySectionDecoration(Context context, SectionCallback sectionCallback) {
    this.context = context;
    this.sectionCallback = sectionCallback;

    this.dividerHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
    this.headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_35);
    this.textSize = context.getResources().getDimensionPixelOffset(R.dimen.sp_13);
    // If the sp_13 text size exceeded the dp_35 height, the header would grow to the text size so
    // the caption still fits.
    this.headerHeight = (int)Math.max(this.headerHeight, this.textSize);

    this.textPaint = new TextPaint();
    this.textPaint.setColor(context.getResources().getColor(R.color.black_999999));
    this.textPaint.setTextSize(this.textSize);

    this.backgroundPaint = new Paint();
    this.backgroundPaint.setAntiAlias(true);
    this.backgroundPaint.setColor(context.getResources().getColor(R.color.commonBackground));
  }

  private void drawSectionHeader(Canvas c, ContactGroupInfo info, int left, int top, int right, int bottom) {
    c.drawRect(left, top, right, bottom, this.backgroundPaint);
    float textX = left + this.indent;
    // Centers the caption roughly: a header top of 0, headerHeight 105 and textSize 39 give a
    // baseline of 52 + 19.5 = 71.5.
    float textY = top + this.headerHeight / 2 + this.textSize / 2.0F;

    textX += this.context.getResources().getDimension(R.dimen.dp_14);

    c.drawText(info.getTitle(), textX, textY, this.textPaint);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // This is the adapter position, which reaches the callback as is, including NO_POSITION (-1)
    // for a view that is no longer bound.
    int position = parent.getChildAdapterPosition(view);
    if (this.sectionCallback == null) {
      return;
    }
    ContactGroupInfo groupInfo = this.sectionCallback.getGroupInfo(position);
    if (groupInfo != null && groupInfo.isFirstViewInGroup()) {
      outRect.top = this.headerHeight;
    } else {
      outRect.top = this.dividerHeight;
    }
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);

    int count = parent.getChildCount();
    for (int layoutPosition = 0; layoutPosition < count; layoutPosition++) {
      View view = parent.getChildAt(layoutPosition);
      int position = parent.getChildAdapterPosition(view);

      if (this.sectionCallback == null) {
        continue;
      }

      ContactGroupInfo groupInfo = this.sectionCallback.getGroupInfo(position);
      // A null group, as getItemOffsets allows, draws no header.
      if (groupInfo == null) {
        continue;
      }
      int left = parent.getPaddingLeft();
      int right = parent.getWidth() - parent.getPaddingRight();
      // Below the topmost child, a header is drawn only for a group's first view, in the gap
      // getItemOffsets reserved just above it.
      if (layoutPosition != 0) {
        if (!groupInfo.isFirstViewInGroup()) {
          continue;
        }
        drawSectionHeader(c, groupInfo, left, view
            .getTop() - this.headerHeight, right, view
            .getTop());

        continue;
      }
      // The topmost child's header is pinned at the padding top whether or not that view starts
      // its group.
      int top = parent.getPaddingTop();

      // The last item of a group pushes the sticky header up as it scrolls out.
      if (groupInfo.isLastViewInGroup() && view.getBottom() < top + this.headerHeight) {
        // With a top padding of 0, headerHeight 105 and the view's bottom at 60, top becomes -45
        // and the header is drawn from -45 to 60.
        top = view.getBottom() - this.headerHeight;
      }

      drawSectionHeader(c, groupInfo, left, top, right, top + this.headerHeight);
    }
  }

  public SectionCallback getSectionCallback() {
    return this.sectionCallback;
  }

  public void setSectionCallback(SectionCallback sectionCallback) {
    this.sectionCallback = sectionCallback;
  }

  public static interface SectionCallback {
    ContactGroupInfo getGroupInfo(int position);
  }
}
