// Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.FreshchatConfig (not served by any registry): the
// settings the app hands the support chat; the stand-in Freshchat keeps them.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {

    final String appId;
    final String appKey;
    String domain;
    boolean cameraCaptureEnabled;
    boolean gallerySelectionEnabled;
    boolean responseExpectationEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public FreshchatConfig setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public FreshchatConfig setCameraCaptureEnabled(boolean enabled) {
        cameraCaptureEnabled = enabled;
        return this;
    }

    public FreshchatConfig setGallerySelectionEnabled(boolean enabled) {
        gallerySelectionEnabled = enabled;
        return this;
    }

    public FreshchatConfig setResponseExpectationEnabled(boolean enabled) {
        responseExpectationEnabled = enabled;
        return this;
    }
}
