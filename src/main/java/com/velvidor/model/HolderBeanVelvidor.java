package com.velvidor.model;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Velvidor device of the account, from the account server's device list and stored by Room
 * (VelvidorDao) in the holderBeansVelvidor table; mDevInfo holds the last device info answer.
 */
@Entity(tableName = "holderBeansVelvidor")
public class HolderBeanVelvidor implements Serializable {
    @PrimaryKey(autoGenerate = true)
    private int id;
    @SerializedName("sub_forbidden")
    private int subForbidden;
    @SerializedName("man_id")
    private String manId;
    @SerializedName("dev_type")
    private String devType;
    @SerializedName("dev_id")
    private long devId;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("name")
    private String name;
    @Embedded
    public DevInfo mDevInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSubForbidden() {
        return subForbidden;
    }

    public void setSubForbidden(int subForbidden) {
        this.subForbidden = subForbidden;
    }

    public String getManId() {
        return manId;
    }

    public void setManId(String manId) {
        this.manId = manId;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public long getDevId() {
        return devId;
    }

    public void setDevId(long devId) {
        this.devId = devId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
