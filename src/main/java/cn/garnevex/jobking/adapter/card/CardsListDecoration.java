/*
 * Gives every item of the RecyclerView it decorates the same bottom gap, in pixels, while the
 * other offsets are left as the framework passed them.
 */
package cn.garnevex.jobking.adapter.card;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardsListDecoration extends RecyclerView.ItemDecoration {

    public int bottomOffset;

    public CardsListDecoration(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomOffset;
    }
}
