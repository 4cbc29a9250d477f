/*
 * A base screen that subclasses extend by supplying a layout id and lifecycle hooks. onCreate
 * inflates the layout, registers the activity with the App, then runs initParams and initViews.
 * onAttachedToWindow then runs initTitle, the back-button wiring, setListeners and initData, and
 * stores setPageId. Shared helpers cover the title bar, a loading overlay, an empty-state view,
 * phone calls behind a runtime permission, and a per-activity cache of looked-up views.
 */
package cn.garnevex.jobking.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.callback.BasePresenter
import app.ui.callback.FinishActivityListener
import app.util.AppUtils
import cn.garnevex.jobking.App
import cn.garnevex.jobking.R
import cn.garnevex.jobking.bean.common.CityInfo
import util.ClipboardHelper
import util.LoginHelper
import util.ShapeHelper
import util.StringUtil
import util.ToastHelper

abstract class BaseActivity : AppCompatActivity() {
    lateinit var mContentView: View
    open lateinit var mApp: App
    /**
     * Inflated on the first showLoading and kept afterwards, so later calls only toggle its
     * visibility.
     */
    private var mLoadingView: View? = null
    /**
     * Holds the dash-stripped number between makePhoneCall and onRequestPermissionsResult, so the
     * call can still be placed after the permission dialog returns.
     */
    private var mPhoneNumber: String? = null
    /**
     * Created lazily by getCachedView, keyed by view id; emptied by clearViewCache.
     */
    private var viewCache: HashMap<Int, View?>? = null

    var pageId: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // These steps run after onCreate's initParams and initViews, so subclasses can rely on
        // their views already existing here.
        initTitle()
        setBackClickListener()
        setListeners()
        initData()
        pageId = setPageId()
    }

    private fun setBackClickListener() {
        try {
            val titleLayout = findViewById<View>(R.id.title)
            titleLayout?.run {
                // Only runs when the layout includes the shared title bar with id title; layouts
                // without it leave the back button unwired.
                findViewById<AppCompatImageView>(R.id.title_left_action_btn_img).setOnClickListener(FinishActivityListener(this@BaseActivity))
            }
        } catch (e: IllegalStateException) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mApp = application as App
        val layoutId = initLayout()
        // A layout id of zero or less aborts creation with an exception, so every subclass must
        // return a real layout resource from initLayout.
        if (layoutId > 0) {
            // Inflated with no parent, so the layout's root layout params are not applied until
            // setContentView attaches it.
            mContentView = LayoutInflater.from(this).inflate(layoutId, null)
            setContentView(mContentView)
        } else {
            throw Exception("invalid layout id")
        }
        initParams()
        initViews()
        // Paired with removeActivity in onDestroy, so the App's list holds only activities that
        // have not been destroyed yet.
        mApp.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mApp.removeActivity(this)
    }

    fun getContentView(): View {
        return mContentView
    }

    abstract fun initLayout(): Int

    open fun setListeners() {}

    /**
     * Reads what the page starts from (intent extras, stored data); runs before initViews.
     */
    open fun initParams() {}

    abstract fun initViews()

    open fun initTitle() {}

    abstract fun initData()

    /**
     * 页面标识
     */
    abstract fun setPageId(): String?

    fun showToast(text: String?) {
        if (StringUtil.isNotEmpty(text)) {
            ToastHelper.show(this@BaseActivity, text!!)
        }
    }

    // 控制背景透明度0.0-1.0
    fun setBackgroundAlpha(alpha: Float) {
        val params = window.attributes
        params.alpha = alpha
        // The attributes object must be written back to the window for the new alpha to take
        // effect.
        window.attributes = params
    }

    fun setSubmitBtnShape(v: View) {
        ShapeHelper.setShape(
                v,
                radius = resources.getDimension(R.dimen.dp_25),
                color = resources.getColor(R.color.blue_0098FF))
    }

    fun showLoading() {
        mLoadingView ?: run {
            // The overlay goes directly into the window's decor view, so it covers the whole
            // content area, including the title bar.
            val root = window.decorView as FrameLayout
            mLoadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null)
            val loadingMessageView: LinearLayout = mLoadingView!!.findViewById(R.id.loading_view)
            ShapeHelper.setShape(
                    loadingMessageView,
                    color = resources.getColor(R.color.white),
                    radius = resources.getDimension(R.dimen.dp_10))
            root.addView(mLoadingView)
            root.bringChildToFront(mLoadingView)//置顶显示
        }
        mLoadingView!!.visibility = View.VISIBLE
    }

    fun dismissLoading() {
        mLoadingView?.run {
            // The overlay is hidden, not removed, so the same view is reused by the next
            // showLoading.
            visibility = View.GONE
        }
    }

    open fun setTitleText(text: String) {
        try {
            val titleLayout = findViewById<View>(R.id.title)
            titleLayout?.run {
                val contentTv = findViewById<AppCompatTextView>(R.id.title_content_tv)
                contentTv.text = text
            }
        } catch (e: IllegalStateException) {
        }
    }

    // Shows or hides the title bar's back button
    fun setBackEnabled(enabled: Boolean) {
        // Safe-call chaining makes this a no-op when the title bar or the button is absent.
        findViewById<View>(R.id.title)?.findViewById<View>(R.id.title_left_action_btn_img)?.visibility =
                if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * 只显示图片的Title按钮
     */
    fun showTitleRightImgActionBtn(res: Int) {
        try {
            val titleLayout = findViewById<View>(R.id.title)
            titleLayout?.run {
                // The right slot holds an image button and a text button; showing one hides the
                // other, so only the latest request is visible.
                val imgButton = findViewById<AppCompatImageView>(R.id.title_right_action_btn_img)
                val textButton = findViewById<AppCompatTextView>(R.id.title_right_action_btn_tv)
                imgButton.visibility = View.VISIBLE
                textButton.visibility = View.GONE
                imgButton.setImageResource(res)
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * 右侧文字展示，默认黑色
     */
    fun showTitleRightTvActionBtn(text: String, textColor: Int = R.color.black_333333) {
        try {
            val titleLayout = findViewById<View>(R.id.title)
            titleLayout?.run {
                val imgButton = findViewById<AppCompatImageView>(R.id.title_right_action_btn_img)
                val textButton = findViewById<AppCompatTextView>(R.id.title_right_action_btn_tv)
                imgButton.visibility = View.GONE
                textButton.visibility = View.VISIBLE
                textButton.text = text
                // textColor is a color resource id, not a color value, and it is resolved here.
                textButton.setTextColor(this@BaseActivity.resources.getColor(textColor))
            }
        } catch (e: IllegalStateException) {
        }
    }

    fun showTitleLine(show: Boolean) {
        try {
            val titleLayout = findViewById<View>(R.id.title)
            titleLayout?.run {
                val line = findViewById<AppCompatTextView>(R.id.title_line)
                // INVISIBLE keeps the line's space in the layout, so hiding it does not shift the
                // views below.
                line.visibility = if (show) View.VISIBLE else View.INVISIBLE
            }
        } catch (e: IllegalStateException) {
        }
    }

    fun hasLogin(): Boolean {
        return AppUtils.hasToken(this@BaseActivity)
    }

    fun makePhoneCall(phoneNumber: String) {
        mPhoneNumber = numberFormat(phoneNumber)
        val permissionArray = ArrayList<String>()

        // If the permission is already held, the call starts at once; otherwise it is requested
        // with request code 1, which onRequestPermissionsResult matches. Below Android M no
        // request is issued.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            call(mPhoneNumber!!)
        } else {
            permissionArray.add(Manifest.permission.CALL_PHONE)
            val entryArray: Array<String> = AppUtils.listToArray(permissionArray)
            if (permissionArray.size > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.requestPermissions(entryArray, 1)
                }
            }
        }
    }

    /**
     * Removes dashes by splitting on them and joining the pieces; trailing empty pieces are
     * dropped first.
     */
    private fun numberFormat(number: String): String {
        var mNumber = number
        if (mNumber.contains("-")) {
            // A limit of 0 means no limit in Kotlin, and trailing empty strings are kept, which is
            // why the backward scan below is needed.
            val l = Regex("-").split(mNumber, 0)
            var flag = false
            var listIterator = l.listIterator(l.size)
            // Walks back from the end to the last non-empty piece. For example, "12-" splits into
            // ["12", ""], the scan stops at index 0, and the result is "12". For "010-1234" the
            // result is "0101234". A string made only of dashes gives "".
            while (listIterator.hasPrevious())
                if (listIterator.previous().isNotEmpty()) {
                    flag = true
                    break
                }
            val splitString: List<String> = if (flag)
                l.subList(0, listIterator.nextIndex() + 1).toList()
            else emptyList()

            val builder = StringBuilder()
            splitString.forEach(builder::append)
            mNumber = builder.toString()
        }
        return mNumber
    }

    private fun call(phoneNumber: String) {
        // Re-checked here because onRequestPermissionsResult calls this whatever the user chose;
        // if the permission was denied, nothing happens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivityForResult(intent, 70);
        }
    }

    // The call that makePhoneCall asked the permission for is placed once it is granted.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 from makePhoneCall is handled; other request codes just go to the
        // superclass.
        if (requestCode == 1 && mPhoneNumber != null) {
            call(mPhoneNumber!!)
        }
    }

    fun clipboard(text: String?) {
        if (StringUtil.isNotEmpty(text)) {
            ClipboardHelper.copy(this@BaseActivity, text!!)
        }
    }

    fun getCityByName(cityName: String): CityInfo? {
        mApp.getCities().forEach {
            // Matches either way round. For example, the name "Beijing Shi" matches a city named
            // "Beijing", and so does "Bei". The first city in getCities order wins. An empty
            // cityName matches the first city, because every string contains "".
            if (cityName.contains(it.name!!) || it.name!!.contains(cityName)) {
                return it
            }
        }
        return null
    }

    /**
     * 展示空白页面
     */
    fun showEmptyView(imgRes: Int, title: String, content: String? = null, btnText: String? = null, onClick: View.OnClickListener? = null) {
        // These views come from getCachedView, so the empty-state layout must be part of this
        // activity's content.
        val imgView = getCachedView(R.id.empty_view_img) as ImageView
        imgView.setBackgroundResource(imgRes)
        val titleView = getCachedView(R.id.empty_view_title) as AppCompatTextView
        titleView.text = title
        if (StringUtil.isEmpty(content)) {
            val contentView = getCachedView(R.id.empty_view_content) as AppCompatTextView
            contentView.visibility = View.GONE
        } else {
            val contentView = getCachedView(R.id.empty_view_content) as AppCompatTextView
            contentView.visibility = View.VISIBLE
            contentView.text = content
        }
        // With no button text, the button is hidden and onClick is ignored. With text and a null
        // onClick, any listener set earlier stays attached.
        if (StringUtil.isEmpty(btnText)) {
            val btn = getCachedView(R.id.empty_view_btn) as AppCompatButton
            btn.visibility = View.GONE
        } else {
            val btn = getCachedView(R.id.empty_view_btn) as AppCompatButton
            btn.visibility = View.VISIBLE
            val btn2 = getCachedView(R.id.empty_view_btn) as AppCompatButton
            btn2.text = btnText
            onClick?.run {
                val btn2 = getCachedView(R.id.empty_view_btn) as AppCompatButton
                btn2.setOnClickListener(this)
            }
        }
    }

    open fun getCachedView(id: Int): View? {
        viewCache ?: let {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A null result is stored but treated as a miss, so an id that is absent now is looked up
        // again on the next call.
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    fun tokenInvalid() {
        LoginHelper.remove(this@BaseActivity, "token")
    }

    fun hideSoftInput() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive) {
            // Uses the content view's window token, so this must only be called after onCreate has
            // set mContentView.
            manager.hideSoftInputFromWindow(mContentView.windowToken, 0)
        }
    }

    open fun clearViewCache() {
        // Only empties the map. The next getCachedView calls look views up again, which is needed
        // after views are replaced.
        viewCache?.let {
            it.clear()
        }
    }

    // The names Java subclasses override for the same view cache
    open fun `_$_findCachedViewById`(id: Int): View? = getCachedView(id)

    open fun `_$_clearFindViewByIdCache`() = clearViewCache()

    fun logout() {
        // Logging out only removes the stored token; no other state or screen is changed here.
        tokenInvalid()
    }

    class BaseActivityPresenter : BasePresenter()
}
