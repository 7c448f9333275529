package com.brasavel.capsule.ui.setting.apex.contacts.contactmodel;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The contacts of an Apex device, as stored in its contacts command.
 */
public class ContactModelNew {
    @SerializedName("Contacts")
    private List<Contact> contacts;

    public List<Contact> getContacts() {
        return contacts;
    }
}
