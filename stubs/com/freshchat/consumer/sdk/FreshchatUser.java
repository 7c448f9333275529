// Stand-in for the Freshchat SDK's com.freshchat.consumer.sdk.FreshchatUser (not served by any registry): the user
// the app names to the support chat; the stand-in Freshchat keeps it.
package com.freshchat.consumer.sdk;

public class FreshchatUser {

    String email;
    String phoneCountryCode;
    String phone;
    String firstName;

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }
}
