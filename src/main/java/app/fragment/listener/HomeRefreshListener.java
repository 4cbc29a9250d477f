/*
 * Pull-to-refresh handler for the home position list. It resets the fragment's page counter to 1
 * and reloads that page from the presenter, throwing a NullPointerException if the presenter is
 * missing.
 */
package app.fragment.listener;

import app.presenter.HomePresenter;
import cn.garnevex.jobking.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public final class HomeRefreshListener implements OnRefreshListener {
    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public final void onRefresh() {
        HomeFragment.setCurrentPage(fragment, 0x01);
        HomePresenter presenter = HomeFragment.getPresenter(fragment);
        if (presenter == null) {
            Intrinsics.throwNpe();
        }
        presenter.loadPositions(null, HomeFragment.getCurrentPage(fragment), false);
    }
}
