/*
 * Renders each string of shownValues as a tag view in a TagFlowLayout. Every call inflates
 * item_tag anew and sets its text size in pixels from the sp_12 dimension. The colours for a tag
 * come from tags at the same position, so tags needs at least as many entries as shownValues.
 */
package app.core.ui.adapter.position

import android.support.v7.widget.AppCompatTextView
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View

import cn.garnevex.jobking.R
import cn.garnevex.jobking.adapter.position.CommonPositionHolder
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.common.TagInfo

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import util.ShapeHelper

/**
 * 职位列表行内的标签，高亮标签用蓝色描边
 */
class PositionTagAdapter(val holder: CommonPositionHolder, val activity: BaseActivity, val layout: TagFlowLayout,
                         val tags: List<TagInfo>, val values: ArrayList<String>, val shownValues: ArrayList<String>) :
        TagAdapter<String>(shownValues) {

    override fun getView(parent: FlowLayout, position: Int, t: String): View {
        val tagView = LayoutInflater.from(activity).inflate(R.layout.item_tag, parent, false) as AppCompatTextView
        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.resources.getDimension(R.dimen.sp_12))
        // A highlighted tag gets blue text and a blue stroke; any other tag gets grey text and the
        // common line colour as its stroke. Both sit on a white fill with a dp_2 corner radius.
        val color = if (tags[position].highlight) R.color.blue_0098FF else R.color.black_999999
        val strokeColor = if (tags[position].highlight) R.color.blue_0098FF else R.color.commonLineColor
        ShapeHelper.setShape(tagView, activity.resources.getColor(R.color.white),
                strokeColor = activity.resources.getColor(strokeColor), radius = activity.resources.getDimension(R.dimen.dp_2))
        tagView.setTextColor(activity.resources.getColor(color))
        tagView.text = t
        return tagView
    }
}
