package cn.garnevex.jobking.activity.user;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.attendance.CompanySelectPresenter;
import app.util.StatParams;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.base.BaseListActivity;
import cn.garnevex.jobking.base.BaseListAdapter;
import cn.garnevex.jobking.bean.position.ApplyDetailInfo;

import app.callback.ItemClickCallback;

import util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public final class CompanySelectActivity extends BaseListActivity<ApplyDetailInfo> implements ItemClickCallback {
    public static final int REQUEST_CODE = 1;
    @org.jetbrains.annotations.NotNull
    public static final String EXTRA_SELECTED = "selected";
    @org.jetbrains.annotations.NotNull
    public static final String EXTRA_POSITION_NAME = "position_name";
    @org.jetbrains.annotations.NotNull
    public static final String EXTRA_APPLY_ID = "apply_id";
    public static final cn.garnevex.jobking.activity.user.CompanySelectActivity.Companion Companion = new cn.garnevex.jobking.activity.user.CompanySelectActivity.Companion();
    public CompanySelectPresenter mPresenter;
    public String mSelected;
    public java.util.HashMap viewCache;
    
    @java.lang.Override()
    public void onItemClick(@org.jetbrains.annotations.NotNull()
    android.view.View view, int position) {
        ApplyDetailInfo info = getDataList().get(position);
        mPresenter.sendStat(this, StatParams.INSTANCE.buildBtnClickParams(getPageId() + ":" + info.getId() + ":" + info.getPosition().getId()));
        Intent intent = new Intent();
        intent.putExtra(EXTRA_POSITION_NAME, info.getPosition().getPositionName());
        intent.putExtra(EXTRA_APPLY_ID, info.getId());
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public cn.garnevex.jobking.base.BaseListAdapter.BaseViewHolder initViewHolder(@org.jetbrains.annotations.NotNull()
    android.view.ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_companyselect, parent, false);
        Holder holder = new Holder(view);
        holder.setOnItemClickListener(this);
        holder.setDataList(getDataList());
        holder.setDefaultSelect(mSelected);
        return holder;
    }
    
    @java.lang.Override()
    public void onRefreshList(int page) {
        getCompanies();
    }
    
    @java.lang.Override()
    public void initData() {
        pullToRefresh();
    }
    
    @java.lang.Override()
    public void initParams() {
        mPresenter = new CompanySelectPresenter(this);
        mSelected = getIntent().getStringExtra(EXTRA_SELECTED);
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public java.lang.String setPageId() {
        getDataList();
        return "company-select";
    }
    
    private final void getCompanies() {
        mPresenter.loadCompanies();
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.Nullable()
    public cn.garnevex.jobking.base.BaseListActivity.EmptyContent setEmptyContent() {
        return new BaseListActivity.EmptyContent(R.mipmap.ic_empty_compaines,
                "\u60a8\u6ca1\u6709\u5f85\u5165\u804c\u7684\u4f01\u4e1a", null, null, null);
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
    
    public CompanySelectActivity() {
        super();
    }
    
    @java.lang.Override()
    public boolean hasHeader() {
        return false;
    }
    
    @java.lang.Override()
    public int setListViewBackgroundColor() {
        return R.color.commonBackground;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String setTitle() {
        return "\u9009\u62e9\u5165\u804c\u4f01\u4e1a";
    }
    
    public static final class Companion {
        
        public final void launch(@org.jetbrains.annotations.NotNull()
        cn.garnevex.jobking.base.BaseActivity activity, @org.jetbrains.annotations.Nullable()
        java.lang.String selected, int requestCode) {
            Intent intent = new Intent(activity, CompanySelectActivity.class);
            if (StringUtil.INSTANCE.isNotEmpty(selected)) {
                intent.putExtra(EXTRA_SELECTED, selected);
            }
            activity.startActivityForResult(intent, requestCode);
        }
        
        public Companion() {
            super();
        }
    }
    
    public static final class Holder extends cn.garnevex.jobking.base.BaseListAdapter.BaseViewHolder {
        public ItemClickCallback listener;
        public java.util.ArrayList<cn.garnevex.jobking.bean.position.ApplyDetailInfo> list = new ArrayList<>();
        public java.lang.String selected;
        @org.jetbrains.annotations.NotNull()
        public android.support.v7.widget.AppCompatTextView nameTv;
        @org.jetbrains.annotations.NotNull()
        public android.support.v7.widget.AppCompatImageView tickTv;
        @org.jetbrains.annotations.NotNull()
        public android.support.v7.widget.AppCompatTextView line;
        
        @org.jetbrains.annotations.NotNull()
        public final android.support.v7.widget.AppCompatTextView getNameTv() {
            return nameTv;
        }
        
        public final void setNameTv(@org.jetbrains.annotations.NotNull()
        android.support.v7.widget.AppCompatTextView nameTv) {
            this.nameTv = nameTv;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final android.support.v7.widget.AppCompatImageView getTickTv() {
            return tickTv;
        }
        
        public final void setTickTv(@org.jetbrains.annotations.NotNull()
        android.support.v7.widget.AppCompatImageView tickTv) {
            this.tickTv = tickTv;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final android.support.v7.widget.AppCompatTextView getLine() {
            return line;
        }
        
        public final void setLine(@org.jetbrains.annotations.NotNull()
        android.support.v7.widget.AppCompatTextView line) {
            this.line = line;
        }
        
        @java.lang.Override()
        public void onBindViewHolder(int position) {
            ApplyDetailInfo info = list.get(position);
            nameTv.setText(info.getPosition().getPositionName());
            if (selected != null && selected.equals(info.getId())) {
                tickTv.setVisibility(View.VISIBLE);
            } else {
                tickTv.setVisibility(View.GONE);
            }
            // The last item has no divider line.
            if (position == list.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
        }
        
        @java.lang.Override()
        public void onItemClick(@org.jetbrains.annotations.NotNull()
        android.view.View view, int position) {
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        }
        
        public final void setOnItemClickListener(@org.jetbrains.annotations.NotNull()
        ItemClickCallback listener) {
            this.listener = listener;
        }
        
        public final void setDataList(@org.jetbrains.annotations.NotNull()
        java.util.ArrayList<cn.garnevex.jobking.bean.position.ApplyDetailInfo> list) {
            this.list = list;
        }
        
        public final void setDefaultSelect(@org.jetbrains.annotations.Nullable()
        java.lang.String selected) {
            this.selected = selected;
        }
        
        public Holder(@org.jetbrains.annotations.NotNull()
        android.view.View itemView) {
            super(itemView);
            nameTv = (AppCompatTextView) itemView.findViewById(R.id.item_companylist_name_tv);
            tickTv = (AppCompatImageView) itemView.findViewById(R.id.item_companylist_tick_tv);
            line = (AppCompatTextView) itemView.findViewById(R.id.item_companylist_line_tv);
        }
    }
}
