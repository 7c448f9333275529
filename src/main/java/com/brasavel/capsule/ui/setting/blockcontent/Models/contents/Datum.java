package com.brasavel.capsule.ui.setting.blockcontent.Models.contents;

/**
 * An app, or a group of apps (parent 0).
 */
public class Datum {
    private int cid;
    private int parent;
    private String name;
    private String icon;

    public int getCid() {
        return cid;
    }

    public int getParent() {
        return parent;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
