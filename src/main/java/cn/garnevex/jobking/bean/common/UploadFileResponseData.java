/*
 * Holds a stored file's name and URL as an upload returns it; only the URL has a getter.
 */
package cn.garnevex.jobking.bean.common;

/**
 * One stored file as the upload routes answer: the name it was sent under and its URL.
 */
public class UploadFileResponseData {

    public String name;
    public String url;

    public UploadFileResponseData() {
    }

    public String getUrl() {
        return url;
    }
}
