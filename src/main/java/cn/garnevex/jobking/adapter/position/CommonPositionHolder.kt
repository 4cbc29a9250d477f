/*
 * Binds one job position from a list shared by reference into a recycler row, filling the title,
 * flag icons, interview time, prepaid label, rebate badge, hourly wage, salary range and either a
 * slogan or a trimmed row of tags. setDataList must be called before onBindViewHolder, because
 * binding reads the entry at the given position from that list. Every optional view is set both to
 * shown and to hidden across its branches, so a recycled row never keeps state from an earlier
 * item. Clicks go to a CommonPositionClickListener built from this holder and the bound position.
 */
package cn.garnevex.jobking.adapter.position

import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import cn.garnevex.jobking.R
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.common.TagInfo
import cn.garnevex.jobking.bean.position.PositionDetailInfo

import com.zhy.view.flowlayout.TagFlowLayout

import app.core.ui.adapter.position.PositionTagAdapter
import app.adapter.click.position.CommonPositionClickListener
import app.callback.ItemClickCallback

import util.ShapeHelper
import util.StringUtil

class CommonPositionHolder(context:BaseActivity,itemView:View) :RecyclerView.ViewHolder(itemView){
    /**
     * Used for reading colors and dimensions during binding, and passed on to the tag adapter.
     */
    var context = context
    /**
     * Null until setItemOnClickListener is called.
     */
    var listener:ItemClickCallback?=null

    var titleTv = itemView.findViewById<AppCompatTextView>(R.id.item_job_title_tv)//标题
    var assureImg = itemView.findViewById<AppCompatImageView>(R.id.item_job_assure_img)
    var dailySalaryImg  = itemView.findViewById<AppCompatImageView>(R.id.item_job_dailySalary_img)//日薪
    var dailyReturnImg  = itemView.findViewById<AppCompatImageView>(R.id.item_job_dailyRetrun_img)//日返
    var salary = itemView.findViewById<AppCompatTextView>(R.id.item_job_salary_tv)//月薪
    var interviewDateTv=itemView.findViewById<AppCompatTextView>(R.id.item_position_interviewdate_tv)//面试时间
    var address = itemView.findViewById<AppCompatTextView>(R.id.item_job_address_tv)//地点
    var tagList = itemView.findViewById<TagFlowLayout>(R.id.item_job_tag_list)//标签列表
    var line = itemView.findViewById<AppCompatTextView>(R.id.item_job_line_tv)//虚线
    var zxImg = itemView.findViewById<AppCompatImageView>(R.id.item_job_zx_img)
    /**
     * Starts empty, so binding any position before setDataList throws an index error.
     */
    var list = ArrayList<PositionDetailInfo>()
    var yuzhiTv= itemView.findViewById<AppCompatTextView>(R.id.item_position_yuzhi_tv)//预支标签
    var rewardLL=itemView.findViewById<LinearLayout>(R.id.item_position_reward_ll)//返费ll
    var rewardTv=itemView.findViewById<AppCompatTextView>(R.id.item_position_reward_tv)//返费tv
    var rewardTitleTv=itemView.findViewById<AppCompatTextView>(R.id.item_position_rewardTitle_tv)//返费标题tv
    var wageTv=itemView.findViewById<AppCompatTextView>(R.id.item_position_wage_tv)//工时费tv
    var contentGroup=itemView.findViewById<ConstraintLayout>(R.id.item_job_content_group)
    var slogenTv=itemView.findViewById<AppCompatTextView>(R.id.item_position_slogen_tv)
    var sopFlag=itemView.findViewById<AppCompatTextView>(R.id.item_job_sop_flag)//sop标签
    fun onBindViewHolder(position: Int) {
        val item = list.get(position)
        //截取职位名称字符串
        var title = item.positionName
        // Names longer than 18 characters are cut. A 25-character name shows its first 18
        // characters plus "...", while an 18-character name stays whole.
        if (item.positionName.length>18){
            title = item.positionName.substring(0,18)+"..."
        }
        titleTv.text = title
        //是否sop
        if (item.sop){
            sopFlag.visibility=View.VISIBLE
            val conerRadius = context.resources.getDimension(R.dimen.dp_10)
            ShapeHelper.setShape(sopFlag,context.resources.getColor(R.color.commonBtnColor),null,null,null,null,conerRadius)
        }else{
            sopFlag.visibility=View.GONE
        }
        address.text = item.area
        //面试时间
        if (StringUtil.isNotEmpty(item.interviewDate)){
            interviewDateTv.visibility=View.VISIBLE
            interviewDateTv.text="面试时间:${item.interviewDate}"
        }else{
            interviewDateTv.visibility=View.GONE
        }
        if (item.isRx) dailySalaryImg.visibility = View.VISIBLE else dailySalaryImg.visibility = View.GONE
        if (item.assure) assureImg.visibility = View.VISIBLE else assureImg.visibility = View.GONE
        var yuzhiLabel:String?=null
        // The rxl prepaid value wins over the zx one, and "0" counts as absent. For example, rxl
        // "0" with zx "500" gives "预支:500".
        if (StringUtil.isNotEmpty(item.rxlPrepaidSalary) && "0" != item.rxlPrepaidSalary){
            yuzhiLabel = item.rxlPrepaidSalary
        }
        else if (!StringUtil.isEmpty(item.zxPrepaidSalary) && "0" != item.zxPrepaidSalary ){
            yuzhiLabel = item.zxPrepaidSalary
        }
        if (StringUtil.isNotEmpty(yuzhiLabel)){
            yuzhiTv.visibility=View.VISIBLE
            yuzhiTv.text="预支:$yuzhiLabel"
            val gradientColorList= intArrayOf(context.resources.getColor(R.color.blue_26ABFE),context.resources.getColor(R.color.blue_3AC2FF))
            val conerRadius = context.resources.getDimension(R.dimen.dp_3)
            ShapeHelper.setShape(yuzhiTv,null,gradientColorList,GradientDrawable.Orientation.LEFT_RIGHT,null,null,conerRadius)
        }else{
            yuzhiTv.visibility=View.GONE
        }
        //返费
        //若男返或者女返费为空或者0就不显示了
        var maleFlag=false
        var femaleFlag=false
        if (StringUtil.isNotEmpty(item.userMaleFee) && "0" != item.userMaleFee ){
            maleFlag = true
        }
        if (StringUtil.isNotEmpty(item.userFemaleFee) && "0" != item.userFemaleFee){
            femaleFlag = true
        }
        if (!maleFlag && !femaleFlag){
            rewardLL.visibility=View.GONE
        }else{
            rewardLL.visibility=View.VISIBLE
            val conerRadius = context.resources.getDimension(R.dimen.dp_3)
            // Both badge pieces are restyled on every bind, before their texts are set.
            ShapeHelper.setShape(rewardTitleTv,context.resources.getColor(R.color.yellow_FF6200),null,null,null,context.resources.getColor(R.color.yellow_FF6200),0f,conerRadius,0f,conerRadius)
            ShapeHelper.setShape(rewardTv,null,null,null,null,context.resources.getColor(R.color.yellow_FF6200),0f,0f,conerRadius,0f,conerRadius)
            if (maleFlag && femaleFlag){
                 // The two fees are compared as strings. When they differ, both are parsed as
                 // doubles and the larger is formatted. For example, "3000" and "3500" show as the
                 // formatted 3500 with "元".
                 if (item.userMaleFee != item.userFemaleFee){
                     val reward = Math.max(item.userMaleFee!!.toDouble(),item.userFemaleFee!!.toDouble())
                     val finalreward = StringUtil.formatNumber(reward)
                     rewardTitleTv.text="最高返"
                     rewardTv.text="${finalreward}元"
                 }else{
                     // Equal fees are shown as stored, under the plainer "返" title.
                     rewardTitleTv.text="返"
                     rewardTv.text="${item.userMaleFee}元"
                 }
            }else{
                // With only one fee present, it is shown unparsed under "最高返".
                if (maleFlag){
                    rewardTitleTv.text="最高返"
                    rewardTv.text =  item.userMaleFee+"元"
                }else if (femaleFlag){
                    rewardTitleTv.text="最高返"
                    rewardTv.text =   item.userFemaleFee+"元"
                }
            }

        }
        // hourlyWage is preferred over rxlWage, and "0" counts as absent for both.
        if (!StringUtil.isEmpty(item.hourlyWage) && "0" != item.hourlyWage){
            wageTv.visibility=View.VISIBLE
            wageTv.text="工时费:${item.hourlyWage}"
        }else if (!StringUtil.isEmpty(item.rxlWage) && "0" != item.rxlWage){
            wageTv.visibility=View.VISIBLE
            wageTv.text="工时费:${item.rxlWage}"
        }else{
            wageTv.visibility=View.GONE
        }
        //月薪
        val ms =  item.minSalary
        val xs =  item.maxSalary
        // The raw min and max are joined, so 4000 and 6000 give "4000-6000元".
        salary.text = "$ms-${xs}元"
        // A slogan replaces the tag row. Tags are shown only when the slogan is empty.
        if (StringUtil.isEmpty(item.slogan)){
            slogenTv.visibility=View.GONE
            tagList.visibility=View.VISIBLE
            //限制标签数量
            val shouldShowNum = getSuitableTagIndex(item.tags)
            // subList is a view over item.tags that keeps the tags before the returned count.
            val finalTags = item.tags.subList(0,shouldShowNum)
            loadTags(context, finalTags, tagList)
        }else{
            slogenTv.visibility=View.VISIBLE
            tagList.visibility=View.GONE
            slogenTv.text=item.slogan
            val conerRadius = context.resources.getDimension(R.dimen.dp_2)
            ShapeHelper.setShape(slogenTv,context.resources.getColor(R.color.red_FFE6EE),null,null,null,null,conerRadius)
        }

        // A new listener carrying this position is attached on every bind, replacing any earlier
        // one.
        itemView.setOnClickListener(CommonPositionClickListener(this, position))
        if (item.zx) zxImg.visibility = View.VISIBLE else zxImg.visibility = View.GONE
        if (item.rrf) dailyReturnImg.visibility = View.VISIBLE else dailyReturnImg.visibility = View.GONE
    }
    /**
     * Keeps the caller's list itself, so later changes to it are seen by onBindViewHolder.
     */
    fun setDataList(list: java.util.ArrayList<PositionDetailInfo>) {
        this.list = list
    }
    fun setItemOnClickListener(listener: ItemClickCallback) {
        this.listener = listener
    }

    /**
     * 适当的处理标签数量,防止溢出
     * @param list
     */
    private fun getSuitableTagIndex(list:ArrayList<TagInfo>) :Int{
        val sb = StringBuilder()
        val tagNum=list.size
        for (i in 0 until tagNum){
            sb.append(list[i].value)
            if (sb.length>16){
                return i
            }
        }
        return list.size
    }

    /**
     * Builds the display strings from each tag's value in order, then installs a new
     * PositionTagAdapter. The tag objects are passed along with that string list twice.
     */
    private fun loadTags(activity: BaseActivity, list: List<TagInfo>, layout: TagFlowLayout) {
        val showList = ArrayList<String>()
        list.forEach {
            showList.add(it.value)
        }
        layout.adapter=
                PositionTagAdapter( this, activity, layout, list, showList, showList)
    }
}
