package com.brasavel.capsule.bean;

/**
 * What the device QR code shows: the bind code (or the IMEI when there is none).
 */
public class QRCodeInfo {
    private long holderId;
    private String imei;
    private String bindCode;
    private String sim;
    private String deviceType;

    public void setHolderId(long holderId) {
        this.holderId = holderId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
