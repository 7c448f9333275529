/*
 * Keeps one process-wide manager for the local chat tables of each user/friend pair and moves
 * messages between those tables and the server. Incoming lists come from getChatMsgList or
 * getChatMsgList2, and GetChatListCallback inserts them through saveInMessageToDb. Some types then
 * go to download, which hands a DownloadTask to the thread pool or, for a file already on disk,
 * updates the row. Outgoing messages are inserted with state 4 and may upload a file through
 * SendFileCallback. SendChatMsgCallback then writes state 5 or 6 back. The static context and
 * listener are shared by every call.
 */
package com.brasavel.capsule.ui.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.util.LogUtils;
import com.orhanobut.hawk.Hawk;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.FileApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.JsonUtil;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 聊天消息管理类：保存、更新、删除本地聊天记录，上传和下载聊天文件
 */
public class AmrManager {
    /**
     * Holds the upload token last fetched in the GET_QINIU_TOKEN branch of SendChatMsgCallback,
     * which also writes it to Hawk under "uptoken".
     */
    private static String token = "";
    private static AmrManager sManager;
    /**
     * Static, so the context from the first getManager call and the latest listener are shared by
     * every caller and by the inner callbacks.
     */
    private static Context mContext;
    private static SendMessageListener sml;
    private ExecutorService mExecutor;
    /**
     * Holds one DownloadTask per URL while it is registered. download checks this map so the same
     * URL is not submitted twice, and removeDownloadTask frees the entry.
     */
    private HashMap<String, DownloadTask> mTaskMap = new HashMap<>();
    private Handler mHandler;

    private AmrManager(Context mCtx) {
        this.mContext = mCtx;
        mExecutor = Executors.newCachedThreadPool();
        // Either branch yields a Handler on the main looper, because the no-argument constructor
        // binds the current thread's looper, and that is the main one here. This handler is passed
        // to each DownloadTask.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            this.mHandler = new Handler();
        else
            this.mHandler = new Handler(Looper.getMainLooper());
    }

    public void setSendMessageListener(SendMessageListener sml) {
        this.sml = sml;
    }

    public static AmrManager getManager(Context mCtx) {
        // Double-checked creation means only the first call's context is used. Later contexts are
        // ignored once the instance exists.
        if (sManager == null) {
            synchronized (AmrManager.class) {
                if (sManager == null) {
                    sManager = new AmrManager(mCtx);
                }
            }
        }
        return sManager;
    }

    /**
     * 获取聊天信息集合
     *
     * @param holderId 当前聊天对象id
     */
    public void getChatMsgList(String holderId) {
        final User user = App.getUser(mContext);
        // Nothing is fetched without a logged-in user or for holder id "0".
        if (user == null) return;
        if ("0".equals(holderId)) return;

        // Starts after the newest local msg_id, or an empty string if the table is empty. Results
        // go to GetChatListCallback with isGen3 false, so every received item is stored as type 1.
        String lastMsgId = queryFriendLastMsgId(String.valueOf(user.getId()), String.valueOf(holderId));
        SWHttpApi.getChatList(new GetChatListCallback(this, String.valueOf(user.getId()), holderId, false), user.getId(), StringUtil.toLong(holderId, 0L), lastMsgId, 100, 1);
    }

    /**
     * 获取聊天信息集合(新接口)
     *
     * @param holderId 当前聊天对象id
     */
    public void getChatMsgList2(String holderId) {
        final User user = App.getUser(mContext);
        if (user == null) return;
        if ("0".equals(holderId)) return;

        // The starting id comes from Hawk, where GetChatListCallback and SendChatMsgCallback store
        // the newest message id for this holder. "0" is used before anything was stored.
        String lastMsgId = Hawk.get(Extras.MAX_MESSAGE_ID + holderId, "0");
        SWHttpApi.getChatList2(new GetChatListCallback(this, String.valueOf(user.getId()), holderId, true), user.getId(), StringUtil.toLong(holderId, 0L), lastMsgId);
    }

    /**
     * 计算该会话未读信息
     */
    public long countUnreadMsg(String user, String friend) {
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, user, friend);
        // Counts rows whose state is 3, the value updateInMessageById writes once a non-type-6
        // message has a file path.
        Cursor cursor = dbWrapper.query(new String[]{"msg_id"}, "state=?", new String[]{"3"}, null, null);
        int size = cursor.getCount();
        cursor.close();
        return size;
    }

    private String queryFriendLastMsgId(String user, String friend) {
        String lastMsgId = "";
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, user, friend);
        // Ordered by time descending, so the first row carries the newest msg_id, and only that
        // row is read. Rows from saveOutMessageToDb get a msg_id only after a successful send, so
        // the column can be null, and null is turned into an empty string below.
        Cursor cursor = dbWrapper.query(new String[]{"msg_id"}, null, null, "time DESC limit 2", null);
        if (cursor.moveToNext()) {
            //按时间倒序，取最新的一条
            lastMsgId = cursor.getString(cursor.getColumnIndex("msg_id"));
        }
        cursor.close();
        return lastMsgId == null ? "" : lastMsgId;
    }

    public void download(ChatMsgBean item) {
        // Messages without a URL are skipped.
        if (item == null || TextUtils.isEmpty(item.getUrl())) return;

        // When the file is already on disk, only its path, the duration and state are refreshed. Otherwise
        // mTaskMap keeps one task per URL until removeDownloadTask drops it.
        String filePath = checkFileExists(item);
        if (StringUtil.isEmpty(filePath)) {
            DownloadTask task = mTaskMap.get(item.getUrl());
            if (task == null) {
                // The manager is passed so the task can reach it. The task runs on the cached
                // thread pool.
                task = new DownloadTask(item, mHandler, sManager);
                mExecutor.submit(task);
                mTaskMap.put(item.getUrl(), task);
            }
        } else {
            // If the duration cannot be read, length stays 0 and the row is still updated with the
            // path.
            int length = 0;
            try {
                length = (int) AmrRecorder.getAmrDuration(new File(filePath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            item.setLength(length);
            item.setPath(filePath);
            LogUtils.e("文件已经下载，不需要重新下载，直接更新状态");
            updateInMessageById(item);
        }
    }

    private String checkFileExists(ChatMsgBean item) {
        String path = "";
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, item.getFrom(), item.getTo());
        if (dbWrapper == null) {
            return null;
        }
        Cursor cursor = dbWrapper.query(new String[]{"_id", "path"}, "msg_id = ?", new String[]{item.getMessageId()}, null, null);
        if (cursor != null && cursor.moveToNext()) {
            path = cursor.getString(cursor.getColumnIndex("path"));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return path;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * A resend reuses the row saved on the first attempt, so only a new message is inserted. The
     * listener hears of the send before the upload starts. SendFileCallback sends the message once
     * the upload returns a link.
     */
    public void uploadAmr(ChatMsgBean msg, boolean isGen3, boolean isResend, long holderId) {
        if (!isResend) {
            saveOutMessageToDb(msg);
        }

        if (sml != null) {
            sml.onSendMessage();
        }

        FileApi.uploadFileAsync(new SendFileCallback(msg, isGen3, holderId), msg.getPath(), msg.getPath());
    }

    /**
     * Follows the same steps as uploadAmr: save unless resending, notify, upload the file at
     * getPath, then send through SendFileCallback.
     */
    public void upLocalImageView(ChatMsgBean msg, boolean isGen3, boolean isResend, long holderId) {
        if (!isResend) {
            saveOutMessageToDb(msg);
        }

        if (sml != null) {
            sml.onSendMessage();
        }

        FileApi.uploadFileAsync(new SendFileCallback(msg, isGen3, holderId), msg.getPath(), msg.getPath());
    }

    /**
     * Sends without an upload. The message goes straight to sendChatMsg2 when isGen3 is set,
     * otherwise to sendChatMsg, and SendChatMsgCallback records the result.
     */
    public void uploadExpre(ChatMsgBean msg, boolean isGen3, boolean isResend, long holderId) {
        if (!isResend) {
            saveOutMessageToDb(msg);
        }

        if (sml != null) {
            sml.onSendMessage();
        }
        if (isGen3) {
            SWHttpApi.sendChatMsg2(new SendChatMsgCallback(sManager, msg, true, holderId), msg);
        } else {
            SWHttpApi.sendChatMsg(new SendChatMsgCallback(sManager, msg, false, holderId), msg);
        }
    }

    //保存自己发出去的消息
    private boolean saveOutMessageToDb(ChatMsgBean chatMsg) {
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, chatMsg.getFrom(), chatMsg.getTo());
        if (dbWrapper == null) {
            return false;
        }

        // No msg_id is stored here. The row is found later by path or by time and msg, and it gets
        // its server id when the send succeeds. State 4 marks it until then.
        ContentValues cValues = new ContentValues();
        cValues.put("direction", 1);
        cValues.put("time", chatMsg.getMsgTime());
        cValues.put("path", chatMsg.getPath());
        cValues.put("length", chatMsg.getLength());
        cValues.put("type", chatMsg.getMsgType());
        cValues.put("msg", chatMsg.getMsg());

        cValues.put("state", 4);
        dbWrapper.insert(cValues);
        return true;
    }

    //按服务器消息id更新聊天消息状态
    public void updateMessageStateById(String user, String friend, String id, int state) {
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, user, friend);
        if (dbWrapper == null) {
            return;
        }

        ContentValues cValues = new ContentValues();
        cValues.put("state", state);
        dbWrapper.update(cValues, "msg_id = ?", new String[]{id});
    }

    //按本地记录id更新聊天消息状态
    public void updateMessageStateById(String user, String friend, long chatMsgId, int state) {
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, user, friend);
        if (dbWrapper == null) {
            return;
        }

        ContentValues cValues = new ContentValues();
        cValues.put("state", state);
        dbWrapper.update(cValues, "_id = ?", new String[]{chatMsgId + ""});
    }

    //清空聊天记录（清空该好友的本地聊天记录）
    public void clearMessage(String user, String friend) {
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, user, friend);
        if (dbWrapper != null) {
            // Drops the whole table of this user/friend pair rather than deleting rows.
            dbWrapper.dropTable();
        }
    }

    private boolean saveInMessageToDb(ChatMsgBean chatMsg) {
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, chatMsg.getFrom(), chatMsg.getTo());
        if (dbWrapper == null) {
            return false;
        }

        ChatMsgBean.MessageDetail detailMsg = null;
        // Only these four types have msg parsed as a JSON MessageDetail to fill the extra columns.
        // Other types leave those columns unset.
        if (chatMsg.getMsgType() == 4 || chatMsg.getMsgType() == 8
                || chatMsg.getMsgType() == 10 || chatMsg.getMsgType() == 20) {
            detailMsg = JsonUtil.toBean(chatMsg.getMsg(), ChatMsgBean.MessageDetail.class);
        }

        ContentValues cValues = new ContentValues();
        cValues.put("msg_id", chatMsg.getMessageId());
        cValues.put("direction", 0);
        cValues.put("time", chatMsg.getMsgTime());
        cValues.put("msg", chatMsg.getMsg());
        cValues.put("type", chatMsg.getMsgType());
        cValues.put("url", chatMsg.getUrl());
        if (detailMsg != null) {
            cValues.put("latitude", detailMsg.getLatitude());
            cValues.put("longitude", detailMsg.getLongitude());
            cValues.put("reportTime", detailMsg.getReportTime());
            cValues.put("address", detailMsg.getAddress());
            cValues.put("title", detailMsg.getTitle());
            cValues.put("content", detailMsg.getContent());
            // target is stored as 1 or 0 rather than as a boolean.
            if (detailMsg.isTarget()) {
                cValues.put("target", 1);
            } else {
                cValues.put("target", 0);
            }
            cValues.put("contentUrl", detailMsg.getUrl());
        }

        // Types 1, 3 and 6 are the ones GetChatListCallback passes to download, and they start at
        // 0. When download finds the file on disk, updateInMessageById moves the row to 1, 2 or 3.
        // Every other type starts at 2.
        if (chatMsg.getMsgType() == 1 || chatMsg.getMsgType() == 3 || chatMsg.getMsgType() == 6) {
            cValues.put("state", 0);
        } else {
            cValues.put("state", 2);
        }

        dbWrapper.insert(cValues);

        LogUtils.e("接收到的文件存入数据库++msgId=" + chatMsg.getMessageId());
        return true;
    }

    public void updateInMessageById(ChatMsgBean chatMsg) {
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, chatMsg.getFrom(), chatMsg.getTo());
        if (dbWrapper == null) {
            return;
        }

        ContentValues cValues = new ContentValues();
        // No path gives state 1. Type 6 gets state 2 with its path. Every other type gets state 3
        // with its path and a rounded length.
        if (StringUtil.isEmpty(chatMsg.getPath())) {
            cValues.put("state", 1);
        } else {
            if (chatMsg.getMsgType() == 6) {
                cValues.put("state", 2);
                cValues.put("path", chatMsg.getPath());
            } else {
                cValues.put("state", 3);
                cValues.put("path", chatMsg.getPath());
                // getLength is divided by 1000 and rounded up. For example, 2500 gives ceil(2.5) =
                // 3, while 2000 gives 2.
                cValues.put("length", (int) Math.ceil(chatMsg.getLength() / 1000.0));
            }
        }
        // Matches on the msg_id written by saveInMessageToDb, then tells the listener so the chat
        // view can refresh.
        dbWrapper.update(cValues, "msg_id = ?", new String[]{chatMsg.getMessageId() + ""});

        if (sml != null) {
            sml.onGetMessage();
        }
    }

    public void updateOutMessageByPath(ChatMsgBean sendMsg) {
        if (sendMsg == null) return;
        if (StringUtil.isEmpty(sendMsg.getPath())) return;
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, sendMsg.getFrom(), sendMsg.getTo());
        if (dbWrapper == null) {
            return;
        }

        ContentValues cValues = new ContentValues();
        // Only state 5 also writes the server msg_id, and any other state is stored as 6. The row
        // is matched by file path, which is why a message without a path returns early above.
        if (sendMsg.getState() == 5) {
            cValues.put("msg_id", String.valueOf(sendMsg.getMessageId()));
            cValues.put("state", 5);
            LogUtils.e("发送语音状态更新至数据库");
        } else {
            cValues.put("state", 6);
        }
        dbWrapper.update(cValues, "path = ?", new String[]{sendMsg.getPath()});

        if (sml != null) {
            sml.onSendMessageSuccess();
        }
    }

    /**
     * For messages without a file, the row is matched by send time and text instead. A zero time
     * or empty text returns without updating anything.
     */
    public void updateOutMessageByTimeAndMsg(ChatMsgBean sendMsg) {
        if (sendMsg == null) return;
        if (0 == sendMsg.getMsgTime()) return;
        if (StringUtil.isEmpty(sendMsg.getMsg())) return;
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, sendMsg.getFrom(), sendMsg.getTo());
        if (dbWrapper == null) {
            return;
        }

        ContentValues cValues = new ContentValues();
        if (sendMsg.getState() == 5) {
            cValues.put("msg_id", String.valueOf(sendMsg.getMessageId()));
            cValues.put("state", 5);
        } else {
            cValues.put("state", 6);
        }
        dbWrapper.update(cValues, "time = ? and msg = ?", new String[]{sendMsg.getMsgTime() + "", sendMsg.getMsg()});

        if (sml != null) {
            sml.onSendMessageSuccess();
        }
    }

    /**
     * The id is matched against the time column, so it must be the time saved for the row. Returns
     * true only when at least one row was deleted, and false when no database wrapper was created.
     */
    public static boolean deleteMessage(String user, String friend, long id) {
        ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(mContext, user, friend);
        int deletedRows = 0;
        if (dbWrapper != null) {
            deletedRows = dbWrapper.delete("time = ?", new String[]{String.valueOf(id)});
        }
        return deletedRows > 0;
    }

    /**
     * Builds deviceId_name with .jpg for type 6 and .amr for any other type. The name part comes
     * from DefaultAmrNameGenerator for the given time.
     */
    static String createFilePath(String deviceId, int type, long time) {
        if (type == 6) {
            return String.format("%s_%s.jpg", deviceId, new AmrRecorder.DefaultAmrNameGenerator().generateName(time));
        }
        return String.format("%s_%s.amr", deviceId, new AmrRecorder.DefaultAmrNameGenerator().generateName(time));
    }

    /**
     * Frees the URL in mTaskMap, so a later download of the same URL submits a new task.
     */
    void removeDownloadTask(String url) {
        mTaskMap.remove(url);
    }

    /**
     * onSendMessage fires before an upload or send. onSendMessageSuccess fires after a sent row is
     * updated with state 5 or 6. onGetMessage fires after an incoming row is stored or updated.
     */
    interface SendMessageListener {
        void onSendMessage();
        void onSendMessageSuccess();
        void onGetMessage();
    }

    class SendFileCallback implements BaseApi.Callback {
        private ChatMsgBean msgBean;
        private boolean isGen3;
        private long holderId;

        public SendFileCallback(ChatMsgBean item, boolean isGen3, long holderId) {
            this.msgBean = item;
            this.isGen3 = isGen3;
            this.holderId = holderId;
        }

        @Override
        public void onSuccess(Object data, ApiEnum api, Object tag) {
            if (data == null) return;
            // The response is read as JSON whose "file" field holds the uploaded file's link. The
            // link replaces msg, so the chat message sent next carries the link.
            String url = (String) JsonUtil.json2Object(data.toString()).get("file");
            //上传成功后，把生成的链接赋值给当前消息
            LogUtils.e("发送语聊文件成功回调:" + url);
            msgBean.setMsg(url);
            if (isGen3) {
                SWHttpApi.sendChatMsg2(new SendChatMsgCallback(sManager, msgBean, true, holderId), msgBean);
            } else {
                SWHttpApi.sendChatMsg(new SendChatMsgCallback(sManager, msgBean, false, holderId), msgBean);
            }
        }

        @Override
        public void onFailure(Exception e, ApiEnum api, Object tag) {
            LogUtils.e("发送语聊文件失败回调:" + e);
            // An error message of exactly "401" triggers a token fetch, and the GET_QINIU_TOKEN
            // branch of SendChatMsgCallback then uploads again. Any other failure marks the row
            // state 6 through its path.
            if ("401".equals(e.getMessage())) {
                SWHttpApi.getQiNiuToken(new SendChatMsgCallback(sManager, msgBean, isGen3, holderId));
            } else {
                msgBean.setState(6);
                updateOutMessageByPath(msgBean);
            }
        }
    }

    class GetChatListCallback extends BaseApi.SampleCallback {
        private String user;
        private String friend;
        private AmrManager manager;
        private boolean isGen3;

        public GetChatListCallback(AmrManager amrHelper, String user, String friend, boolean isGen3) {
            this.manager = amrHelper;
            this.user = user;
            this.friend = friend;
            this.isGen3 = isGen3;
        }

        @Override
        public void onApiResult(boolean success, String errMsg, ApiEnum api, ReturnBean<?> rb, Object tag) {
            // manager is cleared at the end, so after one result is handled, any later result on
            // this callback does nothing.
            if (manager == null) return;
            Log.e("语聊更新", "onApiResult ==============");
            AmrManager aHelper = manager;
            if (success) {
                List<ChatMsgBean> list = (List<ChatMsgBean>) rb.getObject();

                if (list != null && list.size() > 0) {
                    // The last item's id is stored as the newest id for this friend, and
                    // getChatMsgList2 sends it on the next call.
                    ChatMsgBean chatMsgBean = list.get(list.size() - 1);
                    Hawk.put(Extras.MAX_MESSAGE_ID + friend, chatMsgBean.getMessageId());
                    for (ChatMsgBean item : list) {
                        // from and to are set to the local user and friend, so saveInMessageToDb
                        // and download use this pair's table. Items from the older endpoint are
                        // forced to type 1.
                        item.setFrom(user);
                        item.setTo(friend);
                        if (!isGen3) {
                            item.setMsgType(1);
                        }
                        int type = item.getMsgType();
                        aHelper.saveInMessageToDb(item);
                        // Types 1, 6 and 3 go to download, which tells the listener only when it
                        // updates a row for a file already on disk. Other types notify right away.
                        if (type == 1 || type == 6 || type == 3) {
                            aHelper.download(item);
                        } else {
                            if (sml != null) {
                                sml.onGetMessage();
                            }
                        }
                    }
                }
            }
            if (manager != null) {
                manager = null;
            }
        }

        @Override
        public void onFailure(Exception e, ApiEnum api, Object tag) {

        }
    }

    class SendChatMsgCallback extends BaseApi.SampleCallback {
        private ChatMsgBean msgBean;
        private AmrManager manager;
        private boolean isGen3;
        private long holderId;

        public SendChatMsgCallback(AmrManager manager, ChatMsgBean item, boolean isGen3, long holderId) {
            this.manager = manager;
            this.msgBean = item;
            this.isGen3 = isGen3;
            this.holderId = holderId;
        }

        @Override
        public void onApiResult(boolean success, String errMsg, ApiEnum api, ReturnBean<?> rb, Object tag) {
            if (manager == null) return;
            AmrManager aHelper = manager;
            // A null result shows a timeout toast, and the switch below still runs to update the
            // row state.
            if (rb == null) {
                ToastUtil.show(App.appContext, R.string.timeout);
            } else if (rb.getObject() instanceof ChatMsgBean) {
                ChatMsgBean chatMsgBean = (ChatMsgBean) rb.getObject();
                if (chatMsgBean != null) {
                    // The response's getMessageId becomes the newest id for this holder in Hawk.
                    // getMsgId is copied into msgBean so the update methods write it as msg_id.
                    Hawk.put(Extras.MAX_MESSAGE_ID + holderId, chatMsgBean.getMessageId());
                    msgBean.setMessageId(chatMsgBean.getMsgId());  //发送成功后消息会携带服务器返回的消息id
                }
            }
            switch (api) {
                case SEND_CHAT_MSG:
                case SEND_CHAT_MSG2:
                    if (success) {
                        msgBean.setState(5);
                    } else {
                        msgBean.setState(6);
                    }

                    // Types 1 and 6 are found by path, and types 2, 5, 7 and 0 by time and text.
                    // Other types leave the row untouched.
                    if (msgBean.getMsgType() == 1 || msgBean.getMsgType() == 6) {
                        LogUtils.e("处理语音数据");
                        aHelper.updateOutMessageByPath(msgBean);
                    } else if (msgBean.getMsgType() == 2 || msgBean.getMsgType() == 5
                            || msgBean.getMsgType() == 7 || msgBean.getMsgType() == 0) {
                        LogUtils.e("处理表情数据");
                        aHelper.updateOutMessageByTimeAndMsg(msgBean);
                    }
                    // manager is cleared only after a send result, so a later result on this
                    // callback returns at the top.
                    if (manager != null) {
                        manager = null;
                    }
                    break;
                case GET_QINIU_TOKEN:
                    if (success) {
                        // The new token is kept in the static field and in Hawk before the same
                        // message is uploaded again with a new SendFileCallback.
                        token = (String) rb.getObject();
                        Hawk.put("uptoken", token);
                        FileApi.uploadFileAsync(new SendFileCallback(msgBean, isGen3, holderId), msgBean.getPath(), msgBean.getPath());
                    } else {
                        msgBean.setState(6);
                        aHelper.updateOutMessageByPath(msgBean);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(Exception e, ApiEnum api, Object tag) {
            // A transport failure always marks the message state 6 and uses the same row lookup by
            // type as onApiResult.
            msgBean.setState(6);
            if (msgBean.getMsgType() == 1 || msgBean.getMsgType() == 6) {
                LogUtils.e("处理语音数据");
                manager.updateOutMessageByPath(msgBean);
            } else if (msgBean.getMsgType() == 2 || msgBean.getMsgType() == 5
                    || msgBean.getMsgType() == 7 || msgBean.getMsgType() == 0) {
                LogUtils.e("处理表情数据");
                manager.updateOutMessageByTimeAndMsg(msgBean);
            }
            if (manager != null) {
                manager = null;
            }
        }
    }

}
