package cn.garnevex.jobking.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.Manifest;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.activity.user.ClockSettingActivity;
import cn.garnevex.jobking.activity.user.DakaRecordsActivity;
import cn.garnevex.jobking.activity.user.RealNameIdentityActivity;
import cn.garnevex.jobking.activity.user.UploadBadgeActivity;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.base.BaseFragment;
import cn.garnevex.jobking.bean.common.LocationInfo;
import cn.garnevex.jobking.bean.user.DakaRespInfo;
import cn.garnevex.jobking.bean.user.UserInfo;
import cn.garnevex.jobking.service.LocationService;

import app.constants.AppConfig;
import app.fragment.listener.BaiduLocationCallback;
import app.fragment.listener.CameraPermissionClickListener;
import app.fragment.listener.CerCancelClickListener;
import app.fragment.listener.CerSureClickListener;
import app.fragment.listener.CheckCancelClickListener;
import app.fragment.listener.CheckSureClickListener;
import app.fragment.listener.ClockCountDownTimer;
import app.fragment.listener.ClockTask;
import app.fragment.listener.DakaHandler;
import app.fragment.listener.DakaSignClickListener;
import app.fragment.listener.LicenseCheckTask;
import app.fragment.listener.DakaLocationListener;
import app.fragment.listener.LocationPermissionCallback;
import app.fragment.listener.ApplyJobClickListener;
import app.fragment.listener.StoragePermissionCallback;
import app.fragment.listener.DakaUploadCallback;
import app.attendance.DakaPresenter;
import app.util.AppUtils;
import app.util.LocationUtil;
import app.util.PopupManager;
import app.util.StatParams;

import com.tbruyelle.rxpermissions.RxPermissions;

import util.ShapeHelper;
import util.StringUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DakaFragment extends BaseFragment implements View.OnClickListener {
    public HashMap _$_findViewCache;
    public final long LOCATION_PERIOID;
    public final int MSG_DAKA_EXECUTE;
    public final int MSG_SHOW_LOADING;
    public final String TAG;
    public String mBgImageUrl;
    public CountDownTimer mCountDownTimer;
    public String mDelta;
    @NotNull
    public Handler mHandler;
    public String mImageUrl;
    public Boolean mIsOnWorkAction;
    public long mLastLocationDate;
    public boolean mLocationFinished;
    public DakaPresenter mPresenter;
    public Timer mTimer;
    public TimerTask mTimerTask;
    public UserInfo mUserInfo;
    public final String FAILURE_CODE_1;
    public final String FAILURE_CODE_2;

    @Override
    public void onClick(@NotNull View v) {
        switch (v.getId()) {
            case R.id.fragment_wage_salary_record_group:
                if (this.getMBaseActivity().hasLogin()) {
                    DakaRecordsActivity.Companion.launch(this.getMBaseActivity());
                    break;
                }

                this.gotoLogin();
                break;
            case R.id.activity_daka_loc_refresh_tv:
                this.locate();
                this.mPresenter.sendStat(this.getMBaseActivity(), StatParams.INSTANCE.buildBtnClickParams("weekmoney-sign:reLocation"));
                break;
            case R.id.title_clock:
                if (this.getMBaseActivity().hasLogin()) {
                    this.gotoClockSetting();
                    break;
                }

                this.gotoLogin();
                break;
            case R.id.activity_daka_offwork_btn:
                this.mIsOnWorkAction = false;
                this.dakaBtnOnClick(false);
                break;
            case R.id.activity_daka_onwork_btn:
                this.mIsOnWorkAction = true;
                this.dakaBtnOnClick(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mCountDownTimer.cancel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            this.locationPermissionCheck();
            this.mPresenter.queryEntryPosition();
        }
    }

    private final void dakaConfirm() {
        String action = this.mIsOnWorkAction.booleanValue() ? "onWorkSure" : "offWorkSure";
        this.mPresenter.sendStat(this.getMBaseActivity(), StatParams.INSTANCE.buildBtnClickParams("weekmoney-sign:" + action));
        boolean isOnWork = this.mIsOnWorkAction;
        String imageUrl = this.mImageUrl;
        if (imageUrl == null) {
            throw new NullPointerException();
        }
        String bgImageUrl = this.mBgImageUrl;
        if (bgImageUrl == null) {
            throw new NullPointerException();
        }
        String delta = this.mDelta;
        if (delta == null) {
            throw new NullPointerException();
        }
        this.mPresenter.dakaSign(isOnWork, imageUrl, bgImageUrl, delta);
        this.startLocationService();
    }

    private final void initTimer() {
        this.mTimer = new Timer();
        this.mTimerTask = new ClockTask(this);
    }

    private final void startLocationByGaode() {
    }

    private final String getWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        String str = "";
        switch(i) {
            case 1:
                str = "星期日";
                break;
            case 2:
                str = "星期一";
                break;
            case 3:
                str = "星期二";
                break;
            case 4:
                str = "星期三";
                break;
            case 5:
                str = "星期四";
                break;
            case 6:
                str = "星期五";
                break;
            case 7:
                str = "星期六";
        }

        return str;
    }

    private final void initCountDownTimer() {
        CountDownTimer timer = (new ClockCountDownTimer(this, System.currentTimeMillis(), 1000L)).start();
        this.mCountDownTimer = timer;
    }

    private final void gotoClockSetting() {
        this.startActivityForResult(new Intent(this.getContext(), ClockSettingActivity.class), 56);
    }

    private final void locationPermissionCheck() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }
        new RxPermissions(activity).requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new LocationPermissionCallback(this));
    }

    private final void faceVerify() {
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Context dialogContext = this.getContext();
            if (dialogContext == null) {
                throw new NullPointerException();
            }
            PopupManager.instance.showTitleContentDialog(dialogContext, "提示", "请允许程序打开摄像头权限，否则程序将不能正常工作，如果系统权限申请菜单未能弹出，请自行前往设置->应用权限管理中设置", new CameraPermissionClickListener(this));
        } else {
            new RxPermissions(this.getMBaseActivity()).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new StoragePermissionCallback(this));
        }
    }

    private final void doRealNameIdentity() {
        Intent intent = new Intent(this.getContext(), RealNameIdentityActivity.class);
        this.startActivityForResult(intent, 38);
    }

    private final void stopTimer() {
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }

        if (this.mTimerTask != null) {
            this.mTimerTask.cancel();
            this.mTimerTask = null;
        }

    }

    private final void netWorkWarranty() {
        (new Thread(new LicenseCheckTask(this))).start();
    }

    @NotNull
    public final Handler getHandler() {
        return this.mHandler;
    }

    public final void setMHandler$jobking_pro_release(@NotNull Handler handler) {
        this.mHandler = handler;
    }

    private final void queryLocationStatus() {
        this.initTimer();
        this.mTimer.schedule(this.mTimerTask, 0L, 500L);
    }

    private final void startLocationService() {
        Activity activity = this.getActivity();
        Context applicationContext = activity.getApplicationContext();
        Intent intent = new Intent(applicationContext, LocationService.class);
        intent.putExtra("device_id", this.getMBaseActivity().getMApp().getDeviceInfo().getId());
        this.getActivity().startService(intent);
    }

    private final void dakaBtnOnClick(boolean isOnWorkAction) {
        if (this.getMBaseActivity().hasLogin()) {
            if (this.getMBaseActivity().getMApp().getBdLocation() != null) {
                LocationInfo bdLocation = this.getMBaseActivity().getMApp().getBdLocation();
                if (bdLocation.getLatitude() != Double.MIN_VALUE) {
                    if (!this.mLocationFinished) {
                        this.showToast("定位中，请稍后再试");
                        return;
                    }
                    this.getMBaseActivity().showLoading();
                    this.locate();
                    String action = isOnWorkAction ? "onWorkReady" : "offWorkReady";
                    this.mPresenter.sendStat(this.getMBaseActivity(), StatParams.INSTANCE.buildBtnClickParams("weekmoney-sign:" + action));
                    this.mPresenter.queryUserInfo();
                    return;
                }
            }
            Context context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            PopupManager.instance.showTitleContentDialog(context, "暂未获取到地理位置信息，请确认是否打开定位权限，或者点击'重新定位'按钮", "", new DakaSignClickListener(this));
        } else {
            this.gotoLogin();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 38:
                // RealNameIdentityActivity returns 10086 once verified
                if (resultCode == 10086) {
                    this.mPresenter.queryUserInfo();
                }
                break;
            case 56:
                break;
            case 80:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getStringExtra("result");
                    this.mDelta = data.getStringExtra("delta");
                    Serializable images = data.getSerializableExtra("images");
                    if (images != null) {
                        this.uploadImages((HashMap) images);
                    } else {
                        this.showToast("人脸检测未完成，请重试");
                    }
                } else {
                    this.showToast("人脸检测未完成，请重试");
                }
                break;
            default:
                break;
        }

    }

    private final void uploadImages(HashMap<String, byte[]> map) {
        byte[] bestImage = map.get("image_best");
        byte[] envImage = map.get("image_env");
        String bestPath = AppConfig.DCIM_JOBKING_DIR + "image_best.png";
        String envPath = AppConfig.DCIM_JOBKING_DIR + "image_env.png";
        if (bestImage == null) {
            throw new NullPointerException();
        }
        AppUtils.INSTANCE.saveToFile(bestImage, bestPath);
        if (envImage == null) {
            throw new NullPointerException();
        }
        AppUtils.INSTANCE.saveToFile(envImage, envPath);
        ArrayList<File> files = new ArrayList<>();
        files.add(new File(bestPath));
        files.add(new File(envPath));
        this.mPresenter.uploadFiles(this.getMBaseActivity(), files, new DakaUploadCallback(this));
    }

    private final void locate() {
        this.mLocationFinished = false;
        TextView refreshView = (AppCompatTextView) this._$_findCachedViewById(R.id.activity_daka_loc_refresh_tv);
        refreshView.setVisibility(View.GONE);
        ProgressBar progressBar = (ProgressBar) this._$_findCachedViewById(R.id.activity_daka_loc_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        this.setAddress("定位中...");
        LocationUtil.INSTANCE.onceLocate(this.getMBaseActivity(), new DakaLocationListener(this), false, new BaiduLocationCallback(this), null);
    }

    public final void onEntryPositionGetSuccess(@Nullable String entryName) {
        if (StringUtil.INSTANCE.isNotEmpty(entryName)) {
            TextView entryNameView = (AppCompatTextView) this._$_findCachedViewById(R.id.fragment_daka_entryName_tv);
            entryNameView.setText("入职企业：" + entryName);
            ((AppCompatTextView) this._$_findCachedViewById(R.id.fragment_daka_entryName_tv))
                    .setTextColor(this.getResources().getColor(R.color.black_333333));
            TextView applyJobView = (AppCompatTextView) this._$_findCachedViewById(R.id.fragment_daka_applyjob_btn);
            applyJobView.setVisibility(View.GONE);
        } else {
            TextView entryNameView = (AppCompatTextView) this._$_findCachedViewById(R.id.fragment_daka_entryName_tv);
            entryNameView.setText("当前未入职");
            ((AppCompatTextView) this._$_findCachedViewById(R.id.fragment_daka_entryName_tv))
                    .setTextColor(this.getResources().getColor(R.color.yellow_F3593D));
            TextView applyJobView = (AppCompatTextView) this._$_findCachedViewById(R.id.fragment_daka_applyjob_btn);
            applyJobView.setVisibility(View.VISIBLE);
            AppCompatTextView applyJobBtn = (AppCompatTextView) this._$_findCachedViewById(R.id.fragment_daka_applyjob_btn);
            float radius = this.getResources().getDimension(R.dimen.dp_2);
            ShapeHelper.INSTANCE.setShape(applyJobBtn, null, null, null, null, Integer.valueOf(this.getResources().getColor(R.color.yellow_F3593D)),
                    radius, 0.0F, 0.0F, 0.0F, 0.0F);
            ((AppCompatTextView) this._$_findCachedViewById(R.id.fragment_daka_applyjob_btn)).setOnClickListener(new ApplyJobClickListener(this));
        }

    }

    public final void onEntryPositionGetFailure(@Nullable String errorMsg) {
    }

    public final void onUserInfoGetSuccess(@NotNull UserInfo info) {
        this.mUserInfo = info;
        if (info.realNameIdentityDone()) {
            if (info.isHasIdPicture()) {
                this.faceVerify();
            } else {
                Context context = this.getContext();
                if (context == null) {
                    throw new NullPointerException();
                }
                PopupManager.instance.showCancelConfirmDialog(context,
                        "为保证打卡数据真实性，请验证信息后再打卡。",
                        null, "验证信息", new CheckCancelClickListener(this), new CheckSureClickListener(this));
            }
        } else {
            Context context = this.getContext();
            if (context == null) {
                throw new NullPointerException();
            }
            PopupManager.instance.showCancelConfirmDialog(context,
                    "为保证打卡数据真实性，请先完成实名认证后再打卡。",
                    null, "实名认证", new CerCancelClickListener(this), new CerSureClickListener(this));
        }

    }

    public final void onUserInfoGetFailure(@NotNull String msg) {
        this.showToast(msg);
    }

    public final void onDakaSuccess(@NotNull DakaRespInfo ret) {
        this.showToast("打卡成功");
        StringUtil.INSTANCE.isNotEmpty(ret.getRedPacket());
    }

    public final void onDakaFailure(@NotNull String code, @Nullable String msg, boolean onWork) {
        Context context = this.getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        if (msg == null) {
            throw new NullPointerException();
        }
        PopupManager.instance.showNoticeDialog(context, msg);
    }

    public final void onBadgeUploadStatusCheckSuccess(boolean content) {
        if (content) {
            UploadBadgeActivity.Companion.start(this.getMBaseActivity(), UploadBadgeActivity.REQUEST_CODE);
        } else {
            this.showToast("暂不可上传工牌");
        }
    }

    public final void onBadgeUploadStatusCheckFailure(@Nullable String errorMsg) {
        this.showToast(errorMsg);
    }

    public final void setAddress(@NotNull String address) {
        TextView addressView = (AppCompatTextView) this._$_findCachedViewById(R.id.activity_daka_loc_content_tv);
        addressView.setText(address);
    }

    @Override
    public void initData() {
        if (this.getMBaseActivity().getMApp().getBdLocation() == null) {
            BaseActivity activity = this.getMBaseActivity();
            StatParams statParams = StatParams.INSTANCE;
            this.mPresenter.sendStat(activity, statParams.buildEventParams(statParams.getPageTag(), StatParams.INSTANCE.getViewTag(), "weekmoney-sign:locationPowerOff"));
        }

        this.locationPermissionCheck();
        this.mPresenter.queryEntryPosition();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_daka;
    }

    @Override
    public void initParams() {
        this.initCountDownTimer();
        this.mPresenter = new DakaPresenter(this);
        this.netWorkWarranty();
    }

    @Override
    public void initViews() {
        TextView dayOfWeekView = (AppCompatTextView) this._$_findCachedViewById(R.id.activity_daka_dayofweek_tv);
        dayOfWeekView.setText(this.getWeek());
        AppCompatTextView onWorkBtn = (AppCompatTextView) this._$_findCachedViewById(R.id.activity_daka_onwork_btn);
        float onWorkRadius = this.getResources().getDimension(R.dimen.dp_30);
        ShapeHelper.INSTANCE.setShape(onWorkBtn, Integer.valueOf(this.getResources().getColor(R.color.yellow_F3593D)), null, null, null, null,
                onWorkRadius, 0.0F, 0.0F, 0.0F, 0.0F);
        AppCompatTextView offWorkBtn = (AppCompatTextView) this._$_findCachedViewById(R.id.activity_daka_offwork_btn);
        float offWorkRadius = this.getResources().getDimension(R.dimen.dp_30);
        ShapeHelper.INSTANCE.setShape(offWorkBtn, Integer.valueOf(this.getResources().getColor(R.color.blue_0098FF)), null, null, null, null,
                offWorkRadius, 0.0F, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public void setListeners() {
        ((AppCompatTextView) this._$_findCachedViewById(R.id.activity_daka_loc_refresh_tv)).setOnClickListener(this);
        ((LinearLayout) this._$_findCachedViewById(R.id.title_clock)).setOnClickListener(this);
        ((ConstraintLayout) this._$_findCachedViewById(R.id.fragment_wage_salary_record_group)).setOnClickListener(this);
        ((AppCompatTextView) this._$_findCachedViewById(R.id.activity_daka_onwork_btn)).setOnClickListener(this);
        ((AppCompatTextView) this._$_findCachedViewById(R.id.activity_daka_offwork_btn)).setOnClickListener(this);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    // Looks up a view by id once and caches it for later calls.
    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    public DakaFragment() {
        this.TAG = "DakaFragment";
        this.FAILURE_CODE_1 = "1";
        this.FAILURE_CODE_2 = "2";
        this.LOCATION_PERIOID = 120000L;
        this.MSG_DAKA_EXECUTE = 3;
        this.MSG_SHOW_LOADING = 4;
        this.mHandler = new DakaHandler(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public static final void invokeDakaConfirm(DakaFragment fragment) {
        fragment.dakaConfirm();
    }

    public static final void invokeRealNameIdentity(DakaFragment fragment) {
        fragment.doRealNameIdentity();
    }

    public static final String access$getMBgImageUrl$p(DakaFragment fragment) {
        return fragment.mBgImageUrl;
    }

    public static final String access$getMImageUrl$p(DakaFragment fragment) {
        return fragment.mImageUrl;
    }

    public static final long access$getMLastLocationDate$p(DakaFragment fragment) {
        return fragment.mLastLocationDate;
    }

    public static final boolean isLocationFinished(DakaFragment fragment) {
        return fragment.mLocationFinished;
    }

    public static final DakaPresenter getPresenter(DakaFragment fragment) {
        return fragment.mPresenter;
    }

    public static final int getMsgDakaExecute(DakaFragment fragment) {
        return fragment.MSG_DAKA_EXECUTE;
    }

    public static final int getMsgShowLoading(DakaFragment fragment) {
        return fragment.MSG_SHOW_LOADING;
    }

    public static final void invokeLocate(DakaFragment fragment) {
        fragment.locate();
    }

    public static final void invokeLocationPermissionCheck(DakaFragment fragment) {
        fragment.locationPermissionCheck();
    }

    public static final void invokeQueryLocationStatus(DakaFragment fragment) {
        fragment.queryLocationStatus();
    }

    public static final void invokeStartLocationByGaode(DakaFragment fragment) {
        fragment.startLocationByGaode();
    }

    public static final void invokeStopTimer(DakaFragment fragment) {
        fragment.stopTimer();
    }

    public static final void setBgImageUrl(DakaFragment fragment, String bgImageUrl) {
        fragment.mBgImageUrl = bgImageUrl;
    }

    public static final void setImageUrl(DakaFragment fragment, String imageUrl) {
        fragment.mImageUrl = imageUrl;
    }

    public static final void setLastLocationDate(DakaFragment fragment, long lastLocationDate) {
        fragment.mLastLocationDate = lastLocationDate;
    }

    public static final void setLocationFinished(DakaFragment fragment, boolean locationFinished) {
        fragment.mLocationFinished = locationFinished;
    }

    public static final void access$setMPresenter$p(DakaFragment fragment, DakaPresenter presenter) {
        fragment.mPresenter = presenter;
    }
}
