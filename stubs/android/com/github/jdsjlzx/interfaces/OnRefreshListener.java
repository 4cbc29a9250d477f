// Stand-in for com.github.jdsjlzx.interfaces.OnRefreshListener (LRecyclerView), which is not served
// by Maven Central: told when the user pulls the list down to reload it.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
