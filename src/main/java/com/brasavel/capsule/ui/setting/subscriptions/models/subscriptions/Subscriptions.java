package com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions;

import java.util.ArrayList;
import java.util.List;

public class Subscriptions {
    private int code;
    private ArrayList<Item> items;
    private ArrayList<AllDevice> devices;

    public int getCode() {
        return code;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public ArrayList<AllDevice> getDevices() {
        return devices;
    }
}
