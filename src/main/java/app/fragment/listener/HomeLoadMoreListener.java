/*
 * Load-more handler for the home position list. It advances the fragment's page counter by one and
 * asks the presenter for that page. A refresh resets the counter to 1, so the first load-more
 * after it requests page 2.
 */
package app.fragment.listener;

import app.presenter.HomePresenter;
import cn.garnevex.jobking.fragment.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public final class HomeLoadMoreListener implements OnLoadMoreListener {
    public final HomeFragment fragment;

    public HomeLoadMoreListener(HomeFragment f) {
        fragment = f;
    }

    @Override
    public final void onLoadMore() {
        HomeFragment homeFragment = fragment;
        int previousPage = HomeFragment.getCurrentPage(homeFragment) + 1;
        HomeFragment.setCurrentPage(homeFragment, previousPage);
        HomePresenter presenter = HomeFragment.getPresenter(fragment);
        // A missing presenter throws a NullPointerException after the page counter has already
        // been advanced.
        if (presenter == null) {
            Intrinsics.throwNpe();
        }
        presenter.loadPositions(null, HomeFragment.getCurrentPage(fragment), false);
    }
}
