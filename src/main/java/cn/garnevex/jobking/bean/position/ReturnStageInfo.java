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

    public String getAmount() {
        return amount;
    }

    public String getCondition() {
        return condition;
    }

    public String getName() {
        return name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setName(String name) {
        this.name = name;
    }
}
