/*
 * Forwards a click to the item-click callback held by the position holder, passing the clicked
 * view and the stored position. The callback is looked up on each click, so one set after binding
 * is still used, and with none set the click is ignored.
 */
package app.adapter.click.position;

import android.view.View;

import app.callback.ItemClickCallback;

import cn.garnevex.jobking.adapter.position.CommonPositionHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CommonPositionClickListener implements View.OnClickListener {
    public final CommonPositionHolder holder;
    public final int position;

    @Override
    public final void onClick(View it) {
        if (holder.getListener() != null) {
            // The null check throws only if the callback becomes null between this read and the
            // one above.
            ItemClickCallback listener = holder.getListener();
            if (listener == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            listener.onItemClick(it, position);
        }
    }

    public CommonPositionClickListener(CommonPositionHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
