/*
 * Holds one wage payment: the pay month and day, the period from start to end, the position, the
 * type code and the amount, all as text except the type.
 */
package cn.garnevex.jobking.bean.user;

/**
 * One wage payment. type: 1 weekly wage, 2 residual salary, 3 platform subsidy.
 */
public class WageRecordInfo {

    public String id;
    public String payMonth;
    public String positionName;
    public String payDay;
    public String start;
    public String end;
    /**
     * A plain int; codes outside 1 to 3 get no special handling here.
     */
    public int type;
    public String amount;

    public WageRecordInfo() {
    }

    public String getAmount() {
        return amount;
    }

    public String getEnd() {
        return end;
    }

    public String getPayDay() {
        return payDay;
    }

    public String getPayMonth() {
        return payMonth;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getStart() {
        return start;
    }

    public int getType() {
        return type;
    }
}
