package cn.garnevex.jobking.bean.position;

/**
 * One income type of a position (daily wage, weekly wage, ...) as the detail screen lists it.
 */
public class PositionTypeDescInfo {

    public String title;
    public String condition;
    public String desc;
    public int iconRes;
    public int[] gradientColors;

    public PositionTypeDescInfo(String title, String condition, String desc, int iconRes, int[] gradientColors) {
        this.title = title;
        this.condition = condition;
        this.desc = desc;
        this.iconRes = iconRes;
        this.gradientColors = gradientColors;
    }

    public String getCondition() {
        return condition;
    }

    public String getDesc() {
        return desc;
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
