/*
 * Renders a position's income options as one card per PositionTypeDescInfo: an icon, a title on a
 * gradient background and a condition line. Taps go through PositionTypeClickListener, which is
 * built from the adapter and the position and can read the stored callback through the companion's
 * getListener. The callback is whatever setOnItemClickListener last stored, or null before that.
 */
package cn.garnevex.jobking.adapter.position

import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.garnevex.jobking.R
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.position.PositionTypeDescInfo

import app.adapter.click.position.PositionTypeClickListener
import app.callback.ItemClickCallback

import util.ShapeHelper

/**
 * 职位详情的收入方式（日薪、周薪、日日返、快返宝）
 */
class PositionTypeAdapter(private val context: BaseActivity, private val list: ArrayList<PositionTypeDescInfo>) :
        RecyclerView.Adapter<PositionTypeAdapter.Holder>() {
    private var listener: ItemClickCallback? = null

    fun setOnItemClickListener(listener: ItemClickCallback) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_position_type, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = list[position]
        holder.iconImg.setImageResource(info.iconRes)
        holder.titleTv.text = info.title
        holder.conditionTv.text = info.condition
        // The title background is rebuilt on every bind because a recycled view may still carry
        // the previous item's colours. It is drawn left to right from the item's gradientColors,
        // with the dp_3 dimension in pixels as the last argument.
        ShapeHelper.setShape(holder.titleTv, null, info.gradientColors, GradientDrawable.Orientation.LEFT_RIGHT, null, null,
                context.resources.getDimension(R.dimen.dp_3))
        // A fresh listener per bind keeps a recycled row tied to its current position.
        holder.itemView.setOnClickListener(PositionTypeClickListener(this, position))
    }

    override fun getItemCount() = list.size

    /**
     * Nested, not inner, so the holder keeps no reference to the adapter.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImg: AppCompatImageView = itemView.findViewById(R.id.item_position_type_icon)
        val titleTv: AppCompatTextView = itemView.findViewById(R.id.item_position_type_title_tv)
        val conditionTv: AppCompatTextView = itemView.findViewById(R.id.item_position_type_condition_tv)
    }

    companion object {
        @JvmStatic
        fun getListener(adapter: PositionTypeAdapter) = adapter.listener
    }
}
