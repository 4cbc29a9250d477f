/*
 * Pairs an enrolment id with its position; the position stays null when the answer leaves it out.
 */
package cn.garnevex.jobking.bean.position;

/**
 * An enrolment of the user whose company a badge can be uploaded for.
 */
public class ApplyDetailInfo {

    public String id;
    public PositionDetailInfo position;

    public ApplyDetailInfo() {
    }

    public String getId() {
        return id;
    }

    public PositionDetailInfo getPosition() {
        return position;
    }
}
