/*
 * Holds shared SimpleDateFormat pattern strings for full, Chinese-labelled, dashed, dotted,
 * compact and short month-day layouts, reachable through the class or its companion name
 * DateFormat.
 */
package util;

class DateFormatKeys {
    companion object DateFormat {
        const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

        const val DATE_CN = "yyyy年MM月dd日"
        const val DATE_TIME_CN = "yyyy年MM月dd日 HH:mm:ss"

        const val DATE_DASH = "yyyy-MM-dd"
        const val DATE_DOT = "yyyy.MM.dd"
        const val DATE_COMPACT = "yyyyMMdd"

        const val SHORT_DATE_TIME = "MM-dd HH:mm"
        const val SHORT_DATE_CN = "MM月dd日"
        const val SHORT_DATE_TIME_CN = "MM月dd日 HH:mm"
        const val SHORT_DATE_TIME_SECOND_CN = "MM月dd日 HH:mm:ss"
    }
}
