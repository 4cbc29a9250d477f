/*
 * Collects a list of people to sign up for one position and submits them together. The static or
 * companion start puts the position id, name, recruit id and an optional interview date into
 * Intent extras. initParams reads those extras and creates the presenter, and initViews fills in
 * the header, so initParams must run before initViews. The add button opens AddCustomerActivity,
 * and each person it returns is appended to mList, which also drives the count label, the submit
 * guard and the back confirmation. Submit passes the ids and mList to ApplyPresenter.apply, and
 * onApplySuccess and onApplyFailure show the outcome.
 */
package cn.garnevex.jobking.activity.position;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.adapter.PersonListAdapter;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.CustomerInfo;
import cn.garnevex.jobking.bean.user.SupplierInfo;
import cn.garnevex.jobking.decoration.ListSplitDecoration;

import app.jobking.activity.listener.ApplyDeleteItemListener;
import app.jobking.activity.listener.FinishClickListener;
import app.ui.callback.BasePresenter;
import app.position.ApplyPresenter;
import app.util.PopupManager;
import app.util.StatParams;

import util.LoginHelper;
import util.StringUtil;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from Intent extras in initParams; mInterviewDate stays null when start was given no
     * date, because the extra is then never written.
     */
    public String mInterviewDate;
    public String mPositionId;
    public String mPositionName;
    public String mRecruitId;
    /**
     * Created in initRecyclerView over mList, so any method that touches it must run after
     * initViews.
     */
    public cn.garnevex.jobking.adapter.PersonListAdapter mAdapter;
    /**
     * People chosen so far, in the order they were added; it starts empty and grows in
     * onActivityResult. Its emptiness decides whether submit proceeds and whether leaving asks for
     * confirmation.
     */
    public java.util.ArrayList<cn.garnevex.jobking.bean.CustomerInfo> mList = new java.util.ArrayList();
    /**
     * Created in initParams; onClick checks it for null before use.
     */
    public ApplyPresenter mPresenter;
    public static final cn.garnevex.jobking.activity.position.ApplyActivity.Companion companion;
    /**
     * These four key fields are assigned in the static block below, and both start and initParams
     * use them as the extra names.
     */
    @org.jetbrains.annotations.NotNull
    public static String positionIdKey;
    @org.jetbrains.annotations.NotNull
    public static String positionNameKey;
    @org.jetbrains.annotations.NotNull
    public static String recruitIdKey;
    @org.jetbrains.annotations.NotNull
    public static String interviewDateKey;
    /**
     * Lazily created map from view id to View, used by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public java.util.HashMap _$_findViewCache;

    @Override
    public int initLayout() {
        return R.layout.activity_apply;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParams() {
        // getStringExtra returns null for a missing extra, so any of these fields may be null if
        // the activity was opened without start.
        this.mPositionId = this.getIntent().getStringExtra(positionIdKey);
        this.mPositionName = this.getIntent().getStringExtra(positionNameKey);
        this.mRecruitId = this.getIntent().getStringExtra(recruitIdKey);
        this.mInterviewDate = this.getIntent().getStringExtra(interviewDateKey);
        this.mPresenter = new ApplyPresenter(this);
    }

    @Override
    public void initViews() {
        TextView companyNameView = (AppCompatTextView) this._$_findCachedViewById(R.id.activity_apply_companyName_tv);
        Intrinsics.checkExpressionValueIsNotNull(companyNameView, "activity_apply_companyName_tv");
        companyNameView.setText((CharSequence) this.mPositionName);
        this.initRecyclerView();
        String interviewDate = this.mInterviewDate;
        // The row's visibility follows StringUtil.isEmpty on the date. A non-empty date shows the
        // title group and fills the value, while an empty one sets the group to GONE so it takes
        // no layout space.
        if (!StringUtil.INSTANCE.isEmpty(interviewDate)) {
            RelativeLayout interviewDateGroup = (RelativeLayout) this._$_findCachedViewById(R.id.activity_apply_interviewDateTitle_group);
            Intrinsics.checkExpressionValueIsNotNull(interviewDateGroup, "activity_apply_interviewDateTitle_group");
            interviewDateGroup.setVisibility(View.VISIBLE);
            TextView interviewDateView = (AppCompatTextView) this._$_findCachedViewById(R.id.activity_apply_interviewDate_tv);
            Intrinsics.checkExpressionValueIsNotNull(interviewDateView, "activity_apply_interviewDate_tv");
            interviewDateView.setText((CharSequence) this.mInterviewDate);
        } else {
            RelativeLayout interviewDateGroup = (RelativeLayout) this._$_findCachedViewById(R.id.activity_apply_interviewDateTitle_group);
            Intrinsics.checkExpressionValueIsNotNull(interviewDateGroup, "activity_apply_interviewDateTitle_group");
            interviewDateGroup.setVisibility(View.GONE);
        }

        // Reads the stored string under "selectedSupplier" through LoginHelper. An empty value
        // hides the supplier row, and otherwise the value is parsed as JSON.
        String supplierJson = LoginHelper.INSTANCE.getString(this, "selectedSupplier");
        if (StringUtil.INSTANCE.isEmpty(supplierJson)) {
            RelativeLayout supplierGroup = (RelativeLayout) this._$_findCachedViewById(R.id.activity_apply_supplierTitle_group);
            Intrinsics.checkExpressionValueIsNotNull(supplierGroup, "activity_apply_supplierTitle_group");
            supplierGroup.setVisibility(View.GONE);
        } else {
            // Gson maps the JSON fields onto SupplierInfo. If the stored text is not valid JSON,
            // fromJson throws, and nothing in this method catches the exception.
            SupplierInfo info = (SupplierInfo) (new Gson()).fromJson(supplierJson, SupplierInfo.class);
            RelativeLayout supplierGroup = (RelativeLayout) this._$_findCachedViewById(R.id.activity_apply_supplierTitle_group);
            Intrinsics.checkExpressionValueIsNotNull(supplierGroup, "activity_apply_supplierTitle_group");
            supplierGroup.setVisibility(View.VISIBLE);
            TextView supplierView = (AppCompatTextView) this._$_findCachedViewById(R.id.activity_apply_supplier_tv);
            Intrinsics.checkExpressionValueIsNotNull(supplierView, "activity_apply_supplier_tv");
            // The label is the name, three spaces and the phone. For example, name "A" and phone
            // "123" give "A   123".
            StringBuilder builder = new StringBuilder();
            supplierView.setText((CharSequence) builder.append(info.getSupplierName()).append("   ").append(info.getPhone()).toString());
        }

    }

    private void initRecyclerView() {
        // The adapter is built over mList and gets an ApplyDeleteItemListener that holds this
        // activity. The static helpers further down expose mList and refreshList to code holding
        // an ApplyActivity reference.
        this.mAdapter = new cn.garnevex.jobking.adapter.PersonListAdapter(this, this.mList);
        PersonListAdapter adapter = this.mAdapter;
        if (adapter == null) {
            Intrinsics.throwNpe();
        }
        adapter.setOnDeleteListener(new ApplyDeleteItemListener(cn.garnevex.jobking.activity.position.ApplyActivity.this));
        LinearLayoutManager layoutManager = new LinearLayoutManager((Context) this);
        RecyclerView listView = (RecyclerView) this._$_findCachedViewById(R.id.activity_apply_person_list);
        Intrinsics.checkExpressionValueIsNotNull(listView, "activity_apply_person_list");
        listView.setAdapter((RecyclerView.Adapter) this.mAdapter);
        listView = (RecyclerView) this._$_findCachedViewById(R.id.activity_apply_person_list);
        Intrinsics.checkExpressionValueIsNotNull(listView, "activity_apply_person_list");
        listView.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        // getDimension returns pixels as a float. The int casts below truncate it, so 27.5 px
        // becomes 27.
        float h = (float) this.getResources().getDimension(R.dimen.dp_10);
        float t = (float) this.getResources().getDimension(R.dimen.dp_25);
        ((RecyclerView) this._$_findCachedViewById(R.id.activity_apply_person_list)).addItemDecoration((RecyclerView.ItemDecoration) (new ListSplitDecoration(this, (int) h, (int) t)));
    }

    /**
     * All three buttons share this activity as their listener, and onClick tells them apart by
     * view id.
     */
    @Override
    public void setListeners() {
        ((LinearLayout) this._$_findCachedViewById(R.id.activity_apply_submit_btn)).setOnClickListener((View.OnClickListener) this);
        ((AppCompatImageView) this._$_findCachedViewById(R.id.title_arrow)).setOnClickListener((View.OnClickListener) this);
        ((LinearLayout) this._$_findCachedViewById(R.id.activity_apply_add_btn)).setOnClickListener((View.OnClickListener) this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 99 with RESULT_OK and data adds a person. The list then
        // changes and refreshList redraws it and updates the count.
        if (requestCode == 99 && resultCode == RESULT_OK && data != null) {
            CustomerInfo customerInfo = (CustomerInfo) data.getParcelableExtra("customerInfo");
            this.mList.add(customerInfo);
            this.refreshList();
        }

    }

    /**
     * Redraws the list and rewrites the count label. With three people the label reads "（共3人）",
     * and with none it is cleared to an empty string.
     */
    private void refreshList() {
        RecyclerView.Adapter adapter = this.mAdapter;
        if (adapter == null) {
            Intrinsics.throwNpe();
        }
        adapter.notifyDataSetChanged();
        String countText;

        if (!this.mList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            countText = builder.append("（共").append(this.mList.size()).append("人）").toString();
        } else {
            countText = "";
        }

        TextView countView = (AppCompatTextView) this._$_findCachedViewById(R.id.activity_apply_count_tv);
        Intrinsics.checkExpressionValueIsNotNull(countView, "activity_apply_count_tv");
        countView.setText((CharSequence) countText);
    }

    /**
     * Shows the given message as a toast.
     */
    public final void onApplyFailure(@Nullable String errorMsg) {
        this.showToast(errorMsg);
    }

    /**
     * With no people added there is nothing to lose, so the activity closes at once. Otherwise the
     * user must confirm before leaving.
     */
    private void finishThis() {
        if (this.mList.isEmpty()) {
            this.finish();
        } else {
            this.showNoticeDialog();
        }

    }

    private void showNoticeDialog() {
        PopupManager popupManager = PopupManager.instance;
        BaseActivity activity = (BaseActivity) this;
        String message = "返回会导致页面数据丢失，确定要返回吗？";
        // The third and fifth arguments (the two nulls) are their defaults: no content, and the
        // cancel button just closes the dialog.
        popupManager.showCancelConfirmDialog(activity, message, null, "确定", null, new FinishClickListener(this));
    }

    /**
     * A null view is ignored, and ids other than the three registered buttons fall through the
     * switch.
     */
    @Override
    public void onClick(@Nullable View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.activity_apply_add_btn:
                    // The chosen person does not come back here. It arrives later in
                    // onActivityResult, and the click stat "apply:addUser" is sent right away.
                    AddCustomerActivity.companion.start(this);
                    if (this.mPresenter == null) {
                        Intrinsics.throwNpe();
                    }

                    ((BasePresenter) this.mPresenter).sendStat(this, StatParams.INSTANCE.buildBtnClickParams("apply:addUser"));
                    break;
                case R.id.activity_apply_submit_btn:
                    // If the presenter is null, submit does nothing. With an empty list, submit
                    // only shows the toast asking the user to add people first.
                    if (this.mPresenter != null) {
                        if (!this.mList.isEmpty()) {
                            ApplyPresenter presenter = this.mPresenter;
                            if (presenter == null) {
                                Intrinsics.throwNpe();
                            }

                            // A null position id or recruit id makes Intrinsics.throwNpe throw a
                            // NullPointerException before apply is called.
                            String positionId = this.mPositionId;
                            if (positionId == null) {
                                Intrinsics.throwNpe();
                            }

                            String recruitId = this.mRecruitId;
                            if (recruitId == null) {
                                Intrinsics.throwNpe();
                            }

                            // The "apply:commit" stat is sent right after the request is handed to
                            // the presenter, before its result is known.
                            presenter.apply(positionId, recruitId, this.mList);
                            if (this.mPresenter == null) {
                                Intrinsics.throwNpe();
                            }

                            ((BasePresenter) this.mPresenter).sendStat(this, StatParams.INSTANCE.buildBtnClickParams("apply:commit"));
                        } else {
                            this.showToast("请先添加用户");
                        }
                    }
                    break;
                // The title arrow uses the same path as the hardware back key handled in
                // onKeyDown.
                case R.id.title_arrow:
                    this.finishThis();
            }
        }

    }

    /**
     * Only a true result shows the success toast and closes the screen. A false result leaves the
     * screen and the list unchanged.
     */
    public final void onApplySuccess(boolean content) {
        if (content) {
            this.showToast("报名成功");
            this.finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Returning true consumes it, so the hardware back button takes the same confirm path as
        // the title arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finishThis();
            return true;
        } else {
            // Keys other than back keep the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * These static helpers give outside code read and write access to mList and mPresenter and a
     * way to call the private refreshList. Replacing mList through the setter does not hand the
     * new list to the adapter.
     */
    public static final ArrayList getCustomerList(cn.garnevex.jobking.activity.position.ApplyActivity $this) {
        return $this.mList;
    }

    public static final void access$setMList$p(cn.garnevex.jobking.activity.position.ApplyActivity $this, ArrayList list) {
        $this.mList = list;
    }

    public static final ApplyPresenter access$getMPresenter$p(cn.garnevex.jobking.activity.position.ApplyActivity $this) {
        return $this.mPresenter;
    }

    public static final void access$setMPresenter$p(cn.garnevex.jobking.activity.position.ApplyActivity $this, ApplyPresenter presenter) {
        $this.mPresenter = presenter;
    }

    public static final void refreshList(cn.garnevex.jobking.activity.position.ApplyActivity $this) {
        $this.refreshList();
    }

    @Override
    @Nullable
    public String setPageId() {
        return "apply";
    }

    // the form the Kotlin detail screen calls: ApplyActivity.start(...), with the default request code
    public static final void start(@NotNull BaseActivity activity, @NotNull String positionId, @NotNull String positionName, @NotNull String recruitId, @Nullable String interviewDate) {
        companion.start(activity, positionId, positionName, recruitId, interviewDate, 98);
    }

    /**
     * The static getters return the key fields, and the Companion getters forward to them.
     */
    @NotNull
    public static final String getPositionIdKey() {
        return positionIdKey;
    }

    @NotNull
    public static final String getPositionNameKey() {
        return positionNameKey;
    }

    @NotNull
    public static final String getRecruitIdKey() {
        return recruitIdKey;
    }

    @NotNull
    public static final String getInterviewDateKey() {
        return interviewDateKey;
    }

    static {

        // Sets the four extra names before the Companion instance is created. The same values are
        // assigned again after it, so the keys are final once the class has loaded.
        positionIdKey = "positionId";
        positionNameKey = "positionName";
        recruitIdKey = "recruitId";
        interviewDateKey = "interviewDate";

        companion = new ApplyActivity.Companion();
        positionIdKey = "positionId";
        positionNameKey = "positionName";
        recruitIdKey = "recruitId";
        interviewDateKey = "interviewDate";
    }

    @Override
    public View _$_findCachedViewById(int resId) {
        // The map is created on the first lookup. Each lookup then reuses a cached View, so
        // repeated calls for the same id skip findViewById.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(resId);
        // A null entry, whether never looked up or cached as null because the id is not in the
        // layout, triggers a fresh findViewById, and the result is stored again.
        if (view == null) {
            view = findViewById(resId);
            _$_findViewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clears the cache without removing the map. A null map means nothing was looked up yet,
        // so there is nothing to clear.
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null)
            hashMap.clear();
    }

    /**
     * Holds the extra-key getters and the launcher for this screen. The getters read the same
     * static fields that initParams uses, so both sides agree on the key names.
     */
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final String getPositionIdKey() {
            return ApplyActivity.getPositionIdKey();
        }
        @NotNull
        public final String getPositionNameKey() {
            return ApplyActivity.getPositionNameKey();
        }
        @NotNull
        public final String getRecruitIdKey() {
            return ApplyActivity.getRecruitIdKey();
        }
        @NotNull
        public final String getInterviewDateKey() {
            return ApplyActivity.getInterviewDateKey();
        }

        public final void start(@NotNull BaseActivity activity, @NotNull String positionId, @NotNull String positionName, @NotNull String recruitId, @Nullable String interviewDate, int requestCode) {
            // Intrinsics throws for any null among the four required arguments. interviewDate may
            // be null and is the only optional one.
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(positionId, "positionId");
            Intrinsics.checkParameterIsNotNull(positionName, "positionName");
            Intrinsics.checkParameterIsNotNull(recruitId, "recruitId");
            Intent intent = new Intent((Context) activity, ApplyActivity.class);
            intent.putExtra(this.getPositionIdKey(), positionId);
            intent.putExtra(this.getPositionNameKey(), positionName);
            intent.putExtra(this.getRecruitIdKey(), recruitId);
            // Skipping the extra for a null date means initParams later reads null for
            // mInterviewDate.
            if (interviewDate != null) {
                intent.putExtra(this.getInterviewDateKey(), interviewDate);
            }

            // The caller receives the result under the given requestCode, 98 from the static start.
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
