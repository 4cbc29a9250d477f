/*
 * Implemented by ApplyDeleteItemListener and PositionTypeClickListener, which both use position as
 * an index into their lists.
 */
package app.callback;

import android.view.View;

/**
 * A click on a list row (or on a view inside it) at the given position.
 */
public interface ItemClickCallback {
    void onItemClick(View view, int position);
}
