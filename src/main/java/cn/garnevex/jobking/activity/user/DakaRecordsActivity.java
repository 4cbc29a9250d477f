package cn.garnevex.jobking.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.activity.handlers.DakaRecordsCalendarListener;
import app.attendance.DakaRecordsPresenter;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.adapter.user.DakaRecordAdapter;
import cn.garnevex.jobking.bean.user.DakaRecordInfo;
import cn.garnevex.jobking.widget.CustomCalendar;

import util.DateTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DakaRecordsActivity extends cn.garnevex.jobking.base.BaseActivity {
    public final java.lang.String TAG = "DakaRecordsActivity";
    public final java.lang.String TITLE = "\u6253\u5361\u8bb0\u5f55";
    public DakaRecordAdapter mAdapter;
    public DakaRecordsPresenter mPresenter;
    public java.lang.String mCurrentDate;
    public java.util.HashMap<java.lang.String, java.util.ArrayList<cn.garnevex.jobking.bean.user.DakaRecordInfo>> mRecords = new HashMap<>();
    public java.util.ArrayList<cn.garnevex.jobking.bean.user.DakaRecordInfo> mDataList = new ArrayList<>();
    public static final cn.garnevex.jobking.activity.user.DakaRecordsActivity.Companion Companion = new cn.garnevex.jobking.activity.user.DakaRecordsActivity.Companion();
    public java.util.HashMap viewCache;
    
    @java.lang.Override()
    public void initData() {
        mCurrentDate = DateTimeUtil.INSTANCE.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        getRecords(DateTimeUtil.INSTANCE.formatDate(System.currentTimeMillis(), "yyyy-MM"));
    }
    
    @java.lang.Override()
    public void initParams() {
        mPresenter = new DakaRecordsPresenter(this);
    }
    
    @java.lang.Override()
    public void initViews() {
        setTitleText(TITLE);
        setBackEnabled(false);
        initRecyclerView();
        initCalendarClickListener();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String setPageId() {
        return "weekmoney-signrecord";
    }
    
    @java.lang.Override()
    public int initLayout() {
        return R.layout.activity_daka_records;
    }
    
    private final void initCalendarClickListener() {
        ((CustomCalendar) getCachedView(R.id.activity_daka_record_cal)).setOnClickListener(new DakaRecordsCalendarListener(this));
    }
    
    private final void initRecyclerView() {
        mAdapter = new DakaRecordAdapter(this, mDataList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.activity_daka_record_recyclerview);
        recyclerView.setAdapter(mAdapter);
        RecyclerView sameRecyclerView = (RecyclerView) getCachedView(R.id.activity_daka_record_recyclerview);
        sameRecyclerView.setLayoutManager(manager);
    }
    
    public final void getRecords(@org.jetbrains.annotations.NotNull()
    java.lang.String month) {
        mPresenter.loadRecords(month);
    }
    
    public final void onRecordsGetSuccess(@org.jetbrains.annotations.NotNull()
    java.util.Map<java.lang.String, ? extends java.util.ArrayList<cn.garnevex.jobking.bean.user.DakaRecordInfo>> records) {
        mRecords.putAll(records);
        ((CustomCalendar) getCachedView(R.id.activity_daka_record_cal)).setRecords((Map) records);
        showRecordsOfToday(records.get(mCurrentDate));
    }
    
    public final void onRecordsGetFailure(@org.jetbrains.annotations.Nullable()
    java.lang.String msg) {
        if (msg == null) {
            throw new NullPointerException();
        }
        showToast(msg);
    }
    
    private final void showRecordsOfToday(java.util.ArrayList<cn.garnevex.jobking.bean.user.DakaRecordInfo> list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }
    
    // Static accessors for callers outside this class.
    public static final HashMap getRecordsMap(DakaRecordsActivity activity) {
        return activity.mRecords;
    }
    
    public static final void setRecordsOf(DakaRecordsActivity activity, HashMap records) {
        activity.mRecords = records;
    }
    
    public static final void showDayRecords(DakaRecordsActivity activity, ArrayList list) {
        activity.showRecordsOfToday(list);
    }
    
    @java.lang.Override()
    public android.view.View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public DakaRecordsActivity() {
        super();
    }
    
    public static final class Companion {
        
        public final void launch(@org.jetbrains.annotations.NotNull()
        cn.garnevex.jobking.base.BaseActivity activity) {
            activity.startActivity(new Intent(activity, DakaRecordsActivity.class));
        }
        
        public Companion() {
            super();
        }
    }
}
