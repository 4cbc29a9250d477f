/*
 * Holds one tag's text and whether it is highlighted.
 */
package cn.garnevex.jobking.bean.common;

/**
 * A position tag; highlighted tags are drawn in the accent style.
 */
public class TagInfo {

    public String value;
    public boolean highlight;

    public TagInfo() {
    }
}
