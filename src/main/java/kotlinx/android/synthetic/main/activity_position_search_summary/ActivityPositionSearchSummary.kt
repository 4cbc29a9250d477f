// Stand-in for the Kotlin Android Extensions synthetic properties of layout
// activity_position_search_summary (the compiler plugin no longer exists): each view id of the
// layout used by PositionSearchActivity, looked up in the activity.
package kotlinx.android.synthetic.main.activity_position_search_summary

import android.app.Activity
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout

import cn.garnevex.jobking.R
import cn.lankton.flowlayout.FlowLayout
import com.github.jdsjlzx.recyclerview.LRecyclerView

/**
 * Each property is a getter, so every read calls findViewById on the activity again, with no
 * caching, and searches whatever content view is set at that moment; before setContentView it
 * finds no view. The generic findViewById takes its type from the declared property type, so a
 * view of another class under that id fails with ClassCastException on the first read.
 */
val Activity.activity_position_search_input_btn: AppCompatEditText get() = findViewById(R.id.activity_position_search_input_btn)
val Activity.activity_position_search_input_tv: AppCompatTextView get() = findViewById(R.id.activity_position_search_input_tv)
val Activity.activity_position_search_inputClear_btn: AppCompatImageView get() = findViewById(R.id.activity_position_search_inputClear_btn)
val Activity.activity_position_search_inputClear_cover: AppCompatImageView get() = findViewById(R.id.activity_position_search_inputClear_cover)
val Activity.activity_position_search_arrow: AppCompatImageView get() = findViewById(R.id.activity_position_search_arrow)
val Activity.activity_position_search_history_clear_btn: AppCompatImageView get() = findViewById(R.id.activity_position_search_history_clear_btn)
val Activity.activity_position_search_cancel_btn: AppCompatTextView get() = findViewById(R.id.activity_position_search_cancel_btn)
val Activity.activity_position_search_guide: AppCompatTextView get() = findViewById(R.id.activity_position_search_guide)
/**
 * Typed as the FlowLayout of cn.lankton, so callers get that class's own methods without a cast of
 * their own.
 */
val Activity.activity_position_search_searchingHistory_list: FlowLayout get() = findViewById(R.id.activity_position_search_searchingHistory_list)
val Activity.activity_position_search_summary_recyclerView: RecyclerView get() = findViewById(R.id.activity_position_search_summary_recyclerView)
/**
 * This list is read as the jdsjlzx LRecyclerView, while the summary list above is a plain
 * RecyclerView; the layout must declare each id with the matching class.
 */
val Activity.activity_position_search_detail_recyclerView: LRecyclerView get() = findViewById(R.id.activity_position_search_detail_recyclerView)
/**
 * The LinearLayout groups are section containers, read with the same per-call lookup; a visibility
 * change on one applies to everything inside it.
 */
val Activity.activity_position_search_searchingHistory_group: LinearLayout get() = findViewById(R.id.activity_position_search_searchingHistory_group)
val Activity.activity_position_search_search_guide_group: LinearLayout get() = findViewById(R.id.activity_position_search_search_guide_group)
val Activity.activity_position_search_recyclerView_group: LinearLayout get() = findViewById(R.id.activity_position_search_recyclerView_group)
val Activity.activity_position_search_empty_group: LinearLayout get() = findViewById(R.id.activity_position_search_empty_group)
val Activity.activity_position_search_input_cover_group: LinearLayout get() = findViewById(R.id.activity_position_search_input_cover_group)
val Activity.activity_position_search_input_group: LinearLayout get() = findViewById(R.id.activity_position_search_input_group)
