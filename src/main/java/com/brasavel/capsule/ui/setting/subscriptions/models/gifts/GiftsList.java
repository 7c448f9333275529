package com.brasavel.capsule.ui.setting.subscriptions.models.gifts;

import java.util.ArrayList;
import java.util.List;

public class GiftsList {
    private int code;
    private ArrayList<Item> items;

    public int getCode() {
        return code;
    }

    public ArrayList<Item> getItems() {
        return items;
    }
}
