/*
 * Holds one subscription record as Gson fills it from JSON: ids, tariff fields, payment interval
 * and period, dates kept as raw strings, an active flag, a loosely typed status, an email and the
 * attached Device list. Every field has a plain getter and setter with no checks, so nulls and
 * unexpected values pass through unchanged.
 */
package com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Item {

    @SerializedName("order_num")
    private String orderNum;
    @Expose
    private Long subscriptionid;
    @Expose
    private Long tariff;
    @Expose
    private String tariffid;
    @Expose
    private String tariffname;
    @Expose
    private String paymentinterval;
    @Expose
    private Long paymentperiod;
    /**
     * Start, end and paid dates stay as the strings received; nothing here parses or compares
     * them.
     */
    @Expose
    private String startdate;
    @Expose
    private String enddate;
    @Expose
    private String payeddate;
    @Expose
    private Long active;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives, such as a string, a double, a
     * map or a list, and callers must check the type before use.
     */
    @Expose
    private Object status;
    /**
     * Filled from the key ordernum by field name, and kept apart from orderNum, so a payload may
     * set either one, both or neither.
     */
    @Expose
    private String ordernum;
    @Expose
    private String email;
    /**
     * Null when the key is absent, not an empty list.
     */
    @Expose
    private ArrayList<Device> devices;

    public Long getActive() {
        return active;
    }

    public void setActive(Long active) {
        this.active = active;
    }

    public ArrayList<Device> getDevices() {
        return devices;
    }

    public void setDevices(ArrayList<Device> devices) {
        this.devices = devices;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public String getPayeddate() {
        return payeddate;
    }

    public void setPayeddate(String payeddate) {
        this.payeddate = payeddate;
    }

    public String getPaymentinterval() {
        return paymentinterval;
    }

    public void setPaymentinterval(String paymentinterval) {
        this.paymentinterval = paymentinterval;
    }

    public Long getPaymentperiod() {
        return paymentperiod;
    }

    public void setPaymentperiod(Long paymentperiod) {
        this.paymentperiod = paymentperiod;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Long getSubscriptionid() {
        return subscriptionid;
    }

    public void setSubscriptionid(Long subscriptionid) {
        this.subscriptionid = subscriptionid;
    }

    public Long getTariff() {
        return tariff;
    }

    public void setTariff(Long tariff) {
        this.tariff = tariff;
    }

    public String getTariffid() {
        return tariffid;
    }

    public void setTariffid(String tariffid) {
        this.tariffid = tariffid;
    }

    public String getTariffname() {
        return tariffname;
    }

    public void setTariffname(String tariffname) {
        this.tariffname = tariffname;
    }

}
