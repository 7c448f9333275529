/*
 * Keeps a local per-conversation chat database in step with the server and drives sending and
 * receiving of chat messages. Fetched messages are stored as incoming rows; types 1, 3 and 6 are
 * then handed to download tasks on a thread pool, and the listener is told about all other types.
 * Outgoing messages are stored with state 4 and, when they carry a file, uploaded through FileApi.
 * SendFileCallback then posts the chat message, and SendChatMsgCallback writes state 5 or 6,
 * finding the row by path or by time and text. One lazily created singleton, with a static Context
 * and a single static listener, is shared by all callers.
 */
package com.brasavel.capsule.ui.chat.apex;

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
import com.brasavel.capsule.ui.chat.AmrRecorder;
import com.brasavel.capsule.ui.chat.ChatDatabase;
import com.brasavel.capsule.ui.chat.ChatDbFactory;
import com.brasavel.utils.JsonUtil;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AmrManager {
    /**
     * Running downloads keyed by message URL, so a second download request for the same URL is not
     * submitted while the first entry remains; entries leave only through removeDownloadTask.
     */
    private HashMap<String, DownloadTask> mTaskMap = new HashMap<String, DownloadTask>();
    /**
     * Static so the static deleteMessage can reach the database; it holds a context only after
     * getManager has run once.
     */
    private static Context mContext;
    private static AmrManager sManager;
    private ExecutorService mExecutor;
    private Handler mHandler;

    /**
     * One listener for the whole process; each call to setSendMessageListener replaces the
     * previous one, and every notification checks it for null first.
     */
    private static SendMessageListener sml;

    /**
     * Last Qiniu upload token received in the GET_QINIU_TOKEN branch; the same value is also
     * stored in Hawk under "uptoken".
     */
    private static String token = "";


    private AmrManager(Context context) {
        mContext = context;

        // Cached pool that runs DownloadTask instances, so several downloads can run at once.
        mExecutor = Executors.newCachedThreadPool();
        // Both branches bind the handler to the main looper, because a no-argument Handler on the
        // main thread uses that thread's looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            mHandler = new Handler();
        } else {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public void setSendMessageListener(SendMessageListener sendMessageListener) {
        sml = sendMessageListener;
    }

    /**
     * Double-checked creation: only the context passed on the first call is kept, and contexts
     * passed later are ignored.
     */
    public static AmrManager getManager(Context context) {
        if (sManager == null) {
            synchronized (AmrManager.class) {
                if (sManager == null) {
                    sManager = new AmrManager(context);
                }
            }
        }
        return sManager;
    }


    /**
     * 从服务器拉取与指定对象的聊天消息
     */
    public void getChatMsgList(String holderUser) {
        // No request is made without a logged-in user or when the friend id is "0"; the msg_id of
        // the newest stored row is sent with the request.
        User mUser = App.getUser(mContext);
        if (mUser == null) return;
        if ("0".equals(holderUser)) return;

        String msg_id = queryFriendLastMsgId(String.valueOf(mUser.getId()), String.valueOf(holderUser));
        // The false flag makes the callback force every fetched message to type 1, so each one
        // goes through the download path.
        SWHttpApi.getChatList(new GetChatListCallback(this, String.valueOf(mUser.getId()), holderUser, false), mUser.getId(), StringUtil.toLong(holderUser, 0L), msg_id, 100, 1);
    }


    /**
     * Holds the owning manager only until the first result arrives, so one instance handles a
     * single reply.
     */
    class GetChatListCallback extends BaseApi.SampleCallback {
        private AmrManager manager;
        private String user, friend;
        private boolean isGen3;

        public GetChatListCallback(AmrManager amrManager, String user, String friend, boolean isGen3) {
            manager = amrManager;
            this.user = user;
            this.friend = friend;
            this.isGen3 = isGen3;
        }

        @Override
        public void onApiResult(boolean status, String msg, ApiEnum apiInt, ReturnBean<?> bean, Object tag) {
            if (manager == null) return;
            Log.e("语聊更新", "onApiResult ==============");
            AmrManager manager = this.manager;

            if (status) {
                List<ChatMsgBean> list = (List<ChatMsgBean>) bean.getObject();
                if (list != null && list.size() > 0) {
                    // The last element's id is saved under MAX_MESSAGE_ID plus the friend id,
                    // which getChatMsgList2 reads back as its starting id.
                    Hawk.put(Extras.MAX_MESSAGE_ID + friend, list.get(list.size() - 1).getMessageId());

                    for (ChatMsgBean chatMsg : list) {
                        chatMsg.setFrom(user);
                        chatMsg.setTo(friend);
                        if (!isGen3) {
                            chatMsg.setMsgType(1);
                        }
                        int type = chatMsg.getMsgType();

                        // The row is inserted before download starts, because checkFileExists and
                        // updateInMessageById later find it by msg_id.
                        manager.saveInMessageToDb(chatMsg);

                        // Types 1, 3 and 6 are downloaded and get their listener call from
                        // updateInMessageById; every other type is announced here right away.
                        if (type == 1 || type == 6 || type == 3) {
                            manager.download(chatMsg);
                        } else {//通知语聊更新
                            if (sml != null) sml.onGetMessage();
                        }
                    }
                }
            }

            // Clearing the reference makes any later call on this callback return at its first
            // line.
            if (this.manager != null) {
                this.manager = null;
            }
        }

        @Override
        public void onFailure(Exception error, ApiEnum apiInt, Object tag) {

        }
    }


    /**
     * Unlike getChatMsgList, it starts from the id kept in Hawk, which defaults to "0", and keeps
     * the message types the server sends.
     */
    public void getChatMsgList2(String holderUser) {
        User mUser = App.getUser(mContext);
        if (mUser == null) return;
        if ("0".equals(holderUser)) return;

        String msg_id = Hawk.get(Extras.MAX_MESSAGE_ID + holderUser, "0");
        SWHttpApi.getChatList2(new GetChatListCallback(this, String.valueOf(mUser.getId()), holderUser, true), mUser.getId(), StringUtil.toLong(holderUser, 0L), msg_id);
    }


    public long countUnreadMsg(String user, String friend) {
        // Counts rows in state 3, which updateInMessageById writes for downloaded messages of any
        // type other than 6.
        Cursor cursor = ChatDbFactory
                .createDbWrapper(mContext, user, friend)
                .query(
                        new String[]{"msg_id"},
                        "state=?",
                        new String[]{"3"}, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    private String queryFriendLastMsgId(String user, String friend) {
        String lastId = "";
        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, user, friend);

        // The limit is appended to the order clause, so rows come newest first by time; only the
        // first row is read.
        Cursor cursor = db.query(new String[]{"msg_id"}, null, null, "time DESC limit 2", null);

        if (cursor.moveToNext()) {
            lastId = cursor.getString(cursor.getColumnIndex("msg_id"));
        }
        cursor.close();

        // Returns "" both for an empty table and for a null msg_id.
        return lastId != null ? lastId : "";
    }


    /**
     * 下载
     */
    public void download(ChatMsgBean message) {
        // Messages without a URL have nothing to fetch and are skipped with no database change.
        if (message == null || TextUtils.isEmpty(message.getUrl())) {
            return;
        }

        String localPath = checkFileExists(message);

        // A null or empty local path means no stored file exists yet, so a network download is
        // needed.
        if (StringUtil.isEmpty(localPath)) {
            // A URL already in the map is not submitted again.
            DownloadTask task = mTaskMap.get(message.getUrl());
            if (task == null) {
                // sManager is passed rather than this, but both are the same instance once the
                // singleton exists.
                task = new DownloadTask(message, mHandler, sManager);
                mExecutor.submit(task);
                mTaskMap.put(message.getUrl(), task);
            }
        } else {//文件已经下载，不需要重新下载，直接更新状态
            // If reading the AMR file fails, the duration stays 0, and updateInMessageById then
            // stores a length of 0.
            int duration = 0;
            try {
                duration = (int) AmrRecorder.getAmrDuration(new File(localPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            message.setLength(duration);
            LogUtils.e("文件已经下载，不需要重新下载，直接更新状态");
            updateInMessageById(message);
        }
    }


    private String checkFileExists(ChatMsgBean message) {
        // Returns a path only when a row with this msg_id exists, its path is non-empty and that
        // file is present on disk; every other case gives null.
        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, message.getFrom(), message.getTo());
        if (db == null) {
            return null;
        }

        String localPath = "";
        Cursor cursor = db.query(new String[]{"_id", "path"},
                "msg_id = ?", new String[]{message.getMessageId()}, null, null);

        if (cursor != null && cursor.moveToNext()) {
            localPath = cursor.getString(cursor
                    .getColumnIndex("path"));
        }
        if (cursor != null) {
            cursor.close();
        }

        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        File f = new File(localPath);
        if (f.exists()) {
            return localPath;
        }
        return null;
    }


    /**
     * 发送语音
     */
    public void uploadAmr(ChatMsgBean msgBean, boolean isLocalDevice, boolean isResend, long holderId) {
        // A resend reuses the row already stored, so no duplicate row is inserted; the listener is
        // told the list changed before the upload starts.
        if (!isResend) {
            saveOutMessageToDb(msgBean);//本人发送的语聊，存放至数据库
        }
        if (sml != null) sml.onSendMessage();//通知活动跟新列表
        FileApi.uploadFileAsync(new SendFileCallback(msgBean, isLocalDevice, holderId), msgBean.getPath(), msgBean.getPath());
    }


    /**
     * Same flow as uploadAmr: store unless resending, notify, then upload the file at getPath().
     */
    public void upLocalImageView(ChatMsgBean msgBean, boolean isLocalDevice, boolean isResend, long holderId) {
        if (!isResend) {
            saveOutMessageToDb(msgBean);//本人发送的语聊，存放至数据库
        }
        if (sml != null) sml.onSendMessage();//通知活动跟新列表
        FileApi.uploadFileAsync(new SendFileCallback(msgBean, isLocalDevice, holderId), msgBean.getPath(), msgBean.getPath());
    }


    /**
     * 发送表情
     */
    public void uploadExpre(ChatMsgBean msgBean, boolean isLocalDevice, boolean isResend, long holderId) {
        // Expressions have no file, so the chat message is posted at once; isLocalDevice chooses
        // between sendChatMsg2 and sendChatMsg.
        if (!isResend) {
            saveOutMessageToDb(msgBean);//本人发送的语聊，存放至数据库
        }
        if (sml != null) sml.onSendMessage();//通知活动跟新列表
        if (isLocalDevice) {
            SWHttpApi.sendChatMsg2(new SendChatMsgCallback(sManager, msgBean, true, holderId), msgBean);
        } else {
            SWHttpApi.sendChatMsg(new SendChatMsgCallback(sManager, msgBean, false, holderId), msgBean);
        }
    }


    private boolean saveOutMessageToDb(ChatMsgBean message) {
        // Outgoing rows get direction 1 and state 4 and have no msg_id yet. They are found again
        // by path or by time and text until a successful send writes the server id.
        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, message.getFrom(), message.getTo());
        if (db == null) {
            return false;
        }

        ContentValues values = new ContentValues();
        values.put("direction", 1);
        values.put("time", message.getMsgTime());
        values.put("path", message.getPath());
        values.put("length", message.getLength());
        values.put("type", message.getMsgType());

        values.put("msg", message.getMsg());
        values.put("state", 4);

        db.insert(values);
        return true;
    }

    /**
     * 更新语音的状态
     */
    public void updateMessageStateById(String user, String friend, String meta, int msg_state) {
        // The String overload matches the server msg_id, while the long overload below matches the
        // local _id row key.
        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, user, friend);
        if (db == null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("state", msg_state);
        db.update(values, "msg_id = ?",
                new String[]{meta});
    }

    public void updateMessageStateById(String user, String friend, long meta, int msg_state) {
        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, user, friend);
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("state", msg_state);
        db.update(values, "_id = ?",
                new String[]{meta + ""});
    }


    /**
     * Drops the whole table for this user and friend pair, not single rows.
     */
    public void clearMessage(String user, String friend) {
        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, user, friend);
        if (db == null) {
            return;
        }
        db.dropTable();
    }


    /**
     * Incoming rows get direction 0 and always store the server msg_id and URL, so later updates
     * can find them.
     */
    private boolean saveInMessageToDb(ChatMsgBean message) {
        ChatMsgBean.MessageDetail tempMessageDetail = null;

        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, message.getFrom(), message.getTo());
        if (db == null) {
            return false;
        }

        // For types 4, 8, 10 and 20 the msg text is parsed as JSON into a MessageDetail, which
        // fills the extra location and content columns.
        if (message.getMsgType() == 4
                || message.getMsgType() == 8
                || message.getMsgType() == 10
                || message.getMsgType() == 20) {
            tempMessageDetail = JsonUtil.toBean(message.getMsg(),
                    ChatMsgBean.MessageDetail.class);
        }

        ContentValues values = new ContentValues();
        values.put("msg_id", message.getMessageId());
        values.put("direction", 0);
        values.put("time", message.getMsgTime());
        values.put("msg", message.getMsg());
        values.put("type", message.getMsgType());
        values.put("url", message.getUrl());

        if (tempMessageDetail != null) {
            values.put("latitude",
                    tempMessageDetail.getLatitude());
            values.put("longitude",
                    tempMessageDetail.getLongitude());
            values.put("reportTime", tempMessageDetail.getReportTime());
            values.put("address", tempMessageDetail.getAddress());
            values.put("title", tempMessageDetail.getTitle());
            values.put("content", tempMessageDetail.getContent());
            // The boolean target flag is stored as 1 or 0.
            if (tempMessageDetail.isTarget()) {
                values.put("target", 1);
            } else {
                values.put("target", 0);
            }
            values.put("contentUrl", tempMessageDetail.getUrl());
        }

        // Types 1, 3 and 6 start in state 0 to wait for a download; every other type goes straight
        // to state 2.
        if (message.getMsgType() != 1 && message.getMsgType() != 3 && message.getMsgType() != 6) {
            values.put("state", 2);
        } else {
            values.put("state", 0);
        }
        db.insert(values);
        LogUtils.e("接收到的文件存入数据库++msgId=" + message.getMessageId());
        return true;
    }


    /**
     * update语音的状态
     */
    public void updateInMessageById(ChatMsgBean message) {
        // An empty path writes state 1. Type 6 writes state 2 with the path. Any other type writes
        // state 3 with the path and a length divided by 1000 and rounded up, so 2300 becomes 3 and
        // 2000 stays 2.
        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, message.getFrom(), message.getTo());
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();

        if (StringUtil.isEmpty(message.getPath())) {
            values.put("state", 1);
        } else {
            if (message.getMsgType() == 6) {
                values.put("state",
                        2);
                values.put("path", message.getPath());
            } else {
                values.put("state",
                        3);
                values.put("path", message.getPath());
                values.put("length",
                        (int) Math.ceil(message.getLength() / 1000.0));

            }
        }

        db.update(values, "msg_id = ?",
                new String[]{"" + message.getMessageId()});

        // Notification follows every update attempt, whether or not a row matched.
        if (sml != null) sml.onGetMessage();//通知语聊更新
    }


    /**
     * update语音的状态 发送语音时
     */
    public void updateOutMessageByPath(ChatMsgBean msgBean) {
        // Outgoing file rows are matched by path because they have no msg_id before the send
        // succeeds; every row with that path is updated.
        if (msgBean == null || StringUtil.isEmpty(msgBean.getPath())) {
            return;
        }
        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, msgBean.getFrom(), msgBean.getTo());
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();

        //更新消息id
        if (msgBean.getState() == 5) {
            values.put("msg_id", String.valueOf(msgBean.getMessageId()));
            values.put("state", 5);
            LogUtils.e("发送语音状态更新至数据库");
        } else {
            values.put("state",
                    6);
        }
        db.update(values, "path = ?", new String[]{msgBean.getPath()});
        // This fires on failure too, because state 6 goes through the same call.
        if (sml != null) sml.onSendMessageSuccess();
    }


    /**
     * 更新表情发送的状态  通过 时间 和 msg 两个条件查询
     */
    public void updateOutMessageByTimeAndMsg(ChatMsgBean msgBean) {
        // Used for rows without a file, so it matches on send time and message text; a zero time
        // or empty text does nothing.
        if (msgBean == null || msgBean.getMsgTime() == 0 || StringUtil.isEmpty(msgBean.getMsg())) {
            return;
        }

        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, msgBean.getFrom(), msgBean.getTo());
        if (db == null) {
            return;
        }
        ContentValues values = new ContentValues();

        //更新消息id
        if (msgBean.getState() == 5) {
            values.put("msg_id", String.valueOf(msgBean.getMessageId()));
            values.put("state", 5);
        } else {
            values.put("state",
                    6);
        }
        db.update(values, "time = ? and msg = ?",
                new String[]{msgBean.getMsgTime() + "", msgBean.getMsg()});
        if (sml != null) sml.onSendMessageSuccess();
    }


    /**
     * Deletes every row with exactly this time and reports true if at least one row went.
     */
    public static boolean deleteMessage(String user, String friend, long time) {
        ChatDatabase db = ChatDbFactory.createDbWrapper(mContext, user, friend);
        if (db == null) {
            return false;
        }
        int rows = db.delete("time = ?", new String[]{String.valueOf(time)});
        return rows > 0;
    }


    /**
     * Type 6 gets a .jpg name and every other type gets .amr. With meta "abc" and a generated name
     * "n", the result is "abc_n.amr".
     */
    static String createFilePath(String meta, int messageType, long time) {
        if (messageType == 6) {//接收文件类型  jpg 图片
            return String.format("%s_%s.jpg", meta,
                    new AmrRecorder.DefaultAmrNameGenerator().generateName(time));
        }
        return String.format("%s_%s.amr", meta,
                new AmrRecorder.DefaultAmrNameGenerator().generateName(time));
    }



    /**
     * download stores tasks by URL, so meta must be that URL for the entry to be removed.
     */
    void removeDownloadTask(String meta) {
        mTaskMap.remove(meta);
    }




    /**
     * 发送文件回调
     */
    class SendFileCallback implements BaseApi.Callback {
        /**
         * Carries the send context through the upload so the follow-up chat send or the token
         * refresh can reuse it.
         */
        private ChatMsgBean msgBean;
        private boolean isLocalDevice;
        private long holderId;

        public SendFileCallback(ChatMsgBean msgBean, boolean isLocalDevice, long holderId) {
            this.msgBean = msgBean;
            this.isLocalDevice = isLocalDevice;
            this.holderId = holderId;
        }

        @Override
        public void onFailure(Exception error, ApiEnum apiInt, Object tag) {
            LogUtils.e("发送语聊文件失败回调:" + error);
            // "401".equals also covers a null message. On 401 a new Qiniu token is requested, and
            // its callback retries the upload; any other failure marks the row 6.
            if ("401".equals(error.getMessage())) {
                //通知后台获取7牛token
                SWHttpApi.getQiNiuToken(new SendChatMsgCallback(sManager, msgBean, isLocalDevice, holderId));
            } else {
                msgBean.setState(6);
                updateOutMessageByPath(msgBean);
            }
        }

        @Override
        public void onSuccess(Object result, ApiEnum apiInt, Object tag) {
            // A null result returns without a state change, so the row keeps the state 4 written
            // when it was stored.
            if (result == null) return;
            // The uploaded file name from the "file" key replaces msg, so the chat message sent
            // next refers to the uploaded file.
            String fileName = (String) JsonUtil.json2Object(result.toString()).get("file");
            LogUtils.e("发送语聊文件成功回调:" + fileName);

            msgBean.setMsg(fileName);
            //接收并保存结果后，通知后台发送聊天消息
            if (isLocalDevice) {
                SWHttpApi.sendChatMsg2(new SendChatMsgCallback(sManager, msgBean, true, holderId), msgBean);
            } else {
                SWHttpApi.sendChatMsg(new SendChatMsgCallback(sManager, msgBean, false, holderId), msgBean);
            }
        }
    }


    /**
     * 发送聊天息回调
     */
    class SendChatMsgCallback extends BaseApi.SampleCallback {
        /**
         * The manager reference is cleared after a send result, so later results on the same
         * instance are ignored.
         */
        private AmrManager manager;
        private ChatMsgBean msgBean;
        private boolean isLocalDevice;
        private long holderId;

        public SendChatMsgCallback(AmrManager amrManager, ChatMsgBean msgBean, boolean isLocalDevice, long holderId) {
            this.manager = amrManager;
            this.msgBean = msgBean;
            this.isLocalDevice = isLocalDevice;
            this.holderId = holderId;
        }

        @Override
        public void onApiResult(boolean status, String msg, ApiEnum apiInt, ReturnBean<?> bean, Object tag) {
            if (manager == null) return;
            // A null bean shows a timeout toast, but the switch still runs and the state is still
            // set from status.
            if (bean == null) {
                ToastUtil.show(App.appContext, R.string.timeout);
            } else if (bean.getObject() instanceof ChatMsgBean) {
                ChatMsgBean temp = (ChatMsgBean) bean.getObject();
                if (temp != null) {
                    // The sent message's id becomes the new starting id under MAX_MESSAGE_ID plus
                    // holderId, so getChatMsgList2 begins after it.
                    Hawk.put(Extras.MAX_MESSAGE_ID + holderId, temp.getMessageId());
                    msgBean.setMessageId(temp.getMsgId());
                }
            }

            switch (apiInt) {
                case SEND_CHAT_MSG:
                case SEND_CHAT_MSG2:
                    if (status) {
                        msgBean.setState(5);
                    } else {
                        msgBean.setState(6);
                    }

                    // File types 1 and 6 are matched by path, and types 2, 5, 7 and 0 by time and
                    // text; any other type leaves the database unchanged.
                    if (msgBean.getMsgType() == 1 || msgBean.getMsgType() == 6) {
                        LogUtils.e("处理语音数据");
                        manager.updateOutMessageByPath(msgBean);
                    } else if (msgBean.getMsgType() == 2 || msgBean.getMsgType() == 5 || msgBean.getMsgType() == 7 || msgBean.getMsgType() == 0) {
                        LogUtils.e("处理表情数据");
                        manager.updateOutMessageByTimeAndMsg(msgBean);
                    }

                    if (this.manager != null) {
                        this.manager = null;
                    }
                    break;

                case GET_QINIU_TOKEN://获取七牛上传凭据回调
                    if (status) {
                        // The token is kept in memory and in Hawk, and the upload starts again
                        // with a new SendFileCallback; this branch keeps the manager reference.
                        token = (String) bean.getObject();
                        Hawk.put("uptoken", token);
                        FileApi.uploadFileAsync(new SendFileCallback(msgBean, isLocalDevice, holderId), msgBean.getPath(), msgBean.getPath());
                    } else {//获取token失败，也将状态设置为失败
                        msgBean.setState(6);
                        manager.updateOutMessageByPath(msgBean);
                    }
                    break;

                default:
                    break;
            }
        }


        @Override
        public void onFailure(Exception he, ApiEnum apiInt, Object tag) {
            // Marks the message failed. Types 1 and 6 go through the path update.
            msgBean.setState(6);
            // Types outside both lists get the failed state only on the bean, not in the database.
            if (msgBean.getMsgType() == 1 || msgBean.getMsgType() == 6) {
                LogUtils.e("处理语音数据");
                manager.updateOutMessageByPath(msgBean);
            } else if (msgBean.getMsgType() == 2 || msgBean.getMsgType() == 5 ||
                    msgBean.getMsgType() == 7 || msgBean.getMsgType() == 0) {
                LogUtils.e("处理表情数据");
                manager.updateOutMessageByTimeAndMsg(msgBean);
            }

            // Clearing the reference makes later onApiResult calls on this callback return at
            // once.
            if (manager != null) {
                manager = null;
            }
        }
    }


    /**
     * 监听语聊消息发送状态　通知活动更新列表
     */
    public interface SendMessageListener {
        /**
         * onSendMessage fires after an outgoing message is queued, onSendMessageSuccess after any
         * outgoing state update including failure, and onGetMessage after incoming changes.
         */
        void onSendMessage();//涉及到发送列表发生变化
        void onSendMessageSuccess();//发送消息成功
        void onGetMessage();//接收到消息
    }

}
