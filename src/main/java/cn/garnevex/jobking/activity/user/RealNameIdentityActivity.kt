/*
 * Runs the identity-card verification screen: the user captures the front and back of an ID card
 * with the IDCardDetectActivity detector, and each captured image is sent to an OCR web service.
 * The OCR results are gathered in the shared idCardInfo and in the per-side legality fields. On
 * submit, the form and card validity are checked and both legality scores must pass. Both images
 * are then uploaded through the presenter, and uploadFileSuccess combines the returned URLs with
 * idCardInfo into a RealNameIdentityInfo for submission. The detector's license is checked at
 * startup and fetched over the network on a background thread when no valid cached license exists.
 */
package cn.garnevex.jobking.activity.user

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout

import cn.garnevex.jobking.R
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.common.FileInfo
import cn.garnevex.jobking.bean.common.IDCardInfo
import cn.garnevex.jobking.bean.common.LegalityInfo
import cn.garnevex.jobking.bean.common.UploadFileResponseData
import cn.garnevex.jobking.bean.user.RealNameIdentityInfo
import app.constants.AppConfig
import cn.garnevex.jobking.net.RetrofitClient
import app.activity.handlers.NameEditConfirmListener
import app.attendance.RealNamePresenter
import app.util.AppUtils
import app.util.StatParams

import com.megvii.demo.activity.IDCardDetectActivity
import com.megvii.demo.util.Configuration
import com.megvii.idcardquality.IDCardQualityLicenseManager
import com.megvii.licensemanager.Manager

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import util.DateTimeUtil
import util.ShapeHelper

class RealNameIdentityActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created and attached in initParams; initData, uploadImage and uploadFileSuccess dereference
     * it with !!, so they rely on initParams having already run.
     */
    private var presenter: RealNamePresenter? = null
    internal var isVertical = false
    private var screenCenterDialog: Dialog? = null
    private var permissions: Array<String>? = null
    private lateinit var licenseManager: IDCardQualityLicenseManager
    /**
     * Set only from a front-side OCR result (or by a handler through the companion setter), and
     * read with !! on submit.
     */
    private var frontLegality: LegalityInfo? = null
    private var backLegality: LegalityInfo? = null
    // the OCR requests, disposed when the page is destroyed
    private val ocrDisposables = CompositeDisposable()

    /**
     * Set as soon as the detector returns an image for that side, before OCR finishes. It is reset
     * to false in the OCR onError callback, so a failed recognition forces a new capture before
     * submit is accepted.
     */
    private var frontCaptured: Boolean = false
    private var backCaptured: Boolean = false

    private val placeholder: String = "default"

    /**
     * Captured bitmaps keyed by side code (sideFront = 1, sideBack = 2); a new capture of the same
     * side replaces the old bitmap. uploadImage reads both entries back from here.
     */
    internal var mImgsMap: MutableMap<Int, Bitmap> = HashMap()
    private var frontImgPath: String? = null
    private var frontImgUrl: String? = null
    private var backImgPath: String? = null
    private var backImgUrl: String? = null

    /**
     * Accumulates OCR fields from both sides: front results fill name, gender, number, birthday,
     * race and address, and back results fill issued_by and valid_date. It is the single source
     * for validateForm and the final submission.
     */
    private val idCardInfo = IDCardInfo()

    fun getImgsMap(): MutableMap<Int, Bitmap> = mImgsMap

    override fun initLayout(): Int = R.layout.activity_realname_identity

    override fun initData() {
        initLicenseManager()
        checkCameraPermission()
        presenter!!.sendStat(this, StatParams.buildPageViewParams("user-auth"))
    }

    override fun initParams() {
        this.presenter = RealNamePresenter().apply { this.attach(this@RealNameIdentityActivity) }

    }

    override fun initViews() {
        findViewById<AppCompatTextView>(R.id.title_label).text = titleText
        val submitButton = findViewById<AppCompatTextView>(R.id.card_verify_next_btn)
        setSubmitBtnShape(submitButton)

        // 身份证正反面背景样式
        val posImgRadius = resources.getDimension(R.dimen.dp_5)
        // Stroke and corner colour use the same blue, and both card backgrounds get identical
        // shapes.
        val posImgStroke = resources.getColor(R.color.blue_47B5FF)
        val posImgCorner = resources.getColor(R.color.blue_47B5FF)
        val positiveView = findViewById<AppCompatTextView>(R.id.card_verify_pos_bg)
        ShapeHelper.setShape(positiveView, posImgStroke, null, null, null, posImgCorner, posImgRadius, 0f, 0f, 0f, 0f)
        val negativeView = findViewById<AppCompatTextView>(R.id.card_verify_neg_bg)
        ShapeHelper.setShape(negativeView, posImgStroke, null, null, null, posImgCorner, posImgRadius, 0f, 0f, 0f, 0f)
    }

    override fun setListeners() {
        // 返回
        findViewById<AppCompatImageView>(R.id.title_arrow).setOnClickListener(this)
        // 附件背景点击 - 正面
        findViewById<AppCompatTextView>(R.id.card_verify_pos_bg).setOnClickListener(this)
        // 附件图片点击 - 正面
        findViewById<AppCompatImageView>(R.id.card_verify_pos_bg2).setOnClickListener(this)
        // 附件背景点击 - 反面
        findViewById<AppCompatTextView>(R.id.card_verify_neg_bg).setOnClickListener(this)
        // 附件图片点击 - 反面
        findViewById<AppCompatImageView>(R.id.card_verify_neg_bg2).setOnClickListener(this)
        // 识别图片 - 正面
        findViewById<AppCompatImageView>(R.id.card_verify_pos_img).setOnClickListener(this)
        // 识别图片 - 反面
        findViewById<AppCompatImageView>(R.id.card_verify_neg_img).setOnClickListener(this)
        // 提交
        findViewById<AppCompatTextView>(R.id.card_verify_next_btn).setOnClickListener(this)
        // 姓名编辑点击
        findViewById<EditText>(R.id.card_verify_name).setOnClickListener(this)
        // 身份证编辑点击
        findViewById<EditText>(R.id.card_verify_number).setOnClickListener(this)

        // 身份证编辑项 - VIEW GROUP 点击
        findViewById<RelativeLayout>(R.id.card_verify_number_view_group).setOnClickListener(this)
        // 姓名编辑项 - VIEW GROUP 点击
        findViewById<RelativeLayout>(R.id.card_verify_name_view_group).setOnClickListener(this)
    }

    override fun setPageId(): String? {
        return "user-auth"
    }

    /**
     * 处理身份证检测页返回的图片数据。
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        包含身份证图片数据的intent
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 身份证信息识别
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {

            // The side was stored with Configuration.setCardType just before the detector was
            // launched in onClick, so reading it back here tells which side this image belongs to.
            val sideCode = Configuration.getCardType(this)
            val bytes = data.getByteArrayExtra("idcardimg_bitmap")
            val decodedImg = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            mImgsMap[sideCode] = decodedImg

            // For a front capture the path becomes AppConfig.DCIM_JOBKING_DIR +
            // "idcardImg_front.png". The path is remembered so onDestroy can delete it, and the
            // same name is used as the multipart filename for OCR.
            var newImgName: StringBuilder = StringBuilder(AppConfig.DCIM_JOBKING_DIR + "idcardImg_")
            if (sideCode == sideFront) {
                frontCaptured = true
                newImgName.append("front")
            } else {
                backCaptured = true
                newImgName.append("back")
            }
            newImgName.append(".png")

            if (sideCode == sideBack) {
                backImgPath = newImgName.toString()
            } else {
                frontImgPath = newImgName.toString()
            }

            // Recognition is asynchronous; the form fields and thumbnails are only updated when
            // the OCR response arrives.
            getIDCardInfo(newImgName.toString(), bytes, sideCode)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_arrow -> finish()

            R.id.card_verify_pos_bg, R.id.card_verify_pos_bg2 -> {
                // A positive value from checkCachedLicense is treated as a usable cached license,
                // matching the check in initLicenseManager. Without one the detector is not
                // started and the user is asked to retry while activation runs.
                val licenseTime = licenseManager.checkCachedLicense()
                if (licenseTime > 0) {
                    Configuration.setCardType(this, sideFront)
                    // Request code 100 is the one onActivityResult tests for.
                    startActivityForResult(Intent(this, IDCardDetectActivity::class.java), 100)
                } else {
                    showToast("实名认证检测器联网授权中,请稍后重试")
                }
            }
            R.id.card_verify_neg_bg, R.id.card_verify_neg_bg2 -> {
                val licenseTime = licenseManager.checkCachedLicense()
                if (licenseTime > 0) {
                    Configuration.setCardType(this, sideBack)
                    startActivityForResult(Intent(this, IDCardDetectActivity::class.java), 100)
                } else {
                    showToast("实名认证检测器联网授权中,请稍后重试")
                }
            }
            // Tapping the name field itself only warns when it is still empty; editing goes
            // through the name row, which opens showNameEditDialog.
            R.id.card_verify_name -> {

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.card_verify_name).text.toString())) {
                    showToast("请先上传身份证照片")
                }

            }
            R.id.card_verify_name_view_group -> {
                val name = findViewById<EditText>(R.id.card_verify_name).text.toString()
                if (TextUtils.isEmpty(name)) {
                    showToast("请先上传身份证照片")
                } else {
                    showNameEditDialog(name)
                }
            }
            // The number field has no edit dialog; taps only warn when no card data has been
            // recognised yet.
            R.id.card_verify_number, R.id.card_verify_number_view_group -> {

                if (TextUtils.isEmpty(findViewById<EditText>(R.id.card_verify_number).text.toString())) {
                    showToast("请先上传身份证照片")
                }

            }
            R.id.card_verify_next_btn -> {
                // to validate the data and to check whether the requirement is satisfied

                if (frontCaptured && backCaptured) {
                    if (validateForm()) {
                        // Both sides are scored before branching. Upload happens only when both
                        // pass, and each other case gets its own message: front failing, back
                        // failing, or both failing.
                        val isValidFront = isRealIdCard(frontLegality!!)
                        val isValidBack = isRealIdCard(backLegality!!)
                        if (isValidFront || isValidBack) {
                            if (isValidFront) {
                                if (isValidBack) {
                                    uploadImage()
                                } else {
                                    showToast("身份证背面非原件或身份证扫描未达到要求")
                                }
                            } else {
                                showToast("身份证正面非原件或身份证扫描未达到要求")
                            }
                        } else {
                            showToast("身份证非原件或身份证扫描未达到要求");
                        }
                    }
                } else {
                    showToast("请先上传身份证照片")
                }
            }
            else -> {
            }
        }
    }

    /**
     * Disposing the OCR requests keeps late responses from updating views of a destroyed activity.
     * Either image path is still null if that side was never captured.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
        ocrDisposables.dispose()
        AppUtils.deleteFile(backImgPath)
        AppUtils.deleteFile(frontImgPath)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 检查本地授权，无效时联网获取
     */
    private fun initLicenseManager() {
        licenseManager = IDCardQualityLicenseManager(this)
        // Any Throwable from the cached-license check is treated like an expired license (0), so
        // activation is attempted instead of crashing.
        val licenseTime: Long = try {
            licenseManager.checkCachedLicense()
        } catch (e: Throwable) {
            e.printStackTrace()
            0L
        }
        if (licenseTime <= 0) {
            // The network activation runs on a plain thread that is not tied to the activity
            // lifecycle; until it completes, onClick keeps refusing to open the detector.
            val t = Thread { activateLicense() }
            t.start()
        }
    }

    /**
     * 联网获取授权
     */
    private fun activateLicense() {
        // A fresh Manager registers the activity's licenseManager, so a license obtained from the
        // network is available to later checkCachedLicense calls in onClick.
        val manager = Manager(this)
        manager.registerLicenseManager(licenseManager)
        val uuid = Configuration.getUUID(this)
        manager.takeLicenseFromNetwork(licenseManager.getContext(uuid))
    }

    /**
     * Builds the list of camera and external-storage permissions not yet granted and requests only
     * those, using request code 1. Nothing is requested when both are already granted.
     */
    fun checkCameraPermission() {
        val plist = arrayListOf<String>()
        val cameraPermision = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
        val readPhonePermision = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (cameraPermision != PackageManager.PERMISSION_GRANTED) {
            plist.add(android.Manifest.permission.CAMERA)
        }
        if (readPhonePermision != PackageManager.PERMISSION_GRANTED) {
            plist.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        permissions = AppUtils.listToArray(plist)
        if (plist.size > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, permissionRequestCode)
            } else {
                ActivityCompat.requestPermissions(this, permissions!!, permissionRequestCode)
            }
        }
    }

    /**
     * Expects "start-end" with dates in yyyy.MM.dd; any other number of parts after splitting on
     * '-' is rejected. The literal 长期 as end counts as never expiring. Otherwise the card stays
     * valid until one millisecond before a full day (86,400,000 ms) past the parsed end value.
     */
    private fun isValidPeriod(validPeriod: String): Boolean {
        val arrays = validPeriod.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (arrays.size != 2) {
            return false
        }
        if (arrays[1] == "长期") {
            return true
        } else {
            val date: Long = DateTimeUtil.parseDate("yyyy.MM.dd", arrays[1])
            return date + 24 * 60 * 60 * 1000 - 1 > System.currentTimeMillis()
        }
    }

    /**
     * Shows a toast and returns false at the first failing check, in this order: name or number
     * empty, missing issuing authority, missing validity period, expired period.
     */
    private fun validateForm(): Boolean {
        val name = findViewById<EditText>(R.id.card_verify_name).text.toString()
        val id = findViewById<EditText>(R.id.card_verify_number).text.toString()
        var result: Boolean

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(id)) {

            // issued_by and valid_date come only from a back-side OCR result, so these checks fail
            // until the back has been recognised.
            if (TextUtils.isEmpty(idCardInfo.issued_by)) {
                showToast("缺少身份证签发机关，请扫描身份证背面")
                return false
            }

            val validPeriod = idCardInfo.valid_date
            if (TextUtils.isEmpty(validPeriod)) {
                showToast("缺少身份证有效期，请扫描身份证背面")
                return false
            }

            if (!isValidPeriod(validPeriod)) {
                showToast("该身份证已过期，无法完成实名认证")
                return false
            }

            val len = id.length
            if (len < 1 || len > 17) {
                // Copies the on-screen name and number, not the raw OCR values, into idCardInfo,
                // so a name changed through the edit dialog is what gets submitted.
                idCardInfo.name = name
                idCardInfo.id_card_number = id
                result = true
            } else {
                showToast("不支持18位以下身份证号")
                result = false
            }


        } else {
            showToast("缺少姓名或身份证号，请扫描身份证正面")
            result = false
        }

        return result
    }

    fun onCommitCardInfoFailure(msg: String) {
        showToast(msg)
    }

    fun showNameEditDialog(name: String) {

        // The dialog is shown before its content is replaced, because the window of an AlertDialog
        // is only set up once it is shown. The transparent ColorDrawable then removes the default
        // frame.
        screenCenterDialog = AlertDialog.Builder(this).create().apply {
            this.show()
            this.setCanceledOnTouchOutside(false)
        }
        val view = LayoutInflater.from(this)
                .inflate(R.layout.dialog_name_edit, null)
        screenCenterDialog!!.window!!.setContentView(view)
        screenCenterDialog!!.window!!.setBackgroundDrawable(ColorDrawable())
        val editText = view.findViewById<EditText>(R.id.edit)
        // 绘制样式
        val editRadius = resources.getDimension(R.dimen.dp_4)
        val editFillColor = resources.getColor(R.color.white)
        val editLineWidth = resources.getDimension(R.dimen.commonLineWidth).toInt()
        val editLineColor = resources.getColor(R.color.colorPrimary)
        ShapeHelper.setShape(editText, editFillColor, null, null, editLineWidth, editLineColor, editRadius, 0f, 0f, 0f, 0f)

        val cancelBtn = view.findViewById<AppCompatTextView>(R.id.cancel_btn)
        val confirmBtn = view.findViewById<AppCompatTextView>(R.id.confirm_btn)
        editText.setText(name)
        // 定位光标
        editText.setSelection(name.length)
        // AlertDialog windows block the soft keyboard by default when no focusable view is present
        // at creation. Clearing these flags and forcing SOFT_INPUT_STATE_VISIBLE lets the EditText
        // receive input right away.
        screenCenterDialog!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        screenCenterDialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)

        // Nulling the field after dismiss lets code reading it through getScreenCenterDialog see
        // that no dialog is open.
        cancelBtn.setOnClickListener {
            screenCenterDialog?.dismiss()
            screenCenterDialog = null
        }

        // Confirmation is handled by NameEditConfirmListener, which gets the activity and the edit
        // text.
        confirmBtn.setOnClickListener(NameEditConfirmListener(this, editText))

    }

    /**
     * A side passes only when its ID_Photo score is strictly above photoThreshold (0.8); a score
     * of exactly 0.8 fails.
     */
    fun isRealIdCard(legalityInfo: LegalityInfo): Boolean {
        val photo = legalityInfo.getID_Photo()
        return photo > photoThreshold
    }

    /**
     * Returns the card number and name to the caller with result code 10086, then closes the
     * screen.
     */
    fun onCommitCardInfoSuccess() {
        showToast("实名认证成功")
        val intent = Intent()
        intent.putExtra("id_card", idCardInfo.id_card_number)
        intent.putExtra("name", idCardInfo.name)
        setResult(10086, intent)
        finish()
    }

    /**
     * 上传身份证正反面图片
     */
    fun uploadImage() {
        // Each FileInfo carries the Base64 content, the fixed file name and the Base64 string
        // length as text. The names are what uploadFileSuccess later matches the response entries
        // against.
        var fileInfoList: ArrayList<FileInfo> = ArrayList()

        val frontImgBitMap = mImgsMap[sideFront]
        val backImgBitMap = mImgsMap[sideBack]

        val frontBase64 = AppUtils.bitmapToBase64(frontImgBitMap)
        val backBase64 = AppUtils.bitmapToBase64(backImgBitMap)

        fileInfoList.add(FileInfo(frontBase64!!, frontFileName, frontBase64.length.toString()))
        fileInfoList.add(FileInfo(backBase64!!, backFileName, backBase64.length.toString()))
        presenter!!.uploadImages(fileInfoList)
    }

    fun uploadFileFailure(msg: String) {
        showToast(msg)
    }

    fun uploadFileSuccess(fileList: ArrayList<UploadFileResponseData>) {

        // Names are compared with ==, so a URL is only assigned when the response echoes exactly
        // "front_side.png" or "BACK_side.png". Any other entry is ignored.
        for (uploadFileResponseData in fileList) {
            if (uploadFileResponseData.name == frontFileName) {
                frontImgUrl = uploadFileResponseData.url
            } else if (uploadFileResponseData.name == backFileName) {
                backImgUrl = uploadFileResponseData.url
            }
        }

        val validPeriod = idCardInfo.valid_date
        // Both bounds stay 0 when no validity period was recognised; otherwise they hold the
        // values parsed from the start and end parts of "start-end".
        var validPeriodStart: Long = 0
        var validPeriodEnd: Long = 0

        if (!TextUtils.isEmpty(validPeriod)) {
            val arrays = validPeriod.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            validPeriodStart = DateTimeUtil.parseDate("yyyy.MM.dd", arrays[0])
            validPeriodEnd = DateTimeUtil.parseDate("yyyy.MM.dd", arrays[1])
        }


        // Combines the OCR data, the validity bounds as strings and both uploaded URLs into the
        // submission sent through the presenter.
        val realNameIdentityInfo = RealNameIdentityInfo(
                idCardInfo.address,
                idCardInfo.birthday.toString(),
                backFileName,
                backImgUrl!!,
                idCardInfo.id_card_number,
                validPeriodEnd.toString(),
                validPeriodStart.toString(),
                frontFileName,
                frontImgUrl!!,
                idCardInfo.issued_by,
                idCardInfo.name,
                idCardInfo.race,
                idCardInfo.gender)

        presenter!!.submitRealName(realNameIdentityInfo)
    }

    /**
     * 调用OCR接口识别身份证
     */
    fun getIDCardInfo(fileName: String, byteArrayInputStream: ByteArray, sideCode: Int) {

        // A client for the OCR endpoint is created on every call, one per captured side.
        val httpService = RetrofitClient.create("https://api.faceid.com/faceid/v1/ocridcard/")
                .createService()

        val key_body: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_FACEID_API_KEY")
        val secret_body: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_FACEID_API_SECRET")
        // The legality flag is sent as the text "1" so the response includes a legality block;
        // isRealIdCard later reads its ID_Photo score.
        val legality_body: RequestBody = RequestBody.create(MediaType.parse("legality"), 1.toString())
        val requestFile: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), byteArrayInputStream)

        // The image bytes go in a form part named "image", using the file name built in
        // onActivityResult.
        val body = MultipartBody.Part.createFormData("image", fileName, requestFile)

        // The request runs on the IO scheduler and results are delivered on the main thread, so
        // the callbacks below may update views directly.
        httpService.recognize(key_body, secret_body, body, legality_body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<IDCardInfo> {
                    override fun onSubscribe(d: Disposable) {
                        // Collected so onDestroy can cancel the request if the activity goes away
                        // first.
                        ocrDisposables.add(d)
                    }

                    override fun onNext(info: IDCardInfo) {
                        // The sideCode captured when the request was made decides which half of
                        // idCardInfo is filled. A front response overwrites the earlier front data
                        // and refreshes the name, number and thumbnail views.
                        if (sideCode == sideFront) {
                            frontLegality = info.legality
                            idCardInfo.name = info.name
                            idCardInfo.gender = info.gender
                            idCardInfo.id_card_number = info.id_card_number
                            idCardInfo.birthday = info.birthday
                            idCardInfo.race = info.race
                            idCardInfo.address = info.address
                            findViewById<EditText>(R.id.card_verify_name).setText(info.name)
                            findViewById<EditText>(R.id.card_verify_number).setText(info.id_card_number)
                            findViewById<AppCompatImageView>(R.id.card_verify_pos_img).setImageBitmap(mImgsMap[sideCode])
                        } else {
                            // A back response only supplies the issuing authority and validity
                            // period, which validateForm needs before submitting.
                            backLegality = info.legality
                            idCardInfo.issued_by = info.issued_by
                            idCardInfo.valid_date = info.valid_date
                            findViewById<AppCompatImageView>(R.id.card_verify_neg_img).setImageBitmap(mImgsMap[sideCode])
                        }
                    }

                    // The side is no longer marked as captured, so it has to be captured again
                    // before submitting; its idCardInfo fields and legality are not used meanwhile.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        if (sideCode == sideFront) frontCaptured = false else backCaptured = false
                        showToast("身份证识别失败，请重新上传")
                    }

                    override fun onComplete() {
                    }
                })
    }

    companion object {

        /**
         * Not used by the capture flow, which launches the detector with request code 100.
         */
        const val idCardRequestCode = 100002
        const val permissionRequestCode = 1
        var titleText: String = "实名认证"
        /**
         * The minimum ID_Photo score, exclusive, that a side needs to count as an original card in
         * isRealIdCard.
         */
        internal var photoThreshold = 0.8f
        /**
         * Side codes used as mImgsMap keys and passed to Configuration.setCardType; any code other
         * than sideFront is treated as the back in onActivityResult.
         */
        internal var sideFront = 1
        internal var sideBack = 2
        /**
         * These names are sent with the upload and must come back unchanged for uploadFileSuccess
         * to find the URLs.
         */
        internal var frontFileName = "front_side.png"
        internal var backFileName = "BACK_side.png"

        // Accessors for the Java handlers in app.activity.handlers.
        @JvmStatic
        fun getSideFront(): Int = sideFront

        @JvmStatic
        fun getSideBack(): Int = sideBack

        @JvmStatic
        fun getIdCardInfo(activity: RealNameIdentityActivity): IDCardInfo = activity.idCardInfo

        @JvmStatic
        fun setFrontLegality(activity: RealNameIdentityActivity, legality: LegalityInfo?) {
            activity.frontLegality = legality
        }

        @JvmStatic
        fun setBackLegality(activity: RealNameIdentityActivity, legality: LegalityInfo?) {
            activity.backLegality = legality
        }

        @JvmStatic
        fun activateLicenseFor(activity: RealNameIdentityActivity) = activity.activateLicense()

        @JvmStatic
        fun getScreenCenterDialog(activity: RealNameIdentityActivity): Dialog? = activity.screenCenterDialog

        /**
         * Starts the screen for a result; the default request code is 0x26 (38), and success
         * returns result code 10086.
         */
        fun launch(context: BaseActivity, requestCode: Int = 0x26) {
            val intent = Intent(context, RealNameIdentityActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

}
