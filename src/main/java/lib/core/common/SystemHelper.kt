/*
 * isRooted checks fixed paths with File.exists. getErrorMessage never returns null despite its
 * type: 500 gives "错误码：500".
 */
package lib.core.common

import java.io.File

object SystemHelper {
    // A su binary on one of the usual paths means the device is rooted
    fun isRooted(): Boolean = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su", "/data/local/bin/su")
            .any { File(it).exists() }

    fun getErrorMessage(errorCode: Int): String? = "错误码：$errorCode"
}
