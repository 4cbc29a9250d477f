package cn.garnevex.jobking.bean.position;

/**
 * A keyword suggestion of the position search: a position name and how many positions carry it.
 */
public class PositionSearchSummaryRet {

    public String name;
    public int count;

    public PositionSearchSummaryRet() {
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }
}
