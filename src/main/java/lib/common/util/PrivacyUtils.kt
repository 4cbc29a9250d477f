/*
 * Both functions only forward to AppUtils.maskMiddle, so phone and ID card numbers are masked
 * alike, null input included.
 */
package lib.common.util

import app.util.AppUtils

/** Masks personal numbers for display: AppUtils.maskMiddle under the names the profile uses. */
object PrivacyUtils {
    fun maskPhone(phone: String?): String = AppUtils.maskMiddle(phone)

    fun maskIdCard(idCard: String?): String = AppUtils.maskMiddle(idCard)
}
