package util.text

import util.StringUtil

/**
 * util.StringUtil's checks as static methods.
 */
object StringUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = StringUtil.isEmpty(text)

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = StringUtil.isNotEmpty(text)
}
