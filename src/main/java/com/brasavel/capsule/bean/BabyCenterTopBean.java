package com.brasavel.capsule.bean;

/**
 * The head of a baby's picture space: cover picture, avatar, name, age, description and view count.
 */
public class BabyCenterTopBean {
    private String url;
    private String avatar;
    private String name;
    private int age;
    private String desc;
    private int veiwNum;

    public String getUrl() {
        return url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getDesc() {
        return desc;
    }

    public int getVeiwNum() {
        return veiwNum;
    }
}
