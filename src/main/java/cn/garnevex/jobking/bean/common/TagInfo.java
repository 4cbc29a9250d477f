package cn.garnevex.jobking.bean.common;

/**
 * A position tag; highlighted tags are drawn in the accent style.
 */
public class TagInfo {

    public String value;
    public boolean highlight;

    public TagInfo() {
    }

    public boolean getHighlight() {
        return highlight;
    }

    public String getValue() {
        return value;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
