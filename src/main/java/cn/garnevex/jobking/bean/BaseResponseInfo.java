/*
 * Holds one decoded API reply, with the payload typed by T so callers read content without a cast.
 * The getters only return the public fields; success, code and error are separate values, so
 * callers check whichever ones they need.
 */
package cn.garnevex.jobking.bean;

/**
 * The envelope of every API reply: {"code","success","content","error":{"message"}}. A code
 * starting with "4" means the login is no longer valid (see AppUtils.handleResultCode).
 */
public class BaseResponseInfo<T> {

    public String code;
    public boolean success;
    public T content;
    public HttpErrorInfo error;

    public String getCode() {
        return code;
    }

    public T getContent() {
        return content;
    }

    public HttpErrorInfo getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Prints all four fields for logging; content and error use their own toString.
     */
    @Override
    public String toString() {
        return "BaseResponseInfo{" +
                "code='" + code + '\'' +
                ", success=" + success +
                ", content=" + content +
                ", error=" + error +
                '}';
    }
}
