/*
 * Data holder for one batch of tokens: a name, a count and the burn date, stored as a display
 * string. Each setter returns this, so an entry can be built in one chained expression. The
 * @Expose marks let a Gson instance that requires them read and write all three fields.
 */
package com.brasavel.capsule.ui.ariel.models.burning_token;

import com.google.gson.annotations.Expose;

public class BurningToken {
    @Expose
    private String borningDate;
    @Expose
    private int count;
    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public BurningToken setName(String name) {
        this.name = name;
        return this;
    }

    public int getCount() {
        return count;
    }

    public BurningToken setCount(int count) {
        this.count = count;
        return this;
    }

    public String getBorningDate() {
        return borningDate;
    }

    public BurningToken setBorningDate(String borningDate) {
        this.borningDate = borningDate;
        return this;
    }
}
