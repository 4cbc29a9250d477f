/*
 * Shows search suggestions as a list of names, one row per PositionSearchSummaryRet. Every bind
 * sets the name and attaches a fresh PositionSearchSummaryClickListener built from this adapter,
 * the holder and the position. That listener reaches the adapter's private callback only through
 * the companion's getListener. The callback stays null until setOnRecyclerViewItemClickListener
 * runs.
 */
package cn.garnevex.jobking.adapter.position

import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.garnevex.jobking.R
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.position.PositionSearchSummaryRet

import app.adapter.click.position.PositionSearchSummaryClickListener
import app.callback.ItemClickCallback

/**
 * 搜索联想列表
 */
class PositionSearchSummaryRetAdapter(private val context: BaseActivity, private val list: ArrayList<PositionSearchSummaryRet>) :
        RecyclerView.Adapter<PositionSearchSummaryRetAdapter.Holder>() {
    private var listener: ItemClickCallback? = null

    fun setOnRecyclerViewItemClickListener(click: (Int) -> Unit) {
        // Only the position reaches the lambda; the first argument of the callback is ignored.
        this.listener = ItemClickCallback { _, position -> click(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(context).inflate(R.layout.item_position_search_summary, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.nameTv.text = list[position].name
        // A new listener replaces the old one on each bind, so a recycled row view reports the
        // position it shows now, not the one it showed before.
        holder.itemView.setOnClickListener(PositionSearchSummaryClickListener(this, holder, position))
    }

    override fun getItemCount() = list.size

    /**
     * Declared inner, so each holder keeps a reference to its adapter.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: AppCompatTextView = itemView.findViewById(R.id.item_position_search_summary_name_tv)
    }

    companion object {
        @JvmStatic
        fun getListener(adapter: PositionSearchSummaryRetAdapter) = adapter.listener
    }
}
