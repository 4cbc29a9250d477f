/*
 * Carries the located address and its detail to the server; the two-argument constructor builds
 * one for sending.
 */
package cn.garnevex.jobking.bean.common;

/**
 * Request body of saveLocation: the located address and its detail.
 */
public class SaveLocationBody {

    public String address;
    public String detail;

    public SaveLocationBody() {
    }

    public SaveLocationBody(String address, String detail) {
        this.address = address;
        this.detail = detail;
    }
}
