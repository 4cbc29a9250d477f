/*
 * Parses and formats date strings in a fixed GMT+8 zone and converts between pixels and
 * density-independent pixels using integer arithmetic.
 */
package util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

object DateTimeUtil {
    /**
     * 解析日期
     */
    fun parseDate(format: String, date: String): Long {
        val sdf = SimpleDateFormat(format)
        sdf!!.setTimeZone(TimeZone.getTimeZone("GMT+8"))
        try {
            // A string that fails to parse is logged and yields 0.
            val d = sdf!!.parse(date)
            return d!!.getTime()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * px to dp
     */
    fun px2dp(context: Context, px: Int): Int {
        // Multiplies before dividing and truncates: at 480 dpi, 300 px gives 300*160/480 = 100 dp,
        // and 301 px also gives 100.
        return px * DisplayMetrics.DENSITY_DEFAULT / context.resources.displayMetrics.densityDpi
    }

    fun formatDate(time: Long, format: String): String {
        val sdf = SimpleDateFormat(format)
        sdf!!.setTimeZone(TimeZone.getTimeZone("GMT+8"))
        return sdf!!.format(Date(time))
    }

    /**
     * dp to px
     */
    fun dp2px(context: Context, dp: Int): Int {
        return dp * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
    }
}
