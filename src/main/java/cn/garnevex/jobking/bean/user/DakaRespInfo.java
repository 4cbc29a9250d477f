/*
 * Holds the server's answer to a clock-in, of which only the redPacket text is read.
 */
package cn.garnevex.jobking.bean.user;

/**
 * The answer to a clock-in.
 */
public class DakaRespInfo {

    public String redPacket;

    public DakaRespInfo() {
    }

    public String getRedPacket() {
        return redPacket;
    }
}
