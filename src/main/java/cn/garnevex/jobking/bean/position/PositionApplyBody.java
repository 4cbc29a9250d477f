/*
 * Bundles a position id, its recruitment id and the enrolled customers into one apply request.
 */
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

    /**
     * Keeps the given list itself, so later changes to that list show in the body.
     */
    public PositionApplyBody(String positionId, String recruitId, ArrayList<CustomerInfo> users) {
        this.positionId = positionId;
        this.recruitId = recruitId;
        this.users = users;
    }
}
