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

    public String getApplyTime() {
        return applyTime;
    }

    public String getIdCard() {
        return idCard;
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

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
