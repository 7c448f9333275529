/*
 * Wraps one conversation entry, either a chat file record or a message record, in a single type so
 * both can share one list and adapter. isChat tells which of the two fields is set, and every
 * accessor branches on it. Ordering and timestamps come from parsing the creation string as UTC in
 * getMillis().
 */
package com.brasavel.capsule.ui.chat.apex;

import com.evvirio.model.chat.MessageItem;

import java.util.Calendar;
import java.util.TimeZone;

public class ChatItem implements Comparable<ChatItem> {

    public boolean isChat;

    public com.evvirio.model.chat.ChatItem chatItem = null;

    public MessageItem messageItem = null;

    public ChatItem(MessageItem item) {
        messageItem = item;
        isChat = false;
    }

    public ChatItem(com.evvirio.model.chat.ChatItem item) {
        chatItem = item;
        isChat = true;
    }

    @Override
    public String toString() {
        return "ChatItem{" +
                "isChat=" + isChat +
                ", chatItem=" + chatItem +
                ", messageItem=" + messageItem +
                '}';
    }

    @Override
    public int compareTo(ChatItem o) {
        // A null argument compares equal to any item.
        if (null == o)
            return 0;

        String stamp = isChat ? chatItem.getCreated() : messageItem.getCreateDate();
        String stampO = o.isChat ? o.chatItem.getCreated() : o.messageItem.getCreateDate();
        return Long.compare(getMillis(stamp), getMillis(stampO));
    }

    public long getMessageTime() {
        return getMillis(isChat ? chatItem.getCreated() : messageItem.getCreateDate());
    }

    public Long getId() {
        return isChat ? chatItem.getFileId() : messageItem.getExceptionID();
    }

    /**
     * Expects "year-month-day hour:minute[:second]" with one space between date and time; a
     * missing seconds part counts as 00, while a string without the space or a date part throws.
     */
    private long getMillis(String startDay) {
        // The time is UTC, so it is read as UTC and keeps the offset in force on its own date.
        Calendar gregorianCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));


        String start = startDay.split(" ")[0];
        String startT = startDay.split(" ")[1];

        String sY = start.split("-")[0];
        String sMM = start.split("-")[1];
        String sD = start.split("-")[2];

        String sh = startT.split(":")[0];
        String sm = startT.split(":")[1];
        String ss = startT.split(":").length > 2 ? startT.split(":")[2] : "00";


        gregorianCalendar.set(Calendar.YEAR, Integer.parseInt(sY));
        // Calendar months are zero-based, so the parsed month is lowered by one.
        gregorianCalendar.set(Calendar.MONTH, Integer.parseInt(sMM) - 1);
        gregorianCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(sD));

        gregorianCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(sh));
        gregorianCalendar.set(Calendar.MINUTE, Integer.parseInt(sm));
        gregorianCalendar.set(Calendar.SECOND, Integer.parseInt(ss));
        gregorianCalendar.set(Calendar.MILLISECOND, 0);

        return gregorianCalendar.getTimeInMillis();
    }

    /**
     * Message rows always count as incoming; chat rows are incoming unless their user id equals
     * the given id.
     */
    public boolean isIncoming(int virtualId) {
        return !isChat || chatItem.getUserId().longValue() != virtualId;
    }

    /**
     * Only chat rows whose URL contains ".amr" count as voice clips.
     */
    public boolean isVoice() {
        return isChat && chatItem.getFileUrl().contains(".amr");
    }
}
