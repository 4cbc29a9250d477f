/*
 * Holds the agent's name and phone; MyFragment shows both and dials the phone on a tap.
 */
package cn.garnevex.jobking.bean.user;

/**
 * The agent (broker) who looks after the user.
 */
public class UserAgentInfo {

    public String name;
    public String phone;

    public UserAgentInfo() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
