/*
 * Adapts a list of PositionDetailInfo to RecyclerView rows and leaves all row drawing to
 * CommonPositionHolder. On each bind the holder gets the whole list, then the current click
 * callback if one is set, then the position to draw, so the holder picks its own item by index.
 * Both setters replace the one stored callback, so the last call wins.
 */
package cn.garnevex.jobking.adapter.position

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import cn.garnevex.jobking.R
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.position.PositionDetailInfo

import app.callback.ItemClickCallback

/**
 * 职位列表（首页与搜索结果共用），每行由 CommonPositionHolder 绑定
 */
class CommonPositionAdapter(private val context: BaseActivity, private val list: ArrayList<PositionDetailInfo>) :
        RecyclerView.Adapter<CommonPositionHolder>() {
    /**
     * Stays null until a setter runs; rows bound while it is null are not handed a callback.
     */
    private var listener: ItemClickCallback? = null

    fun setOnItemClickListener(listener: ItemClickCallback) {
        this.listener = listener
    }

    /**
     * Wraps a position-only lambda; the callback's first argument is dropped.
     */
    fun setOnRecyclerViewItemClickListener(click: (Int) -> Unit) {
        this.listener = ItemClickCallback { _, position -> click(position) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonPositionHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_common_position, parent, false)
        return CommonPositionHolder(context, view)
    }

    override fun onBindViewHolder(holder: CommonPositionHolder, position: Int) {
        // The list and callback go in before holder.onBindViewHolder, so that call already has
        // them.
        holder.setDataList(list)
        listener?.let { holder.setItemOnClickListener(it) }
        holder.onBindViewHolder(position)
    }

    override fun getItemCount() = list.size
}
