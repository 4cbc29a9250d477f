/*
 * Holds what a login returns; any field the answer leaves out stays null, roles included.
 */
package cn.garnevex.jobking.bean.user;

import java.util.ArrayList;

/**
 * The answer to a login: the user's id, roles and access token.
 */
public class LoginResp {

    public String userId;
    public ArrayList<String> roles;
    public String accessToken;

    public LoginResp() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns the list itself, so callers share it with this object.
     */
    public ArrayList<String> getRoles() {
        return roles;
    }

    public String getUserId() {
        return userId;
    }
}
