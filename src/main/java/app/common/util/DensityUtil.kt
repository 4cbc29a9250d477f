/*
 * Multiplies dp by the screen density without rounding: 10 dp at density 3.0 gives 30.0 px.
 */
package app.common.util

import android.content.Context

class DensityUtil {
    companion object {
        fun dip2px(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
    }
}
