/*
 * Plain data read by DrawerMenuAdapter through its two getters; the fields are set once in the
 * constructor.
 */
package com.welletra.btn.model;

/**
 * One drawer menu entry: an icon resource and its label.
 */
public class DrawerMenu {
    int icon;
    String name;

    public DrawerMenu(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
