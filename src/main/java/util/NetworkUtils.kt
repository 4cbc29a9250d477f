/*
 * Any non-empty network type string from AppUtils.getNetworkType counts as being online.
 */
package util

import android.content.Context
import app.util.AppUtils

object NetworkUtils {
    // Connected to Wi-Fi or a mobile network
    fun isNetworkAvailable(context: Context): Boolean = AppUtils.getNetworkType(context).isNotEmpty()
}
