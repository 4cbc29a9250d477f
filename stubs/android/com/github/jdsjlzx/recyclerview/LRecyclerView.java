// Stand-in for com.github.jdsjlzx.recyclerview.LRecyclerView, which is not served by Maven Central:
// a RecyclerView that reloads when pulled down at its top and asks for the next page when
// scrolled to its last row, until the caller reports the load complete.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * No pull header or loading footer is drawn here, unlike LRecyclerView, which shows both while it
 * reloads or fetches a page; here only the listeners are called.
 */
public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private float downY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    // Reloads as if the user had pulled the list down
    public void refresh() {
        if (pullRefreshEnabled && refreshListener != null) {
            loading = true;
            refreshListener.onRefresh();
        }
    }

    // The reload or next page has arrived; pageSize is the size of a full page
    public void refreshComplete(int pageSize) {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = canScrollVertically(-1) ? -1 : e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            // A pull of more than a fifth of the list's height, begun at its top, reloads it
            if (downY >= 0 && e.getY() - downY > getHeight() / 5f) {
                refresh();
            }
            downY = -1;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && loadMoreEnabled && loadMoreListener != null && !loading && !canScrollVertically(1)) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }
}
