package cn.garnevex.jobking.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.common.WebViewActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.user.LoginResp;
import app.presenter.LoginPresenter;

import app.activity.handlers.CaptchaCountdownHandler;
import app.activity.handlers.CaptchaTextWatcher;
import app.activity.handlers.EnvConfigListener;
import app.activity.handlers.LoginRedirectTask;
import app.activity.handlers.LoginTimerTask;
import app.activity.handlers.PhoneTextWatcher;
import app.net.Client;
import app.util.StatParams;
import util.StringUtil;

import java.util.HashMap;
import java.util.Timer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginActivity extends BaseActivity implements android.view.View.OnClickListener {
    public static final cn.garnevex.jobking.activity.user.LoginActivity.Companion Companion = new cn.garnevex.jobking.activity.user.LoginActivity.Companion();
    public static int sTab = 2;
    public java.util.TimerTask mTimerTask;
    public java.util.Timer mTimer;
    public LoginPresenter mPresenter;
    public android.os.Handler mHandler = new CaptchaCountdownHandler(this);
    public int mClickTimes;
    public java.util.HashMap _$_findViewCache;

    private final void closeDebugConfigMenu() {
        if(((android.support.v4.widget.DrawerLayout)this._$_findCachedViewById(R.id.container)).isDrawerOpen(this._$_findCachedViewById(R.id.debug_mode_config))) {
            ((android.support.v4.widget.DrawerLayout)this._$_findCachedViewById(R.id.container)).closeDrawer(this._$_findCachedViewById(R.id.debug_mode_config));
        }

    }

    private final void gotoMainActivity() {
        cn.garnevex.jobking.activity.MainActivity.Companion.start(this, 1);
        this.finish();
    }

    private final void initDrawerLayout() {
        ((android.support.v4.widget.DrawerLayout)this._$_findCachedViewById(R.id.container)).setScrimColor(Color.TRANSPARENT);
        int i = (int)util.LoginHelper.INSTANCE.getLong(this, "environment");
        switch(i) {
            case 1:
                ((android.support.v7.widget.AppCompatRadioButton)this._$_findCachedViewById(R.id.debug_config_envconfig_1)).setChecked(true);
                break;
            case 2:
                ((android.support.v7.widget.AppCompatRadioButton)this._$_findCachedViewById(R.id.debug_config_envconfig_2)).setChecked(true);
                break;
            case 3:
                ((android.support.v7.widget.AppCompatRadioButton)this._$_findCachedViewById(R.id.debug_config_envconfig_3)).setChecked(true);
                break;
        }

        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_versionCode_tv)).setText("VERSION CODE : " + 11);
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_version_tv)).setText("VERSION NAME : " + "1.9");
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_source_tv)).setText("SOURCE : " + this.getMApp().getSource());
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_ostype_tv)).setText("OS_TYPE : " + this.getMApp().getDeviceInfo().getOsType());
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_osversion_tv)).setText("OS_VERSION : " + this.getMApp().getDeviceInfo().getDeviceOSVersion());
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_deviceid_tv)).setText("DEVICE_ID : " + this.getMApp().getDeviceInfo().getId());
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_mac_tv)).setText("MAC : " + this.getMApp().getDeviceInfo().getMacAddress());
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_networkType_tv)).setText("NETWORK_TYPE : " + this.getMApp().getDeviceInfo().getNetWorkType());
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_memory_tv)).setText("MEMORY : " + this.getMApp().getDeviceInfo().getMemory());
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.debug_config_rootState_tv)).setText("ROOT : " + this.getMApp().getDeviceInfo().isRoot());
        // Applies the environment chosen in the debug drawer once it closes
        ((android.support.v4.widget.DrawerLayout)this._$_findCachedViewById(R.id.container)).addDrawerListener(new android.support.v4.widget.DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NotNull android.view.View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NotNull android.view.View drawerView) {
            }

            @Override
            public void onDrawerClosed(@NotNull android.view.View drawerView) {
                cn.garnevex.jobking.activity.user.LoginActivity.setClickTimes(LoginActivity.this, 0);
                android.widget.RadioGroup radioGroup = (android.widget.RadioGroup)LoginActivity.this._$_findCachedViewById(R.id.debug_config_envconfig_radioGroup);
                int environment = 2;
                int checkedId = radioGroup.getCheckedRadioButtonId();
                switch(checkedId) {
                    case R.id.debug_config_envconfig_1:
                        environment = 1;
                        break;
                    case R.id.debug_config_envconfig_3:
                        environment = 3;
                }

                if(environment != LoginActivity.this.getMApp().getEnvironment()) {
                    util.LoginHelper.INSTANCE.putLong(LoginActivity.this, "environment", (long)environment);
                    cn.garnevex.jobking.activity.user.LoginActivity.this.showToast("RESTART AFTER 3s.");
                    (new android.os.Handler()).postDelayed(new LoginRedirectTask(LoginActivity.this), 3000L);
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        ((android.support.v4.widget.DrawerLayout)this._$_findCachedViewById(R.id.container)).setDrawerLockMode(android.support.v4.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    private final void initTimer() {
        this.mTimer = new Timer();
        this.mTimerTask = new LoginTimerTask(this);
    }

    private final void openDebugConfigMenu() {
        if(!((android.support.v4.widget.DrawerLayout)this._$_findCachedViewById(R.id.container)).isDrawerOpen(this._$_findCachedViewById(R.id.debug_mode_config))) {
            ((android.support.v4.widget.DrawerLayout)this._$_findCachedViewById(R.id.container)).openDrawer(this._$_findCachedViewById(R.id.debug_mode_config));
        }

    }

    private final void stopTimer() {
        if(this.mTimerTask != null) {
            this.mTimerTask.cancel();
            this.mTimerTask = null;
        }

        if(this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public boolean onKeyDown(int keyCode, @Nullable android.view.KeyEvent event) {
        if(keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            this.getMApp().exit();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParams() {
        if(this.hasLogin()) {
            this.gotoMainActivity();
        } else {
            this.mPresenter = new LoginPresenter(this);
        }

    }

    @Override
    public void initViews() {
        String account = util.LoginHelper.INSTANCE.getString(this, "last_login_account");
        ((android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_number_ed)).setText(account, TextView.BufferType.EDITABLE);
        ((android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_number_ed)).setSelection(account.length());
        android.widget.ImageView deleteButton = (android.support.v7.widget.AppCompatImageView)this._$_findCachedViewById(R.id.activity_login_delete_btn);
        deleteButton.setVisibility(View.VISIBLE);
        this.setCaptchaBtnClickable(true);
        Integer countdown = this.getMApp().getCountMap().get(R.id.activity_login_captcha_btn);
        if(countdown != null) {
            this.countDownStart(countdown.intValue());
        }

        android.support.v7.widget.AppCompatEditText editText = (android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_number_ed);
        util.ShapeHelper.INSTANCE.setShape(editText, Integer.valueOf(this.getResources().getColor(R.color.commonBackground)), null, null, null, null, this.getResources().getDimension(R.dimen.dp_4), 0.0F, 0.0F, 0.0F, 0.0F);
        editText = (android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_captcha_ed);
        util.ShapeHelper.INSTANCE.setShape(editText, Integer.valueOf(this.getResources().getColor(R.color.commonBackground)), null, null, null, null, this.getResources().getDimension(R.dimen.dp_4), 0.0F, 0.0F, 0.0F, 0.0F);
        android.support.v7.widget.AppCompatButton submitButton = (android.support.v7.widget.AppCompatButton)this._$_findCachedViewById(R.id.activity_login_submit_btn);
        util.ShapeHelper.INSTANCE.setShape(submitButton, Integer.valueOf(this.getResources().getColor(R.color.colorPrimary)), null, null, null, null, this.getResources().getDimension(R.dimen.dp_4), 0.0F, 0.0F, 0.0F, 0.0F);
        ((android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_number_ed)).addTextChangedListener(new PhoneTextWatcher(this));
        ((android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_captcha_ed)).addTextChangedListener(new CaptchaTextWatcher(this));
    }

    @Override
    @Nullable
    public String setPageId() {
        return "login";
    }

    @Override
    public void setListeners() {
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_captcha_btn)).setOnClickListener(this);
        ((android.support.v7.widget.AppCompatButton)this._$_findCachedViewById(R.id.activity_login_submit_btn)).setOnClickListener(this);
        ((android.support.v7.widget.AppCompatImageView)this._$_findCachedViewById(R.id.activity_login_delete_btn)).setOnClickListener(this);
        app.util.AppUtils.INSTANCE.requestPhonePermission(this, new EnvConfigListener(this));
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_regester_agreement)).setOnClickListener(this);
        ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_privacy_agreement)).setOnClickListener(this);
    }

    @Override
    public void onClick(@NotNull android.view.View v) {
        switch(v.getId()) {
            case R.id.activity_login_captcha_btn:
                android.support.v7.widget.AppCompatEditText numberEdit = (android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_number_ed);
                String phoneNumber = String.valueOf(numberEdit.getText());
                if(StringUtil.INSTANCE.isEmpty(phoneNumber)) {
                    this.showToast("请输入手机号");
                } else if(!app.util.AppUtils.INSTANCE.isPhoneNumber(phoneNumber)) {
                    this.showToast("输入的手机号格式有误");
                } else {
                    this.mPresenter.sendStat(this, StatParams.INSTANCE.buildBtnClickParams("login:captcha"));
                    this.countDownStart(60);
                    this.mPresenter.sendCaptcha(phoneNumber);
                }
                break;
            case R.id.activity_login_delete_btn:
                android.widget.EditText editText = (android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_number_ed);
                editText.setText(null);
                break;
            case R.id.activity_login_privacy_agreement:
                WebViewActivity.Companion.start(this, Client.Companion.getH5ActivityUrl() + "agreement/privacy.html", -1);
                break;
            case R.id.activity_login_regester_agreement:
                WebViewActivity.Companion.start(this, Client.Companion.getH5ActivityUrl() + "agreement/user.html", -1);
                break;
            case R.id.activity_login_submit_btn:
                this.hideSoftInput();
                numberEdit = (android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_number_ed);
                phoneNumber = String.valueOf(numberEdit.getText());
                if(StringUtil.INSTANCE.isEmpty(phoneNumber)) {
                    this.showToast("请输入手机号");
                } else if(!app.util.AppUtils.INSTANCE.isPhoneNumber(phoneNumber)) {
                    this.showToast("输入的手机号格式有误");
                } else {
                    editText = (android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_captcha_ed);
                    String captcha = String.valueOf(editText.getText());
                    if(StringUtil.INSTANCE.isEmpty(captcha)) {
                        this.showToast("请输入验证码");
                    } else {
                        if(this.mPresenter == null) {
                            this.mPresenter = new LoginPresenter(this);
                        }

                        this.mPresenter.sendStat(this, StatParams.INSTANCE.buildBtnClickParams("login:login"));
                        this.mPresenter.login(phoneNumber, captcha);
                    }
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopTimer();
    }

    private final void setCaptchaBtnClickable(boolean clickable) {
        android.support.v7.widget.AppCompatTextView captchaButton = (android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_captcha_btn);
        captchaButton.setEnabled(clickable);
        captchaButton = (android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_captcha_btn);
        captchaButton.setClickable(clickable);
        if(clickable) {
            android.support.v7.widget.AppCompatTextView shapedButton = (android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_captcha_btn);
            util.ShapeHelper.INSTANCE.setShape(shapedButton, Integer.valueOf(this.getResources().getColor(R.color.colorPrimary)), null, null, null, null, this.getResources().getDimension(R.dimen.dp_4), 0.0F, 0.0F, 0.0F, 0.0F);
            ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_captcha_btn)).setTextColor(this.getResources().getColor(R.color.white));
            captchaButton = (android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_captcha_btn);
            captchaButton.setText("发送验证码");
        } else {
            ((android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_captcha_btn)).setTextColor(this.getResources().getColor(R.color.black_999999));
            android.support.v7.widget.AppCompatTextView shapedButton = (android.support.v7.widget.AppCompatTextView)this._$_findCachedViewById(R.id.activity_login_captcha_btn);
            util.ShapeHelper.INSTANCE.setShape(shapedButton, Integer.valueOf(this.getResources().getColor(R.color.commonBackground)), null, null, null, null, this.getResources().getDimension(R.dimen.dp_4), 0.0F, 0.0F, 0.0F, 0.0F);
        }

    }

    private final void countDownStart(int value) {
        this.initTimer();
        this.setCaptchaBtnClickable(false);
        this.mTimer.schedule(this.mTimerTask, 0L, 1000L);
        // Remembers the remaining countdown so it survives re-entering the page
        this.getMApp().getCountMap().put(R.id.activity_login_captcha_btn, value);
    }

    public final void onLoginSuccess(@NotNull LoginResp content) {
        util.LoginHelper loginHelper = util.LoginHelper.INSTANCE;
        android.support.v7.widget.AppCompatEditText numberEdit = (android.support.v7.widget.AppCompatEditText)this._$_findCachedViewById(R.id.activity_login_number_ed);
        loginHelper.putString(this, "last_login_account", String.valueOf(numberEdit.getText()));
        if(StringUtil.INSTANCE.isNotEmpty(content.getUserId())) {
            util.LoginHelper.INSTANCE.putString(this, "user_id", content.getUserId());
        }

        if(content.getRoles() != null && !content.getRoles().isEmpty()) {
            util.LoginHelper.INSTANCE.putList(this, "roles", content.getRoles());
        } else {
            util.LoginHelper.INSTANCE.remove(this, "roles");
        }

        if(StringUtil.INSTANCE.isNotEmpty(content.getAccessToken())) {
            this.getMApp().setToken("Bearer " + content.getAccessToken());
            util.LoginHelper.INSTANCE.putString(this, "token", "Bearer " + content.getAccessToken());
            this.setResult(RESULT_OK);
            this.gotoMainActivity();
        }

    }

    public final void onCaptchaGetSuccess() {
    }

    public final void onCaptchaGetFailure(@Nullable String errorMsg) {
        this.showToast(errorMsg);
    }

    public final void onLoginFailure(@Nullable String errorMsg) {
        this.showToast(errorMsg);
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public static final android.os.Handler getHandler(cn.garnevex.jobking.activity.user.LoginActivity activity) {
        return activity.mHandler;
    }

    public static final void setCaptchaButtonState(cn.garnevex.jobking.activity.user.LoginActivity activity, boolean value) {
        activity.setCaptchaBtnClickable(value);
    }

    public static final int getClickTimes(cn.garnevex.jobking.activity.user.LoginActivity activity) {
        return activity.mClickTimes;
    }

    public static final void setClickTimes(cn.garnevex.jobking.activity.user.LoginActivity activity, int clickTimes) {
        activity.mClickTimes = clickTimes;
    }

    public static final void access$setMHandler$p(cn.garnevex.jobking.activity.user.LoginActivity activity, Handler handler) {
        activity.mHandler = handler;
    }

    public static final void callStopTimer(cn.garnevex.jobking.activity.user.LoginActivity activity) {
        activity.stopTimer();
    }

    public static final void callInitDrawerLayout(cn.garnevex.jobking.activity.user.LoginActivity activity) {
        activity.initDrawerLayout();
    }

    public static final void callOpenDebugConfigMenu(cn.garnevex.jobking.activity.user.LoginActivity activity) {
        activity.openDebugConfigMenu();
    }

    public static final int access$getSTab$cp() {
        return sTab;
    }

    public static final void access$setSTab$cp(int value) {
        LoginActivity.sTab = value;
    }

    // the form the Kotlin screens call: LoginActivity.startLogin(this), with the default request code
    public static final void startLogin(@NotNull BaseActivity activity) {
        Companion.startLogin(activity, 2);
    }

    public static final class Companion {
        public final int getSTab() {
            return cn.garnevex.jobking.activity.user.LoginActivity.access$getSTab$cp();
        }

        public final void setSTab(int value) {
            cn.garnevex.jobking.activity.user.LoginActivity.access$setSTab$cp(value);
        }

        public final void startLogin(@NotNull BaseActivity activity, int requestCode) {
            android.content.Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivityForResult(intent, requestCode);
        }

        public Companion() {
        }
    }
}
