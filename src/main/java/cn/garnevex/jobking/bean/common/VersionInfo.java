/*
 * Holds the newest version's code and name, its notes, the download URL and the update flags;
 * MyFragment passes versionCode to AppUtils.isNewerVersion to pick its version label.
 */
package cn.garnevex.jobking.bean.common;

/**
 * The newest version of the app, as the h5 server's version file describes it (a bare JSON
 * object, no envelope).
 */
public class VersionInfo {

    /**
     * Kept as text; no comparison happens in this class.
     */
    public String versionCode;
    public String versionName;
    public String content;
    public String appUrl;
    public boolean forced;
    public String minVersionCode;
    public boolean gotoMarket;

    public VersionInfo() {
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getContent() {
        return content;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public boolean gotoMarket() {
        return gotoMarket;
    }

    public boolean isForced() {
        return forced;
    }
}
