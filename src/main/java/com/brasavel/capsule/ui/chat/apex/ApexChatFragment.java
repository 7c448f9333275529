/*
 * Shows the chat history with one device and sends text, sticker and voice messages to it through
 * ApexApi, with an in-app recorder for voice clips. getChatHistory chains two chat-history
 * requests and a message-history request on an io thread, merges them into one sorted list and
 * rebuilds the ChatAdapter on it. A successful send appends a local echo item to that same list.
 * Voice recording runs from onTouch on the record button through a once-per-second run() tick,
 * stopVoiceRecord and uploadAmr, which share mState, mVoiceLength, mCurrentFilePath and
 * recordTime. A global-layout listener infers the soft keyboard from window height changes to hide
 * the tab bar and the emoji frame, and every request is held in compositeDisposable until
 * onDestroy.
 */
package com.brasavel.capsule.ui.chat.apex;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evvirio.api.ApexApi;
import com.evvirio.model.chat.GetChatRequest;
import com.evvirio.model.chat.GetChatResponse;
import com.evvirio.model.chat.GetMessagesRequest;
import com.evvirio.model.chat.GetMessagesResponse;
import com.evvirio.model.chat.MessageItem;
import com.evvirio.model.chat.MessageResponse;
import com.evvirio.model.chat.TextMessageRequest;
import com.evvirio.model.chat.VoiceMessageRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.loopj.android.http.Base64;
import com.recyclerloadandrefresh.library.LoadRecyclerView;
import com.recyclerloadandrefresh.library.MultiTypeSupport;
import com.recyclerloadandrefresh.library.RefreshRecyclerView;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.push.NotificationCenter;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.chat.AmrRecorder;
import com.brasavel.capsule.ui.chat.ChatDbFactory;
import com.brasavel.capsule.ui.chat.apex.stickers.ApexStickerRecyclerAdapter;
import com.brasavel.capsule.ui.msg.ArrowLoadViewCreator;
import com.brasavel.capsule.ui.msg.ArrowRefreshViewCreator;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.EmojiFilter;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The fragment is its own listener in many roles: refresh and load-more of the list, touch on the
 * record button, recorder callbacks, keyboard layout changes and, as a Runnable, the recording
 * countdown tick posted on mRecordRootView.
 */
public class ApexChatFragment extends LazyFragment implements MainTabActivity.UpdateAble,
        ViewTreeObserver.OnGlobalLayoutListener,
        LoadRecyclerView.onLoadListener,
        RefreshRecyclerView.onRefreshListener,
        ChatAdapter.GetTouchListener,
        AmrManager.SendMessageListener,
        View.OnTouchListener, AmrRecorder.RecordListener, Runnable {


    @ViewInject(R.id.refresh_view)
    private LoadRecyclerView mRefreshRecyclerView;
    /**
     * Header and footer views for pull-to-refresh and load-more, registered on the list in
     * initListView.
     */
    private ArrowLoadViewCreator mArrowLoadViewCreator;
    private ArrowRefreshViewCreator mRefreshCreator;
    @ViewInject(R.id.etContent)
    private EditText etContent;
    @ViewInject(R.id.go_camera)
    private LinearLayout goCamera;
    @ViewInject(R.id.go_gallery)
    private LinearLayout goGallery;
    /**
     * Countdown tick, first posted one second after ACTION_DOWN and re-posted each second while
     * recording. Each call adds one to mVoiceLength and shows the seconds left, so with
     * mMaxVoiceTime 10 the third tick shows 7. On reaching the limit it stops and uploads the clip
     * itself, then resets mVoiceLength to -1 and mState to IDLE, so the finger-up that follows is
     * ignored by onTouch.
     */
    @Override
    public void run() {
        mVoiceLength++;
        timerlbl.setText(mMaxVoiceTime - mVoiceLength + "");
        // 超过最大录制时间 停止录音 并发送语音
        if (mVoiceLength >= mMaxVoiceTime) {
            if (mRecorder == null)
                return;
            updateVoiceViews();
            if (mCurrentFilePath == null)
                return;
            uploadAmr(mCurrentFilePath);
            mCurrentFilePath = null;
            mVoiceLength = -1;
            mState = State.IDLE;
        } else {
            // The tick re-posts itself only while a recorder exists and the recorder has not
            // reported LIMIT_ERROR. Otherwise the overlay is hidden, the button gets its idle
            // background and any pending tick is removed.
            if (mRecorder != null && mState != State.LIMIT_ERROR) {
                mRecordRootView.postDelayed(this, 1000);
            } else {
                mState = State.IDLE;
                setRecordViewState(mState);
                ivRecord.setBackgroundResource(R.drawable.btn_corner_record_def);
                mRecordRootView.removeCallbacks(this);
            }
        }
    }
    /**
     * Stores the holder and user under the keys that onCreate reads back. onCreate reads
     * getArguments without a null check, so the fragment is meant to be created here.
     */
    public static ApexChatFragment newInstance(HolderBean selectedHolder, User user) {
        ApexChatFragment fragment = new ApexChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_holder", selectedHolder);
        bundle.putSerializable("current_user", user);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Set once the view is inflated and injected in onCreateView; lazyLoad returns early until
     * then.
     */
    private boolean isPrepared = false;

    public boolean isPrepared() {
        return isPrepared;
    }

    private View mRootView;

    private User currentUser;
    private HolderBean currentHolder;
    /**
     * The logged-in account, parsed in onCreate from the JSON kept in shared preferences. Its user
     * id tells own messages from those of others, and its access token goes on every request.
     */
    private LoginDetail apexAcc ;

    /**
     * Chat-kind selector used on RU_K03 devices: 0 by default and toggled by chatTypeBtn.
     * chatRequest, sendText and uploadAmr map 0 to chat type 2 and 1 to chat type 1, while every
     * other device type always uses 2.
     */
    int chatType;

    /**
     * The list the adapter shows. getChatHistory swaps in a new list on each load, and
     * updateChatList appends to whichever list is current, which is the one the current adapter
     * holds.
     */
    private List<ChatItem> chatItems = new ArrayList<>();

    private ChatAdapter mAdapter;

    private MultiTypeSupport<ChatItem> mSupport;

    @ViewInject(R.id.ivText)
    private ImageView ivText;
    @ViewInject(R.id.ivRecord)
    private ImageView ivRecord;
    @ViewInject(R.id.ivCall)
    private ImageView ivCall;
    @ViewInject(R.id.ivVoice)
    private ImageView ivVoice;
    @ViewInject(R.id.ivEmoji)
    private ImageView ivEmoji;
    // 声音和键盘切换
    // 录音按钮
    @ViewInject(R.id.frag_chat_layout_record)
    private View mRecordRootView;
    @ViewInject(R.id.AudioRecord_Text)
    private TextView mRecordTv;
    @ViewInject(R.id.AudioRecord_Cancel)
    private View mCancelImg;
    @ViewInject(R.id.AudioRecord_Text_Bg)
    private View mTextBg;
    @ViewInject(R.id.AudioRecord_AudioLevel)
    private ImageView mLevelImg;
    @ViewInject(R.id.timer_lbl)
    private TextView timerlbl;

    private InputMethodManager mInputMethodManager;
    /**
     * Main-thread handler on which the ResultReceiver callbacks from keyboard hide requests are
     * delivered.
     */
    private Handler mHandler;
    /**
     * Holds every request subscription. It is disposed in onDestroy, so no response callback runs
     * after the fragment is gone.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * One shared instance, set on the chat list and also handed out through getListener.
     */
    private MyTouchListener mTouchListener = new MyTouchListener();

    /**
     * Reads the arguments, the stored account and the input manager. It also builds the layout
     * chooser and the sticker adapter before any view exists, because initListView and
     * updateStikerAdapter need them in onCreateView. Choosing a sticker sends its code as a text
     * message and scrolls to the end.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        currentHolder = (HolderBean) args.getSerializable("current_holder");
        currentUser = (User) args.getSerializable("current_user");
        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(requireContext()).getApexAcc(), LoginDetail.class);
        mHandler = new Handler();
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Picks a row layout per item. Chat items whose file URL contains ".amr" are voice clips
        // and use the left voice layout when another user id sent them. Own clips and own text use
        // the right normal layout, and text from others uses the left normal layout. Items that
        // are not chat items, taken from the message history, always use the left normal layout.
        mSupport = new MultiTypeSupport<ChatItem>() {
            @Override
            public int getLayoutId(ChatItem item, int position) {
                if (item.isChat){
                    if (item.chatItem.getFileUrl().contains(".amr")){
                        return item.chatItem.getUserId() != apexAcc.getItem().getUserId() ? R.layout.listitem_chat_left_voice : R.layout.listitem_chat_right_normal;
                    }
                    return item.chatItem.getUserId() != apexAcc.getItem().getUserId() ? R.layout.listitem_chat_left_normal : R.layout.listitem_chat_right_normal;
                }else {
                    return R.layout.listitem_chat_left_normal;
                }
            }
        };
        stickerAdapter = new ApexStickerRecyclerAdapter(Sticker.getStickerList(currentHolder.getDevicetype()), App.appContext, getActivity(), new ApexStickerRecyclerAdapter.iElementClickListener() {
            @Override
            public void onClick(Sticker emoj) {
                sendText(emoj.getStickerCode());
                postSetListViewLastSelection(0);
            }

            @Override
            public void onLongClick(Sticker emoj) {

            }
        });
        chatType = 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_chat, container, false);
        ViewUtils.inject(this, mRootView);
        hideEmojiFrame();
        ivRecord.setOnTouchListener(this);
        // Turning off horizontal scrolling and lifting the line limit lets the input wrap onto
        // several lines instead of scrolling sideways.
        etContent.setHorizontallyScrolling(false);
        etContent.setMaxLines(Integer.MAX_VALUE);
        initToolBar();
        initListView();


        ((MainTabActivity)getActivity()).updateToolbar();
        isPrepared = true;

        getChatHistory();

        lazyLoad();
        contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        updateStikerAdapter();

        // The chat-kind switch is offered only for RU_K03 devices that have Apex data.
        if (currentHolder!=null && currentHolder.getHolderBeanApex()!=null && currentHolder.getDevicetype().equals("RU_K03")){
            chatTypeBtn.setVisibility(View.VISIBLE);
        } else {
            chatTypeBtn.setVisibility(View.GONE);
        }

        // Each tap flips chatType between 0 and 1, changes the button label and reloads the
        // history. The list then shows the same chat kind that later sends will use.
        chatTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatType == 0){
                    chatType = 1;
                    chatTypeBtn.setText("\ud83d\udc68\u200d\ud83d\udc66");
                } else {
                    chatType = 0;
                    chatTypeBtn.setText("\ud83d\udc68\u200d\ud83d\udc69\u200d\ud83d\udc67\u200d\ud83d\udc66");
                }
                getChatHistory();
            }
        });
        return mRootView;
    }

    @ViewInject(R.id.chattype)
    private TextView chatTypeBtn;
    private ApexStickerRecyclerAdapter stickerAdapter;

    @ViewInject(R.id.stickers_recycler)
    private RecyclerView stickersRecycler;
    /**
     * Lays the sticker list out by device type: a three-column grid for RU_K03 and a single
     * horizontal row for RU_K01. Other types keep the layout manager the list already has. The
     * adapter is attached in every case.
     */
    void updateStikerAdapter(){
        if (currentHolder!=null && stickersRecycler!=null){
            switch (currentHolder.getDevicetype()) {
                case "RU_K03":
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
                    stickersRecycler.setLayoutManager(gridLayoutManager);
                    break;
                case "RU_K01":
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    stickersRecycler.setLayoutManager(linearLayoutManager);
                    break;
            }
        }
        stickersRecycler.setAdapter(stickerAdapter);
    }

    /**
     * Builds the first adapter on the current chatItems and wires the list's refresh and load-more
     * gestures to onRefresh and onLoad. With an item-view cache size of 0, rows are rebound each
     * time they come back on screen. getChatHistory later replaces this adapter with a new one.
     */
    private void initListView() {
        mAdapter = new ChatAdapter(getActivity(), mSupport,
                String.valueOf(currentUser.getId()), String.valueOf(currentHolder.getHolderId()),
                currentUser.getMobile(), chatItems, currentHolder);
        mAdapter.registerListener();
        mAdapter.setTouchListener(this);
        mRefreshRecyclerView.setItemViewCacheSize(0);
        mRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRefreshRecyclerView.setAdapter(mAdapter);

        mRefreshCreator = new ArrowRefreshViewCreator();
        mRefreshRecyclerView.addRefreshViewCreator(mRefreshCreator);

        mArrowLoadViewCreator = new ArrowLoadViewCreator();
        mRefreshRecyclerView.addLoadViewCreator(mArrowLoadViewCreator);

        mRefreshRecyclerView.setRefreshListener(this);
        mRefreshRecyclerView.setLoadListener(this);

        // Touches on the chat list go to MyTouchListener, which closes the keyboard and the emoji
        // frame when the finger lifts.
        mRefreshRecyclerView.setOnTouchListener(mTouchListener);

        AmrManager.getManager(getActivity()).setSendMessageListener(this);
    }

    /**
     * Puts the input bar into voice mode. The record button and the switch-to-text icon are
     * visible; the text field, the voice icon and the call icon are hidden. The emoji button is
     * then shown or hidden by device type.
     */
    private void initToolBar() {

        ivCall.setVisibility(View.GONE);
        ivVoice.setVisibility(View.GONE);
        etContent.setVisibility(View.GONE);
        ivText.setVisibility(View.VISIBLE);
        ivRecord.setVisibility(View.VISIBLE);
        ivEmoji.setImageResource(R.drawable.icon_chat_expression_smart_phone);
        sendLocalPhoto.setVisibility(View.VISIBLE);
        etContent.setText("");
        ivRecord.setBackgroundResource(R.color.login_btn_default);

        sendLocalPhoto.setVisibility(View.GONE);
        ivEmoji.setImageResource(R.drawable.icon_chat_expression);
        hideOrShowEmojiButton();
    }
    @Override
    protected void lazyLoad() {
        /**
         * 如果没有初始化好移除view则不进行网络请求
         */
        if (!isPrepared) {
            return;
        }

        if (!isVisible) {
            return;
        }

    }

    /**
     * When the fragment is hidden, the tab bar is shown again and preHeight is reset to the full
     * height, so onGlobalLayout sees the next keyboard opening as a shrink.
     */
    @Override
    protected void hideHandle() {
        ((MainTabActivity)getActivity()).setTabVisibility(View.VISIBLE);
        preHeight = screenHeight;
    }

    /**
     * Runs when the selected device changes, and from onLoad with the same device. It reloads the
     * history for that holder and, while visible, clears the new-message flag of tab index 2 for
     * it. It then refreshes the emoji button and the sticker set for the device type.
     */
    @Override
    public void onUpdate(HolderBean selectHolder) {
        currentHolder = selectHolder;
        getChatHistory();
        if (isVisible && currentUser != null && currentHolder != null &&
                NotificationCenter.isTabNew(getActivity(), 2, currentHolder.getHolderId())) {
            NotificationCenter.setTabNew(getActivity(), 2, false, currentHolder.getHolderId());
        }
        hideOrShowEmojiButton();
        lazyLoad();
        if (stickerAdapter != null) {
            stickerAdapter.updateData(Sticker.getStickerList(currentHolder.getDevicetype()));
            updateStikerAdapter();
        }
    }

    /**
     * Removes the layout listener added in onCreateView. Without this, the activity content view
     * would keep calling onGlobalLayout on this fragment after its views are destroyed.
     */
    @Override
    public void onDestroyView() {
        if (contentView != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Disposes the adapter, then every request still in flight.
     */
    @Override
    public void onDestroy() {
        if (mAdapter != null) {
            mAdapter.dispose();
        }
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @StringRes
    @Override
    public int getTitleRes() {
        // Returns -1 whenever a holder is set, and the voice chat title otherwise.
        if(currentHolder!=null){
            return -1;
        }else{
            return R.string.voice_chat;
        }
    }

    @Override
    public View.OnTouchListener getListener() {
        return mTouchListener;
    }

    /**
     * Shows the emoji button only for RU_K01 and RU_K03. A null holder leaves the button
     * unchanged, and a null ivEmoji before injection is skipped.
     */
    private void hideOrShowEmojiButton() {
        if (currentHolder != null) {
            switch (currentHolder.getDevicetype()) {
                case "RU_K03":
                    if (ivEmoji != null) {
                        ivEmoji.setVisibility(View.VISIBLE);
                    }
                    break;
                case "RU_K01":
                    if (ivEmoji != null) {
                        ivEmoji.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    if (ivEmoji != null) {
                        ivEmoji.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Loads the history in three chained requests: the chat page from chatRequest, the page from
     * chatSosRequest, then the message page from messagesRequest. Nothing runs unless the holder
     * has Apex data and the account was loaded. A progress HUD is shown on subscribe and dismissed
     * when the chain ends either way. An error in any step is only logged, and the current list
     * and adapter stay as they were.
     */
    private void getChatHistory() {
        if (currentHolder!=null && currentHolder.holderBeanApex!=null && apexAcc!=null){
            final List<ChatItem> loadedItems = new ArrayList<>();
            compositeDisposable.add(ApexApi.getInstance().getApexInterface().
                    getChatHistory(apexAcc.getAccessToken(), chatRequest()).subscribeOn(Schedulers.io())
                    .flatMap(new Function<GetChatResponse, SingleSource<GetChatResponse>>() {
                        @Override
                        public SingleSource<GetChatResponse> apply(GetChatResponse getChatResponse) throws Exception {
                            // Each load fills its own list, which replaces the earlier history
                            // instead of being added to it. The second request's
                            // items are appended next, and the messages after that.
                            loadedItems.addAll(ChatItemMapper.convertFromChat(getChatResponse.getChatItems()));
                            return ApexApi.getInstance().getApexInterface().
                                    getChatHistory(apexAcc.getAccessToken(), chatSosRequest());
                        }
                    })
                    .flatMap(new Function<GetChatResponse, SingleSource<Boolean>>() {
                        // Runs on the io thread after the second request. The Boolean it wraps
                        // only carries the chain on to the messages request. The append runs under
                        // LOCK, the same lock the main-thread consumer holds while it swaps and
                        // sorts the list.
                        @Override
                        public SingleSource<Boolean> apply(GetChatResponse getChatResponse) throws Exception {
                            synchronized (LOCK){
                                Log.d("apex_api","chats \n" + getChatResponse.getChatItems().toString());
                                return Single.just(loadedItems.addAll(ChatItemMapper.convertFromChat(getChatResponse.getChatItems())));
                            }
                        }
                    })
            .flatMap(new Function<Boolean, SingleSource<GetMessagesResponse>>() {
                @Override
                public SingleSource<GetMessagesResponse> apply(Boolean aBoolean) throws Exception {
                    return  ApexApi.getInstance().getApexInterface().getMessagesHistory(apexAcc.getAccessToken(),messagesRequest());
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(dis -> ProgressHUD.showProgress(requireContext(), R.string.getting_infomation))
                    .doFinally(() -> ProgressHUD.dismissProgress(requireContext()))
                    .subscribe(new Consumer<GetMessagesResponse>() {
                        // Runs on the main thread. A message item is kept only when its serial
                        // number matches the current holder's device. The merged list is then
                        // sorted in ChatItem's own ordering, so chat pages and messages end up
                        // interleaved by that order.
                        @Override
                        public void accept(GetMessagesResponse getMessagesResponse) throws Exception {
                            synchronized (LOCK){
                                chatItems = loadedItems;
                                for (MessageItem item : getMessagesResponse.getItems()) {
                                    if (item.getSerialNumber().equals(currentHolder.holderBeanApex.getSerialNumber())) {
                                        chatItems.add(new ChatItem(item));
                                    }
                                }
                                Collections.sort(chatItems);
                                // chatItems was swapped for this load's list above,
                                // so the adapter built earlier still holds the old list. A new
                                // adapter is built on the new list and its listeners are
                                // registered again.
                                if (mAdapter != null) {
                                    mAdapter.dispose();
                                }
                                mAdapter=null;
                                mAdapter = new ChatAdapter(getActivity(), mSupport,
                                        String.valueOf(currentUser.getId()), String.valueOf(currentHolder.getHolderId()),
                                        currentUser.getMobile(), chatItems, currentHolder);
                                mRefreshRecyclerView.setAdapter(mAdapter);

                                mAdapter.registerListener();
                                mAdapter.setTouchListener(ApexChatFragment.this);
                                mAdapter.notifyDataSetChanged();
                                postSetListViewLastSelection(0);
                                Log.d("apex_api","after sort + \n" + chatItems.toString());
                                Log.d("apex_api","after sort \n" + chatItems.size());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d("apex_api",throwable.toString());
                        }
                    }));
        }
    }

    /**
     * Requests page 1 of the current device's chat, with 10 items and file type 0. The chat type
     * is 2, except on RU_K03 with chatType 1, where it is 1. The language tag joins the
     * configuration locale's language with the default locale's country, so "en" and "US" give
     * "en-US".
     */
    private GetChatRequest chatRequest() {
        GetChatRequest getChatRequest = new GetChatRequest();
        byte chatTypeTemp;
        switch (currentHolder.getDevicetype()) {
            case "RU_K01":
                chatTypeTemp = 2;
                break;
            case "RU_K03":
                if (chatType == 0) {
                    chatTypeTemp = 2;
                } else {
                    chatTypeTemp = 1;
                }
                break;
            default:
                chatTypeTemp = 2;
                break;
        }
        getChatRequest.setChatType(chatTypeTemp);
        getChatRequest.setFileType((byte) 0);
        getChatRequest.setGetTop(false);
        getChatRequest.setImei(currentHolder.holderBeanApex.getSerialNumber());
        getChatRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        getChatRequest.setUserId(apexAcc.getItem().getUserId());
        getChatRequest.setPageCount((short) 10);
        getChatRequest.setPageNo((byte) 1);
        Log.d("apex_api",getChatRequest.toString());
        return getChatRequest;
    }
    /**
     * Uses the same page, size and language as chatRequest, but the chat type is fixed to 1 and
     * the file type to 8, whatever the device type and chatType.
     */
    private GetChatRequest chatSosRequest() {
        GetChatRequest getChatRequest = new GetChatRequest();
        getChatRequest.setChatType((byte) 1);
        getChatRequest.setFileType((byte) 8);
        getChatRequest.setGetTop(false);
        getChatRequest.setImei(currentHolder.holderBeanApex.getSerialNumber());
        getChatRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        getChatRequest.setUserId(apexAcc.getItem().getUserId());
        getChatRequest.setPageCount((short) 10);
        getChatRequest.setPageNo((byte) 1);
        Log.d("apex_api",getChatRequest.toString());
        return getChatRequest;
    }

    /**
     * Requests page 1 of the account's messages, with 20 items and type 0. It passes the account
     * user id both as Id and as UserID. getChatHistory then keeps only the items for the current
     * device, matched by serial number.
     */
    private GetMessagesRequest messagesRequest() {
        GetMessagesRequest messagesRequest = new GetMessagesRequest();
        messagesRequest.setId(apexAcc.getItem().getUserId());
        messagesRequest.setUserID(apexAcc.getItem().getUserId());
        messagesRequest.setTypeID((byte) 0);
        messagesRequest.setPageNo((byte) 1);
        messagesRequest.setPageCount((short) 20);
        messagesRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        return messagesRequest;
    }

    /**
     * Handles the input bar. Tapping the text field either shows the keyboard or sends the text.
     * The emoji button hides the photo row and toggles the sticker frame. The text icon switches
     * to text mode, and the voice icon switches back to voice mode.
     */
    @OnClick({R.id.etContent, R.id.ivVoice, R.id.ivEmoji, R.id.ivText})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etContent:
                judgeShowOrHiddenSoftInput(etContent.getText().toString());
                etContent.requestFocus();
                break;
            case R.id.ivEmoji:
                sendLocalPhotoLiner.setVisibility(View.GONE);
                judgeShowOrHiddenEmojiPager(etContent.getText().toString());
                break;
            case R.id.ivText:
                ivVoice.setVisibility(View.VISIBLE);
                ivText.setVisibility(View.GONE);
                ivRecord.setVisibility(View.GONE);
                etContent.setVisibility(View.VISIBLE);
                postSetListViewLastSelection(0);
                break;
            case R.id.ivVoice:
                // Switching to voice mode first hides the keyboard if it is up, then hides the
                // emoji frame once the hide reports back. When no hide request was made, the frame
                // is hidden at once.
                if (!toggleSoftInput(false, new ResultReceiver(mHandler) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        hideEmojiFrame();
                    }
                })) {
                    hideEmojiFrame();
                }
                ivVoice.setVisibility(View.GONE);
                ivText.setVisibility(View.VISIBLE);
                etContent.setVisibility(View.GONE);
                etContent.requestFocus();
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                ivRecord.setVisibility(View.VISIBLE);
                postSetListViewLastSelection(0);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses between keyboard and sticker frame when the emoji button is tapped, based on the
     * trimmed text and whether the keyboard is up. With text and the keyboard up, the text is
     * cleared and the frame is shown at once. With no text and the keyboard up, the frame is shown
     * after the keyboard hide reports back. With the keyboard down the frame is toggled, and when
     * it opens the text is cleared unless EmojiFilter.isWherecomEmoji accepts it.
     */
    private void judgeShowOrHiddenEmojiPager(String text) {
        String content = StringUtil.replaceBlank(text);
        final boolean isVisibly = ScreenUtils.softInputActive(getActivity());
        if (!StringUtil.isEmpty(content) && isVisibly) {
            mInputMethodManager.hideSoftInputFromWindow(
                    etContent.getWindowToken(), 0, null);
            etContent.setText("");
            showEmojiFrame();
        } else if (StringUtil.isEmpty(content) && isVisibly) {
            ResultReceiver resultReceiver = new ResultReceiver(mHandler) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    if (!isEmojiFrameVisible()) {
                        showEmojiFrame();
                    }
                }
            };
            // If toggleSoftInput made no hide request, no callback will arrive, so the frame is
            // shown here directly.
            if (!toggleSoftInput(false, resultReceiver)) {
                if (!isEmojiFrameVisible()) {
                    showEmojiFrame();
                }
            }
        } else {
            if (isEmojiFrameVisible()) {
                hideEmojiFrame();
            } else {
                if (!EmojiFilter.isWherecomEmoji(content)) {
                    etContent.setText("");
                    etContent.requestFocus();
                    etContent.setSelection(etContent.getText().toString().length());
                }
                mInputMethodManager.hideSoftInputFromWindow(
                        etContent.getWindowToken(), 0, null);
                showEmojiFrame();
            }
        }

        postSetListViewLastSelection(0);
        etContent.requestFocus();
    }

    /**
     * Stickers appear in stickersRecycler, while the emoji pager and its page dots stay hidden.
     * Opening the frame also switches the bar to text mode and scrolls to the end.
     */
    private void showEmojiFrame() {
        emojiFrame.setVisibility(View.VISIBLE);
        ivVoice.setVisibility(View.VISIBLE);
        ivText.setVisibility(View.GONE);
        ivRecord.setVisibility(View.GONE);
        etContent.setVisibility(View.VISIBLE);
        stickersRecycler.setVisibility(View.VISIBLE);
        emojiViewPager.setVisibility(View.GONE);
        pointContainer.setVisibility(View.GONE);
        postSetListViewLastSelection(100);
    }

    /**
     * Tapping the text field is also the send path. Text that EmojiFilter.isWherecomEmoji accepts
     * is cleared first. If toggleSoftInput makes no request, for example because the keyboard is
     * already up and isUseInfo is true, the field's text is sent when not empty. Otherwise the tap
     * only shows or hides the keyboard, and after a hide the list scrolls when the callback
     * arrives.
     */
    private void judgeShowOrHiddenSoftInput(String text) {
        String content = StringUtil.replaceBlank(text);
        if (EmojiFilter.isWherecomEmoji(content)) {
            etContent.setText("");
            content = "";
        }

        final boolean isUseInfo = !EmojiFilter.isWherecomEmoji(content);
        ResultReceiver resultReceiver = new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                postSetListViewLastSelection(0);
            }
        };
        if (!toggleSoftInput(isUseInfo, resultReceiver)) {
            if (!etContent.getText().toString().isEmpty()) {
                sendText(etContent.getText().toString());
            }
            postSetListViewLastSelection(0);
        }
    }

    /**
     * Sends text, or a sticker code, to the current device using the same chat-type mapping as
     * chatRequest. The time offset is the zone's current offset in hours, so a +05:30 zone gives
     * 19800000 / 3600000 = 5.5. Only on success is a local item appended, with the text as its
     * file URL, the current milliseconds as file id and the time from getDate, and the input
     * cleared. On failure the error is logged and the text stays in the field.
     */
    void sendText(String text) {
        TextMessageRequest request = new TextMessageRequest();
        byte chatTypeTemp;
        switch (currentHolder.getDevicetype()) {
            case "RU_K01":
                chatTypeTemp = 2;
                break;
            case "RU_K03":
                if (chatType == 0) {
                    chatTypeTemp = 2;
                } else {
                    chatTypeTemp = 1;
                }
                break;
            default:
                chatTypeTemp = 2;
                break;
        }
        request.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        request.setChatType(chatTypeTemp);
        request.setContent(text);
        request.setSerialNumber(currentHolder.holderBeanApex.getSerialNumber());
        request.setTimeOffset(((double)(TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System.currentTimeMillis())))/3600000);
        compositeDisposable.add(ApexApi.getInstance().getApexInterface()
                .sendTextMessage(apexAcc.getAccessToken(), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textMessageResponse -> {
                    com.evvirio.model.chat.ChatItem chatItem = new com.evvirio.model.chat.ChatItem();
                    chatItem.setIsRead(true);
                    chatItem.setAvatar(currentHolder.holderBeanApex.getAvatar());
                    chatItem.setUserId((long) apexAcc.getItem().getUserId());
                    chatItem.setFileUrl(text);
                    chatItem.setLong(0);
                    chatItem.setFileId(System.currentTimeMillis());
                    chatItem.setSerialNumber(currentHolder.holderBeanApex.getSerialNumber());
                    chatItem.setCreated(getDate());
                    etContent.setText("");
                    updateChatList(new ChatItem(chatItem));
                    Log.d("apex_api", textMessageResponse.getMessage() + textMessageResponse.getState());
                }, throwable -> {
                    Log.d("apex_api", throwable.toString());
                }));
    }


    /**
     * Reads the file into a buffer sized from File.length() with a single read call, and closes
     * the stream on both paths.
     */
    private static byte[] readFileToBytes(String filePath) throws IOException {
        File file = new File(filePath);
        byte[] buffer = new byte[(int) file.length()];
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(buffer);
        } catch (Throwable e) {
            // read errors are ignored, the buffer is returned as it is
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            return buffer;
        }
        fileInputStream.close();
        return buffer;
    }

    /**
     * Subtracting the zone offset from now and formatting in the default zone gives UTC wall-clock
     * time. For example, at 15:00 local in a +03:00 zone the offset is 10800000 ms and the result
     * reads 12:00:00.
     */
    private String getDate() {
        Calendar cal = Calendar.getInstance();
        int offset = cal.getTimeZone().getOffset(cal.getTime().getTime());
        String YY_MM_DD_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(YY_MM_DD_HH_mm_ss);
        return sdf.format(new Date(System.currentTimeMillis() - offset));
    }

    /**
     * Appends only when an adapter exists. It appends to chatItems, which after a load is the list
     * the current adapter shows, so notifyDataSetChanged picks up the new row before the list
     * scrolls to the end.
     */
    private void updateChatList(ChatItem item) {
        if (mAdapter != null) {
            chatItems.add(item);
            mAdapter.notifyDataSetChanged();
            postSetListViewLastSelection();
        }
    }

    @Override
    public void onSendMessage() {

    }

    @Override
    public void onSendMessageSuccess() {

    }

    @Override
    public void onGetMessage() {

    }

    /**
     * IDLE means no recording. RECORD and CANCEL drive the overlay while the finger is inside or
     * outside the button. LIMIT_ERROR comes from the recorder reporting state -1 and stops the
     * tick.
     */
    enum State {
        IDLE, RECORD, CANCEL, LIMIT_ERROR
    }


    /**
     * screenHeight is the visible height at the first layout pass, and preHeight is the last
     * height seen; together they drive shrink and grow detection.
     */
    private android.view.ViewGroup contentView;
    private int screenHeight;
    private int preHeight;
    /**
     * Infers the keyboard from the visible window height. The first pass only records the full
     * height. A smaller height means the keyboard opened, so the tab bar and any open emoji frame
     * are hidden. A larger height shows the tab bar again and caps preHeight at the full height.
     * For example, full 1800, then 1100, then 1800 gives GONE, then VISIBLE. An equal height
     * changes nothing.
     */
    @Override
    public void onGlobalLayout() {
        View view = contentView.getChildAt(0);
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        Log.e("ChatFragment", "bottom:" + r.bottom + "------top:" + r.top);
        if (screenHeight == 0){
            screenHeight = r.bottom - r.top;
            preHeight = screenHeight;
            return;
        }

        if (getActivity()!=null && (r.bottom - r.top) < preHeight){
            preHeight = r.bottom - r.top;
            ((MainTabActivity)getActivity()).setTabVisibility(View.GONE);
            if (isEmojiFrameVisible()){
                hideEmojiFrame();
            }
        } else {
            if (getActivity()!=null && (r.bottom - r.top) > preHeight){
                ((MainTabActivity)getActivity()).setTabVisibility(View.VISIBLE);
                preHeight =  Math.min(r.bottom - r.top, screenHeight);
            }
        }
    }

    private boolean isEmojiFrameVisible(){
        return emojiFrame.getVisibility() == View.VISIBLE;
    }

    @ViewInject(R.id.emojiFrame)
    private LinearLayout emojiFrame;
    @ViewInject(R.id.point_container)
    private LinearLayout pointContainer;
    @ViewInject(R.id.emojiViewPager)
    private ViewPager emojiViewPager;
    @ViewInject(R.id.send_local_photo_liner)
    private LinearLayout sendLocalPhotoLiner;
    @ViewInject(R.id.send_local_photo)
    private ImageView sendLocalPhoto;

    private void hideEmojiFrame() {
        emojiFrame.setVisibility(View.GONE);
        sendLocalPhotoLiner.setVisibility(View.GONE);
    }
    /**
     * A load-more gesture reloads the same first pages through onUpdate. The footer is stopped
     * right away, before the asynchronous reload finishes.
     */
    @Override
    public void onLoad() {
        onUpdate(currentHolder);
        mRefreshRecyclerView.onStopLoad(true);
    }

    /**
     * Pull-to-refresh also reloads the first pages and stops the header at once, before the reload
     * completes.
     */
    @Override
    public void onRefresh() {
        getChatHistory();
        mRefreshRecyclerView.onStopRefresh(true);
    }

    /**
     * 语音键盘
     */
    private State mState; // 语音录制状态
    private AmrRecorder mRecorder;
    private long recordTime;
    /**
     * -1 outside a recording. It is set to 0 on ACTION_DOWN and raised by run() each second, so a
     * value below 1 on release means the finger lifted before the first tick.
     */
    private int mVoiceLength = -1;
    private String mCurrentFilePath; // 当前录制文件路径
    /**
     * run() stops and sends the clip itself once mVoiceLength reaches this value.
     */
    private int mMaxVoiceTime = 10; // 秒
    /**
     * Shared between the io-thread append and the main-thread swap in getChatHistory.
     */
    private final Object LOCK = new Object();

    /**
     * Drives recording from the record button's touch events. Any playing voice is stopped and the
     * recorder is created on first use; without a recorder the event is not consumed. ACTION_DOWN
     * starts a clip, stores the start time and posts the first tick. ACTION_MOVE shows the cancel
     * state while the finger is outside the button, and ACTION_UP finishes. Returning true keeps
     * the later move and up events coming here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        stopPlayer();
        initRecorder();
        if (mRecorder == null)
            return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mState = State.RECORD;
            mRecorder.reset();
            mRecorder.startRecord();
            recordTime = System.currentTimeMillis();
            mVoiceLength = 0;
            mRecordRootView.postDelayed(this, 1000);
            ivRecord.setBackgroundResource(R.drawable.btn_corner_record_pre);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // An UP that arrives after run() already sent the clip at the limit sees IDLE and is
            // ignored.
            if (mState == State.IDLE)
                return false;
            stopVoiceRecord(v, event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mState == State.IDLE)
                return false;
            float x = event.getX();
            float y = event.getY();
            if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
                setRecordViewState(State.CANCEL);
            } else {
                setRecordViewState(State.RECORD);
            }
        }
        return true;
    }

    /**
     * 释放录制
     *
     * @param v
     * @param event
     */
    private void stopVoiceRecord(View v, MotionEvent event) {
        // Stops the recorder and turns recordTime into the clip duration before the checks below.
        // A missing path or LIMIT_ERROR reports failure. A release before the first tick deletes
        // the file as too short, and a release outside the button deletes it as cancelled.
        // Otherwise the clip is uploaded.
        updateVoiceViews();
        if (mCurrentFilePath == null || mState == State.LIMIT_ERROR) {
            ToastUtil.show(getActivity(), getActivity().getResources()
                    .getString(R.string.record_failed));
        } else if (mVoiceLength < 1 ) {
            deleteFile(mCurrentFilePath);
            ToastUtil.show(getActivity(), getActivity().getResources()
                    .getString(R.string.record_time_short));
        } else {
            float x = event.getX();
            float y = event.getY();
            if (x < 0 || x > v.getWidth() || y < 0 || y > v.getHeight()) {
                deleteFile(mCurrentFilePath);
                ToastUtil.show(getActivity(), getActivity().getResources()
                        .getString(R.string.record_cacle_send));
            } else {
                uploadAmr(mCurrentFilePath);
                // 滚动列表到底部
                postSetListViewLastSelection(0);
            }
        }

        // Resets the shared recording state, so later MOVE and UP events are ignored until the
        // next ACTION_DOWN.
        mCurrentFilePath = null;
        mVoiceLength = -1;
        mState = State.IDLE;
    }

    private void stopPlayer() {
        if (mAdapter != null)
            mAdapter.stopPlayVoice();
    }

    /**
     * Creates the recorder only once, on a path built by ChatDbFactory from the account user id
     * and the device id with ".amr" appended. Later clips reuse it, reset on each ACTION_DOWN. If
     * account or Apex data is missing, no recorder exists and onTouch does not consume events.
     */
    private void initRecorder() {
        if (mRecorder == null && currentUser != null && currentHolder != null
                && apexAcc != null && currentHolder.holderBeanApex != null) {
            String path = ChatDbFactory.generateFilePath(String.valueOf(apexAcc.getItem().getUserId()),
                    String.valueOf(currentHolder.holderBeanApex.getId())) + ".amr";
            mRecorder = new AmrRecorder(path, this);
        }
    }


    /**
     * Captures the recorder's path into mCurrentFilePath, which callers then upload or delete.
     * recordTime changes from the start timestamp into elapsed milliseconds, so a start at 1000
     * and a stop at 5300 gives 4300. Any pending tick is removed, so run() does not fire after the
     * stop.
     */
    private void updateVoiceViews() {
        ivRecord.setBackgroundResource(R.drawable.btn_corner_record_def);
        mCurrentFilePath = mRecorder.getRecordPath();
        mRecorder.stopRecord();
        recordTime = System.currentTimeMillis() - recordTime;
        mRecordRootView.removeCallbacks(this);
    }

    /**
     * 删除文件
     *
     * @param msg
     */
    public static void deleteFile(String msg) {
        // Null or empty paths and paths with no file are skipped.
        if (!TextUtils.isEmpty(msg)) {
            File file = new File(msg);
            if (file.exists()) {
                file.delete();
            }
        }
    }
    /**
     * Sends a recorded clip. On the io thread the file is read whole and Base64-encoded, then sent
     * as the command of a VoiceMessageRequest. The request carries the duration in whole seconds,
     * so 4300 ms gives 4, and the chat type is mapped as in chatRequest. The Single emits only
     * when the file exists. On success a local echo item with the local path as file URL is
     * appended; errors are only logged.
     */
    private void uploadAmr(final String path) {
        if (path==null){
            return;
        }
        if (currentUser == null || currentHolder == null) {
            LogUtils.e("user:" + currentUser + ",holder:" + currentHolder);
            return;
        }
        long current = System.currentTimeMillis();
        String fileName = currentUser.getMobile() + "_"+CommonUtils.time2Date(current, "yyMMddHHmmss") + ".amr";
        // Copies recordTime now, so the request and the echo item keep this clip's duration even
        // if recordTime changes before the io work runs.
        final long duration = recordTime;

        compositeDisposable.add(Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> e) throws Exception {
                File file = new File(path);
                if (file.exists()) {
                    e.onSuccess(Base64.encodeToString(readFileToBytes(file.getPath()), Base64.DEFAULT));
                }
            }
        }).flatMap(new Function<String, SingleSource<MessageResponse>>() {
            @Override
            public SingleSource<MessageResponse> apply(String str) throws Exception {
                byte chatTypeTemp;
                switch (currentHolder.getDevicetype()) {
                    case "RU_K01":
                        chatTypeTemp = 2;
                        break;
                    case "RU_K03":
                        if (chatType == 0) {
                            chatTypeTemp = 2;
                        } else {
                            chatTypeTemp = 1;
                        }
                        break;
                    default:
                        chatTypeTemp = 2;
                        break;
                }
                VoiceMessageRequest voiceMessageRequest = new VoiceMessageRequest();
                voiceMessageRequest.setCommand(str);
                voiceMessageRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
                voiceMessageRequest.setUserId(apexAcc.getItem().getUserId());
                voiceMessageRequest.setLong((int) (duration / 1000));
                voiceMessageRequest.setSerialNumber(currentHolder.holderBeanApex.getSerialNumber());
                voiceMessageRequest.setVoiceTime(getDate());
                voiceMessageRequest.setChatType(chatTypeTemp);
                return ApexApi.getInstance().getApexInterface().sendVoiceMessage(apexAcc.getAccessToken(),voiceMessageRequest);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageResponse -> {
                    Log.d("apex_api",messageResponse.getState() + " "+messageResponse.getMessage());
                    com.evvirio.model.chat.ChatItem chatItem = new com.evvirio.model.chat.ChatItem();
                    chatItem.setIsRead(true);
                    chatItem.setAvatar(currentHolder.holderBeanApex.getAvatar());
                    chatItem.setUserId((long)apexAcc.getItem().getUserId());
                    chatItem.setFileUrl(path);
                    chatItem.setLong((int) (duration / 1000));
                    chatItem.setFileId(System.currentTimeMillis());
                    chatItem.setSerialNumber(currentHolder.holderBeanApex.getSerialNumber());
                    chatItem.setCreated(getDate());
                    updateChatList(new ChatItem(chatItem));
                }, throwable -> {
                    Log.d("apex_api",throwable.toString());
                }));
        Log.d("audio_test","sending");
    }

    /**
     * Updates the recording overlay for the given state, then stores that state in mState, so
     * every call also changes what onTouch and run() check. RECORD shows the level meter and the
     * release-to-send text, and CANCEL shows the cancel icon on a highlighted background. IDLE
     * hides the overlay, and LIMIT_ERROR hides it and also removes the pending tick.
     */
    private void setRecordViewState(State state) {
        switch (state) {
            case RECORD:
                mRecordRootView.setVisibility(View.VISIBLE);
                mLevelImg.setVisibility(View.VISIBLE);
                mCancelImg.setVisibility(View.INVISIBLE);
                mRecordTv.setText(R.string.press_talk_and_release_to_send);
                mRecordTv.setTextColor(getResources().getColor(R.color.black));
                mTextBg.setVisibility(View.GONE);
                break;
            case IDLE:
                mRecordRootView.setVisibility(View.GONE);
                break;
            case CANCEL:
                mRecordRootView.setVisibility(View.VISIBLE);
                mLevelImg.setVisibility(View.INVISIBLE);
                mCancelImg.setVisibility(View.VISIBLE);
                mRecordTv.setText(R.string.release_figure_to_canel_send);
                mRecordTv.setTextColor(getResources().getColor(R.color.white));
                mTextBg.setVisibility(View.VISIBLE);
                break;
            case LIMIT_ERROR:
                mRecordRootView.removeCallbacks(this);
                mRecordRootView.setVisibility(View.GONE);
                break;
        }
        mState = state;
    }

    /**
     * Maps recorder state codes: -1 to LIMIT_ERROR, 1 to RECORD, and any other code to IDLE.
     */
    @Override
    public void onRecordStateChanged(int oldState, int newState) {
        if (newState == -1) {
            setRecordViewState(State.LIMIT_ERROR);
        } else if (newState == 1) {
            setRecordViewState(State.RECORD);
        } else {
            setRecordViewState(State.IDLE);
        }
    }

    @Override
    public void onRecordMicStatusUpdate(int maxAmplitude) {
        // 不在前台
        if (!isResumed())
            return;
        // The level is maxAmplitude divided by 5 with integer division, so 12 gives level 2 and
        // the third icon. Level 4 and above show the fifth icon.
        int level = maxAmplitude / 5;
        switch (level) {
            case 0:
                mLevelImg.setImageResource(R.drawable.icon_vol_1);
                break;
            case 1:
                mLevelImg.setImageResource(R.drawable.icon_vol_2);
                break;
            case 2:
                mLevelImg.setImageResource(R.drawable.icon_vol_3);
                break;
            case 3:
                mLevelImg.setImageResource(R.drawable.icon_vol_4);
                break;
            case 4:
                mLevelImg.setImageResource(R.drawable.icon_vol_5);
            default:
                mLevelImg.setImageResource(R.drawable.icon_vol_5);
                break;
        }
    }

    /**
     * Returns true only when it made a request: hiding a visible keyboard when isUseInfo is false,
     * or forcing the keyboard open when it is hidden and isUseInfo is true. The callback is passed
     * only to the hide request, so callers act directly when false comes back.
     */
    private boolean toggleSoftInput(boolean isUseInfo, ResultReceiver resultReceiver) {
        if (mInputMethodManager == null)
            return false;
        final boolean isVisibly = ScreenUtils.softInputActive(getActivity());
        if (isVisibly) {
            if (!isUseInfo) {
                mInputMethodManager.hideSoftInputFromWindow(
                        etContent.getWindowToken(), 0, resultReceiver);
                return true;
            }
        } else if (isUseInfo) {
            mInputMethodManager.showSoftInput(etContent, InputMethodManager.SHOW_FORCED);
            return true;
        }
        return false;
    }
    /**
     * Scrolls to position getItemCount() when the adapter has rows. With no adapter or no rows
     * nothing happens.
     */
    private void postSetListViewLastSelection(int tag) {
        if (mAdapter!=null && mAdapter.getItemCount() > 0) {
            mRefreshRecyclerView.scrollToPosition(mAdapter.getItemCount());
        }
    }
    private void postSetListViewLastSelection() {
        if (mAdapter!=null && mAdapter.getItemCount() > 0) {
            mRefreshRecyclerView.scrollToPosition(mAdapter.getItemCount());
        }
    }

    /**
     * When the finger lifts over the chat list, hides the keyboard and then the emoji frame, or
     * hides the frame at once when no keyboard hide was requested. Returning false leaves the
     * event for the list to handle as well.
     */
    class MyTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (!toggleSoftInput(false, new ResultReceiver(mHandler) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        hideEmojiFrame();
                    }
                })) {
                    hideEmojiFrame();
                }
            }

            return false;
        }
    }

}
