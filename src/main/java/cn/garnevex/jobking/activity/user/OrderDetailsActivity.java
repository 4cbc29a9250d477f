package cn.garnevex.jobking.activity.user;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.activity.handlers.OrderLoadMoreListener;
import app.activity.handlers.OrderRefreshListener;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.adapter.user.UsersUnderOrderAdapter;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.user.OrderInfo;
import cn.garnevex.jobking.bean.user.UserUnderOrderInfo;
import app.attendance.OrderDetailsPresenter;
import app.constants.AppConfig;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import util.ShapeHelper;
import util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    public final java.lang.String TAG = "OrderDetailsActivity";
    public final java.lang.String TITLE = "明细";
    public app.attendance.OrderDetailsPresenter mPresenter;
    public com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter mAdapter;
    public cn.garnevex.jobking.adapter.user.UsersUnderOrderAdapter mDataAdapter;
    public java.util.ArrayList<cn.garnevex.jobking.bean.user.UserUnderOrderInfo> mRecords = new ArrayList<>();
    public int mCurrentPage = 1;
    public cn.garnevex.jobking.bean.user.OrderInfo mOrderInfo;
    @NotNull
    public static java.lang.String orderInfoKey = "orderInfo";
    public static final cn.garnevex.jobking.activity.user.OrderDetailsActivity.Companion Companion = new Companion();
    public java.util.HashMap _$_findViewCache;
    
    @Nullable
    @java.lang.Override()
    public java.lang.String setPageId() {
        return "order-detail";
    }
    
    @java.lang.Override()
    public int initLayout() {
        return R.layout.activity_order_details;
    }
    
    @java.lang.Override()
    public void initParams() {
        mOrderInfo = (OrderInfo) getIntent().getParcelableExtra(orderInfoKey);
        mPresenter = new OrderDetailsPresenter(this);
    }
    
    @java.lang.Override()
    public void initData() {
        mPresenter.loadUserUnderOrders(mCurrentPage, mOrderInfo.getApplyDate(), mOrderInfo.getRecruitId());
    }
    
    @java.lang.Override()
    public void setListeners() {
        ((AppCompatImageView) _$_findCachedViewById(R.id.title_arrow)).setOnClickListener(this);
    }
    
    @java.lang.Override()
    public void initViews() {
        int[] colors = {getResources().getColor(R.color.blue_0098FF), getResources().getColor(R.color.blue_3AC2FF)};
        RelativeLayout headerGroup = (RelativeLayout) _$_findCachedViewById(R.id.activity_order_details_headergroup);
        ShapeHelper.INSTANCE.setShape(headerGroup, null, colors,
                GradientDrawable.Orientation.TOP_BOTTOM, null, null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        if (mOrderInfo != null) {
            TextView companyNameView = (AppCompatTextView) _$_findCachedViewById(R.id.activity_order_details_companyName_tv);
            companyNameView.setText(mOrderInfo.getPositionName());
            TextView dateView = (AppCompatTextView) _$_findCachedViewById(R.id.activity_order_details_date_tv);
            dateView.setText(new StringBuilder().append("面试时间：").append(mOrderInfo.getApplyDate()).toString());
            TextView countView = (AppCompatTextView) _$_findCachedViewById(R.id.activity_order_details_count_tv);
            countView.setText(new StringBuilder().append(mOrderInfo.getCount()).append('人').toString());
            if (StringUtil.INSTANCE.isNotEmpty(mOrderInfo.getCommission())) {
                TextView conditionView = (AppCompatTextView) _$_findCachedViewById(R.id.activity_order_details_condition_tv);
                conditionView.setVisibility(View.VISIBLE);
                conditionView.setText(new StringBuilder().append("供应商政策：").append(mOrderInfo.getCommission()).toString());
            }
        }
        initRecyclerView();
    }
    
    private final void showEmptyView(boolean show) {
        String content = getString(R.string.empty_notice_content_salary_records);
        showEmptyView(R.mipmap.ic_empty_salary_records, content, null, null, null);
        if (show) {
            View emptyView = _$_findCachedViewById(R.id.empty_view);
            emptyView.setVisibility(View.VISIBLE);
            ViewGroup recyclerView = (LRecyclerView) _$_findCachedViewById(R.id.activity_order_details_recyclerview);
            recyclerView.setVisibility(View.GONE);
        } else {
            View emptyView = _$_findCachedViewById(R.id.empty_view);
            emptyView.setVisibility(View.GONE);
            ViewGroup recyclerView = (LRecyclerView) _$_findCachedViewById(R.id.activity_order_details_recyclerview);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    
    private final void loadingComplete() {
        ((LRecyclerView) _$_findCachedViewById(R.id.activity_order_details_recyclerview)).refreshComplete(AppConfig.PAGE_SIZE);
        ProgressBar loadingBar = (ProgressBar) _$_findCachedViewById(R.id.activity_loading);
        loadingBar.setVisibility(View.GONE);
    }
    
    private final void refreshList() {
        if (mRecords.size() == 0) {
            showEmptyView(true);
        } else {
            showEmptyView(false);
        }
        loadingComplete();
        mAdapter.notifyDataSetChanged();
    }
    
    public final void onRecordsGetSuccess(@NotNull
    java.util.ArrayList<cn.garnevex.jobking.bean.user.UserUnderOrderInfo> records) {
        if (mCurrentPage == 1) {
            mRecords.clear();
        }
        mRecords.addAll(records);
        // Fewer than a full page of 20 means there is nothing more to load
        ((LRecyclerView) _$_findCachedViewById(R.id.activity_order_details_recyclerview))
                .setLoadMoreEnabled(records.size() >= AppConfig.PAGE_SIZE);
        refreshList();
    }
    
    public final void onRecordsGetFailure(@Nullable
    java.lang.String msg) {
        if (msg == null) {
            throw new NullPointerException();
        }
        showToast(msg);
        loadingComplete();
    }
    
    @java.lang.Override()
    public void onClick(@Nullable
    android.view.View v) {
        if (v != null && v.getId() == R.id.title_arrow) {
            finish();
        }
    }
    
    private final void initRecyclerView() {
        mDataAdapter = new UsersUnderOrderAdapter(this, mRecords);
        mAdapter = new LRecyclerViewAdapter(mDataAdapter);
        LRecyclerView recyclerView = (LRecyclerView) _$_findCachedViewById(R.id.activity_order_details_recyclerview);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setOnRefreshListener(new OrderRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new OrderLoadMoreListener(this));
    }
    
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    public OrderDetailsActivity() {
        super();
    }
    
    public static final int getCurrentPage(cn.garnevex.jobking.activity.user.OrderDetailsActivity $this) {
        return $this.mCurrentPage;
    }
    
    public static final void setCurrentPage(cn.garnevex.jobking.activity.user.OrderDetailsActivity $this, int page) {
        $this.mCurrentPage = page;
    }
    
    public static final cn.garnevex.jobking.bean.user.OrderInfo getOrderInfo(cn.garnevex.jobking.activity.user.OrderDetailsActivity $this) {
        return $this.mOrderInfo;
    }
    
    public static final void setOrderInfo(cn.garnevex.jobking.activity.user.OrderDetailsActivity $this, cn.garnevex.jobking.bean.user.OrderInfo orderInfo) {
        $this.mOrderInfo = orderInfo;
    }
    
    public static final app.attendance.OrderDetailsPresenter getPresenter(cn.garnevex.jobking.activity.user.OrderDetailsActivity $this) {
        return $this.mPresenter;
    }
    
    public static final void setPresenter(cn.garnevex.jobking.activity.user.OrderDetailsActivity $this, app.attendance.OrderDetailsPresenter presenter) {
        $this.mPresenter = presenter;
    }
    
    public static final java.lang.String readOrderInfoKey() {
        return orderInfoKey;
    }
    
    public static final class Companion {
        
        @NotNull
        public final java.lang.String getOrderInfoKey() {
            return OrderDetailsActivity.readOrderInfoKey();
        }
        
        public final void launch(@NotNull
        cn.garnevex.jobking.base.BaseActivity activity, @NotNull
        cn.garnevex.jobking.bean.user.OrderInfo order) {
            Intent intent = new Intent(activity, OrderDetailsActivity.class);
            intent.putExtra(getOrderInfoKey(), order);
            activity.startActivityForResult(intent, 102);
        }
        
        public Companion() {
            super();
        }
    }
}
