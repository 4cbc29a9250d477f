/*
 * Badge upload screen. Picking a company fills mApplyId and the company label, and taking or
 * picking a photo leaves it in the capture file. A background BadgeImageSaver then writes the
 * processed image to the temp path and reports through UploadDoneNotifier, while
 * UploadBadgeHandler receives the loading and image-ready messages. Submit needs both mApplyId and
 * mBitmap: it uploads the temp file, then submits the first returned url for mApplyId. The static
 * getters and setBitmap are how the handler classes reach this activity's state.
 */
package cn.garnevex.jobking.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import app.activity.handlers.BadgeImageSaver;
import app.activity.handlers.UploadBadgeHandler;
import app.activity.handlers.UploadDoneNotifier;
import app.attendance.UploadBadgePresenter;
import cn.garnevex.jobking.R;
import cn.garnevex.jobking.base.BaseActivity;
import cn.garnevex.jobking.bean.common.UploadFileResponseData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Upload of the employee badge (工牌) for a pending employer: pick the company
 * (CompanySelectActivity), take or pick the badge photo, which BadgeImageSaver shrinks to at most
 * 1 MB on a worker thread, then upload it and submit its path for the company.
 */
public final class UploadBadgeActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 57;
    /**
     * Request code of the chooser that chooseImage starts, matched in onActivityResult.
     */
    public static final int REQUEST_IMAGE = 2;
    public static final Companion Companion = new Companion();
    public final String TITLE = "上传工牌";
    /**
     * Message codes for mHandler. The activity itself sends only MSG_SHOW_LOADING; the handler
     * classes read both codes through the static getters.
     */
    public final int MSG_IMAGE_READY = 1;
    public final int MSG_SHOW_LOADING = 2;
    public UploadBadgePresenter mPresenter;
    public Handler mHandler;
    /**
     * Set only through the static setBitmap; submit treats null as no photo chosen yet.
     */
    public Bitmap mBitmap;
    /**
     * Fixed cache file that the camera writes to and that picked images are copied into, so the
     * saver always reads a single path.
     */
    public String mCapturePath;
    /**
     * The saver's output file; this file, not the capture file, is what gets uploaded.
     */
    public String mTempImagePath;
    /**
     * Null until a company result arrives; submit stops while it is null or empty.
     */
    public String mApplyId;

    /** Told on the saver's thread once the shrunk image is written to the temp path. */
    public interface UploadDoneListener {
        void onUploadDone();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_upload_badge;
    }

    @Override
    public void initParams() {
        mPresenter = new UploadBadgePresenter(this);
        mHandler = new UploadBadgeHandler(this);
        // Both paths are fixed names in the cache dir, so each new photo overwrites the previous
        // one.
        mCapturePath = new File(getCacheDir(), "badge_capture.jpg").getAbsolutePath();
        mTempImagePath = new File(getCacheDir(), "badge.jpg").getAbsolutePath();
    }

    @Override
    public void initTitle() {
        setTitleText(TITLE);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void setListeners() {
        getCachedView(R.id.activity_add_workrecord_company_group).setOnClickListener(this);
        getCachedView(R.id.activity_add_workrecord_camera_img).setOnClickListener(this);
        getCachedView(R.id.activity_add_workrecord_workcard_img).setOnClickListener(this);
        getCachedView(R.id.activity_add_workrecord_submit_btn).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_add_workrecord_company_group) {
            // Passes the current mApplyId, which is null before the first choice.
            CompanySelectActivity.Companion.launch(this, mApplyId, CompanySelectActivity.REQUEST_CODE);
        } else if (id == R.id.activity_add_workrecord_camera_img || id == R.id.activity_add_workrecord_workcard_img) {
            chooseImage();
        } else if (id == R.id.activity_add_workrecord_submit_btn) {
            submit();
        }
    }

    /** The gallery, plus the camera (writing to the capture path) once its permission is granted. */
    private void chooseImage() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(pick, TITLE);
        // Without CAMERA permission the chooser offers only the gallery, and no permission is
        // requested here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera gets a FileProvider uri for the capture file plus write permission, so it
            // writes straight into mCapturePath.
            capture.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(mCapturePath)));
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        startActivityForResult(chooser, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results from either request are dropped before anything is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A company result that comes with no data is ignored.
        if (requestCode == CompanySelectActivity.REQUEST_CODE && data != null) {
            mApplyId = data.getStringExtra(CompanySelectActivity.EXTRA_APPLY_ID);
            ((AppCompatTextView) getCachedView(R.id.activity_add_workrecord_company_tv))
                    .setText(data.getStringExtra(CompanySelectActivity.EXTRA_POSITION_NAME));
        } else if (requestCode == REQUEST_IMAGE) {
            // A picked image comes as a content uri; the camera has written the capture file.
            if (data != null && data.getData() != null && !copyToCapture(data.getData())) {
                showToast("图片读取失败");
                return;
            }
            // Both sources end here with the image in mCapturePath: a picked image was copied in
            // above, and a camera shot was written there directly.
            mHandler.sendEmptyMessage(MSG_SHOW_LOADING);
            // Each image gets its own thread, which is given the capture path, the temp file and a
            // notifier that points back to this activity.
            new Thread(new BadgeImageSaver(mCapturePath, new File(mTempImagePath), new UploadDoneNotifier(this))).start();
        }
    }

    /**
     * Copies the picked content into the capture file in 8 KB chunks. It returns false when the
     * resolver gives no stream or when any read or write throws, and try-with-resources closes
     * both streams.
     */
    private boolean copyToCapture(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(mCapturePath)) {
            byte[] buffer = new byte[8192];
            int count;
            // A null stream skips the loop and makes the method return false.
            while (in != null && (count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return in != null;
        } catch (IOException e) {
            return false;
        }
    }

    private void submit() {
        // The company is checked before the photo, so with neither set only the company message
        // appears.
        if (mApplyId == null || mApplyId.isEmpty()) {
            showToast("请选择入职企业");
            return;
        }
        if (mBitmap == null) {
            showToast("请上传工牌照片");
            return;
        }
        // The upload call takes a list, but only the single temp file is sent.
        ArrayList<File> files = new ArrayList<>();
        files.add(new File(mTempImagePath));
        mPresenter.uploadBadgeFiles(files);
    }

    public final void uploadFileSuccess(@NotNull ArrayList<UploadFileResponseData> list) {
        // Only the first returned entry's url is used, paired with the mApplyId saved when the
        // company was picked.
        mPresenter.submitBadge(mApplyId, list.get(0).getUrl());
    }

    public final void setSubmitted(Boolean submitted) {
        // Boolean.TRUE.equals also treats a null result as failure.
        if (Boolean.TRUE.equals(submitted)) {
            showToast("工牌提交成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showToast("工牌提交失败，请重试");
        }
    }

    public final void showMessage(@Nullable String msg) {
        showToast(msg);
    }

    public final void uploadFileFailure(@Nullable String msg) {
        showToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending handler messages so none are handled after destruction; the presenter is
        // detached after that.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.detach();
    }

    @Override
    public String setPageId() {
        return "upload-badge";
    }

    // Static accessors for the handler, the saver's callback and the notifier.
    public static final int getMsgImageReady(UploadBadgeActivity activity) {
        return activity.MSG_IMAGE_READY;
    }

    public static final int getMsgShowLoading(UploadBadgeActivity activity) {
        return activity.MSG_SHOW_LOADING;
    }

    public static final Bitmap getBitmap(UploadBadgeActivity activity) {
        return activity.mBitmap;
    }

    public static final void setBitmap(UploadBadgeActivity activity, Bitmap bitmap) {
        activity.mBitmap = bitmap;
    }

    public static final String getTempImagePath(UploadBadgeActivity activity) {
        return activity.mTempImagePath;
    }

    public static final Handler getHandler(UploadBadgeActivity activity) {
        return activity.mHandler;
    }

    public static final class Companion {

        public Companion() {}

        /**
         * Starts the screen for a result; the RESULT_OK set by setSubmitted reaches the caller
         * under this requestCode.
         */
        public final void start(@NotNull BaseActivity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, UploadBadgeActivity.class), requestCode);
        }
    }
}
