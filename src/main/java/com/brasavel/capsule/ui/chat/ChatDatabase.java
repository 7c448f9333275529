/*
 * Declares the chat storage contract: integer codes for message kinds, ordered drawable resource
 * tables for emoji and sticker pickers, and insert, delete, update and query methods over
 * ContentValues and Cursor. ChatConstants supplies the column names and the direction and state
 * codes that rows use, and getRequiredColumns returns five of those names. UpdateListener is a
 * one-method callback taking two strings. Each array is an ordered list, so a position is only
 * meaningful against the array it came from.
 */
package com.brasavel.capsule.ui.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.brasavel.capsule.R;

import java.util.ArrayList;

public interface ChatDatabase {

    /**
     * Message type codes are all distinct but not contiguous: 0 to 13, then 20, 21 and 28, with
     * SYSTEM_MSG and FALL_OFF declared between 9 and 10, so declaration order is not numeric order
     * and a new code must avoid all seventeen values already taken.
     */
    int MSG_TYPE_TEXT = 0;
    int MSG_TYPE_AMR = 1;
    int MSG_TYPE_EXPRE = 2;
    int MSG_TYPE_SOS_AMR = 3;
    int MSG_TYPE_SOS_ADDRESS = 4;
    int MSG_TYPE_STICKER = 5; // 贴图
    int MSG_TYPE_STATIC_IMAGE = 6; //静态图片
    int MSG_TYPE_EMOJI = 7; // 表情
    int MSG_TYPE_OUT_SAFE_ZONE = 8;//安全区域
    int MSG_TYPE_NOTIFY = 9;//通知
    int MSG_TYPE_SYSTEM_MSG = 20;
    int MSG_TYPE_FALL_OFF = 21;
    int MSG_TYPE_POWER_OFF_LOCATION = 10;
    int MSG_TYPE_LITTLE_POWER = 11;
    int MSG_TYPE_NEW_FOLLOWER = 12; //新关注者
    int MSG_TYPE_WATCH_FRIEND = 13; //关注好友
    int MSG_TYPE_CHANG_ADMIN = 28;//更换admin

    /**
     * Eighteen entries in numeric order, so index i holds chat_emoji_(i+1).
     */
    int[] emoji_list = new int[]{
            R.drawable.chat_emoji_1, R.drawable.chat_emoji_2, R.drawable.chat_emoji_3, R.drawable.chat_emoji_4,
            R.drawable.chat_emoji_5, R.drawable.chat_emoji_6, R.drawable.chat_emoji_7, R.drawable.chat_emoji_8,
            R.drawable.chat_emoji_9, R.drawable.chat_emoji_10, R.drawable.chat_emoji_11, R.drawable.chat_emoji_12,
            R.drawable.chat_emoji_13, R.drawable.chat_emoji_14, R.drawable.chat_emoji_15, R.drawable.chat_emoji_16,
            R.drawable.chat_emoji_17, R.drawable.chat_emoji_18,
    };
    /**
     * 21 entries whose order is not numeric (03 after 04, 07 after 08, 10 after 12 and 13), so an
     * index maps to whatever resource sits there, not to the number in its name.
     */
    int[] emoji_list_page1_s18 = new int[]{
            R.drawable.emoji1_01, R.drawable.emoji1_02, R.drawable.emoji1_04, R.drawable.emoji1_03,
            R.drawable.emoji1_05, R.drawable.emoji1_06, R.drawable.emoji1_08, R.drawable.emoji1_07,
            R.drawable.emoji1_09, R.drawable.emoji1_11, R.drawable.emoji1_13, R.drawable.emoji1_12,
            R.drawable.emoji1_10, R.drawable.emoji1_14, R.drawable.emoji1_15, R.drawable.emoji1_16,
            R.drawable.emoji1_17, R.drawable.emoji1_18, R.drawable.emoji1_19, R.drawable.emoji1_20,
            R.drawable.emoji1_21,
    };
    /**
     * 15 entries, starting with emoji1_22 from the first series and with no emoji2_09.
     */
    int[] emoji_list_page2_s18 = new int[]{
            R.drawable.emoji1_22, R.drawable.emoji2_01, R.drawable.emoji2_02, R.drawable.emoji2_03,
            R.drawable.emoji2_04, R.drawable.emoji2_05, R.drawable.emoji2_06, R.drawable.emoji2_07,
            R.drawable.emoji2_08,
            R.drawable.emoji2_10, R.drawable.emoji2_11, R.drawable.emoji2_12,
            R.drawable.emoji2_13, R.drawable.emoji2_14, R.drawable.emoji2_15,
    };
    /**
     * 18 entries in numeric order.
     */
    int[] emoji_list_page3_s18 = new int[]{
            R.drawable.emoji3_01, R.drawable.emoji3_02, R.drawable.emoji3_03,
            R.drawable.emoji3_04, R.drawable.emoji3_05, R.drawable.emoji3_06,
            R.drawable.emoji3_07, R.drawable.emoji3_08, R.drawable.emoji3_09,
            R.drawable.emoji3_10, R.drawable.emoji3_11, R.drawable.emoji3_12,
            R.drawable.emoji3_13, R.drawable.emoji3_14, R.drawable.emoji3_15,
            R.drawable.emoji3_16, R.drawable.emoji3_17, R.drawable.emoji3_18,
    };
    /**
     * 16 entries, the same resources in the same order as s17_sticker_list.
     */
    int[] emoji_list_page3_1_s18 = new int[]{
            R.drawable.s17_chat_sticker_1_1, R.drawable.s17_chat_sticker_1_2,
            R.drawable.s17_chat_sticker_1_3, R.drawable.s17_chat_sticker_1_4,
            R.drawable.s17_chat_sticker_1_5, R.drawable.s17_chat_sticker_1_6,
            R.drawable.s17_chat_sticker_1_7, R.drawable.s17_chat_sticker_1_8,
            R.drawable.s17_chat_sticker_1_9, R.drawable.s17_chat_sticker_1_10,
            R.drawable.s17_chat_sticker_1_11, R.drawable.s17_chat_sticker_1_12,
            R.drawable.s17_chat_sticker_1_13, R.drawable.s17_chat_sticker_1_14,
            R.drawable.s17_chat_sticker_1_15, R.drawable.s17_chat_sticker_1_16,
    };
    /**
     * Page 4 (10 entries) and page 5 (5 entries) together hold the same 15 resources as the last
     * block of emoji_list_s18_total.
     */
    int[] emoji_list_page4_s18 = new int[]{
            R.drawable.emoji4_01, R.drawable.emoji4_02, R.drawable.emoji4_03,
            R.drawable.emoji4_04, R.drawable.emoji4_05, R.drawable.emoji4_06,
            R.drawable.emoji4_07, R.drawable.emoji4_08, R.drawable.emoji4_09,
            R.drawable.emoji4_10,
    };
    int[] emoji_list_page5_s18 = new int[]{
            R.drawable.emoji4_11, R.drawable.emoji4_12, R.drawable.emoji4_13,
            R.drawable.brasavel_gif_01, R.drawable.brasavel_gif_02,
    };
    /**
     * Same 15 slots as pages 4 and 5 combined, except that the last two hold the
     * brasavel_static_gif resources where page 5 holds brasavel_gif.
     */
    int[] emoji_list_total_sticker_s18 = new int[]{
            R.drawable.emoji4_01, R.drawable.emoji4_02, R.drawable.emoji4_03,
            R.drawable.emoji4_04, R.drawable.emoji4_05, R.drawable.emoji4_06,
            R.drawable.emoji4_07, R.drawable.emoji4_08, R.drawable.emoji4_09,
            R.drawable.emoji4_10, R.drawable.emoji4_11, R.drawable.emoji4_12,
            R.drawable.emoji4_13, R.drawable.brasavel_static_gif_01, R.drawable.brasavel_static_gif_02,
    };
    /**
     * Concatenation of the six paged arrays in order: page1 (21), page2 (15), page3 (18), page3_1
     * (16), page4 (10) and page5 (5), 85 entries in all. A page position converts to an index here
     * by adding the page offset 0, 21, 36, 54, 70 or 80; for example, page3 item 2 sits at 38.
     */
    int[] emoji_list_s18_total = new int[]{
            R.drawable.emoji1_01, R.drawable.emoji1_02, R.drawable.emoji1_04, R.drawable.emoji1_03,
            R.drawable.emoji1_05, R.drawable.emoji1_06, R.drawable.emoji1_08, R.drawable.emoji1_07,
            R.drawable.emoji1_09, R.drawable.emoji1_11, R.drawable.emoji1_13, R.drawable.emoji1_12,
            R.drawable.emoji1_10, R.drawable.emoji1_14, R.drawable.emoji1_15, R.drawable.emoji1_16,
            R.drawable.emoji1_17, R.drawable.emoji1_18, R.drawable.emoji1_19, R.drawable.emoji1_20,
            R.drawable.emoji1_21, R.drawable.emoji1_22,

            R.drawable.emoji2_01, R.drawable.emoji2_02, R.drawable.emoji2_03, R.drawable.emoji2_04,
            R.drawable.emoji2_05, R.drawable.emoji2_06, R.drawable.emoji2_07, R.drawable.emoji2_08,
            R.drawable.emoji2_10, R.drawable.emoji2_11, R.drawable.emoji2_12,
            R.drawable.emoji2_13, R.drawable.emoji2_14, R.drawable.emoji2_15,

            R.drawable.emoji3_01, R.drawable.emoji3_02, R.drawable.emoji3_03,
            R.drawable.emoji3_04, R.drawable.emoji3_05, R.drawable.emoji3_06,
            R.drawable.emoji3_07, R.drawable.emoji3_08, R.drawable.emoji3_09,
            R.drawable.emoji3_10, R.drawable.emoji3_11, R.drawable.emoji3_12,
            R.drawable.emoji3_13, R.drawable.emoji3_14, R.drawable.emoji3_15,
            R.drawable.emoji3_16, R.drawable.emoji3_17, R.drawable.emoji3_18,

            R.drawable.s17_chat_sticker_1_1, R.drawable.s17_chat_sticker_1_2,
            R.drawable.s17_chat_sticker_1_3, R.drawable.s17_chat_sticker_1_4,
            R.drawable.s17_chat_sticker_1_5, R.drawable.s17_chat_sticker_1_6,
            R.drawable.s17_chat_sticker_1_7, R.drawable.s17_chat_sticker_1_8,
            R.drawable.s17_chat_sticker_1_9, R.drawable.s17_chat_sticker_1_10,
            R.drawable.s17_chat_sticker_1_11, R.drawable.s17_chat_sticker_1_12,
            R.drawable.s17_chat_sticker_1_13, R.drawable.s17_chat_sticker_1_14,
            R.drawable.s17_chat_sticker_1_15, R.drawable.s17_chat_sticker_1_16,

            R.drawable.emoji4_01, R.drawable.emoji4_02, R.drawable.emoji4_03,
            R.drawable.emoji4_04, R.drawable.emoji4_05, R.drawable.emoji4_06,
            R.drawable.emoji4_07, R.drawable.emoji4_08, R.drawable.emoji4_09,
            R.drawable.emoji4_10, R.drawable.emoji4_11, R.drawable.emoji4_12,
            R.drawable.emoji4_13, R.drawable.brasavel_gif_01, R.drawable.brasavel_gif_02,
    };


    /**
     * 17 entries numbered 1 to 18 with no k10pro_11, so from index 10 on the number in the name is
     * the index plus 2.
     */
    int[] k10pro_list = new int[]{
            R.drawable.k10pro_1, R.drawable.k10pro_2, R.drawable.k10pro_3, R.drawable.k10pro_4,
            R.drawable.k10pro_5, R.drawable.k10pro_6, R.drawable.k10pro_7, R.drawable.k10pro_8,
            R.drawable.k10pro_9, R.drawable.k10pro_10, R.drawable.k10pro_12,
            R.drawable.k10pro_13, R.drawable.k10pro_14, R.drawable.k10pro_15,
            R.drawable.k10pro_16, R.drawable.k10pro_17, R.drawable.k10pro_18
    };
    /**
     * 16 entries; position 1 holds chat_sticker_2_error rather than a chat_sticker_1 resource, and
     * the rest follow chat_sticker_1_1 to chat_sticker_1_16 in order.
     */
    int[] sticker_1_list = new int[]{
            R.drawable.chat_sticker_1_1, R.drawable.chat_sticker_2_error, R.drawable.chat_sticker_1_3, R.drawable.chat_sticker_1_4,
            R.drawable.chat_sticker_1_5, R.drawable.chat_sticker_1_6, R.drawable.chat_sticker_1_7, R.drawable.chat_sticker_1_8,
            R.drawable.chat_sticker_1_9, R.drawable.chat_sticker_1_10, R.drawable.chat_sticker_1_11, R.drawable.chat_sticker_1_12,
            R.drawable.chat_sticker_1_13, R.drawable.chat_sticker_1_14, R.drawable.chat_sticker_1_15,
            R.drawable.chat_sticker_1_16,
    };
    int[] s17_sticker_list = new int[]{
            R.drawable.s17_chat_sticker_1_1, R.drawable.s17_chat_sticker_1_2,
            R.drawable.s17_chat_sticker_1_3, R.drawable.s17_chat_sticker_1_4,
            R.drawable.s17_chat_sticker_1_5, R.drawable.s17_chat_sticker_1_6,
            R.drawable.s17_chat_sticker_1_7, R.drawable.s17_chat_sticker_1_8,
            R.drawable.s17_chat_sticker_1_9, R.drawable.s17_chat_sticker_1_10,
            R.drawable.s17_chat_sticker_1_11, R.drawable.s17_chat_sticker_1_12,
            R.drawable.s17_chat_sticker_1_13, R.drawable.s17_chat_sticker_1_14,
            R.drawable.s17_chat_sticker_1_15, R.drawable.s17_chat_sticker_1_16,
    };

    /**
     * Eight entries, k6np_1ed to k6np_8ed in order.
     */
    int[] k6np_sticker = new int[]{
            R.drawable.k6np_1ed, R.drawable.k6np_2ed, R.drawable.k6np_3ed, R.drawable.k6np_4ed,
            R.drawable.k6np_5ed, R.drawable.k6np_6ed, R.drawable.k6np_7ed, R.drawable.k6np_8ed
    };

    /**
     * 16 entries in numeric order.
     */
    int[] sticker_2_list = new int[]{
            R.drawable.chat_sticker_2_1, R.drawable.chat_sticker_2_2, R.drawable.chat_sticker_2_3, R.drawable.chat_sticker_2_4,
            R.drawable.chat_sticker_2_5, R.drawable.chat_sticker_2_6, R.drawable.chat_sticker_2_7, R.drawable.chat_sticker_2_8,
            R.drawable.chat_sticker_2_9, R.drawable.chat_sticker_2_10, R.drawable.chat_sticker_2_11, R.drawable.chat_sticker_2_12,
            R.drawable.chat_sticker_2_13, R.drawable.chat_sticker_2_14, R.drawable.chat_sticker_2_15,
            R.drawable.chat_sticker_2_16,
    };


    /**
     * 16 entries, ed1 to ed16 in numeric order.
     */
    int[] K6S_emoji_list = new int[]{
            R.drawable.ed1, R.drawable.ed2, R.drawable.ed3, R.drawable.ed4,
            R.drawable.ed5, R.drawable.ed6, R.drawable.ed7, R.drawable.ed8,
            R.drawable.ed9, R.drawable.ed10, R.drawable.ed11, R.drawable.ed12,
            R.drawable.ed13, R.drawable.ed14, R.drawable.ed15, R.drawable.ed16,
    };

    /**
     * None of the storage methods takes a table name, so each implementation decides which table
     * it works on; insert returns a long, while delete and update return an int.
     */
    long insert(ContentValues values);

    int delete(String selection, String[] selectionArgs);

    int update(ContentValues values, String where,
               String[] whereArgs);

    /**
     * Arguments come in the order columns, selection, selectionArgs, groupBy, sortOrder; there is
     * no having or limit argument.
     */
    Cursor query(String[] columns, String selection,
                 String[] selectionArgs, String groupBy,
                 String sortOrder);

    void dropTable();

    boolean isClosed();

    /**
     * Implementing BaseColumns adds the standard _ID and _COUNT names alongside these column
     * constants.
     */
    public static class ChatConstants implements BaseColumns {

        public static final String REPORT_TIME = "reportTime";

        public static final String MSG_ID = "msg_id";

        public static final String DIRECTION = "direction";

        /**
         * DIRECTION column values: 0 for incoming, 1 for outgoing.
         */
        public static final int DIRECTION_IN = 0;

        public static final int DIRECTION_OUT = 1;

        public static final String TIME = "time";

        public static final String MSG = "msg";

        /**
         * The column string is "type" while the constant is MSG_TYPE, so raw SQL must use the
         * string value.
         */
        public static final String MSG_TYPE = "type";

        public static final String ADDRESS = "address";

        public static final String TARGET = "target";

        public static final String LENGTH = "length";

        /**
         * Codes for the STATE column: 0 to 2 for downloads, 3 for unread and 4 to 6 for sending.
         */
        public static final String STATE = "state";

        //正在下载
        public static final int STATE_DOWNLOADING = 0;

        //下载失败
        public static final int STATE_DOWNLOAD_FAILED = 1;

        //已下载
        public static final int STATE_DOWNLOAD = 2;

        //未读取
        public static final int STATE_UNREAD = 3;

        //正在发送
        public static final int STATE_SENDING = 4;

        //已发送
        public static final int STATE_SENDED = 5;

        //发送失败
        public static final int STATE_SEND_FAILED = 6;

        public static final String URL = "url";

        public static final String PATH = "path";

        public static final String CONTENT_URL = "contentUrl";

        public static final String TITLE = "title";

        public static final String CONTENT = "content";

        public static final String LATITUDE = "latitude";

        public static final String LONGITUDE = "longitude";

        /**
         * Builds a new list on each call, so callers may change it; the five names come in the
         * order msg_id, direction, time, state, length, and _ID is not among them.
         */
        public static ArrayList<String> getRequiredColumns() {
            ArrayList<String> tmpList = new ArrayList<>();
            tmpList.add(ChatConstants.MSG_ID);
            tmpList.add(ChatConstants.DIRECTION);
            tmpList.add(ChatConstants.TIME);
            tmpList.add(ChatConstants.STATE);
            tmpList.add(ChatConstants.LENGTH);
            return tmpList;
        }
    }

    public interface UpdateListener {
        public void onUpdate(String msdId, String dwnUrl);
    }
}
