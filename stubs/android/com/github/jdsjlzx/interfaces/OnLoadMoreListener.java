// Stand-in for com.github.jdsjlzx.interfaces.OnLoadMoreListener (LRecyclerView), which is not served
// by Maven Central: told when the list is scrolled to its end and wants the next page.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
