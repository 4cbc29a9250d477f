/*
 * Holds one enrolled person and the status text of the enrolment; idCard and applyTime have no
 * getters and are read directly.
 */
package cn.garnevex.jobking.bean.user;

/**
 * A person under an order and how far the enrolment has got.
 */
public class UserUnderOrderInfo {

    public String name;
    public String phone;
    public String idCard;
    public String status;
    public String applyTime;

    public UserUnderOrderInfo() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }
}
