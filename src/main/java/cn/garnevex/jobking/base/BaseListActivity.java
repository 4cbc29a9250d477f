package cn.garnevex.jobking.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.constants.AppConfig;
import app.ui.callback.LoadMoreListener;
import app.ui.callback.RefreshListener;

import cn.garnevex.jobking.R;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * describe：RecyclerView基类活动
 */
public abstract class BaseListActivity<T> extends BaseActivity {
    public HashMap _$_findViewCache;
    public BaseListAdapter mDataAdapter;
    public OnRefreshListener mOnRefreshListener;
    public LRecyclerViewAdapter mAdapter;
    @NotNull
    public ArrayList<T> mDataList = new ArrayList<>();
    public int mCurrentPage = 1;

    // Static accessors for the current page
    public static final int getCurrentPage(BaseListActivity activity) {
	    return activity.mCurrentPage;
	}

    @NotNull
	public final ArrayList<T> getDataList() {
	    return this.mDataList;
	}

    @Override
    public int initLayout() {
        return R.layout.activity_base_list;
    }

    
    public final void setMDataList(@NotNull ArrayList<T> list) {
	    Intrinsics.checkParameterIsNotNull(list, "<set-?>");
	    this.mDataList = list;
	}

    public final void onDataListGetFailure(@NotNull String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        this.showToast(msg);
    }

    
	private final void invalidateListView(ArrayList<T> list) {
        if (mDataList.isEmpty()) {
            this.showEmptyView(true);
            this.mAdapter.notifyDataSetChanged();
        } else {
            this.showEmptyView(false);
            this.mAdapter.notifyDataSetChanged();
        }

        this.refreshComplete(list);
    }

    private final void refreshComplete(ArrayList<T> list) {
        ((LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView)).refreshComplete(AppConfig.PAGE_SIZE);
        ((LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView)).setLoadMoreEnabled(list.size() >= AppConfig.PAGE_SIZE);
        ProgressBar loadingBar = (ProgressBar)this.getCachedView(R.id.activity_loading);
        Intrinsics.checkExpressionValueIsNotNull(loadingBar, "activity_loading");
        loadingBar.setVisibility(View.GONE);
    }

    private final void initRecyclerView() {
        this.mDataAdapter = new ListAdapter();
        this.mDataAdapter.setHasHeader(this.hasHeader());
        this.mAdapter = new LRecyclerViewAdapter(this.mDataAdapter);
        LRecyclerView recyclerView = (LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "activity_base_list_recyclerView");
        recyclerView.setAdapter(this.mAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView listView = (LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(listView, "activity_base_list_recyclerView");
        listView.setLayoutManager(layoutManager);
        ((LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView)).setPullRefreshEnabled(true);
        int backgroundColor = this.setListViewBackgroundColor();
        ((LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView)).setBackgroundColor(this.getResources().getColor(backgroundColor));
        ((LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView)).setOnRefreshListener(mOnRefreshListener);
        ((LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView)).setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public void initViews() {
        this.mOnRefreshListener = new RefreshListener(this);
        
        this.initRecyclerView();
        this.setTitleText(this.setTitle());
    }

	public final void pullToRefresh() {
        OnRefreshListener listener = this.mOnRefreshListener;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public static final void setCurrentPage(BaseListActivity activity, int page) {
        activity.mCurrentPage = page;
    }

    public final void setPullToRefreshEnabled(boolean enabled) {
        ((LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView)).setPullRefreshEnabled(enabled);
    }

    public final void onDataListGetSuccess(@NotNull ArrayList<T> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        if (mCurrentPage == 1) {
            this.mDataList.clear();
        }

        this.mDataList.addAll(list);
        this.invalidateListView(list);
    }

    private final void showEmptyView(boolean shown) {
        BaseListActivity.EmptyContent emptyContent;
        View emptyView;
        if (shown) {
            emptyView = this.getCachedView(R.id.empty_view);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "empty_view");
            emptyView.setVisibility(View.VISIBLE);
            emptyContent = this.setEmptyContent();
            if (emptyContent != null) {
                int img = emptyContent.getImg();
                String title = emptyContent.getTitle();
                String content = emptyContent.getContent();
                String btnText = emptyContent.getBtnText();
                View.OnClickListener btnClickListener = emptyContent.getBtnClickListener();
                this.showEmptyView(img, title, content, btnText, btnClickListener);
                ViewGroup listView = (LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView);
                Intrinsics.checkExpressionValueIsNotNull(listView, "activity_base_list_recyclerView");
                listView.setVisibility(View.GONE);
            }
        } else {
            emptyView = this.getCachedView(R.id.empty_view);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "empty_view");
            emptyView.setVisibility(View.GONE);
            ViewGroup listView = (LRecyclerView)this.getCachedView(R.id.activity_base_list_recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(listView, "activity_base_list_recyclerView");
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Nullable
    public BaseListAdapter.BaseViewHolder initHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return null;
    }

    @NotNull
    public abstract BaseListAdapter.BaseViewHolder initViewHolder(@NotNull ViewGroup parent, int viewType);

    
    @NotNull
	public abstract String setTitle();

    
    public abstract boolean hasHeader();

    
    @Nullable
	public BaseListActivity.EmptyContent setEmptyContent() {
        return null;
    }

    
    public abstract void onRefreshList(int page);

    public int setListViewBackgroundColor() {
        return R.color.white;
    }

    public final class ListAdapter extends BaseListAdapter {
        @Override
        public int getListCount() {
            return BaseListActivity.this.getDataList().size();
        }

    @Override
    @Nullable
    public BaseListAdapter.BaseViewHolder onCreateHeaderViewHolder(@NotNull ViewGroup parent, int viewType) {
        try {
            Intrinsics.checkParameterIsNotNull(parent, "parent");
            BaseListAdapter.BaseViewHolder holder = BaseListActivity.this.initHeaderViewHolder(parent, viewType);
            if (BaseListActivity.this.hasHeader() && holder == null) {
                throw new Exception("you should add a header.");
            } else {
                return holder;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }

    }

    @Override
    @NotNull
    public BaseListAdapter.BaseViewHolder onCreateNormalViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        return BaseListActivity.this.initViewHolder(parent, viewType);
    }

    // Rethrows a checked exception without declaring it
    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    }

    public static final class EmptyContent {
        public int img;
        @NotNull
        public String title;
        @Nullable
        public String content;
        @Nullable
        public String btnText;
        @Nullable
        public View.OnClickListener btnClickListener;

        public EmptyContent(int img, @NotNull String title, @Nullable String content, @Nullable String btnText, @Nullable View.OnClickListener btnClickListener) {
            Intrinsics.checkParameterIsNotNull(title, "title");
            this.img = img;
            this.title = title;
            this.content = content;
            this.btnText = btnText;
            this.btnClickListener = btnClickListener;
        }

        @Nullable
        public final String getContent() {
            return this.content;
        }

        @Nullable
        public final String getBtnText() {
            return this.btnText;
        }

        @Nullable
        public final View.OnClickListener getBtnClickListener() {
            return this.btnClickListener;
        }

        public final int getImg() {
            return this.img;
        }

        public final void setImg(int img) {
            this.img = img;
        }

        @NotNull
        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(@NotNull String title) {
            Intrinsics.checkParameterIsNotNull(title, "<set-?>");
            this.title = title;
        }

        public final void setBtnText(@Nullable String btnText1) {
            this.btnText = btnText1;
        }

        public final void setContent(@Nullable String content1) {
            this.content = content1;
        }

        public final void setBtnClickListener(@Nullable View.OnClickListener clickListener) {
            this.btnClickListener = clickListener;
        }

        public final int component1() {
            return this.img;
        }

        @NotNull
        public final String component2() {
            return this.title;
        }

        @Nullable
        public final String component3() {
            return this.content;
        }

        @Nullable
        public final String component4() {
            return this.btnText;
        }

        @Nullable
        public final View.OnClickListener component5() {
            return this.btnClickListener;
        }

    @NotNull
    public final BaseListActivity.EmptyContent copy(int img, @NotNull String title, @Nullable String content, @Nullable String btnText, @Nullable View.OnClickListener btnClickListener) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        return new BaseListActivity.EmptyContent(img, title, content, btnText, btnClickListener);
    }

        // Arguments whose bit is set in mask are taken from the given instance
        @NotNull
        public static BaseListActivity.EmptyContent copy$default(BaseListActivity.EmptyContent emptyContent, int img, String title, String content, String btnText, View.OnClickListener btnClickListener, int mask, Object unused) {
            if ((mask & 1) != 0) {
                img = emptyContent.img;
            }

            if ((mask & 2) != 0) {
                title = emptyContent.title;
            }

            if ((mask & 4) != 0) {
                content = emptyContent.content;
            }

            if ((mask & 8) != 0) {
                btnText = emptyContent.btnText;
            }

            if ((mask & 16) != 0) {
                btnClickListener = emptyContent.btnClickListener;
            }

            return emptyContent.copy(img, title, content, btnText, btnClickListener);
        }

        @Override
        @NotNull
        public String toString() {
            return "EmptyContent(img=" + this.img + ", title=" + this.title + ", content=" + this.content + ", btnText=" + this.btnText + ", btnClickListener=" + this.btnClickListener + ")";
        }

        @Override
        public int hashCode() {
            int result = this.img;
            int hash;
            if (this.title != null) {
                hash = this.title.hashCode();
            } else {
                hash = 0;
            }

            result = (result * 31 + hash) * 31;
            if (this.content != null) {
                hash = this.content.hashCode();
            } else {
                hash = 0;
            }

            result = (result + hash) * 31;
            if (this.btnText != null) {
                hash = this.btnText.hashCode();
            } else {
                hash = 0;
            }

            return (result + hash) * 31 + (this.btnClickListener != null ? this.btnClickListener.hashCode() : 0);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (other instanceof BaseListActivity.EmptyContent) {
                    BaseListActivity.EmptyContent that = (BaseListActivity.EmptyContent)other;
                    if (this.img != that.img || !Intrinsics.areEqual((Object) this.title, (Object) that.title) || !Intrinsics.areEqual((Object) this.content, (Object) that.content) || !Intrinsics.areEqual((Object) this.btnText, (Object) that.btnText) || !Intrinsics.areEqual(this.btnClickListener, that.btnClickListener)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }
    }
}
