package cn.garnevex.jobking.activity.bankcard;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.bankcard.BankCardInfo;

import app.net.Client;
import app.bankcard.CardManagePresenter;
import app.util.AppUtils;
import app.util.BannerImageLoader;

import util.ShapeHelper;
import util.StringUtil;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardManageActivity extends BaseActivity implements View.OnClickListener {
   public static final CardManageActivity.Companion Companion = new CardManageActivity.Companion();
   public final String TITLE = "银行卡管理";
   public final String TAG = "CardManageActivity";
   public CardManagePresenter mPresenter;
   public BankCardInfo mCardInfo;
   public HashMap viewCache;

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public View getCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   @NotNull
   public String setPageId() {
      return "bankcard-manage";
   }

   private final void invalidateViews(BankCardInfo cardInfo) {
      int densityBucket = AppUtils.INSTANCE.getDensityBucket(this);
      StringBuilder imageUrl = new StringBuilder();
      imageUrl.append(Client.Companion.getBaseUrl());
      imageUrl.append("static/img/app/bank/bank_background_");
      imageUrl.append(densityBucket);
      imageUrl.append("x_");
      imageUrl.append(cardInfo.getBankCode());
      imageUrl.append(".png");
      BannerImageLoader.loadImage(this, imageUrl.toString(), (AppCompatImageView)this.getCachedView(R.id.activity_card_manager_bg_img));
      TextView textView = (AppCompatTextView)this.getCachedView(R.id.activity_card_manager_name_tv);
      Intrinsics.checkExpressionValueIsNotNull(textView, "activity_card_manager_name_tv");
      textView.setText(cardInfo.getBankName());
      textView = (AppCompatTextView)this.getCachedView(R.id.activity_card_manager_type_tv);
      Intrinsics.checkExpressionValueIsNotNull(textView, "activity_card_manager_type_tv");
      textView.setText(cardInfo.getCardType());
      textView = (AppCompatTextView)this.getCachedView(R.id.activity_card_manager_num_tv);
      Intrinsics.checkExpressionValueIsNotNull(textView, "activity_card_manager_num_tv");
      textView.setText(StringUtil.INSTANCE.formatCardNumber(cardInfo.getBankCard()));
   }

   public final void unbindFailure(@Nullable String msg) {
      if(msg == null) {
         Intrinsics.throwNpe();
      }

      this.showToast(msg);
   }

   @Override
   public void initData() {
   }

   @Override
   public void initViews() {
      this.setTitleText(this.TITLE);
      AppCompatTextView submitButton = (AppCompatTextView)this.getCachedView(R.id.activity_card_manager_btn);
      Intrinsics.checkExpressionValueIsNotNull(submitButton, "activity_card_manager_btn");
      this.setSubmitBtnShape(submitButton);
      AppCompatImageView backgroundImage = (AppCompatImageView)this.getCachedView(R.id.activity_card_manager_bg_img);
      Intrinsics.checkExpressionValueIsNotNull(backgroundImage, "activity_card_manager_bg_img");
      float radius = this.getResources().getDimension(R.dimen.dp_8);
      ShapeHelper.INSTANCE.setShape(backgroundImage, Integer.valueOf(this.getResources().getColor(R.color.white)), null, null, null, null, radius, 0.0F, 0.0F, 0.0F, 0.0F);
      this.showTitleLine(false);
      if(this.mCardInfo != null) {
         BankCardInfo cardInfo = this.mCardInfo;
         if(cardInfo == null) {
            Intrinsics.throwNpe();
         }

         this.invalidateViews(cardInfo);
      }

   }

   @Override
   public void initParams() {
      this.mCardInfo = (BankCardInfo)this.getIntent().getSerializableExtra("cardInfo");
      this.mPresenter = new CardManagePresenter(this);
   }

   @Override
   public int initLayout() {
      return R.layout.activity_card_manager;
   }

   @Override
   public void onClick(@Nullable View v) {
      if(v == null) {
         Intrinsics.throwNpe();
      }

      if(v.getId() == R.id.activity_card_manager_btn) {
         CardManagePresenter presenter = this.mPresenter;
         if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
         }

         BankCardInfo cardInfo = this.mCardInfo;
         if(cardInfo == null) {
            Intrinsics.throwNpe();
         }

         presenter.deleteCard(cardInfo.getId());
      }

   }

   public final void unbindSuccess() {
      this.setResult(10086);
      this.finish();
   }

   @Override
   public void setListeners() {
      ((AppCompatTextView)this.getCachedView(R.id.activity_card_manager_btn)).setOnClickListener(this);
   }

   public static final class Companion {
      public Companion() {
      }

      public final void start(@NotNull BaseActivity activity, @NotNull BankCardInfo cardInfo, int requestCode) {
         Intrinsics.checkParameterIsNotNull(activity, "activity");
         Intrinsics.checkParameterIsNotNull(cardInfo, "cardInfo");
         Intent intent = new Intent(activity, CardManageActivity.class);
         intent.putExtra("cardInfo", cardInfo);
         activity.startActivityForResult(intent, requestCode);
      }
   }
}
