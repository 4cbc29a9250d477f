/*
 * Shows the signed-in user's bound bank cards in a list and routes taps to card management, card
 * binding or salary-card screens. The base activity's hooks set it up: initParams creates and
 * attaches the presenter and reads the user from the intent, initViews and setListeners wire the
 * views, and initData asks the presenter to load cards. The presenter answers through
 * onGetBindingCardsSuccess or onGetBindingCardsFailure. Results from child screens trigger another
 * load, and Companion.launch starts the screen with the user attached.
 */
package cn.garnevex.jobking.activity.bankcard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.adapter.card.CardsListAdapter;
import cn.garnevex.jobking.adapter.card.CardsListDecoration;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;
import cn.garnevex.jobking.bean.user.UserInfo;

import app.core.common.activity.bankcard.RealNameAuthListener;
import app.callback.ItemClickCallback;
import app.bankcard.BankCardListPresenter;
import app.util.PopupManager;
import app.util.StatParams;

import util.ShapeHelper;
import util.DateTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BankCardListActivity extends BaseActivity implements ItemClickCallback, View.OnClickListener
{
    /**
     * Null until initParams runs. initData, onActivityResult and onClick call it without a null
     * check, and only onDestroy checks it.
     */
    @Nullable
    public              BankCardListPresenter      presenter;
    public              CardsListAdapter           mAdapter;
    /**
     * The adapter is built over this same instance, so it is changed in place and the adapter is
     * then notified rather than replaced.
     */
    public final ArrayList<BankCardInfo> mCardsList = new ArrayList<>();
    /**
     * Null when the launching intent carried no user, and then the add button does nothing.
     */
    public UserInfo mUserInfo;
    public HashMap _$_findViewCache;

    private void checkPermission()
    {
        // Asks only when the permission is not yet granted, using request code 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }


    private void gotoSalaryCard()
    {
        Intent intent = new Intent(this, SalaryCardActivity.class);
        // Request code 83 makes onActivityResult reload the cards whatever result comes back.
        startActivityForResult(intent, 83);
    }

    private void initRecyclerView()
    {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ((RecyclerView) _$_findCachedViewById(R.id.cards_list_recyclerview)).setLayoutManager(manager);
        // The adapter reads mCardsList directly, so a row's position is also its index in that
        // list.
        mAdapter = new CardsListAdapter(this, mCardsList);
        mAdapter.setOnItemClickListener(this);
        ((RecyclerView) _$_findCachedViewById(R.id.cards_list_recyclerview)).setAdapter(mAdapter);
        ((RecyclerView) _$_findCachedViewById(R.id.cards_list_recyclerview))
                .addItemDecoration(new CardsListDecoration(DateTimeUtil.INSTANCE.dp2px(this, 10)));
    }


    private void refreshList()
    {
        // Redraws every row, since success replaces the whole list.
        mAdapter.notifyDataSetChanged();

    }

    public void setPresenter(@Nullable BankCardListPresenter presenter)
    {
        this.presenter = presenter;
    }

    public final void onGetBindingCardsFailure(@NotNull String msg)
    {
        showToast(msg);
    }

    @Override
    public int initLayout()
    {
        return R.layout.activity_bankcard_list;
    }

    @NotNull
    @Override
    public String setPageId()
    {
        return "bank-list";
    }

    @Override
    public void initData()
    {
        // Depends on initParams having created the presenter first.
        presenter.loadBankCards();
    }

    @Override
    public void initParams()
    {
        presenter = new BankCardListPresenter();
        presenter.attachView(this);
        // The extra is read under the key that Companion.launch writes.
        mUserInfo = getIntent().getParcelableExtra("user_info");
        checkPermission();
    }

    @Override
    public void initViews()
    {
        setTitleText(TITLE);
        // Styles the add-button wrapper with the white color and the dp_10 dimension, and passes
        // null or zero for the remaining arguments.
        ShapeHelper.INSTANCE.setShape((RelativeLayout) _$_findCachedViewById(R.id.cards_list_btn_wrapper),
                Integer.valueOf(getResources().getColor(R.color.white)), null, null, null, null,
                getResources().getDimension(R.dimen.dp_10), 0f, 0f, 0f, 0f);

        ((AppCompatTextView) _$_findCachedViewById(R.id.cards_list_add_salaryCard_link)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initRecyclerView();
    }


    @Override
    public void setListeners()
    {
        ((RelativeLayout) _$_findCachedViewById(R.id.cards_list_btn_wrapper)).setOnClickListener(this);
        ((AppCompatTextView) _$_findCachedViewById(R.id.cards_list_add_salaryCard_link)).setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, returning from card management (65) with result 10086 reloads the list,
        // while any other result leaves it as it is. Code 83 always reloads, and code 22 only
        // shows a toast.
        switch (requestCode)
        {
            case 1:
            case 65:
                if (resultCode == 10086)
                {
                    presenter.loadBankCards();
                }
                break;
            case 83:
                presenter.loadBankCards();
                break;
            case 22:
                if (resultCode == 10086)
                {
                    showToast("实名认证成功");
                }
                break;
        }
    }

    @Override
    public void onClick(@NotNull View view)
    {
        switch (view.getId())
        {
            case R.id.cards_list_add_salaryCard_link:
                gotoSalaryCard();
                break;
            case R.id.cards_list_btn_wrapper:
                // With no user info the click sends no stat and opens nothing.
                if (mUserInfo != null)
                {
                    //添加bank卡按钮
                    presenter.sendStat(this, StatParams.INSTANCE.buildBtnClickParams("bank-list:add"));
                    // The bind-card flow starts only after real-name verification. Otherwise a
                    // dialog offers to start verification through RealNameAuthListener.
                    if (mUserInfo.realNameIdentityDone())
                    {
                        // Request code 1 routes the result through the same reload check as 65.
                        BindCardStep1Activity.Companion.start(this, 1);
                    } else
                    {
                        PopupManager.instance.showCancelConfirmDialog(this, "请先进行实名认证", null, "去认证",
                                null, new RealNameAuthListener(this));
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Guards against destruction before initParams created the presenter.
        if (presenter != null)
        {
            presenter.detachView();
        }
    }

    @Nullable
    public final BankCardListPresenter getPresenter()
    {
        return presenter;
    }


    //获取用户bankcard的回调
    public final void onGetBindingCardsSuccess(@NotNull ArrayList<BankCardInfo> cards)
    {
        // Clearing first makes each load replace the list rather than append to it. An empty
        // result leaves the list empty.
        mCardsList.clear();
        mCardsList.addAll(cards);
        refreshList();
    }

    //RecyclerViewItemClickListener
    @Override
    public void onItemClick(@NotNull View v, int position)
    {
        // Passes the tapped card with request code 65, so a 10086 result reloads the list.
        CardManageActivity.Companion.start(this, mCardsList.get(position), 65);
    }

    // Looks a view up once and keeps it for later calls
    @Override
    public View _$_findCachedViewById(int id)
    {
        if (_$_findViewCache == null)
        {
            // Created lazily on first lookup.
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        // A missing id caches null, so that id is looked up again on every call.
        if (view == null)
        {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache()
    {
        // After clearing, the next lookups call findViewById again.
        HashMap cache = this._$_findViewCache;
        if (cache != null)
        {
            cache.clear();
        }
    }

    public static final Companion Companion = new Companion();

    @NotNull
    public static String TITLE = "我的银行卡";

    public static final String readPageTitle()
    {
        return TITLE;
    }

    //伴生类
    public static final class Companion
    {
        @NotNull
        public final String getTitle()
        {
            return readPageTitle();
        }

        /**
         * Stores the user under "user_info", the key initParams reads.
         */
        public final void launch(@NotNull BaseActivity context, @NotNull UserInfo userInfo, int requestCode)
        {
            Intent intent = new Intent(context, BankCardListActivity.class);
            intent.putExtra("user_info", userInfo);
            context.startActivityForResult(intent, requestCode);
        }

        public Companion()
        {
        }


    }
}
