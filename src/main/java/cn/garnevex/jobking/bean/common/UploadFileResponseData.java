package cn.garnevex.jobking.bean.common;

/**
 * One stored file as the upload routes answer: the name it was sent under and its URL.
 */
public class UploadFileResponseData {

    public String name;
    public String url;

    public UploadFileResponseData() {
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
