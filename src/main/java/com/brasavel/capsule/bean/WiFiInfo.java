/*
 * Describes one WiFi network, built from an Android ScanResult or filled in by hand. Sorting a
 * list orders networks strongest signal first via compareTo. equals and hashCode treat networks
 * with the same SSID as one, regardless of MAC. info() turns the object into JSON through
 * JsonUtil.
 */
package com.brasavel.capsule.bean;

import android.net.wifi.ScanResult;

import com.brasavel.utils.JsonUtil;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 功能：WiFi信息
 */
public class WiFiInfo implements Serializable, Comparable<WiFiInfo> {
    /**
     * A network counts as open only when its trimmed capabilities string is exactly one of these
     * two values.
     */
    public static final String WIFI_AUTH_OPEN = "";
    public static final String WIFI_AUTH_ROAM = "[ESS]";
    private static final long serialVersionUID = 3285610389356325520L;



    private long wifiId;
    private String ssid;
    private String mac;
    private int signalLevel;
    private String password;
    /**
     * True by default, so the no-arg constructor yields an open network until setOpen is called.
     */
    private boolean open = true;

    public WiFiInfo() {
    }

    public WiFiInfo(ScanResult scanResult) {
        this.mac = scanResult.BSSID;
        this.signalLevel = scanResult.level;
        this.ssid = scanResult.SSID;

        // Any extra token makes the network secured: "[WPA2-PSK-CCMP][ESS]" gives open false,
        // while "[ESS]" alone gives true.
        String authInfo = scanResult.capabilities.trim();
        if (null != authInfo && (authInfo.equals(WIFI_AUTH_OPEN) || authInfo.equals(WIFI_AUTH_ROAM))) {
            open = true;
        } else {
            open = false;
        }
    }

    public long getWifiId() {
        return wifiId;
    }

    public void setWifiId(long id) {
        this.wifiId = id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(int signalLevel) {
        this.signalLevel = signalLevel;
    }

    public WiFiInfo(String mac, int signalLevel, String ssid, boolean open) {
        this.mac = mac;
        this.signalLevel = signalLevel;
        this.ssid = ssid;
        this.open = open;
    }

    @Override
    public int compareTo(WiFiInfo another) {
        // Descending by signal: for levels -40 and -70, comparing the -40 entry gives -70 - (-40)
        // = -30, so it sorts first.
        return another.signalLevel - this.signalLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WiFiInfo)) {
            return false;
        }

        WiFiInfo info = (WiFiInfo) o;
        // Only SSID is compared, so access points sharing a name but differing in MAC or signal
        // are equal; hashCode uses the same SSID.
        return info.getSsid().equals(this.getSsid());
    }

    @Override
    public int hashCode() {
        return ssid == null ? 0 : ssid.hashCode();
    }

    public JSONObject info() {

        JSONObject o = new JSONObject();

        try {

            // If JsonUtil throws, the exception is dropped and the empty JSONObject created above
            // is returned.
            o = JsonUtil.fromObject(this);
        } catch (Exception ignored) {

        }

        return o;
    }

    @Override
    public String toString() {
        return "WiFiInfo{" +
                "wifiId=" + wifiId +
                ", ssid='" + ssid + '\'' +
                ", mac='" + mac + '\'' +
                ", signalLevel=" + signalLevel +
                ", password='" + password + '\'' +
                ", open=" + open +
                '}';
    }
}
