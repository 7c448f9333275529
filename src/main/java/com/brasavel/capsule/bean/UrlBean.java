package com.brasavel.capsule.bean;

/**
 * Where a watch bound by SMS is to connect: ip, port, channel and device type.
 */
public class UrlBean {
    private String ip;
    private String port;
    private String channel;
    private String channel_sms;
    private String devicetype;

    public String getIp() {
        return ip;
    }

    public String getPort() {
        return port;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannel_sms() {
        return channel_sms;
    }

    public String getDevicetype() {
        return devicetype;
    }
}
