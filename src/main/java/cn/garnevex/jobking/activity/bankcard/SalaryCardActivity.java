/*
 * Salary card screen driven by SalaryCardPresenter. initData asks for the holder's name and the
 * current salary card. The choose button fetches all bound cards to fill the popup, and the delete
 * button removes the current card. Each presenter answer comes back through a public on…Success or
 * on…Error method, and every error only shows a toast. mSalaryCard is the state that the card
 * view, the popup selection and the delete button share; each load or successful delete refreshes
 * it and redraws it through showSalaryCard.
 */
package cn.garnevex.jobking.activity.bankcard;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.adapter.card.PopCardsListAdapter;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;
import cn.garnevex.jobking.bean.user.UserInfo;

import app.bankcard.SalaryCardPresenter;
import app.callback.ItemClickCallback;
import app.net.Client;
import app.util.BannerImageLoader;
import app.util.PopupManager;

import util.StringUtil;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 工资卡：shows the card holder and the current salary card (or none), lists the bound cards in
 * the binding-cards popup, from where a new card can be bound, and deletes the salary card.
 */
public final class SalaryCardActivity extends BaseActivity implements View.OnClickListener, ItemClickCallback
{
    public static final String TITLE = "工资卡";

    public SalaryCardPresenter mPresenter;
    /**
     * Null before the first load answers, and again whenever the user has no salary card; delete
     * and the popup's selection both read it.
     */
    @Nullable
    public BankCardInfo mSalaryCard;
    /**
     * Owned by this activity and shared with mPopAdapter. It is final and refilled in place, so
     * the adapter always holds the same list object.
     */
    public final ArrayList<BankCardInfo> mCardsList = new ArrayList<>();
    public PopCardsListAdapter mPopAdapter;

    @Override
    public int initLayout()
    {
        return R.layout.activity_salary_card;
    }

    @NotNull
    @Override
    public String setPageId()
    {
        return "salary-card";
    }

    @Override
    public void initParams()
    {
        mPresenter = new SalaryCardPresenter(this);
    }

    @Override
    public void initViews()
    {
        setTitleText(TITLE);
        setSubmitBtnShape(getCachedView(R.id.salary_card_choose_btn));
        // The popup adapter is built once over mCardsList; later fetches change only the list's
        // contents and then notify it.
        mPopAdapter = new PopCardsListAdapter(this, mCardsList);
        mPopAdapter.setListener(this);
    }

    @Override
    public void setListeners()
    {
        getCachedView(R.id.salary_card_choose_btn).setOnClickListener(this);
        getCachedView(R.id.salary_card_delete_btn).setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        // Two separate requests: the holder's name and the salary card each update only their own
        // views, so neither answer depends on the other.
        mPresenter.loadUserInfo();
        mPresenter.loadBankCard();
    }

    @Override
    public void onClick(@NotNull View view)
    {
        int id = view.getId();
        if (id == R.id.salary_card_choose_btn)
        {
            // The card list is fetched again on every tap instead of reusing mCardsList; the popup
            // opens only when that fetch succeeds.
            mPresenter.loadBankCards();
        } else if (id == R.id.salary_card_delete_btn)
        {
            // With no loaded salary card the tap does nothing; showSalaryCard also hides this
            // button in that case.
            if (mSalaryCard != null)
            {
                mPresenter.deleteCard(mSalaryCard.getId());
            }
        }
    }

    // A row of the binding-cards popup: there is no call that sets the salary card, so picking a
    // card only closes the popup.
    @Override
    public void onItemClick(@NotNull View v, int position)
    {
        PopupManager.getBindingCardsPopup(PopupManager.instance).dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Binding from the popup (BindCardDismissClickListener, request 1) may have given the user
        // a salary card.
        if (requestCode == 1 && resultCode == 10086)
        {
            mPresenter.loadBankCard();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        mPresenter.detachView();
    }

    private void showSalaryCard()
    {
        RelativeLayout cardGroup = (RelativeLayout) getCachedView(R.id.salary_card_group);
        AppCompatTextView emptyView = (AppCompatTextView) getCachedView(R.id.salary_card_empty_tv);
        AppCompatTextView deleteButton = (AppCompatTextView) getCachedView(R.id.salary_card_delete_btn);
        // No card: hide the card block and the delete button, show the empty text, and return
        // before any bank field is read.
        if (mSalaryCard == null)
        {
            cardGroup.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        cardGroup.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        // The icon address is the base URL plus the bank code; for example, code 0102 gives
        // static/img/app/bank/bank_icon_2x_0102.png under the base, with ic_default_logo as the
        // placeholder.
        String iconUrl = Client.Companion.getBaseUrl() + "static/img/app/bank/bank_icon_2x_" + mSalaryCard.getBankCode() + ".png";
        BannerImageLoader.loadImageWithPlaceholder(this, iconUrl, (AppCompatImageView) getCachedView(R.id.salary_card_icon), R.mipmap.ic_default_logo);
        ((AppCompatTextView) getCachedView(R.id.salary_card_name_tv)).setText(mSalaryCard.getBankName());
        ((AppCompatTextView) getCachedView(R.id.salary_card_num_tv)).setText(StringUtil.INSTANCE.formatCardNumber(mSalaryCard.getBankCard()));
    }

    public final void onUserInfoGetSuccess(@NotNull UserInfo info)
    {
        ((AppCompatTextView) getCachedView(R.id.salary_card_owner_tv)).setText(info.getRealName());
    }

    public final void onUserInfoError(@NotNull String msg)
    {
        showToast(msg);
    }

    // The current salary card; null when the user has none.
    public final void onGetBankCardSuccess(@Nullable BankCardInfo card)
    {
        // Store the card first, because showSalaryCard reads mSalaryCard rather than taking a
        // parameter.
        mSalaryCard = card;
        showSalaryCard();
    }

    public final void onGetBankCardError(@Nullable String msg)
    {
        showToast(msg);
    }

    public final void onGetSalaryCardsSuccess(@NotNull ArrayList<BankCardInfo> cards)
    {
        // Clearing and refilling the same list keeps the adapter's reference valid.
        mCardsList.clear();
        mCardsList.addAll(cards);
        // Marks the current salary card, possibly null, as the selected row before the popup is
        // shown.
        mPopAdapter.setSelectedCard(mSalaryCard);
        mPopAdapter.notifyDataSetChanged();
        PopupManager.instance.showBindingCardsPopup(this, mPopAdapter);
    }

    public final void onGetSalaryCardsError(@Nullable String msg)
    {
        showToast(msg);
    }

    public final void onDeleteCardSuccess(boolean deleted)
    {
        // A false result changes nothing and shows no message.
        if (deleted)
        {
            // Reloads the salary card instead of clearing it locally, so the screen shows what the
            // presenter reports next through onGetBankCardSuccess.
            mPresenter.loadBankCard();
        }
    }

    public final void onDeleteCardError(@Nullable String msg)
    {
        showToast(msg);
    }
}
