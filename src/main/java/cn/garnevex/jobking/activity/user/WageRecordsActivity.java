/*
 * Shows a paged list of wage records in a pull-to-refresh list and fills it through a
 * WageRecordsPresenter, which reports back through onRecordsGetSuccess or onRecordsGetFailure. The
 * base activity's hooks create the presenter, set the title and build the list, and initData
 * starts the first load by triggering a refresh. The refresh and load-more listeners are given
 * this activity, and the static accessors expose the current page and the presenter to code
 * outside the class. Page 1 replaces mRecords and later pages append to it, with load-more kept on
 * only while full pages arrive.
 */
package cn.garnevex.jobking.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import app.activity.handlers.WageRecordsLoadMoreListener;
import app.activity.handlers.WageRecordsRefreshListener;
import app.attendance.WageRecordsPresenter;
import app.constants.AppConfig;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.adapter.user.WageRecordsAdapter;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.user.WageRecordInfo;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WageRecordsActivity extends BaseActivity {
    public static final Companion Companion = new Companion();
    public HashMap _$_findViewCache;
    public LRecyclerViewAdapter mAdapter;
    /**
     * Page of the current request; the value 1 makes onRecordsGetSuccess clear the existing
     * records before adding the new ones.
     */
    public int mCurrentPage = 1;
    public WageRecordsAdapter mDataAdapter;
    public final String TAG = "WageRecordsActivity";
    public final String TITLE = "发薪记录";
    public WageRecordsPresenter mPresenter;
    /**
     * Records shown so far; this same instance is handed to WageRecordsAdapter and is only cleared
     * and appended to, never reassigned.
     */
    public ArrayList<WageRecordInfo> mRecords = new ArrayList<>();

    public static final class Companion {
        public Companion() {
        }

        /**
         * Opens the screen for a result so the calling activity gets a callback when it closes.
         */
        public final void start(@NotNull BaseActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // 64 is the request code of the wage records screen
            activity.startActivityForResult(new Intent(activity, WageRecordsActivity.class), 64);
        }
    }

    /**
     * Static accessor so code outside the class can read the page; setCurrentPage below is its
     * write counterpart.
     */
    public static final int getCurrentPage(WageRecordsActivity activity) {
        return activity.mCurrentPage;
    }

    /**
     * Throws an uninitialized-property exception if initParams has not yet created the presenter.
     */
    public static final WageRecordsPresenter getPresenter(WageRecordsActivity activity) {
        WageRecordsPresenter wageRecordsPresenter = activity.mPresenter;
        if (wageRecordsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            throw null;
        }
        return wageRecordsPresenter;
    }

    public static final void setCurrentPage(WageRecordsActivity activity, int page) {
        activity.mCurrentPage = page;
    }

    public static final void access$setMPresenter$p(WageRecordsActivity activity, WageRecordsPresenter presenter) {
        activity.mPresenter = presenter;
    }

    /**
     * Caches findViewById results by id; a lookup that returned null is stored as null and is
     * looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * After clearing, every lookup goes back to findViewById once before it is cached again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_wage_records;
    }

    @Override
    @Nullable
    public String setPageId() {
        return "wage-records";
    }

    /**
     * Refreshing the list here invokes the refresh listener registered in initRecyclerView, so
     * initRecyclerView must already have run.
     */
    @Override
    public void initData() {
        ((LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView)).refresh();
    }

    @Override
    public void initParams() {
        this.mPresenter = new WageRecordsPresenter(this);
    }

    @Override
    public void initViews() {
        setTitleText(this.TITLE);
        showTitleLine(false);
        initRecyclerView();
    }

    /**
     * The LRecyclerView is given the LRecyclerViewAdapter that wraps the data adapter, not the
     * data adapter itself, so later change notifications go through mAdapter.
     */
    public final void initRecyclerView() {
        this.mDataAdapter = new WageRecordsAdapter(this, this.mRecords);
        WageRecordsAdapter wageRecordsAdapter = this.mDataAdapter;
        if (wageRecordsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDataAdapter");
            throw null;
        }
        this.mAdapter = new LRecyclerViewAdapter(wageRecordsAdapter);
        LRecyclerView lRecyclerView = (LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object) lRecyclerView, "activity_wage_records_recyclerView");
        LRecyclerViewAdapter lRecyclerViewAdapter = this.mAdapter;
        if (lRecyclerViewAdapter != null) {
            lRecyclerView.setAdapter(lRecyclerViewAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            RecyclerView recyclerView = (LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "activity_wage_records_recyclerView");
            recyclerView.setLayoutManager(linearLayoutManager);
            ((LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView)).setPullRefreshEnabled(true);
            ((LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView)).setOnRefreshListener(new WageRecordsRefreshListener(this));
            ((LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView)).setOnLoadMoreListener(new WageRecordsLoadMoreListener(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        throw null;
    }

    /**
     * Ends the list's refresh or load-more state, passing PAGE_SIZE, and hides the full-screen
     * loading spinner.
     */
    public final void loadingComplete() {
        ((LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView)).refreshComplete(AppConfig.PAGE_SIZE);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.activity_loading);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "activity_loading");
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Sets the empty view's salary-records icon and text on every call, then shows exactly one of
     * the empty view or the list.
     */
    public final void showEmptyView(boolean show) {
        String string = getString(R.string.empty_notice_content_salary_records);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.empty\u2026e_content_salary_records)");
        showEmptyView(R.mipmap.ic_empty_salary_records, string, null, null, null);
        if (show) {
            View emptyView = _$_findCachedViewById(R.id.empty_view);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "empty_view");
            emptyView.setVisibility(View.VISIBLE);
            LRecyclerView recyclerView = (LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "activity_wage_records_recyclerView");
            recyclerView.setVisibility(View.GONE);
            return;
        }
        View emptyView = _$_findCachedViewById(R.id.empty_view);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "empty_view");
        emptyView.setVisibility(View.GONE);
        LRecyclerView recyclerView = (LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "activity_wage_records_recyclerView");
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * An empty mRecords shows the empty view instead of the list; in both cases the loading state
     * ends and the wrapper adapter is told to redraw.
     */
    public final void refreshList() {
        if (this.mRecords.size() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        loadingComplete();
        LRecyclerViewAdapter lRecyclerViewAdapter = this.mAdapter;
        if (lRecyclerViewAdapter != null) {
            lRecyclerViewAdapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    /**
     * If PAGE_SIZE were 10, a page-1 result of 7 records replaces the list with those 7 and turns
     * load-more off, while 10 records keep it on; a later page adds its records after the existing
     * ones.
     */
    public final void onRecordsGetSuccess(@NotNull ArrayList<WageRecordInfo> records) {
        Intrinsics.checkParameterIsNotNull(records, "records");
        // Old records are dropped from both mRecords and the data adapter so a fresh first page
        // does not pile onto stale rows.
        if (this.mCurrentPage == 1) {
            this.mRecords.clear();
            this.mDataAdapter.clean();
        }
        this.mRecords.addAll(records);
        ((LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView)).setLoadMoreEnabled(records.size() >= AppConfig.PAGE_SIZE);
        refreshList();
    }

    /**
     * msg must be non-null: a null message throws NullPointerException before any toast. Existing
     * records are left as they are; only the toast and the end of the loading state follow.
     */
    public final void onRecordsGetFailure(@Nullable String msg) {
        if (msg == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        showToast(msg);
        loadingComplete();
    }
}
