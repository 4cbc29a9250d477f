/*
 * Holds one cash-back stage; all three values are text as the server sends them.
 */
package cn.garnevex.jobking.bean.position;

/**
 * One stage of a position's entry cash-back: its name, the condition and the amount.
 */
public class ReturnStageInfo {

    public String name;
    public String condition;
    public String amount;

    public ReturnStageInfo() {
    }
}
