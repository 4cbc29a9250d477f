/*
 * Collects app-wide settings: storage paths, paging sizes, numeric type, level and status values,
 * date patterns, validation regexes, share modes and hotline strings. Most fields are compile-time
 * constants inlined into callers, but the three directory paths come from Environment calls. Those
 * calls run when the interface is first initialized, which happens on the first read of one of
 * those paths.
 */
package app.constants;

import android.os.Environment;

/**
 * APP配置信息
 */
public interface AppConfig {

    String APP_FLAVOR = "HN_APP";

    String PLATFORM_ANDROID = "android";

    /**
     * 用于在内置存储设备上存储应用的数据
     */
    String DATA_JOBKING_DIR = Environment.getDataDirectory().getAbsolutePath() + "/jobking/";

    /**
     * Unlike the two jobking paths, this one has no trailing slash, so a separator must be added
     * before a file name.
     */
    String DOWNLOAD_CACHE_DIR = Environment.getDownloadCacheDirectory().getAbsolutePath();

    //广告图本地存储文件名
    String AD_IMAGE_NAME = "ad.png";

    //缓存读写大小
    int BUFFER_SIZE = 1024 * 4;

    /**
     * Resolved under the shared public DCIM directory rather than app-private storage, and ends
     * with a slash so a file name can be appended directly.
     */
    String DCIM_JOBKING_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/jobking/";

    String NETWORK_JITTER_MESSAGE = "网络出现波动，请重试-_-!";

    int PAGE_SIZE = 20;

    int PAGE_SIZE_MIN = 16;

    float FLOAT_SCALE_ONE = 1.0f;

    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;

    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;

    int INITIAL_VALUE = 1;
    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
    int STATUS_3 = 3;
    int STATUS_4 = 4;
    int STATUS_5 = 5;
    int STATUS_8 = 8;
    int STATUS_9 = 9;

    /**
     * In SimpleDateFormat letters, MM is month and mm minutes, HH is the 24-hour clock, and the
     * Chinese characters print as literal text.
     */
    interface DateFormats {
        /**
         * 完整日期时间
         */
        String FULL_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
        /**
         * 日期
         */
        String DATE = "yyyy-MM-dd";
        /**
         * 中文日期
         */
        String CN_DATE = "yyyy年MM月dd日";
        /**
         * 无分隔符简短日期
         */
        String COMPACT_DATE = "yyyyMMdd";
        /**
         * 短日期点分格式
         */
        String DOT_DATE = "yyyy.MM.dd";
        /**
         * 带有中文的完整日期时间
         */
        String CN_DATE_TIME_SECONDS = "yyyy年MM月dd日 HH:mm:ss";
        /**
         * 月日
         */
        String MONTH_DAY = "MM-dd";
        /**
         * 中文月日
         */
        String CN_MONTH_DAY = "MM月dd日";
        /**
         * 中文月日时间
         */
        String CN_MONTH_DAY_TIME = "MM月dd日 HH:mm";
        /**
         * 中文月日时间秒
         */
        String CN_MONTH_DAY_TIME_SECONDS = "MM月dd日 HH:mm:ss";
        /**
         * 短日期时间
         */
        String SHORT_DATE_TIME = "MM-dd HH:mm";
        /**
         * 短日期时间
         */
        String CN_MONTH_DAY_DASH_TIME = "MM月dd日-HH:mm";
        /**
         * 含年份的短日期时间秒
         */
        String SLASH_DATE_TIME_SECONDS = "yyyy/MM/dd HH:mm:ss";
        /**
         * 含年份的短日期
         */
        String SLASH_DATE = "yyyy/MM/dd";
        /**
         * 时间
         */
        String TIME_SECONDS = "HH:mm:ss";
        /**
         * 时间
         */
        String TIME = "HH:mm";
        /**
         * 中文年
         */
        String CN_YEAR = "yyyy年";
        /**
         * 含年份的中文短日期时间
         */
        String CN_DATE_TIME = "yyyy年MM月dd日 HH:mm";
        /**
         * 含年份短日期
         */
        String YEAR_MONTH = "yyyy-MM";
    }

    interface RegexPatterns {
        /**
         * Lacks ^ and $, so Matcher.find also accepts it inside longer text; an optional 0, then
         * 13 to 18, then nine more digits passes, giving 11 or 12 digits in all.
         */
        String PHONE_NUMBER = "0?(13|14|15|16|18|17)[0-9]{9}";
        /**
         * Anchored at both ends, and the last domain label must be 2 to 5 letters or digits, so a
         * domain ending in com passes while one ending in a single letter fails.
         */
        String EMAIL = "^[A-Za-z\\d]+([-_.][A-Za-z\\d]+)*@([A-Za-z\\d]+[-.])+[A-Za-z\\d]{2,5}$";
    }

    interface ShareModes {
        int SHARE_MODE_1 = 1;
        int SHARE_MODE_2 = 2;
        int SHARE_MODE_3 = 3;
    }


    interface ServiceHotlines {
        String HOTLINE_400001 = "400001";
        String HOTLINE_400003 = "400003";
        String HOTLINE_400004 = "400004";
        String HOTLINE_10086 = "10086";
        String HOTLINE_600006 = "600006";
    }

}
