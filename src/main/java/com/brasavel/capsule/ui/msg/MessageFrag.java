package com.brasavel.capsule.ui.msg;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.recyclerloadandrefresh.library.LoadRecyclerView;
import com.recyclerloadandrefresh.library.RefreshRecyclerView;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.NotifyDetail;
import com.brasavel.capsule.bean.PushMessageData;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.SystemPushMessageData;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.push.NotificationCenter;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.PushMsgUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Message list for the selected holder. Refresh requests messages after the newest known id, and
 * load requests messages after the oldest known id.
 */
public class MessageFrag extends LazyFragment implements MainTabActivity.UpdateAble, LoadRecyclerView.onLoadListener, RefreshRecyclerView.onRefreshListener {

    private static final String TAG = "MessageFrag";

    public static final String INTENT_UPDATE_MESSAGE = "android.brasavel.message.change";

    public static final String EXTRA_MESSAGE_DATA = "messagedata";

    public static final int SYSTEM_DAY = 7;

    @ViewInject(R.id.blank_refresh_progressbar)
    private ProgressBar mProgBar;

    @ViewInject(R.id.refresh_load_recyclerView)
    private LoadRecyclerView mRecyclerView;

    private ArrowLoadViewCreator mLoadCreator;
    private ArrowRefreshViewCreator mRefreshCreator;

    public MessageRecyclerAdapter mAdapter;

    @ViewInject(R.id.noDataLayout)
    private LinearLayout noDataLayout;

    /**
     * mCurrentMesId is the newest message id and lastMesId the oldest. -1 means unknown, and
     * requests then send 0.
     */
    private long mCurrentMesId = -1;
    private long lastMesId = -1;

    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private boolean mHodlerChange = false;

    // 上下文
    private Context mContext;

    // 用户
    private User currentUser;

    // 监听事件
    private ApiCallback mCallback;

    private HolderBean currentHolder;

    private View mRootView;

    /**
     * Every API result posts what 0. A null obj is ignored, and nothing happens while hidden.
     * Otherwise the active refresh or load indicator is stopped with obj as its result.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isVisible && msg.obj != null) {
                        mAdapter.notifyDataSetChanged();

                        if (mRefreshing) {
                            mRefreshing = false;
                            mRecyclerView.onStopRefresh(msg.obj);
                        }
                        if (mLoading) {
                            mLoading = false;
                            mRecyclerView.onStopLoad(msg.obj);
                        }
                        setViewsVisibility();
                    }
                    break;
            }

            return true;
        }
    });

    @ViewInject(R.id.no_message_image)
    private ImageView mNoMsgImage;

    @ViewInject(R.id.blank_tip)
    private TextView mMsgTip;

    private List<PushMessageData> msgList = new ArrayList<>();

    public boolean isPrepared;

    public boolean isPrepared() {
        return isPrepared;
    }


    @Override
    public void onUpdate(HolderBean holder) {
        // When the holder is cleared or changes, the ids and list are reset so lazyLoad reseeds
        // them from local data. Going from no holder to a holder does not reset.
        if (holder == null || currentHolder != null && holder.getHolderId() != currentHolder.getHolderId()) {
            mCurrentMesId = -1;
            lastMesId = -1;
            msgList.clear();
            if (mAdapter != null) {
                if (holder != null) {
                    mAdapter.setHolder(holder);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        currentHolder = holder;
        lazyLoad();
    }

    @Override
    public int getTitleRes() {
        if (currentHolder != null) {
            return -1;
        } else {
            return R.string.Message;
        }
    }

    public static MessageFrag newInstance(HolderBean currentSelectedHolder) {
        MessageFrag messageFragment = new MessageFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_holder", currentSelectedHolder);
        messageFragment.setArguments(bundle);
        return messageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        currentUser = App.getUser(mContext);
        mCallback = new ApiCallback();
        // getArguments() is null unless the fragment was built through newInstance, so this line
        // depends on that factory.
        currentHolder = (HolderBean) getArguments().getSerializable("current_holder");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_message, container, false);
        ViewUtils.inject(this, mRootView);
        initView();
        // Set only after injection and initView, since lazyLoad touches the injected views.
        isPrepared = true;
        lazyLoad();
        return mRootView;
    }

    private void initView() {
        mAdapter = new MessageRecyclerAdapter(mContext, R.layout.listitem_message, msgList, mHandler);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setHolder(currentHolder);

        mLoadCreator = new ArrowLoadViewCreator();
        mRefreshCreator = new ArrowRefreshViewCreator();

        mRecyclerView.addLoadViewCreator(mLoadCreator);
        mRecyclerView.addRefreshViewCreator(mRefreshCreator);

        mRecyclerView.setLoadListener(this);
        mRecyclerView.setRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {

        // This runs before the visibility check, so an indicator left by an earlier request is
        // closed even when lazyLoad returns early. A queued handler result is dropped with it.
        if (mRefreshing) {
            mRecyclerView.onStopRefresh(true);
            mHandler.removeMessages(0);
            mRefreshing = false;
        }
        if (mLoading) {
            mRecyclerView.onStopLoad(true);
            mHandler.removeMessages(0);
            mLoading = false;
        }
        if (!isPrepared || !isVisible) {
            return;
        }

        ((MainTabActivity) getActivity()).updateToolbar();

        if (currentUser != null && currentHolder != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // Both ids unset means a first load or a holder change. The list is seeded from the
            // database, which may also set both ids, and undeleted messages are then requested.
            if (mCurrentMesId < 0 && lastMesId < 0) {
                List<PushMessageData> systemMessage = getSystemMessage();
                if (null != systemMessage) {
                    msgList.clear();
                    msgList.addAll(systemMessage);
                } else {
                    mCurrentMesId = -1;
                    lastMesId = -1;
                }
                mAdapter.notifyDataSetChanged();
                //请求未删除消息
                SWHttpApi.getLatestThreeMessage(mCallback, currentHolder.getHolderId(), currentUser.getId());
            }
            // Always runs. With ids taken from local data it asks only for messages newer than
            // mCurrentMesId.
            onRefresh(); //从服务器拉取数据
        } else {
            mRecyclerView.setVisibility(View.GONE);

        }

        //TODO：取消用户通知
        cancelNotification();

        //重置未读标记
        resetUnreadFlag(currentHolder != null ? currentHolder.getId() : 0);


    }

    @Override
    protected void hideHandle() {

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        mAdapter.stopPlay();
        mAdapter.resetCurrentPlayFlag();
    }

    @Override
    public void onDestroyView() {
        // getParent() may be null once detached. Any exception is only logged, so
        // super.onDestroyView still runs.
        try {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            mAdapter.stopPlay();
            mAdapter.resetCurrentPlayFlag();
            mHandler.removeCallbacksAndMessages(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();

    }


    private void cancelNotification() {
        NotificationManager notifManager = (NotificationManager) (mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
        notifManager.cancel(PushMsgUtils.notifyId);
    }

    private void resetUnreadFlag(long holderId) {
        // 0 is what lazyLoad passes when no holder is selected.
        if (holderId == 0)
            return;
        // tab 1 is the message tab
        if (NotificationCenter.isTabNew(mContext, 1,
                holderId)) {
            NotificationCenter
                    .setTabNew(mContext, 1, false,
                            holderId);
        }
        long pushCounts = DBAdapter.countAllPushData(mContext, holderId);
        if (pushCounts > 0) {
            DBAdapter.updatePushDataToRead(mContext, holderId);
        }
    }


    private void requestPushDataFromServer(final String loginName, final long holderId, long messageId, boolean isRefresh) {
        // Fetches at most 20 messages per request.
        SWHttpApi.getPushMessageList(mCallback, holderId, isRefresh, messageId, 20, loginName);
    }

    private void requestSystemMsgList(long userId, long holderId, int days) {
        SWHttpApi.getSystemMsgList(mCallback, userId, holderId, days);
    }

    @Override
    public void onLoad() {
        // Refresh and load never run together. A second request while one is active is refused
        // with a toast.
        if (mRefreshing) {
            Toast.makeText(getContext(), R.string.refreshing, Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentUser != null) {
            String loginName = currentUser.getMobile();
            long holderId = currentHolder.getHolderId();
            requestPushDataFromServer(loginName, holderId, lastMesId >= 0 ? lastMesId : 0, false);
        }
        mLoading = true;
    }

    @Override
    public void onRefresh() {
        if (mLoading) {
            Toast.makeText(getContext(), R.string.loading, Toast.LENGTH_SHORT).show();
            return;
        }
        if (currentHolder != null) {
            String loginName = currentUser.getMobile();
            long holderId = currentHolder.getHolderId();
            requestPushDataFromServer(loginName, holderId, mCurrentMesId >= 0 ? mCurrentMesId : 0, true);
            requestSystemMsgList(currentUser.getId(), currentHolder.getHolderId(), SYSTEM_DAY);
        }
        mRefreshing = true;
    }

    private List<PushMessageData> getSystemMessage() {
        // Merges up to 20 stored holder messages with up to 20 app system messages. Returns null
        // instead of an empty list.
        List<PushMessageData> tempList = new ArrayList<>();
        if (currentHolder != null) {
            //TODO：获取本地存储的被监护人的通知
            List<PushMessageData> pushList = DBAdapter.getPushMessageDatas_limit(getActivity(), currentHolder.getHolderId(), 20);
            if (pushList.size() > 0) {
                tempList.addAll(pushList);
                // Treats the stored list as newest first: the first id becomes the newest bound
                // and the last id the oldest.
                mCurrentMesId = tempList.get(0).getMessageId();
                lastMesId = tempList.get(tempList.size() - 1).getMessageId();
            }
        }

        //TODO：获取应用的推送消息
        List<SystemPushMessageData> systemList = DBAdapter.getList_limit(getActivity(), 20);

        for (int i = 0; i < systemList.size(); i++) {
            SystemPushMessageData spd = systemList.get(i);
            // Entries with empty content are dropped. Converted system messages get no message id.
            if (!StringUtil.isEmpty(spd.getContent())) {
                PushMessageData pd = new PushMessageData();
                pd.setDate(CommonUtils.time2Date(spd.getMessageTime(),
                        "yyyy-MM-dd HH:mm:ss"));
                pd.setFullTapUrl(spd.getMessageUrl());
                pd.setMsg(spd.getContent());
                pd.setType(spd.getCmd());
                tempList.add(pd);
            }
        }
        if (!tempList.isEmpty()) {
            //TODO：去掉重复数据
            HashSet<PushMessageData> pds = new HashSet<>(tempList);
            tempList.clear();
            tempList.addAll(pds);
            // subList(0, 19) keeps 19 items, so 25 merged items become 19. The result is a view
            // backed by the larger list.
            if (tempList.size() >= 20)
                tempList = tempList.subList(0, 19);
        }
        return tempList.isEmpty() ? null : tempList;
    }

    class ApiCallback extends BaseApi.SampleCallback {
        private List<NotifyDetail> mNotifyDetailList = new ArrayList<>();

        @Override
        public void onApiResult(boolean success, String message, ApiEnum api, final ReturnBean<?> retBean, Object addition) {
            // addition carries the holder id of the request. It is 0 when absent, which matches no
            // holder below.
            long holderId = 0;
            if (addition != null) {
                holderId = (long) addition;
            }
            if (success) {
                switch (api) {
                    case GET_PUSH_MESSAGE_NEW:
                        List<PushMessageData> newMsgList = (List<PushMessageData>) retBean.getObject();
                        DBAdapter.savePushDataList(mContext, newMsgList, holderId);//TODO:保存到数据库
                        if (newMsgList != null && !newMsgList.isEmpty()) {
                            msgList.addAll(newMsgList);
                            // Id bounds move only for replies about the holder now shown, so a
                            // late reply for an earlier holder cannot shift them.
                            if (currentHolder != null && currentHolder.getHolderId() == holderId &&
                                    newMsgList.get(0).getMessageId() > mCurrentMesId) {//TODO：获取最新的通知的ID
                                mCurrentMesId = newMsgList.get(0).getMessageId();
                            }
                            if (currentHolder != null && currentHolder.getHolderId() == holderId &&
                                    (newMsgList.get(newMsgList.size() - 1).getMessageId() <
                                            lastMesId || lastMesId < 0)) {	//记录最早通知的ID
                                lastMesId = newMsgList.get(newMsgList.size() - 1).getMessageId();
                            }
                        }
                        mAdapter.notifyMessUI(msgList);
                        break;
                    case GET_UNDELETE_MESSAGE:
                        List<NotifyDetail> mNotifyDetailList = (List<NotifyDetail>) (retBean.getObject());
                        if (currentHolder != null && currentHolder.getHolderId() == holderId) {
                            if (null != mNotifyDetailList && !mNotifyDetailList.isEmpty()) {
                                List<PushMessageData> mtempList = new ArrayList<PushMessageData>();
                                for (NotifyDetail notifyDetail : mNotifyDetailList) {
                                    PushMessageData pushMessageData = new PushMessageData();
                                    pushMessageData.setDate(CommonUtils.time2Date(notifyDetail.getNotifyTime(),
                                            "yyyy-MM-dd HH:mm:ss"));
                                    pushMessageData.setFullTapUrl(notifyDetail.getNotifyUrl());
                                    pushMessageData.setRemark(notifyDetail.getNotifyContent());
                                    pushMessageData.setMsg(notifyDetail.getNotifyTitle());
                                    pushMessageData.setMessageId(notifyDetail.getNotifyId());
                                    pushMessageData.setHolderId(holderId);
                                    // Undeleted notifications are tagged with type 10000 and
                                    // placed at the head of the list.
                                    pushMessageData.setType(10000);
                                    mtempList.add(pushMessageData);
                                }
                                msgList.addAll(0, mtempList);
                                mNotifyDetailList.clear();
                            }
                        }
                        // Shown also when this answer comes after the feed's and the alerts'.
                        mAdapter.notifyMessUI(msgList);
                        break;
                    case GET_ALERT_MSG:
                        List<PushMessageData> alertMessageDataList = (List<PushMessageData>) retBean.getObject();
                        DBAdapter.savePushDataList(mContext, alertMessageDataList, holderId);//TODO:保存到数据库
                        if (alertMessageDataList != null && !alertMessageDataList.isEmpty()) {
                            msgList.addAll(alertMessageDataList);
                        }
                        mAdapter.notifyMessUI(msgList);
                        break;
                    default:
                        break;
                }
            } else {
                if (retBean != null && isAdded()) {
                    // Code "40102" ends the session: toast, then return to login.
                    if ("40102".equals(retBean.getCode())) {
                        ToastUtil.show(getActivity(), getResources().getString(R.string.invalid_token));
                        App.exitToLogin(getActivity());
                    } else {
                        ToastUtil.show(mContext, retBean.getMessage());
                        sendMessageToHandler(retBean.getMessage());
                    }

                } else if (isAdded()) {
                    ToastUtil.show(mContext, R.string.timeout);
                    sendMessageToHandler(getResources().getString(R.string.timeout));
                }
            }
            // Success and failure both end here. After any error text posted above, true is sent
            // so the indicators are stopped.
            if (mContext == null || currentHolder == null) {
                return;
            }
            resetUnreadFlag(holderId);
            sendMessageToHandler(true);

        }

        @Override
        public void onFailure(Exception he, ApiEnum api, Object extra) {

        }
    }

    /**
     * obj must be non-null, or the handler ignores the message.
     */
    private void sendMessageToHandler(Object object) {
        Message msg = mHandler.obtainMessage(0);
        msg.obj = object;
        mHandler.sendMessage(msg);
    }

    private void setViewsVisibility() {
        // An empty list shows the no-data layout with its tip text and hides the list. The
        // progress bar and image are hidden in both cases.
        if (msgList == null || msgList.isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            mProgBar.setVisibility(View.INVISIBLE);
            mNoMsgImage.setVisibility(View.INVISIBLE);
            mMsgTip.setText(R.string.message_nodata);
            mRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            noDataLayout.setVisibility(View.INVISIBLE);
            mProgBar.setVisibility(View.INVISIBLE);
            mNoMsgImage.setVisibility(View.INVISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

}
