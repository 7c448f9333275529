package com.brasavel.capsule.ui.sms;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.brasavel.utils.ElariUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsItem {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * One formatter is shared by every item and SimpleDateFormat is not synchronized, so format
     * only from one thread. Output uses minute precision, 24-hour time and the default time zone.
     */
    private static final DateFormat df = new SimpleDateFormat(PATTERN);

    @SerializedName("sms_date")
    private Date date;

    @SerializedName("sms_sender")
    private String smsSender;

    @SerializedName("IMEI")
    private String imei;

    @SerializedName("sms_body")
    private String smsBody;

    public SmsItem(Date date, String smsSender, String imei, String smsBody) {
        this.date = date;
        this.smsSender = smsSender;
        this.imei = imei;
        this.smsBody = smsBody;
    }

    public String getDateString() {
        // The date must be non-null here.
        return df.format(date);
    }

    public String getSmsSender() {
        return smsSender;
    }

    public String getImei() {
        return imei;
    }

    public String getSmsBody() {
        return smsBody;
    }

    public Date getDate() {
        return date;
    }

    public CharSequence getMessage() {
        // The sender is wrapped in a bold tag and followed by the body, both HTML-escaped.
        String message = "<b>" + TextUtils.htmlEncode(String.valueOf(smsSender)) + ":</b> "
                + TextUtils.htmlEncode(String.valueOf(smsBody));
        return ElariUtils.getSpannedText(message);
    }
}
