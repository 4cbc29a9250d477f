/*
 * Describes one bottom-bar tab: its selected and unselected icon resource ids and its title, all
 * fixed at construction. After that only the selected flag can change, through setSelected.
 * Setting one tab's flag does not clear the flags of the other tabs.
 */
package cn.garnevex.jobking.bean.common;

/**
 * One tab of the main screen's bottom bar: its two icons, its title and whether it is the
 * selected one.
 */
public class BottomNavMenuInfo {
    private int selectedIcon;
    private int unselectedIcon;
    private String title;
    private boolean selected;

    public BottomNavMenuInfo(int selectedIcon, int unselectedIcon, String title, boolean selected) {
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.title = title;
        this.selected = selected;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getUnselectedIcon() {
        return unselectedIcon;
    }

    public String getTitle() {
        return title;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
