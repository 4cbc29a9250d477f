/*
 * Shows a paged list of orders in an LRecyclerView and swaps in an empty view when there are none.
 * Whenever onHiddenChanged reports the fragment shown, it resets mCurrentPage to 1 and asks
 * MyOrdersPresenter for that page. onRecordsGetSuccess replaces the list on page 1 and appends on
 * later pages, while onRecordsGetFailure shows the message as a toast; both call loadingComplete.
 * Refresh, load-more and item-click listeners receive this fragment. Views come from a
 * per-hierarchy cache that onDestroyView clears.
 */
package cn.garnevex.jobking.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import app.constants.AppConfig;
import app.fragment.listener.OrderItemClickListener;
import app.fragment.listener.OrderLoadMoreListener;
import app.fragment.listener.OrderRefreshListener;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.adapter.user.MyOrdersAdapter;
import cn.garnevex.jobking.base.BaseFragment;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class MyOrdersFragment extends cn.garnevex.jobking.base.BaseFragment {
    public final java.lang.String TAG = "MyOrdersActivity";
    public final java.lang.String TITLE = "我的订单";
    /**
     * Grows as pages arrive and is cleared only when a page-1 result comes in.
     */
    public java.util.ArrayList<cn.garnevex.jobking.bean.user.OrderInfo> mRecords;
    public app.attendance.MyOrdersPresenter mPresenter;
    public cn.garnevex.jobking.adapter.user.MyOrdersAdapter mDataAdapter;
    public com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mAdapter;
    /**
     * A value of 1 means the next result replaces the list; it starts at 1 and is reset to 1
     * whenever the fragment is shown.
     */
    public int mCurrentPage;
    public java.util.HashMap _$_findViewCache;
    public static final cn.garnevex.jobking.fragment.MyOrdersFragment.Companion Companion = new Companion();
    
    @java.lang.Override
    public int initLayout() {
        return R.layout.activity_my_orders;
    }
    
    @java.lang.Override
    public void initParams() {
        mPresenter = new app.attendance.MyOrdersPresenter(this);
    }
    
    @java.lang.Override
    public void initData() {
    }
    
    @java.lang.Override
    public void initViews() {
        initRecyclerView();
    }
    
    private final void initRecyclerView() {
        Context context = getContext();
        // The adapter cannot be built without an attached context, so a NullPointerException is
        // thrown.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        mDataAdapter = new MyOrdersAdapter(context, mRecords);
        mDataAdapter.setOnItemClickListener(new OrderItemClickListener(this));
        // The list gets the wrapping LRecyclerViewAdapter, so later updates notify mAdapter rather
        // than mDataAdapter.
        mAdapter = new LRecyclerViewAdapter(mDataAdapter);
        LRecyclerView recyclerView = (LRecyclerView) findCachedView(R.id.activity_my_orders_recyclerView);
        recyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setOnRefreshListener(new OrderRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new OrderLoadMoreListener(this));
    }
    
    public final void onRecordsGetSuccess(@org.jetbrains.annotations.NotNull
    java.util.ArrayList<cn.garnevex.jobking.bean.user.OrderInfo> records) {
        // On page 1 with 20 records the list is cleared and then holds 20; a following page 2 with
        // 7 records brings it to 27.
        if (mCurrentPage == 1) {
            mRecords.clear();
        }
        mRecords.addAll(records);
        // A page shorter than 20 entries is the last one.
        ((LRecyclerView) findCachedView(R.id.activity_my_orders_recyclerView)).setLoadMoreEnabled(records.size() >= AppConfig.PAGE_SIZE);
        refreshList();
    }
    
    private final void refreshList() {
        // The choice depends on the whole accumulated list, not the latest page, so an empty later
        // page keeps the list visible.
        if (mRecords.size() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        loadingComplete();
        mAdapter.notifyDataSetChanged();
    }
    
    private final void showEmptyView(boolean show) {
        // Hands the empty-state image and message to the base class on each call, before either
        // view's visibility is set.
        showEmptyView(R.mipmap.ic_empty_salary_records, "\u6682\u65e0\u8ba2\u5355", null, null, null);
        View emptyView = findCachedView(R.id.empty_view);
        View recyclerView = findCachedView(R.id.activity_my_orders_recyclerView);
        if (show) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    
    public final void onRecordsGetFailure(@org.jetbrains.annotations.Nullable
    java.lang.String msg) {
        // A null message throws a NullPointerException before the toast, which leaves the loading
        // state unchanged.
        if (msg == null) {
            Intrinsics.throwNpe();
        }
        showToast(msg);
        loadingComplete();
    }
    
    /**
     * Called after success and failure alike, so the list's refresh state and the loading spinner
     * are cleared either way.
     */
    private final void loadingComplete() {
        ((LRecyclerView) findCachedView(R.id.activity_my_orders_recyclerView)).refreshComplete(AppConfig.PAGE_SIZE);
        ProgressBar loading = (ProgressBar) findCachedView(R.id.activity_loading);
        loading.setVisibility(View.GONE);
    }
    
    @java.lang.Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment always reloads from page 1, so any later pages are discarded once
        // that result arrives.
        if (!hidden) {
            mCurrentPage = 1;
            mPresenter.loadOrders(mCurrentPage);
        }
    }
    
    public MyOrdersFragment() {
        super();
        mRecords = new ArrayList<>();
        mCurrentPage = 1;
    }
    
    @java.lang.Override
    public android.view.View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        // A miss, including an id cached as null, falls back to findViewById and stores whatever
        // that returns.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Before the view exists or after it is destroyed there is nothing to search, so
                // null is returned without caching; callers cast and dereference the result
                // without a check.
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override
    public void clearViewCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    @java.lang.Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy, so a recreated view is looked up
        // afresh.
        clearViewCache();
    }
    
    // Accessors used by the list listeners.
    public static final int getCurrentPage(cn.garnevex.jobking.fragment.MyOrdersFragment $this) {
        return $this.mCurrentPage;
    }
    
    public static final void setCurrentPage(cn.garnevex.jobking.fragment.MyOrdersFragment $this, int page) {
        $this.mCurrentPage = page;
    }
    
    public static final app.attendance.MyOrdersPresenter getMPresenter(cn.garnevex.jobking.fragment.MyOrdersFragment $this) {
        return $this.mPresenter;
    }
    
    public static final void setMPresenter(cn.garnevex.jobking.fragment.MyOrdersFragment $this, app.attendance.MyOrdersPresenter presenter) {
        $this.mPresenter = presenter;
    }
    
    public static final java.util.ArrayList<cn.garnevex.jobking.bean.user.OrderInfo> getMRecords(cn.garnevex.jobking.fragment.MyOrdersFragment $this) {
        return $this.mRecords;
    }
    
    public static final void setMRecords(cn.garnevex.jobking.fragment.MyOrdersFragment $this, java.util.ArrayList<cn.garnevex.jobking.bean.user.OrderInfo> records) {
        $this.mRecords = records;
    }
    
    public static final class Companion {
        
        public final void start(@org.jetbrains.annotations.NotNull
        cn.garnevex.jobking.base.BaseActivity activity) {
            // Request code 64 is what the calling activity receives back in onActivityResult.
            activity.startActivityForResult(new Intent(activity, MyOrdersFragment.class), 64);
        }
        
        public Companion() {
            super();
        }
    }
}
