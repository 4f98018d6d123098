/*
 * Holder for one navigation-bar entry: a title and the icon values for its selected and unselected
 * states, in public mutable fields.
 */
package com.ag.controls.navigationview;

/**
 * 导航栏一项：标题、选中与未选中图标
 */
public class NavigationInfo {

    public String title;
    public int selectedIcon;
    public int unSelectIcon;

    public NavigationInfo(String title, int selectedIcon, int unSelectIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectIcon = unSelectIcon;
    }
}
