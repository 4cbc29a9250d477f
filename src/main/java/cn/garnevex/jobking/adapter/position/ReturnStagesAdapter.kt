/*
 * Displays the stages of a cash-back plan as read-only rows, each with the stage's name, its
 * condition and its amount. Rows take no clicks. The adapter holds no state besides the context it
 * inflates with and the list it reads by position.
 */
package cn.garnevex.jobking.adapter.position

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.garnevex.jobking.R
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.position.ReturnStageInfo

/**
 * 入职返现的各个阶段：阶段名、返现条件、金额
 */
class ReturnStagesAdapter(private val context: BaseActivity, private val list: ArrayList<ReturnStageInfo>) :
        RecyclerView.Adapter<ReturnStagesAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_return_stage, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val stage = list[position]
        holder.nameTv.text = stage.name
        holder.conditionTv.text = stage.condition
        // The amount is printed as it is, with 元 appended, so an amount of 50 shows as "50元". No
        // rounding or number formatting happens here.
        holder.amountTv.text = "${stage.amount}元"
    }

    override fun getItemCount() = list.size

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: AppCompatTextView = itemView.findViewById(R.id.item_return_stage_name_tv)
        val conditionTv: AppCompatTextView = itemView.findViewById(R.id.item_return_stage_condition_tv)
        val amountTv: AppCompatTextView = itemView.findViewById(R.id.item_return_stage_amount_tv)
    }
}
