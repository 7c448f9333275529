/*
 * Gson data model for a dashboard response. It holds balance and currency as strings, lists of
 * Call and Product, a Remaining allowance and a Tariff, plus several Object-typed fields whose
 * JSON shape is left to Gson. Fields are filled by reflection, so their names and annotations
 * decide which JSON keys bind, and the getters and setters only read and write them.
 */
package com.brasavel.capsule.ui.setting.nextmobile.models.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Dashboard {

    @SerializedName("free_usage_until")
    private Object freeUsageUntil;
    @SerializedName("packages_update")
    private Object packagesUpdate;
    @SerializedName("payment_notification")
    private Object paymentNotification;
    @Expose
    private String balance;
    @Expose
    private List<Call> calls;
    @Expose
    private String currency;
    /**
     * A "dashboard" key is parsed recursively into another Dashboard of this same shape.
     */
    @Expose
    private Dashboard dashboard;
    /**
     * Object-typed fields take whatever Gson builds for the JSON value, such as a map, list,
     * number, string or boolean, and are null when the key is absent.
     */
    @Expose
    private Object invites;
    @Expose
    private List<Product> products;
    @Expose
    private Remaining remaining;
    @Expose
    private Object roaming;
    @Expose
    private Tariff tariff;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<Call> getCalls() {
        return calls;
    }

    public void setCalls(List<Call> calls) {
        this.calls = calls;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Dashboard getDashboard() {
        return dashboard;
    }

    public void setDashboard(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    public Object getFreeUsageUntil() {
        return freeUsageUntil;
    }

    public void setFreeUsageUntil(Object freeUsageUntil) {
        this.freeUsageUntil = freeUsageUntil;
    }

    public Object getInvites() {
        return invites;
    }

    public void setInvites(Object invites) {
        this.invites = invites;
    }

    public Object getPackagesUpdate() {
        return packagesUpdate;
    }

    public void setPackagesUpdate(Object packagesUpdate) {
        this.packagesUpdate = packagesUpdate;
    }

    public Object getPaymentNotification() {
        return paymentNotification;
    }

    public void setPaymentNotification(Object paymentNotification) {
        this.paymentNotification = paymentNotification;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public Remaining getRemaining() {
        return remaining;
    }

    public void setRemaining(Remaining remaining) {
        this.remaining = remaining;
    }

    public Object getRoaming() {
        return roaming;
    }

    public void setRoaming(Object roaming) {
        this.roaming = roaming;
    }

    public Tariff getTariff() {
        return tariff;
    }

    public void setTariff(Tariff tariff) {
        this.tariff = tariff;
    }

}
