/*
 * Mutable holder pairing a string code with an HttpErrorInfo object, exposed both as public fields
 * and through getters and setters, with a toString that prints both.
 */
package cn.garnevex.jobking.bean;

public class HttpThrowableInfo {
    public String code;
    public HttpErrorInfo error;

    public String getCode() {
        return code;
    }

    public HttpErrorInfo getError() {
        return error;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setError(HttpErrorInfo error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "HttpThrowableInfo{" +
                "code='" + code + '\'' +
                ", error=" + error +
                '}';
    }
}
