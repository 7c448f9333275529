/*
 * Serializable data holder for a member, with a name, an id, an avatar path and an admin flag, all
 * marked with @Expose for Gson. Each setter returns this, so one chained expression can fill a
 * member.
 */
package com.brasavel.capsule.ui.ariel.models.members;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ArielMember implements Serializable {
    @Expose
    private String name;
    @Expose
    private String id;
    @Expose
    private String avatarPath;
    /**
     * A boxed Boolean that defaults to false; setIsAdmin accepts null, so getIsAdmin can return
     * null, and unboxing that would throw.
     */
    @Expose
    private Boolean isAdmin = false;


    public String getName() {
        return name;
    }

    public ArielMember setName(String name) {
        this.name = name;
        return this;
    }
    public String getId() {
        return id;
    }

    public ArielMember setId(String id) {
        this.id = id;
        return this;
    }
    public String getAvatarPath() {
        return avatarPath;
    }

    public ArielMember setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
        return this;
    }
    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public ArielMember setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
        return this;
    }
}
