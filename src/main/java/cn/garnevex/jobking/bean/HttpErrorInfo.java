/*
 * Holds the server's failure text in message, which is null until filled; toString quotes it for
 * logs.
 */
package cn.garnevex.jobking.bean;

/**
 * The error part of a reply: the message the server gives with a failure.
 */
public class HttpErrorInfo {

    public String message;

    public HttpErrorInfo() {
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "HttpErrorInfo{" +
                "message='" + message + '\'' +
                '}';
    }
}
