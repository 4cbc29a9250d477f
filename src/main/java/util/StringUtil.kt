/*
 * Null counts as empty and encodes or decodes to "". URL coding is UTF-8 form encoding, and the
 * number formatters work only on the text.
 */
package util

import java.math.BigDecimal
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * The app's string checks and conversions.
 */
object StringUtil {
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    // Header values must be ASCII, so the text is sent URL-encoded
    fun defaultText(text: String): String = encodeText(text)

    /**
     * Form encoding turns a space into "+" and "中" into "%E4%B8%AD".
     */
    fun encodeText(text: String?): String = URLEncoder.encode(text ?: "", "UTF-8")

    fun decodeValue(text: String?): String = URLDecoder.decode(text ?: "", "UTF-8")

    // 100.0 -> "100", 12.50 -> "12.5"
    fun formatNumber(number: Double): String = BigDecimal.valueOf(number).stripTrailingZeros().toPlainString()

    // Groups the digits by four: "6222021234567890" -> "6222 0212 3456 7890"
    fun formatCardNumber(cardNumber: String?): String = removeSpaces(cardNumber ?: "").chunked(4).joinToString(" ")

    /**
     * Removes only the space character. formatCardNumber strips with it first, so "6222 0212 3456
     * 7890" regroups to the same text.
     */
    fun removeSpaces(text: String): String = text.replace(" ", "")
}
