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

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0L\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\r\n\u0002\u0010\u000b\n\u0002\b\u0002\u0018\0 #2\u00020\u0001:\u0001#B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0013\u001a\u00020\u0014H\u0016J\b\u0010\u0015\u001a\u00020\tH\u0016J\b\u0010\u0016\u001a\u00020\u0014H\u0016J\u0006\u0010\u0017\u001a\u00020\u0014J\b\u0010\u0018\u001a\u00020\u0014H\u0016J\u0006\u0010\u0019\u001a\u00020\u0014J\u0010\u0010\u001a\u001a\u00020\u00142\b\u0010\u001b\u001a\u0004\u0018\u00010\u0004J\u001e\u0010\u001c\u001a\u00020\u00142\u0016\u0010\u001d\u001a\u0012\u0012\u0004\u0012\u00020\u00100\u000fj\b\u0012\u0004\u0012\u00020\u0010`\u0011J\u0006\u0010\u001e\u001a\u00020\u0014J\n\u0010\u001f\u001a\u0004\u0018\u00010\u0004H\u0016J\u000e\u0010 \u001a\u00020\u00142\u0006\u0010!\u001a\u00020\"R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0082D\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082.\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u000e\u001a\u0012\u0012\u0004\u0012\u00020\u00100\u000fj\b\u0012\u0004\u0012\u00020\u0010`\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\tX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006$", d2 = {"Lcn/garnevex/jobking/activity/user/WageRecordsActivity;", "Lcn/garnevex/jobking/base/BaseActivity;", "()V", "TAG", "", "TITLE", "mAdapter", "Lcom/github/jdsjlzx/recyclerview/LRecyclerViewAdapter;", "mCurrentPage", "", "mDataAdapter", "Lcn/garnevex/jobking/adapter/user/WageRecordsAdapter;", "mPresenter", "Lcn/garnevex/jobking/presenter/user/WageRecordsPresenter;", "mRecords", "Ljava/util/ArrayList;", "Lcn/garnevex/jobking/bean/user/WageRecordInfo;", "Lkotlin/collections/ArrayList;", "temp", "initData", "", "initLayout", "initParams", "initRecyclerView", "initViews", "loadingComplete", "onRecordsGetFailure", "msg", "onRecordsGetSuccess", "records", "refreshList", "setPageId", "showEmptyView", "show", "", "Companion", "jobking-pro_release"}, k = 1, mv = {1, 1, 13})
public final class WageRecordsActivity extends BaseActivity {
    public static final Companion Companion = new Companion(null);
    public HashMap _$_findViewCache;
    public LRecyclerViewAdapter mAdapter;
    public int mCurrentPage = 1;
    public WageRecordsAdapter mDataAdapter;
    public final String TAG = "WageRecordsActivity";
    public final String TITLE = "发薪记录";
    public int temp = 1;
    public WageRecordsPresenter mPresenter;
    public ArrayList<WageRecordInfo> mRecords = new ArrayList<>();

    public static final class Companion {
        public Companion() {
        }

        public final void start(@NotNull BaseActivity activity) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // 64 is the request code of the wage records screen
            activity.startActivityForResult(new Intent(activity, WageRecordsActivity.class), 64);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final int getCurrentPage(WageRecordsActivity activity) {
        return activity.mCurrentPage;
    }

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

    public final void loadingComplete() {
        ((LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView)).refreshComplete(AppConfig.PAGE_SIZE);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.activity_loading);
        Intrinsics.checkExpressionValueIsNotNull((Object) progressBar, "activity_loading");
        progressBar.setVisibility(View.GONE);
    }

    public final void showEmptyView(boolean show) {
        String string = getString(R.string.empty_notice_content_salary_records);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.empty\u2026e_content_salary_records)");
        showEmptyView(R.mipmap.ic_empty_salary_records, string, null, null, null);
        if (show) {
            View _$_findCachedViewById = _$_findCachedViewById(R.id.empty_view);
            Intrinsics.checkExpressionValueIsNotNull((Object) _$_findCachedViewById, "empty_view");
            _$_findCachedViewById.setVisibility(View.VISIBLE);
            LRecyclerView lRecyclerView = (LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView);
            Intrinsics.checkExpressionValueIsNotNull((Object) lRecyclerView, "activity_wage_records_recyclerView");
            lRecyclerView.setVisibility(View.GONE);
            return;
        }
        View _$_findCachedViewById2 = _$_findCachedViewById(R.id.empty_view);
        Intrinsics.checkExpressionValueIsNotNull((Object) _$_findCachedViewById2, "empty_view");
        _$_findCachedViewById2.setVisibility(View.GONE);
        LRecyclerView lRecyclerView2 = (LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView);
        Intrinsics.checkExpressionValueIsNotNull((Object) lRecyclerView2, "activity_wage_records_recyclerView");
        lRecyclerView2.setVisibility(View.VISIBLE);
    }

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

    public final void onRecordsGetSuccess(@NotNull ArrayList<WageRecordInfo> records) {
        Intrinsics.checkParameterIsNotNull(records, "records");
        if (this.mCurrentPage == 1) {
            this.mRecords.clear();
            this.mDataAdapter.clean();
        }
        this.mRecords.addAll(records);
        ((LRecyclerView) _$_findCachedViewById(R.id.activity_wage_records_recyclerView)).setLoadMoreEnabled(records.size() >= AppConfig.PAGE_SIZE);
        refreshList();
    }

    public final void onRecordsGetFailure(@Nullable String msg) {
        if (msg == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        showToast(msg);
        loadingComplete();
    }
}
