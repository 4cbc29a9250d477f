// Stands in for the view properties that Kotlin Android Extensions generated for
// layout activity_user_detail (the plugin no longer exists in Kotlin 2).
package kotlinx.android.synthetic.main.activity_user_detail

import android.app.Activity
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.widget.RelativeLayout
import cn.garnevex.jobking.R

/**
 * Each read is a fresh findViewById, typed by the declared property type, so the layout's view
 * under each id must be of that class or the read throws ClassCastException.
 */
val Activity.user_info_logout_btn: AppCompatButton get() = findViewById(R.id.user_info_logout_btn)
/**
 * The three RelativeLayout groups contain their rows, apart from the text views inside them, so a
 * listener or visibility change set on a group covers the whole row.
 */
val Activity.user_info_realName_group: RelativeLayout get() = findViewById(R.id.user_info_realName_group)
val Activity.user_info_name_group: RelativeLayout get() = findViewById(R.id.user_info_name_group)
val Activity.user_info_idcard_group: RelativeLayout get() = findViewById(R.id.user_info_idcard_group)
val Activity.user_info_telephone: AppCompatTextView get() = findViewById(R.id.user_info_telephone)
val Activity.user_info_realName_status_tv: AppCompatTextView get() = findViewById(R.id.user_info_realName_status_tv)
val Activity.user_info_realName_statusArrow_tv: AppCompatTextView get() = findViewById(R.id.user_info_realName_statusArrow_tv)
val Activity.user_info_realName_statusLine_tv: AppCompatTextView get() = findViewById(R.id.user_info_realName_statusLine_tv)
val Activity.user_info_name_tv: AppCompatTextView get() = findViewById(R.id.user_info_name_tv)
val Activity.user_info_idcard_tv: AppCompatTextView get() = findViewById(R.id.user_info_idcard_tv)
