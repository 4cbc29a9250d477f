/*
 * Collects a new customer's phone number, name and ID card number, and can fill them from a
 * scanned ID card before sending them through AddCustomerPresenter. On start it requests any
 * missing camera and storage permissions and fetches an ID card quality license on a background
 * thread if none is cached. The camera button opens IDCardDetectActivity with request code 100.
 * Its image is decoded into mIdCardBmp and posted to an OCR endpoint, whose reply
 * ScanIdCardSubscriber handles. On "完成", a captured image is uploaded first and uploadFileSuccess
 * then adds the customer with its URL; otherwise the customer is added with no image, and success
 * returns the CustomerInfo to the caller.
 */
package cn.garnevex.jobking.activity.position;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.CustomerInfo;
import cn.garnevex.jobking.bean.common.FileInfo;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;

import com.megvii.demo.activity.IDCardDetectActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;

import app.jobking.activity.listener.ScanIdCardSubscriber;
import app.constants.AppConfig;
import app.core.common.net.ApiService;
import app.core.common.net.RetrofitHelper;
import app.presenter.AddCustomerPresenter;
import app.util.AppUtils;
import app.util.StatParams;

import util.StringUtil;

import com.megvii.licensemanager.Manager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * 添加用户信息.
 */
public final class AddCustomerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the permissions last found missing by checkCameraPermission, and is empty when all are
     * granted.
     */
    private String[] array;
    public static final Companion companion = new Companion();

    private AddCustomerPresenter mPresenter;

    /**
     * Set only when a scan returns an image. Whether it is null decides whether "完成" uploads the
     * image before adding the customer.
     */
    private Bitmap mIdCardBmp;
    private String mName;
    private String mIdCardNum;
    /**
     * Created in startGetLicense and then read by the background thread in getLicense, so it must
     * be assigned before that thread starts.
     */
    private IDCardQualityLicenseManager mIdCardLicenseManager;

    @Override
    public void initData() {
        checkCameraPermission();

        startGetLicense();
    }

    @Override
    public void initParams() {
        mPresenter = new AddCustomerPresenter(this);
    }

    @Override
    public void initViews() {
        setTitleText("用户信息");
        ((AppCompatTextView) findViewById(R.id.title_right_action_btn_tv)).setVisibility(View.VISIBLE);
        ((AppCompatTextView) findViewById(R.id.title_right_action_btn_tv)).setText("完成");
        ((AppCompatTextView) findViewById(R.id.title_right_action_btn_tv)).setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void setListeners() {
        ((AppCompatTextView) findViewById(R.id.title_right_action_btn_tv)).setOnClickListener(this);
        ((AppCompatImageView) findViewById(R.id.activity_addCustomer_camera_btn1)).setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_add_customer;
    }

    /*
     * 申请相机与存储权限
     */
    public final void checkCameraPermission() {
        // Only denied permissions are collected; for example, with camera granted but storage
        // denied the list holds just WRITE_EXTERNAL_STORAGE.
        ArrayList<String> mPermissionList = new ArrayList<>();
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int writeCache = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (camera != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.CAMERA);
        }
        if (writeCache != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        array = AppUtils.INSTANCE.listToArray(mPermissionList);

        // Nothing is requested when both permissions are held. Both branches use request code 1:
        // from Android 6.0 the framework method is called directly, and below that the support
        // library's compat call is used.
        if (mPermissionList.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(array, 1);
            } else {
                ActivityCompat.requestPermissions(this, array, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request code 100 matches the launch of IDCardDetectActivity in onClick. A cancelled scan
        // or missing data leaves mIdCardBmp unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {
            int side = intent.getIntExtra("side", 0);
            byte[] byteIdCardImg = intent.getByteArrayExtra("idcardimg_bitmap");
            // BitmapFactory returns null when the bytes cannot be decoded, which leaves mIdCardBmp
            // null so "完成" skips the upload.
            mIdCardBmp = BitmapFactory.decodeByteArray(byteIdCardImg, 0, byteIdCardImg.length);
            // Only the file name part of this path is used, as the name of the multipart image
            // part; nothing is written to it here.
            String idCardImgPath = new StringBuilder(AppConfig.DCIM_JOBKING_DIR).append("idcardImg.png").toString();
            getIDCardInfo(idCardImgPath, byteIdCardImg, side);
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.title_right_action_btn_tv:
                    // validate the inputs
                    String phoneNum = String.valueOf(((AppCompatEditText) findViewById(R.id.activity_addCustomer_phoneNum_ed)).getText());
                    // Fields are checked in the order phone, name, ID number. The first empty one
                    // shows its toast and stops the click, so nothing is sent.
                    if (StringUtil.INSTANCE.isEmpty(phoneNum)) {
                        showToast("手机号不能为空");
                        return;
                    }
                    String aName = String.valueOf(((AppCompatEditText) findViewById(R.id.activity_addCustomer_name_tv)).getText());
                    if (StringUtil.INSTANCE.isEmpty(aName)) {
                        showToast("姓名不能为空");
                        return;
                    }
                    String idCardNum = String.valueOf(((AppCompatEditText) findViewById(R.id.activity_addCustomer_idcard_ed)).getText());
                    if (StringUtil.INSTANCE.isEmpty(idCardNum)) {
                        showToast("身份证号不能为空");
                        return;
                    }

                    // With no scanned image the customer is added at once with a null image URL.
                    // Otherwise the upload runs first and uploadFileSuccess adds the customer.
                    if (mIdCardBmp == null) {
                        mPresenter.addCustomer(phoneNum, aName, idCardNum, null);
                    } else {
                        uploadImage();
                    }
                    break;
                case R.id.activity_addCustomer_camera_btn1:
                    // The click is reported as a statistic before the scanner starts, and the card
                    // type is set to 1 in its configuration first.
                    mPresenter.sendStat(this, StatParams.INSTANCE.buildBtnClickParams("addUser:autoAuth"));
                    com.megvii.demo.util.Configuration.setCardType(this, 1);
                    Intent intent = new Intent(this,IDCardDetectActivity.class);
                    startActivityForResult(intent,100);
                    break;
            }
        }
    }

    private void startGetLicense() {
        mIdCardLicenseManager = new IDCardQualityLicenseManager(this);
        // If the cache check throws, expire_time stays 0 and the failure is treated as having no
        // valid license.
        long expire_time = 0;
        try {
            expire_time = mIdCardLicenseManager.checkCachedLicense();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (expire_time<= 0) {
            // no valid license yet: fetch one on a background thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getLicense();
                }
            }).start();
        }
    }

    /**
     * Runs off the main thread. The manager is registered with the license client so that the
     * license fetched over the network is stored in it, keyed by this device's UUID.
     */
    private void getLicense() {
        Manager licenseClient=new Manager(this);
        licenseClient.registerLicenseManager(mIdCardLicenseManager);
        String license_data = com.megvii.demo.util.Configuration.getUUID(this);
        licenseClient.takeLicenseFromNetwork(mIdCardLicenseManager.getContext(license_data));
    }

    private void uploadImage() {
        ArrayList<FileInfo> mImgList = new ArrayList<>();
        // If the base64 string is empty, nothing is uploaded and addCustomer is not called, so the
        // tap has no visible effect.
        String imgStr = AppUtils.INSTANCE.bitmapToBase64(mIdCardBmp);
        if (StringUtil.INSTANCE.isNotEmpty(imgStr)) {
            // The third value is the length of the base64 text, written as a decimal string.
            mImgList.add(new FileInfo(imgStr, "idcardImg.png",String.valueOf(imgStr.length())));
            mPresenter.uploadFiles(mImgList);
        }
    }

    @Nullable
    @Override
    public String setPageId() {
        return "addUser";
    }

    /*
     * Auto OCR==============================
     */

    public final void getIDCardInfo(@NotNull String fileName, @NotNull byte[] byteArrayInputStream, int side) {
        // A client is built for each scan against the OCR base URL. Key, secret, image and the
        // legality flag of 1 are sent as separate multipart parts.
        ApiService client = RetrofitHelper.getInstance("https://api.faceid.com/faceid/v1/ocridcard/").create();
        RequestBody api_key = RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_API_KEY");
        RequestBody api_secret = RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_API_SECRET");
        RequestBody legality = RequestBody.create(MediaType.parse("legality"), String.valueOf(1));
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), byteArrayInputStream);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", fileName, requestBody);
        // The request runs on the IO scheduler and the subscriber receives the result on the main
        // thread, so it may update views.
        client.ocrIdCard(api_key, api_secret, body, legality)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ScanIdCardSubscriber(this));
    }

    /*
     * callback==============================
     */

    public final void onAddCustomerSuccess(@NotNull CustomerInfo content) {
        // The created customer goes back under the key "customerInfo" to the caller that started
        // this screen through Companion.start.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("customerInfo", content);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * The screen stays open so the user can correct the input and tap again.
     */
    public final void onAddCustomerFailure(@Nullable String errorMsg) {
        showToast(errorMsg);
    }

    public final void uploadFileSuccess(@NotNull ArrayList<UploadFileResponseData> content) {
        // Only the first response entry is used, since uploadImage sends a single file. The fields
        // are read again here, so edits made while the upload ran are included.
        String imgUrl = content.get(0).getUrl();
        String phoneNum = String.valueOf(((AppCompatEditText) findViewById(R.id.activity_addCustomer_phoneNum_ed)).getText());
        String aName = String.valueOf(((AppCompatEditText) findViewById(R.id.activity_addCustomer_name_tv)).getText());
        String idCardNum = String.valueOf(((AppCompatEditText) findViewById(R.id.activity_addCustomer_idcard_ed)).getText());
        mPresenter.addCustomer(phoneNum, aName, idCardNum, imgUrl);
    }

    /**
     * The customer is not added when the upload fails, and the scanned bitmap is kept for the next
     * attempt.
     */
    public final void uploadFileFailure(@Nullable String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Static launcher, reached through the companion field, that opens this screen for a result.
     */
    public static final class Companion {

        // default request code is 99
        public void start(@NotNull BaseActivity activity) {
            start(activity, 99);
        }

        public void start(@NotNull BaseActivity activity, int requestCode) {
            // The caller receives the created customer in its own onActivityResult under the
            // requestCode passed here.
            Intent intent = new Intent(activity, AddCustomerActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }

    }

}
