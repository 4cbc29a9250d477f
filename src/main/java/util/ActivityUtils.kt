/*
 * Starts an activity by class through an explicit intent that carries no extras or flags.
 */
package util

import android.app.Activity
import android.content.Intent

object ActivityUtils {
    fun startActivity(activity: Activity, cls: Class<*>) {
        activity.startActivity(Intent(activity, cls))
    }
}
