/*
 * Pairs a suggested position name with the number of positions that carry it.
 */
package cn.garnevex.jobking.bean.position;

/**
 * A keyword suggestion of the position search: a position name and how many positions carry it.
 */
public class PositionSearchSummaryRet {

    public String name;
    public int count;

    public PositionSearchSummaryRet() {
    }
}
