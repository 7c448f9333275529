package com.brasavel.capsule.bean;

/**
 * A watch model in the add-device grid: its name and picture resources.
 */
public class Wear {
    private int name;
    private int image;
    private boolean selected;

    public Wear(int name, int image) {
        this.name = name;
        this.image = image;
    }

    public int getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
