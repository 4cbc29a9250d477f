/*
 * Shows one job position's details, from loading through display, apply gating and the popups.
 * initParams reads the position id, serial number and source tag from the Intent and creates the
 * presenter. initData asks the presenter to load when the id is non-empty. When a model reaches
 * onDetailGetSuccess, it is stored in mJobDetail, injectViews fills every section from it, and two
 * view stat events are sent. Clicks on the back arrow, salary intro, entry bonus question and
 * apply button all go through onClick. Every branch of onClick except back needs mJobDetail to be
 * set first.
 */
package cn.garnevex.jobking.activity.position

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import cn.garnevex.jobking.R
import cn.garnevex.jobking.activity.user.LoginActivity
import cn.garnevex.jobking.adapter.position.PositionTypeAdapter
import cn.garnevex.jobking.adapter.position.ReturnStagesAdapter
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.common.TagInfo
import cn.garnevex.jobking.bean.position.PositionDetailInfo
import cn.garnevex.jobking.bean.position.PositionTypeDescInfo
import cn.garnevex.jobking.decoration.LineSplitDecoration
import cn.garnevex.jobking.widget.FolderTextView
import cn.lankton.flowlayout.FlowLayout

import com.youth.banner.Banner

import app.jobking.activity.listener.BannerClickListener
import app.jobking.activity.listener.ChargeIntroClickListener
import app.jobking.activity.listener.CommissionClickListener
import app.jobking.activity.listener.PopupDismissClickListener
import app.jobking.activity.listener.PositionTypeClickListener
import app.position.PositionDetailPresenter
import app.util.ActivityDimResetListener
import app.util.BannerImageLoader
import app.util.PopupManager
import app.util.StatParams
import app.main.core.util.html.ColorTagHandler
import util.ShapeHelper
import util.StringUtil

import java.util.ArrayList
import java.util.Timer

/** * 职位详情页面 */
class PositionDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Page id for this screen; the stat events below use the same "job-detail" prefix.
     */
    override fun setPageId() = "job-detail"
    /**
     * Filled from the Intent in initParams and replaced by model.id once the detail arrives.
     */
    private var mPositionId: String? = null
    private var mSerialNumber: String? = null
    override fun initLayout() = R.layout.activity_position_detail

    /**
     * Assigned only in onDetailGetSuccess, before injectViews runs, because injectViews reads
     * salaryDesc and tollDesc through this field rather than its parameter.
     */
    lateinit var mJobDetail: PositionDetailInfo

    //职位详情代理类
    private lateinit var mPresenter: PositionDetailPresenter
    //职位薪资介绍
    var mSalaryIntroDialog: PopupWindow? = null
    /**
     * Source tag sent in stat events as "page:" + mComeFrom. When the extra is missing, the event
     * reads "page:null".
     */
    private var mComeFrom: String? = null
    /**
     * Created only when the position has return stages, so it stays uninitialized for positions
     * without them.
     */
    private lateinit var mReturnStagesAdapter: ReturnStagesAdapter
    private lateinit var mTimer: Timer
    /**
     * One list object shared with the Banner: initBanner hands it over, and injectViews refills it
     * before invalidateBanner restarts the banner.
     */
    private val mBannerImgs = arrayListOf<String>()

    //这个方法用于把职位详情页面的文字内容按Html格式转换
    private fun convertHtml(content: String?): Spanned {
        // There are three outcomes. Non-empty text with span or inline-style markers goes through
        // the custom tag handler, other non-empty text gets plain HTML parsing, and null or empty
        // gives an empty Spanned. content!! only runs after the isEmpty check, so it relies on
        // StringUtil.isEmpty treating null as empty.
        return if (!StringUtil.isEmpty(content)
                && (content!!.contains("<span") || content.contains("</span>")
                        || content.contains("style=") || content.contains("font-size"))) { //为了规避Html源码中包含span标签的情况，另起一个Span替换Html源码中的span标签
            // Renames every "span" substring, so '<span style="color:red">a</span>' becomes
            // '<spann style="color:red">a</spann>'. Html.fromHtml does not know that tag and
            // passes it to ColorTagHandler.
            val newContent = content.replace("span", "spann")
            //为了让ColorTagHandler知道文字原来的颜色，要从页面中把它取出来
            val colors = (findViewById<View>(R.id.activity_job_detail_content_tv) as AppCompatTextView).textColors
            val source = Html.fromHtml(newContent, null, ColorTagHandler(this, colors))
            source
        } else if (!StringUtil.isEmpty(content)) {
            // With no markers present, the platform's built-in tag handling is enough.
            val source = Html.fromHtml(content)
            source
        } else {
            // Returning an empty builder rather than null lets callers assign the result straight
            // to a TextView.
            SpannableStringBuilder()
        }
    }

    /**
     * Every branch except back reads mJobDetail, which is lateinit, so until onDetailGetSuccess
     * has run only back does anything.
     */
    override fun onClick(view: View) {
        if (view.id != R.id.activity_job_detail_backArrow_tv && !::mJobDetail.isInitialized) return
        when (view.id) {
            R.id.activity_job_detail_backArrow_tv -> {
                finish()
            }
            // The popup body is salaryDesc run through convertHtml, and the click is recorded
            // after the popup is shown.
            R.id.activity_job_detail_salaryIntroduction_tv -> {
                val title = getString(R.string.salary_intro)
                showSalaryIntroDialog(title, mJobDetail.salaryDesc)
                mPresenter.sendStat(this,
                        StatParams.buildBtnClickParams("job-detail:salaryExplain"))
            }
            // The checks run in a fixed order: an inactive position only gets a toast, and a
            // position that cannot be signed only gets a notice. Stats and navigation happen only
            // when both checks pass.
            R.id.activity_job_detail_apply_btn -> {
                if (!mJobDetail.isActive) {
                    showToast("该职位已下架")
                    return
                }
                if (!mJobDetail.canSign) {
                    // The notice names the interview date when there is one, and otherwise says
                    // there is no interview scheduled now.
                    if (StringUtil.isNotEmpty(mJobDetail.interviewDate)) {
                        PopupManager.showNoticeDialog(this,
                                "该职位${mJobDetail.interviewDate}面试，请在当天录入名单")
                    } else {
                        PopupManager.showNoticeDialog(this, "该职位当前时间无面试安排")
                    }
                    return
                }
                //点击职位ID值作为event参数
                mPresenter.sendStat(this, StatParams.buildBtnClickParams("job-detail:apply:" + mJobDetail.id))
                mPresenter.sendStat(this, StatParams.buildBtnClickParams("job-detail:apply"))

                // ApplyActivity receives the id, name, recruit id and interview date of the loaded
                // position.
                ApplyActivity.start(this, mJobDetail.id, mJobDetail.positionName,
                        mJobDetail.recruitId, mJobDetail.interviewDate)
            }
            // The notice template gets the two return-condition descriptions as its format
            // arguments. The result is then parsed as HTML, so the template may contain markup.
            R.id.activity_job_detail_entryBonus_question -> {
                val s = getString(R.string.entry_bounds_notice)
                val formatStr = String.format(s, mJobDetail.returnConditionTypeDesc1, mJobDetail.returnConditionTypeDesc2)
                val notice = Html.fromHtml(formatStr)
                PopupManager.showSpannedNoticeDialog(this, notice!!)
            }
        }
    }


    /**
     * model!! throws if null is delivered. The field is set before injectViews because injectViews
     * reads it. Then two view events go out: with comeFrom "home" and id "42", both are tagged
     * "page:home", one labelled "job-detail:42" and one "job-detail".
     */
    fun onDetailGetSuccess(model: PositionDetailInfo?) {
        mJobDetail = model!!
        mPositionId = model.id
        injectViews(model)
        mPresenter.sendStat(this,
                StatParams.buildEventParams("page:" + mComeFrom, StatParams.viewTag, "job-detail:" + model.id))
        mPresenter.sendStat(this, StatParams.buildEventParams("page:" + mComeFrom,
                StatParams.viewTag, "job-detail"))

    }

    /**
     * msg!! throws if the failure message is null.
     */
    fun onDetailGetFailure(msg: String?) {
        showToast(msg!!)
    }

    private fun showApplySuccessNotice() {

    }

    /** * 弹出职位薪资介绍弹窗 */
    fun showSalaryIntroDialog(title: String, content: String) {
        // Dismisses any popup still showing, so repeated taps never stack windows.
        mSalaryIntroDialog?.dismiss()
        mSalaryIntroDialog = PopupWindow(this)
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_salary_intro, null)
        mSalaryIntroDialog!!.contentView = contentView
        val introTitle = contentView.findViewById<TextView>(R.id.dialog_salary_intro_title_tv)
        val closeSalaryIntro = contentView.findViewById<ImageView>(R.id.dialog_salary_intro_close_tv)
        val detailSalaryIntro = contentView.findViewById<TextView>(R.id.dialog_salary_intro_content_tv)
        // Lets a long salary description scroll inside the TextView instead of growing the popup.
        detailSalaryIntro.movementMethod = ScrollingMovementMethod()
        introTitle.text = title
        detailSalaryIntro.text = convertHtml(content)
        // Wired before showing, so the close icon works from the first frame.
        closeSalaryIntro.setOnClickListener(PopupDismissClickListener(this))
        // The dismiss listener is set before showing, so it runs on every dismissal path, whether
        // from the close icon or from back on this focusable window.
        mSalaryIntroDialog!!.setOnDismissListener(ActivityDimResetListener(this))
        mSalaryIntroDialog!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        mSalaryIntroDialog!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mSalaryIntroDialog!!.setBackgroundDrawable(ColorDrawable())
        mSalaryIntroDialog!!.isOutsideTouchable = false
        mSalaryIntroDialog!!.setAnimationStyle(R.style.popWindowAnim)
        mSalaryIntroDialog!!.isTouchable = true
        mSalaryIntroDialog!!.isFocusable = true
        //设置背景透明度
        setBackgroundAlpha(0.5f)
        //设置显示位置
        mSalaryIntroDialog!!.showAtLocation(mContentView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                mSalaryIntroDialog!!.contentView.width, -mSalaryIntroDialog!!.contentView.height)
    }

    /**
     * The click listener receives the same list as the adapter, so item positions map onto the
     * same entries. The list is vertical, with a divider decoration sized from dp_20.
     */
    private fun initTypeRecyclerView(datas: ArrayList<PositionTypeDescInfo>) {
        val adapter = PositionTypeAdapter(this, datas)
        adapter.setOnItemClickListener(PositionTypeClickListener(this, datas))
        val wrapper = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.activity_job_detail_type_list).adapter = adapter
        findViewById<RecyclerView>(R.id.activity_job_detail_type_list).layoutManager = wrapper
        findViewById<RecyclerView>(R.id.activity_job_detail_type_list).addItemDecoration(LineSplitDecoration(
                this, resources.getDimension(R.dimen.dp_20).toInt()))
        adapter.notifyDataSetChanged()

    }

    //职位标签列表
    private fun showTags(tags: ArrayList<TagInfo>) {
        // Clears previous chips, so a second call does not append duplicates.
        findViewById<FlowLayout>(R.id.activity_job_detail_tag_list).removeAllViews()
        val size = tags.size
        for (i in 0 until size) {
            val info = tags[i]
            // Inflated against the FlowLayout so that the layout params are resolved, but not
            // attached. The chip is added by hand at the end of the loop.
            val tag = LayoutInflater.from(this)
                    .inflate(R.layout.item_tag, findViewById<FlowLayout>(R.id.activity_job_detail_tag_list), false)
            val textView = tag as AppCompatTextView
            // getDimension already returns pixels, so the size is applied in PX units to avoid
            // scaling it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources
                    .getDimension(R.dimen.sp_14))
            // Highlighted tags get a blue border and blue text. Others get a line-colored border
            // and grey text. Both use a white fill with dp_4 corners.
            if (info.highlight) {
                ShapeHelper.setShape(textView, resources.getColor(R.color.white), strokeColor = resources.getColor(R.color.blue_0098FF),
                        radius = resources.getDimension(R.dimen.dp_4))
                textView.setTextColor(resources.getColor(R.color.blue_0098FF))
            } else {
                ShapeHelper.setShape(textView, resources.getColor(R.color.white),
                        strokeColor = resources.getColor(R.color.commonLineColor),
                        radius = resources.getDimension(R.dimen.dp_4))
                textView.setTextColor(resources.getColor(R.color.black_999999))
            }
            textView.text = info.value
            findViewById<FlowLayout>(R.id.activity_job_detail_tag_list).addView(textView)
        }
        // Called once after all chips are added, not per chip.
        findViewById<FlowLayout>(R.id.activity_job_detail_tag_list).relayoutToAlign()
    }

    /**
     * Fills every section from the model in numbered steps. Visibility toggles depend on empty
     * checks and, for money fields, on the literal string "0".
     */
    private fun injectViews(job: PositionDetailInfo) {
        //1、banner数据操作
        if (job.images.size > 0) {
            mBannerImgs.clear()
            mBannerImgs.addAll(job.images)
        } else {
            mBannerImgs.add("default url 1")
            mBannerImgs.add("default url 2")
        }
        // Must run after the list is filled, because the Banner reads the shared list when
        // restarted.
        invalidateBanner()
        //2、hn commission
        if (StringUtil.isNotEmpty(job.hnCommission)) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hnCondition_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hnCondition_tv).
                    setOnClickListener(CommissionClickListener(this, job))
        } else {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hnCondition_tv).visibility = View.GONE
        }
        //3、基本标题内容设置
        var positionName = job.positionName
        // Names longer than 12 characters are cut to their first 12 plus "...". A 15-character
        // name shows as 15 characters; a name of exactly 12 is left as is.
        if (job.positionName.length > 12) {
            positionName = job.positionName.substring(0, 12) + "..."
        }
        findViewById<AppCompatTextView>(R.id.activity_job_detail_title_tv).text = positionName
        //4、sop设置
        if (job.sop) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_sopflag).visibility = View.VISIBLE
            val radius = resources.getDimension(R.dimen.dp_10)
            ShapeHelper.setShape(findViewById<AppCompatTextView>(R.id.activity_job_detail_sopflag),
                    resources.getColor(R.color.commonBtnColor), radius = radius)
        } else {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_sopflag).visibility = View.GONE
        }
        //5、公司名设置
        val companyStringBuilder = StringBuilder(job.companyName)
        if (!StringUtil.isEmpty(job.staffSize)) {
            companyStringBuilder.append("  ")
            companyStringBuilder.append(job.staffSize)
        }
        findViewById<AppCompatTextView>(R.id.activity_job_detail_companyName_tv).text = companyStringBuilder

        //6、tag设置
        showTags(job.tags)

        //7、薪资范围
        val minSalary = job.minSalary
        val maxSalary = job.maxSalary
        findViewById<AppCompatTextView>(R.id.activity_job_detail_salary_tv).text =
                "$minSalary-${maxSalary}元"
        //8、薪资说明
        if (StringUtil.isEmpty(mJobDetail.salaryDesc)) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_salaryIntroduction_tv).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_salaryIntroduction_tv).visibility = View.VISIBLE
        }

        /* * 9、收费 */
        val charge = StringBuilder()
        if (!StringUtil.isEmpty(job.maleToll) && "0" != job.maleToll) {
            charge.append("男 ")
            charge.append(job.maleToll)
            charge.append("元 ")
        }
        if (!StringUtil.isEmpty(job.femaleToll) && "0" != job.femaleToll) {
            charge.append("女 ")
            charge.append(job.femaleToll)
            charge.append("元")
        }
        // Both conditions must hold: at least one fee was listed and the toll flag is set.
        if (!StringUtil.isEmpty(charge.toString()) && job.toll) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_charge_title).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_charge_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_charge_tv).text =
                    "$charge"

            // 只有页面文字说明 jobdetail.tollDesc 不为空之后，才显示 收费说明
            if (!StringUtil.isEmpty(mJobDetail.tollDesc)) {
                findViewById<AppCompatTextView>(R.id.activity_job_detail_chargeIntroduction_tv).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.activity_job_detail_chargeIntroduction_tv).
                        setOnClickListener(ChargeIntroClickListener(this))
            }
        }

        // 10、四种收入方式设置
        val positionTypeDescList = ArrayList<PositionTypeDescInfo>()
        if (job.rxl) {
            val gradientColors = intArrayOf(resources.getColor(R.color.yellow_FF6B4A),
                    resources.getColor(R.color.yellow_FF845D))
            positionTypeDescList.add(PositionTypeDescInfo(
                    "日薪", job.rxlCondition, job.rxlDesc, R.mipmap.ic_daily_wage, gradientColors!!
            ))
        }
        if (job.zx) {
            val gradientColors = intArrayOf(resources.getColor(R.color.blue_26ABFE),
                    resources.getColor(R.color.blue_3AC2FF))
            positionTypeDescList.add(PositionTypeDescInfo(
                    "周薪", job.zxCondition, job.zxDesc, R.mipmap.ic_weekly_wage, gradientColors!!
            ))
        }
        if (job.rrf) {
            val gradientColors = intArrayOf(resources.getColor(R.color.green_27BE78),
                    resources.getColor(R.color.green_58DD9F))
            positionTypeDescList.add(PositionTypeDescInfo(
                    "日日返", job.rrfCondition, job.rrfDesc, R.mipmap.ic_daily_payback, gradientColors!!
            ))
        }
        if (job.assure) {
            val gradientColors = intArrayOf(resources.getColor(R.color.yellow_FFB54A),
                    resources.getColor(R.color.yellow_FFD55C))
            // For assure, the short description fills the condition slot and the full description
            // fills the description slot.
            positionTypeDescList.add(PositionTypeDescInfo(
                    "快返宝", job.assureDesc, job.assureDescFull,
                    R.mipmap.ic_ensure, gradientColors!!
            ))
        }
        initTypeRecyclerView(positionTypeDescList)

        //11、入职奖励的收费规则
        val entryBonus = StringBuilder()
        if (!StringUtil.isEmpty(job.userMaleFee) && job.userMaleFee!!.toDouble() > 0) {
            entryBonus.append("男 ")
            entryBonus.append(job.userMaleFee)
            entryBonus.append("元 ")
        }
        if (!StringUtil.isEmpty(job.userFemaleFee) && job.userFemaleFee!!.toDouble() > 0) {
            entryBonus.append("女 ")
            entryBonus.append(job.userFemaleFee)
            entryBonus.append("元")
        }
        // All four entry-bonus views are shown together, and the introduction text is
        // returnConditions.
        if (!StringUtil.isEmpty(entryBonus.toString())) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_entryBonus_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_entryBonusIntroduction_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_entryBonus_question).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_entryBonus_title).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_entryBonus_tv).text = entryBonus.toString()
            findViewById<AppCompatTextView>(R.id.activity_job_detail_entryBonusIntroduction_tv).text = job.returnConditions
        }

        //12、入职返现的返现条件数据
        if (!job.returnStages.isNullOrEmpty()) {
            findViewById<ViewGroup>(R.id.activity_job_detail_returnStages_list).visibility = View.VISIBLE
            mReturnStagesAdapter = ReturnStagesAdapter(this, job.returnStages)
            val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.activity_job_detail_returnStages_list).layoutManager = linearLayoutManager
            findViewById<RecyclerView>(R.id.activity_job_detail_returnStages_list).adapter = mReturnStagesAdapter
            mReturnStagesAdapter.notifyDataSetChanged()
        }


        // 13、工时费与岗位补贴
        if (!StringUtil.isEmpty(job.hourlyWage) && "0" != job.hourlyWage) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_title).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_title).text = "工时费"
            val text = getString(R.string.hourly_wage_text3)
            val taskAndHoulyWage = String.format(text, job.hourlyWage)
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_tv).text = Html.fromHtml(taskAndHoulyWage)
        } else if (!StringUtil.isEmpty(job.subsidy) && "0" != job.subsidy) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_title).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_title).text = "岗位补贴"
            val text = getString(R.string.hourly_wage_text3)
            val taskAndHoulyWage = String.format(text, job.subsidy)
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_tv).text = Html.fromHtml(taskAndHoulyWage)
        } else if (!StringUtil.isEmpty(job.rxlWage) && "0" != job.rxlWage) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_title).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_title).text = "工时费"
            val text = getString(R.string.hourly_wage_text3)
            val taskAndHoulyWage = String.format(text, job.rxlWage)
            findViewById<AppCompatTextView>(R.id.activity_job_detail_hourlyWage_tv).text = Html.fromHtml(taskAndHoulyWage)
        }


        // 14、岗位补贴
        var subsidy: String? = null
        if (!StringUtil.isEmpty(job.subsidy)) {
            subsidy = job.subsidy
        } else if (!StringUtil.isEmpty(job.rxlSubsidy)) {
            subsidy = job.rxlSubsidy
        }
        if (!StringUtil.isEmpty(subsidy) && "0" != subsidy) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_dxlSubsidy_title).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_dxlSubsidy_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_dxlSubsidy_title).text = "岗位补贴"
            val text = getString(R.string.hourly_wage_text3)
            val taskAndHoulyWage = String.format(text, subsidy)
            findViewById<AppCompatTextView>(R.id.activity_job_detail_dxlSubsidy_tv).text = Html.fromHtml(taskAndHoulyWage)
        } else {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_dxlSubsidy_title).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_dxlSubsidy_tv).visibility = View.GONE
        }

        // 15、录用要求
        findViewById<AppCompatTextView>(R.id.activity_job_detail_conditions_tv).text = convertHtml(job.requirement)

        // 16、试岗说明
        if (StringUtil.isEmpty(job.shisuDesc)) {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_shisu_title).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_shisu_tv).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.activity_job_detail_shisu_title).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_shisu_tv).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.activity_job_detail_shisu_tv).text = convertHtml(job.shisuDesc)
        }

        // 17、工作内容
        findViewById<AppCompatTextView>(R.id.activity_job_detail_content_tv).text = convertHtml(job.content)

        // 18、工作时间
        findViewById<AppCompatTextView>(R.id.activity_job_detail_time_tv).text = convertHtml(job.workTime)

        // 19、工作地址
        findViewById<AppCompatTextView>(R.id.activity_job_detail_address_tv).text = convertHtml(job.address)

        // 20、招工要求
        findViewById<AppCompatTextView>(R.id.activity_job_detail_requirement_tv).text = convertHtml(job.interviewRequirement)

        // 21、注意事项
        findViewById<AppCompatTextView>(R.id.activity_job_detail_notice_tv).text = convertHtml(job.notice)

        // 22、公司介绍
        findViewById<FolderTextView>(R.id.activity_job_detail_intro_tv).text = convertHtml(job.corpInfo)

        // 23、面试时间
        findViewById<AppCompatTextView>(R.id.activity_job_detail_interviewDate_tv).text = job.interviewDate
    }

    /**
     * Reads the three launch extras and creates the presenter with this activity. initData relies
     * on that presenter being set.
     */
    override fun initParams() {
        mPositionId = intent.getStringExtra(positionIdKey)
        mSerialNumber = intent.getStringExtra(serialNumberKey)
        mComeFrom = intent.getStringExtra(comeFromKey)
        mPresenter = PositionDetailPresenter(this)
    }

    /**
     * With an empty id nothing is loaded, so mJobDetail stays unset and only back responds in
     * onClick.
     */
    override fun initData() {
        if (StringUtil.isNotEmpty(mPositionId)) {
            mPresenter.loadDetail(mPositionId!!)
        }
    }

    override fun initViews() {
        // Binds the shared image list before any data exists; injectViews later refills it and
        // restarts the banner.
        initBanner()

        val applyBtnRadius = resources.getDimension(R.dimen.dp_25)
        val applyBtnBg = resources.getColor(R.color.blue_0098FF)
        val applyBtn = findViewById<AppCompatButton>(R.id.activity_job_detail_apply_btn)
        // Gives the apply button a blue fill with dp_25 corners.
        ShapeHelper.setShape(applyBtn, color = applyBtnBg, radius = applyBtnRadius)
    }

    private fun initBanner() {
        findViewById<Banner>(R.id.activity_job_detail_banner).setImageLoader(BannerImageLoader())
        findViewById<Banner>(R.id.activity_job_detail_banner).setImages(mBannerImgs)
        findViewById<Banner>(R.id.activity_job_detail_banner).setIndicatorGravity(6)
        // Image clicks go to a separate listener, not to onClick.
        findViewById<Banner>(R.id.activity_job_detail_banner).setOnBannerListener(BannerClickListener())
    }
    private fun invalidateBanner() {
        // Re-sets the same list and restarts, so the banner picks up the refilled contents.
        findViewById<Banner>(R.id.activity_job_detail_banner).setImages(mBannerImgs)
        findViewById<Banner>(R.id.activity_job_detail_banner).start()
    }

    override fun setListeners() {
        // Only these four views route to onClick; the other clickable views get their own
        // listeners in injectViews.
        findViewById<AppCompatImageView>(R.id.activity_job_detail_backArrow_tv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.activity_job_detail_salaryIntroduction_tv).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.activity_job_detail_entryBonus_question).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.activity_job_detail_apply_btn).setOnClickListener(this)

    }

    /* * 跳转至登陆页面 */
    private fun gotoLogin() {
        LoginActivity.startLogin(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5 is handled: the page closes when the user is still not logged in.
        // The default code 55 from start() only reaches super.
        if (requestCode == 5) {
            //未登陆则关闭页面
            if (!hasLogin()) {
                finish()
            }
        }
    }

    /**
     * The keys are shared by start, which writes the extras, and initParams, which reads them.
     */
    companion object {

        var positionIdKey = "positionId"
        var serialNumberKey = "serialNumber"
        var comeFromKey = "comeFrom"

        /**
         * Puts the id, and comeFrom only when non-empty, then launches for a result with request
         * code 55 by default. No serialNumber extra is added, so mSerialNumber stays null for
         * launches made here.
         */
        fun start(activity: BaseActivity, jobId: String, comeFrom: String? = null
                   , requestCode: Int = 55) {
            val starter = Intent(activity, PositionDetailActivity::class.java)
            starter.putExtra(positionIdKey, jobId)
            if (StringUtil.isNotEmpty(comeFrom)) {
                starter.putExtra(comeFromKey, comeFrom)
            }
            activity.startActivityForResult(starter, requestCode)
        }
    }
}
