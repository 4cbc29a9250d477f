/*
 * Expresses a count in units of ten thousand. Exact multiples print as integers, so 30000 gives
 * "3". Other values round half-up to scale, so 12999 at scale 2 gives 1.30, printed "1.3". Counts
 * under 10000 throw.
 */
package util;

import java.math.BigDecimal;

object NumberFormatUtil {
    @Throws(Exception::class)
    fun formatTenThousand(number: Int, scale: Int): String {
        if (number < 10000) {
            throw Exception("number must bigger than 10000")
        }

        if (number % 10000 == 0) {
            return (number / 10000).toString()
        }

        val value = BigDecimal(number.toDouble() / 10000.0)
        return value.setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble().toString()
    }
}
