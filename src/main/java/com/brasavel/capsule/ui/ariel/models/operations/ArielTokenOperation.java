/*
 * Serializable record of one token operation: its kind, a name, a count and a date kept as a
 * string. Each setter returns this for chaining, and every field carries @Expose for Gson.
 */
package com.brasavel.capsule.ui.ariel.models.operations;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ArielTokenOperation implements Serializable {
    @Expose
    private OperationType type;
    @Expose
    private String name;
    @Expose
    private int count;
    @Expose
    private String date;

    public String getName() {
        return name;
    }

    public ArielTokenOperation setName(String name) {
        this.name = name;
        return this;
    }

    public int getCount() {
        return count;
    }

    public ArielTokenOperation setCount(int count) {
        this.count = count;
        return this;
    }

    public String getDate() {
        return date;
    }

    public ArielTokenOperation setDate(String date) {
        this.date = date;
        return this;
    }

    public OperationType getType() {
        return type;
    }

    public ArielTokenOperation setType(OperationType type) {
        this.type = type;
        return this;
    }

    /**
     * The two kinds of operation, adding or burning tokens; type stays null until setType is
     * called.
     */
    public enum OperationType{
        ADD_TOKEN,
        BURN_TOKEN
    }
}
