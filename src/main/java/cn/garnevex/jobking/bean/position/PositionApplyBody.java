package cn.garnevex.jobking.bean.position;

import cn.garnevex.jobking.bean.CustomerInfo;

import java.util.ArrayList;

/**
 * Request body of apply: the position, its recruitment and the people enrolled.
 */
public class PositionApplyBody {

    public String positionId;
    public String recruitId;
    public ArrayList<CustomerInfo> users;

    public PositionApplyBody(String positionId, String recruitId, ArrayList<CustomerInfo> users) {
        this.positionId = positionId;
        this.recruitId = recruitId;
        this.users = users;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public ArrayList<CustomerInfo> getUsers() {
        return users;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }

    public void setUsers(ArrayList<CustomerInfo> users) {
        this.users = users;
    }
}
