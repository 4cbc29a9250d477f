/*
 * Bundles one income type's title, condition and description with the icon resource id and the
 * gradient colours used to draw its card.
 */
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

    /**
     * Stores the colour array itself, not a copy.
     */
    public PositionTypeDescInfo(String title, String condition, String desc, int iconRes, int[] gradientColors) {
        this.title = title;
        this.condition = condition;
        this.desc = desc;
        this.iconRes = iconRes;
        this.gradientColors = gradientColors;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }
}
