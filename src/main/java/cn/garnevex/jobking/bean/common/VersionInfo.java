package cn.garnevex.jobking.bean.common;

/**
 * The newest version of the app, as the h5 server's version file describes it (a bare JSON
 * object, no envelope).
 */
public class VersionInfo {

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

    public String getMinVersionCode() {
        return minVersionCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean gotoMarket() {
        return gotoMarket;
    }

    public boolean isForced() {
        return forced;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setGotoMarket(boolean gotoMarket) {
        this.gotoMarket = gotoMarket;
    }

    public void setMinVersionCode(String minVersionCode) {
        this.minVersionCode = minVersionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
