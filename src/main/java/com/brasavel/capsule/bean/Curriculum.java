package com.brasavel.capsule.bean;

import java.util.List;

/**
 * A week's lessons, one list for each school day.
 */
public class Curriculum {
    private long holderId;
    private List<String> w1;
    private List<String> w2;
    private List<String> w3;
    private List<String> w4;
    private List<String> w5;

    public long getHolderId() {
        return holderId;
    }

    public List<String> getW1() {
        return w1;
    }

    public List<String> getW2() {
        return w2;
    }

    public List<String> getW3() {
        return w3;
    }

    public List<String> getW4() {
        return w4;
    }

    public List<String> getW5() {
        return w5;
    }
}
