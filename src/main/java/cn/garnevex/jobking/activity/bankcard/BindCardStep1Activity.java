package cn.garnevex.jobking.activity.bankcard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.Manifest;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.bankcard.BankCardPostInfo;
import cn.garnevex.jobking.bean.user.UserInfo;
import cn.garnevex.jobking.widget.CardEditText;

import com.turui.bank.ocr.CaptureActivity;

import app.ui.callback.BasePresenter;
import app.bankcard.BindCardPresenter;
import app.util.PopupManager;
import app.util.StatParams;

import util.StringUtil;
import com.idcard.EngineType;
import com.idcard.RecognitionField;
import com.idcard.RecognitionStatus;
import com.idcard.TRECAPIImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BindCardStep1Activity extends BaseActivity implements View.OnClickListener {
   public static final BindCardStep1Activity.Companion Companion = new BindCardStep1Activity.Companion();
   @NotNull
   public static String title = "添加银行卡";
   public static int bindRequestCode = 1;
   public static int scanRequestCode = 2;
   public BindCardPresenter presenter;
   public TRECAPIImpl mEngine;
   public String mCardNumber;
   @Nullable
   public String currentUsedCard;
   public BankCardPostInfo mBankCardPostInfo;
   public UserInfo mUserInfo;
   public HashMap viewCache;

   // Static accessors used by the companion.
   public static final int readBindRequestCode() {
      return bindRequestCode;
   }

   public static final int readScanRequestCode() {
      return scanRequestCode;
   }

   public static final String readPageTitle() {
      return title;
   }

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

   @Nullable
   public final String getCurrentUsedCard() {
      return this.currentUsedCard;
   }

   @Override
   @NotNull
   public String setPageId() {
      return "bank-add";
   }

   private final void checkPermission() {
      if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
         PopupManager.instance.showTitleContentDialog(this, "提示", "请允许程序打开摄像头权限，否则程序将不能正常工作，如果系统权限申请菜单未能弹出，请自行前往设置->应用权限管理中设置", new PermissionDialogListener(this));
      }

   }

   private final boolean inputCheck() {
      AppCompatEditText cardNumberView = (CardEditText)this.getCachedView(R.id.bind_card_number);
      Intrinsics.checkExpressionValueIsNotNull(cardNumberView, "bind_card_number");
      String input = String.valueOf(cardNumberView.getText());
      boolean valid;
      if(TextUtils.isEmpty(input)) {
         this.showToast("请输入银行卡卡号");
         valid = false;
      } else {
         String cardNumber = StringUtil.INSTANCE.removeSpaces(input);
         if(cardNumber.length() >= 14 && cardNumber.length() <= 20) {
            valid = true;
         } else {
            this.showToast("您输入的卡号位数不正确，请确认");
            valid = false;
         }
      }

      return valid;
   }

   public final void initScanEngine() {
      this.mEngine = new TRECAPIImpl();
      TRECAPIImpl engine = this.mEngine;
      if(engine == null) {
         Intrinsics.throwNpe();
      }

      engine.initEngine();
      engine = this.mEngine;
      if(engine == null) {
         Intrinsics.throwNpe();
      }

      // The startup status is not acted upon.
      RecognitionStatus status = engine.startup(this, engine.getStartupParameter());
      if(status != RecognitionStatus.TR_TIME_OUT) {
         status = RecognitionStatus.TR_FAIL;
      }

   }

   @Override
   public void initData() {
      BindCardPresenter bindPresenter = this.presenter;
      if(bindPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      bindPresenter.loadUserInfo();
      this.initScanEngine();
   }

   @Override
   public void initViews() {
      this.setTitleText(title);
      AppCompatTextView submitButton = (AppCompatTextView)this.getCachedView(R.id.bind_card_btn);
      Intrinsics.checkExpressionValueIsNotNull(submitButton, "bind_card_btn");
      this.setSubmitBtnShape(submitButton);
   }

   @Override
   public void initParams() {
      this.presenter = new BindCardPresenter();
      BindCardPresenter bindPresenter = this.presenter;
      if(bindPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      bindPresenter.attachView(this);
      this.checkPermission();
   }

   @Override
   public int initLayout() {
      return R.layout.activity_bindcard_step1;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(requestCode == scanRequestCode) {
         if(data != null) {
            data.getExtras();
            TRECAPIImpl engine = this.mEngine;
            if(engine == null) {
               Intrinsics.throwNpe();
            }

            String number = engine.getFieldString(RecognitionField.TBANK_NUM);
            if(!StringUtil.INSTANCE.isEmpty(number)) {
               StringUtil stringUtil = StringUtil.INSTANCE;
               Intrinsics.checkExpressionValueIsNotNull(number, "number");
               this.mCardNumber = stringUtil.removeSpaces(number);
               ((CardEditText)this.getCachedView(R.id.bind_card_number)).setText(number);
               EditText cardNumberEdit = (CardEditText)this.getCachedView(R.id.bind_card_number);
               AppCompatEditText cardNumberView = (CardEditText)this.getCachedView(R.id.bind_card_number);
               Intrinsics.checkExpressionValueIsNotNull(cardNumberView, "bind_card_number");
               Editable text = cardNumberView.getText();
               if(text == null) {
                  Intrinsics.throwNpe();
               }

               cardNumberEdit.setSelection(text.length());
            }
         }
      } else if(requestCode == 1 && resultCode == 10086 && data != null) {
         BankCardPostInfo postInfo = (BankCardPostInfo)data.getParcelableExtra("bank_card_post_info");
         Intent result = new Intent();
         result.putExtra("bank_card_post_info", postInfo);
         this.setResult(10086, result);
         this.finish();
      }

   }

   public final void onBindCardFailure(@Nullable String errorMsg) {
      this.showToast(errorMsg);
   }

   public final void onUserInfoGetFailure(@NotNull String msg) {
      Intrinsics.checkParameterIsNotNull(msg, "msg");
      this.showToast(msg);
   }

   public final void onBindCardSuccess() {
      this.showToast("绑卡成功");
      Intent result = new Intent();
      result.putExtra("bank_card_post_info", this.mBankCardPostInfo);
      this.setResult(10086, result);
      this.finish();
   }

   @Override
   public void onClick(@NotNull View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      int id = view.getId();
      BasePresenter basePresenter;
      if(id != R.id.bind_card_btn) {
         if(id == R.id.bind_card_number_icon) {
            CaptureActivity.engineType = EngineType.TIDBANK;
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("engine", this.mEngine);
            this.startActivityForResult(intent, scanRequestCode);
         }
      } else {
         basePresenter = this.presenter;
         if(basePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
         }

         basePresenter.sendStat(this, StatParams.INSTANCE.buildBtnClickParams("bank-add:next"));
         if(this.inputCheck()) {
            StringUtil stringUtil = StringUtil.INSTANCE;
            AppCompatEditText cardNumberView = (CardEditText)this.getCachedView(R.id.bind_card_number);
            Intrinsics.checkExpressionValueIsNotNull(cardNumberView, "bind_card_number");
            String cardNumber = stringUtil.removeSpaces(String.valueOf(cardNumberView.getText()));
            UserInfo userInfo = this.mUserInfo;
            if(userInfo == null) {
               this.showToast("未获取到持卡人信息");
               return;
            }

            String idCard = userInfo.getIdCard();
            userInfo = this.mUserInfo;
            if(userInfo == null) {
               Intrinsics.throwNpe();
            }

            String realName = userInfo.getRealName();
            this.mBankCardPostInfo = new BankCardPostInfo("", "", "", idCard, realName, cardNumber);
            BindCardPresenter bindPresenter = this.presenter;
            if(bindPresenter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("presenter");
            }

            BankCardPostInfo postInfo = this.mBankCardPostInfo;
            if(postInfo == null) {
               Intrinsics.throwNpe();
            }

            bindPresenter.bindCard(postInfo);
         }
      }

   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      TRECAPIImpl engine = this.mEngine;
      if(engine == null) {
         Intrinsics.throwNpe();
      }

      engine.shutdown();
      BindCardPresenter bindPresenter = this.presenter;
      if(bindPresenter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("presenter");
      }

      bindPresenter.detachView();
   }

   public final void onUserInfoGetSuccess(@NotNull UserInfo info) {
      Intrinsics.checkParameterIsNotNull(info, "info");
      this.mUserInfo = info;
      TextView ownerNameView = (AppCompatTextView)this.getCachedView(R.id.bind_card_ownername);
      Intrinsics.checkExpressionValueIsNotNull(ownerNameView, "bind_card_ownername");
      UserInfo userInfo = this.mUserInfo;
      if(userInfo == null) {
         Intrinsics.throwNpe();
      }

      ownerNameView.setText(userInfo.getRealName());
   }

   @Override
   public void setListeners() {
      ((AppCompatImageView)this.getCachedView(R.id.bind_card_number_icon)).setOnClickListener(this);
      ((AppCompatTextView)this.getCachedView(R.id.bind_card_btn)).setOnClickListener(this);
   }

   public static final class Companion {
      public Companion() {
      }

      public final int getScanRequestCode() {
         return BindCardStep1Activity.readScanRequestCode();
      }

      @NotNull
      public final String getPageTitle() {
         return BindCardStep1Activity.readPageTitle();
      }

      public final void start(@NotNull BaseActivity context, int requestCode) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         context.startActivityForResult(new Intent(context, BindCardStep1Activity.class), requestCode);
      }
   }
}
