/*
 * Gson-mapped picture entry with creation and date strings, a file id and name, and a serial
 * number. It also holds a nested Items list of the same type, which lets one JSON object describe
 * a tree of entries.
 */
package com.evvirio.model.pictures;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

    @SerializedName("Created")
    private String mCreated;
    @SerializedName("Date")
    private String mDate;
    /**
     * A boxed Long, so an entry without a FileId key reads as null.
     */
    @SerializedName("FileId")
    private Long mFileId;
    @SerializedName("FileName")
    private String mFileName;
    /**
     * Self-referencing, so Gson builds nested Item objects to whatever depth the JSON has. It
     * stays null wherever the Items key is absent.
     */
    @SerializedName("Items")
    private List<Item> mItems;
    @SerializedName("SerialNumber")
    private String mSerialNumber;

    public String getCreated() {
        return mCreated;
    }

    public void setCreated(String Created) {
        this.mCreated = Created;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String Date) {
        this.mDate = Date;
    }

    public Long getFileId() {
        return mFileId;
    }

    public void setFileId(Long FileId) {
        this.mFileId = FileId;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String FileName) {
        this.mFileName = FileName;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public void setItems(List<Item> Items) {
        this.mItems = Items;
    }

    public String getSerialNumber() {
        return mSerialNumber;
    }

    public void setSerialNumber(String SerialNumber) {
        this.mSerialNumber = SerialNumber;
    }
}
