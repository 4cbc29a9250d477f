/*
 * Both flags default to false and every field is public, so whoever builds the list sets them row
 * by row.
 */
package cn.garnevex.jobking.bean.common;

/**
 * The group a row of a sectioned list belongs to: its header title and the row's place in it.
 */
public class ContactGroupInfo {

    public String title;
    public boolean firstViewInGroup;
    public boolean lastViewInGroup;

    public ContactGroupInfo() {
    }

    public String getTitle() {
        return title;
    }

    public boolean isFirstViewInGroup() {
        return firstViewInGroup;
    }

    public boolean isLastViewInGroup() {
        return lastViewInGroup;
    }
}
