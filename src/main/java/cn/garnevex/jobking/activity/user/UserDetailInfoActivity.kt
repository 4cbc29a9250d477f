/*
 * Shows the signed-in user's profile and handles sign-out. The profile is read from the
 * "user_info" intent extra and shows a masked phone number, plus the real-name verification state
 * with the name and masked ID card. initParams must run before initViews, because the view code
 * dereferences mUserInfo and the presenter. A tap on the real-name row opens verification, and the
 * result comes back through onActivityResult. A tap on logout opens a confirmation dialog; its
 * listener reaches the presenter through the companion, and the presenter reports back through
 * logoutSuccess or logoutFailure.
 */
package cn.garnevex.jobking.activity.user

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import cn.garnevex.jobking.R
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.user.UserInfo
import cn.garnevex.jobking.event.LogoutEvent
import app.activity.handlers.UserDetailClickListener
import app.presenter.UserDetailPresenter
import app.util.PopupManager
import app.util.StatParams

import util.LoginHelper
import lib.common.util.PrivacyUtils
import util.ShapeHelper

import kotlinx.android.synthetic.main.activity_user_detail.*
import org.greenrobot.eventbus.EventBus

class UserDetailInfoActivity : BaseActivity(), View.OnClickListener {

    override fun initLayout(): Int = R.layout.activity_user_detail

    private val TITLE = "个人信息"
    /**
     * Set only in initParams. Every later use goes through !!, so the activity needs the
     * "user_info" extra to be present.
     */
    private var mUserInfo: UserInfo? = null

    override fun setPageId(): String? = "user-info"

    override fun initParams() {
        mPresenter = UserDetailPresenter(this)
        mUserInfo = intent.getParcelableExtra("user_info")
    }

    override fun initViews() {
        setTitleText(TITLE)

        //logout btn
        val cornerRadius = resources.getDimension(R.dimen.dp_25)
        val solidColor = resources.getColor(R.color.commonBtnColor)
        ShapeHelper.setShape(user_info_logout_btn, solidColor, radius = cornerRadius)

        // In the isHn branch the three real-name rows are hidden and only the masked phone is
        // shown. In the other branch injectViews fills the rows from mUserInfo.
        if (mApp.isHn) {
            hnInvalidateViews()
        } else {
            generalInvalidateViews()
        }
    }

    override fun initData() {}

    override fun setListeners() {
        user_info_logout_btn.setOnClickListener(this)
        user_info_realName_group.setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Only a result with request code 38, result code 10086 and non-null data is handled. Any
        // other combination returns without changing the views.
        if (!(requestCode == 38 && 10086 == resultCode && data != null)) {
            return
        }

        val name = data.getStringExtra("name")
        val idCard = data.getStringExtra("id_card")
        invalidateIdentityDoneViews(name, idCard)
        // verified now: the real-name row no longer opens verification
        mUserInfo!!.realNameStatus = 1

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.user_info_realName_group -> {
                // Once verified, tapping the row does nothing. Otherwise the "user-info:auth"
                // click stat is sent before verification is launched.
                if (!mUserInfo!!.realNameIdentityDone()) {
                    mPresenter.sendStat(this, StatParams.buildBtnClickParams("user-info:auth"))
                    RealNameIdentityActivity.launch(this)
                }
            }

            R.id.user_info_logout_btn -> showLogoutConfirmDialog()
        }
    }

    private fun generalInvalidateViews() {
        user_info_realName_group.visibility = View.VISIBLE
        user_info_name_group.visibility = View.VISIBLE
        user_info_idcard_group.visibility = View.VISIBLE
        injectViews(mUserInfo!!)
    }

    private fun hnInvalidateViews() {
        user_info_realName_group.visibility = View.GONE
        user_info_name_group.visibility = View.GONE
        user_info_idcard_group.visibility = View.GONE
        with(user_info_telephone) {
            text = PrivacyUtils.maskPhone(mUserInfo!!.phone)
        }
    }

    private fun injectViews(info: UserInfo) {
        with(user_info_telephone) {
            text = PrivacyUtils.maskPhone(info.phone)
        }

        // Only a realNameStatus of 1 counts as verified. Any other value, 0 included, shows the
        // not-yet-verified state.
        if (info.realNameStatus == 1) {
            val name = info.realName
            val idCard = info.idCard
            invalidateIdentityDoneViews(name, idCard)
        } else {
            invalidateIdentityNotYetViews()
        }
    }

    /**
     * Shows the status text and a gray arrow, and hides the name and ID rows. The arrow view's
     * text is cleared so only its background image shows.
     */
    private fun invalidateIdentityNotYetViews() {
        with(user_info_realName_status_tv) {
            visibility = View.VISIBLE
        }

        with(user_info_realName_statusArrow_tv) {
            text = ""
            user_info_realName_statusArrow_tv.setBackgroundResource(R.mipmap.ic_gray_right_arrow)
        }

        //Name
        user_info_name_group.visibility = View.GONE

        //IdCard
        user_info_idcard_group.visibility = View.GONE

        user_info_name_tv.visibility = View.VISIBLE
        user_info_realName_statusLine_tv.visibility = View.GONE
    }

    /**
     * Called from injectViews with the stored values and from onActivityResult with the returned
     * extras. The ID card is masked before it is shown.
     */
    private fun invalidateIdentityDoneViews(name: String, idCard: String) {
        user_info_realName_status_tv.visibility = View.GONE

        // Background 0 removes the arrow image, so the "已认证" text is shown in its place.
        user_info_realName_statusArrow_tv.setBackgroundResource(0)
        with(user_info_realName_statusArrow_tv) {
            text = "已认证"
        }

        //Name
        user_info_name_group.visibility = View.VISIBLE
        user_info_name_tv.text = name

        //IdCard
        user_info_idcard_group.visibility = View.VISIBLE
        user_info_idcard_tv.text = PrivacyUtils.maskIdCard(idCard)

        user_info_realName_statusLine_tv.visibility = View.VISIBLE
    }

    /**
     * Replaces only the right margin and keeps the other three. Assigning layoutParams back makes
     * the view apply the new margin.
     */
    fun setCertificateStatusRightMargin(rightMargin: Int) {

        val layoutParams = user_info_realName_status_tv.layoutParams as RelativeLayout.LayoutParams
        val leftMargin = layoutParams.leftMargin
        val topMargin = layoutParams.topMargin
        val bottomMargin = layoutParams.bottomMargin

        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)

        user_info_realName_status_tv.layoutParams = layoutParams
    }

    private fun showLogoutConfirmDialog() {
        // The confirm button is handled by UserDetailClickListener, which gets the presenter
        // through getPresenter.
        PopupManager.showCancelConfirmDialog(this, title = "确认退出登录？",
                confirmText = "确定", clickListener = UserDetailClickListener(this))
    }

    /**
     * The success path posts LogoutEvent to subscribers and clears the cached login data. It then
     * sets result 10086, the same code onActivityResult checks, and replaces this screen with
     * login.
     */
    fun logoutSuccess() {
        showToast("退出登录成功")
        EventBus.getDefault().post(LogoutEvent())

        /* Clear cached login-relevant information, e.g: token, selected-supplier*/
        clearCachedInfo()

        //back to login
        setResult(10086)
        LoginActivity.startLogin(this)
        finish()
    }

    /**
     * Clears the in-memory values on mApp and the stored keys in LoginHelper. The keys must match
     * the names the values were saved under.
     */
    private fun clearCachedInfo() {
        /*
         * Clear cached token, user id and roles
         * */
        mApp.token = ""
        with(LoginHelper) {
            remove(this@UserDetailInfoActivity, "token")
            remove(this@UserDetailInfoActivity, "user_id")
            remove(this@UserDetailInfoActivity, "roles")
        }

        /*
         * Clear cached selected supplier
         * */
        mApp.currentSupplier = null
        LoginHelper.remove(this, "selectedSupplier")
    }

    fun logoutFailure(msg: String?) {
        // Needs a non-null message, because the !! throws on null.
        showToast(msg!!)
    }

    /**
     * Assigned in initParams. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: UserDetailPresenter

    companion object {
        // for UserDetailClickListener, the logout confirmation's button
        @JvmStatic
        fun getPresenter(activity: UserDetailInfoActivity): UserDetailPresenter = activity.mPresenter
    }
}
