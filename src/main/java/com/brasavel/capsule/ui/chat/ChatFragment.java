/*
 * Shows a chat screen between the logged-in user and one selected holder device, and sends voice,
 * emoji, sticker and photo messages to it. Messages are read from a per-user, per-holder chat
 * database into mDataList, which ChatAdapter renders with a row layout chosen by mSupport from
 * each message's direction and type. Outgoing messages go through AmrManager; its callbacks
 * (onSendMessage, onSendMessageSuccess, onGetMessage) reload the newest LOAD_SIZE rows and scroll
 * to the bottom. Voice recording is a touch-driven state machine on ivRecord, with the fragment
 * itself posted as a one-second Runnable that counts seconds and sends automatically at
 * mMaxVoiceTime. Call order matters: onCreate reads the arguments and builds mSupport,
 * onCreateView injects views and builds the emoji pages, toolbar and list before setting
 * isPrepared and calling lazyLoad, and onUpdate swaps the holder and rebuilds those parts.
 */
package com.brasavel.capsule.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.TextUtils;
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
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.recyclerloadandrefresh.library.LoadRecyclerView;
import com.recyclerloadandrefresh.library.MultiTypeSupport;
import com.recyclerloadandrefresh.library.RefreshRecyclerView;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.ChatMsgBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.Extras;
import com.brasavel.capsule.push.NotificationCenter;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.SelectPictureActivity;
import com.brasavel.capsule.ui.TakePhotoActivity;
import com.brasavel.capsule.ui.msg.ArrowLoadViewCreator;
import com.brasavel.capsule.ui.msg.ArrowRefreshViewCreator;
import com.brasavel.utils.BitmapUtil;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.EmojiFilter;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.utils.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment implements every listener interface itself, so the recorder, touch events, refresh
 * and load gestures, emoji and sticker grids, layout changes and AmrManager all call back into
 * this one object and share its fields.
 */
public class ChatFragment extends LazyFragment implements MainTabActivity.UpdateAble, AmrRecorder.RecordListener, View.OnTouchListener, View.OnClickListener, Runnable, AmrManager.SendMessageListener, EmojiGridAdapter.EmojiAdapterOnItemClickListener, StickerGridAdapter.StickerAdapterOnItemClickListener, RefreshRecyclerView.onRefreshListener, ChatAdapter.GetTouchListener, ViewTreeObserver.OnGlobalLayoutListener, LoadRecyclerView.onLoadListener, S18EmojiGridAdapter.EmojiAdapterOnItemClickListener, S18StickerGridAdapter.StickerAdapterOnItemClickListener, S18MutEmojiGridAdapter.EmojiMutAdapterOnItemClickListener {
    /**
     * Row limit passed to the database query. It grows by PER_SIZE on each pull-down refresh,
     * grows by one on each sent or received message, and is reset to 10 in onUpdate. For example,
     * two refreshes from 10 give 30.
     */
    public int LOAD_SIZE = 10;
    public int PER_SIZE = 10;
    public static final int REQUEST_CAMERA = 2014;
    private static final String TAG = "ChatFragment";
    /**
     * Recording UI states. IDLE means no press-to-talk gesture is in progress. LIMIT_ERROR is
     * entered when the recorder reports status -1, and it blocks move handling and sending on
     * release.
     */
    enum State {
        IDLE, // 空闲
        RECORD, // 录制状态
        CANCEL, // 取消
        LIMIT_ERROR
    }

    @ViewInject(R.id.AudioRecord_Cancel)
    private View mCancelImg;
    @ViewInject(R.id.AudioRecord_Text)
    private TextView mRecordTv;
    @ViewInject(R.id.AudioRecord_AudioLevel)
    private ImageView mLevelImg;
    @ViewInject(R.id.AudioRecord_Text_Bg)
    private View mTextBg;

    private View mRootView;
    private ChatAdapter mAdapter;
    private MultiTypeSupport<ChatMsgBean> mSupport;
    private AmrRecorder mRecorder;
    /**
     * Captured from the recorder in updateVoiceViews just before recording stops. Null means there
     * is no pending file. It is cleared after every send or discard.
     */
    private String mCurrentFilePath; // 当前录音文件的路径
    private State mState;
    /**
     * Seconds recorded so far: -1 when idle, set to 0 on ACTION_DOWN and raised by one on each
     * run() tick.
     */
    private int mVoiceLength = -1;
    private User currentUser;
    private String currentUserId;
    private HolderBean currentHolder;
    /**
     * Passed into every ChatAdapter constructor, so clearing and refilling this list in
     * setChatList changes what the adapter shows. It is kept oldest first.
     */
    private List<ChatMsgBean> mDataList = new ArrayList<>();
    private ArrowRefreshViewCreator mRefreshCreator;
    private ArrowLoadViewCreator mArrowLoadViewCreator;
    @ViewInject(R.id.ivEmoji)
    private ImageView ivEmoji;
    @ViewInject(R.id.ivVoice)
    private ImageView ivVoice;
    @ViewInject(R.id.ivText)
    private ImageView ivText;
    @ViewInject(R.id.etContent)
    private EditText etContent;
    @ViewInject(R.id.emojiFrame)
    private LinearLayout emojiFrame;

    @ViewInject(R.id.go_camera)
    private LinearLayout goCamera;
    @ViewInject(R.id.go_gallery)
    private LinearLayout goGallery;
    @ViewInject(R.id.send_local_photo)
    private ImageView sendLocalPhoto;
    @ViewInject(R.id.send_local_photo_liner)
    private LinearLayout sendLocalPhotoLiner;

    private InputMethodManager mInputMethodManager;
    @ViewInject(R.id.frag_chat_layout_record)
    private View mRecordRootView;
    @ViewInject(R.id.timer_lbl)
    private TextView timerlbl;
    @ViewInject(R.id.ivCall)
    private ImageView ivCall;
    @ViewInject(R.id.ivRecord)
    private ImageView ivRecord;

    /**
     * False when there is no holder or when the device type is "6" or "23". It decides whether the
     * emoji button is shown and which background the record button uses.
     */
    private boolean emojiFlag = true;
    /**
     * Set from App.isAndroidDevice. When true, the voice limit rises to 60 seconds and the toolbar
     * switches to the text, emoji and photo layout.
     */
    private boolean androidDeviceFlag = false;
    /**
     * While true, onRefresh refuses to start and shows a toast instead; onUpdate, lazyLoad and the
     * handler clear it when they stop the load indicator.
     */
    private boolean mLoading = false;

    /**
     * A single instance is shared by the list view and, through getListener, by ChatAdapter rows,
     * so a tap anywhere on the chat dismisses the keyboard and the emoji panel.
     */
    private MyTouchListener mTouchListener = new MyTouchListener();
    /**
     * 是否处于正在刷新执行中
     */
    private boolean mRefreshing = false;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Main-thread handler created in onCreate. It runs the ResultReceiver callbacks after the
     * keyboard hides, and its what-0 messages are removed whenever a refresh or load is cut short.
     */
    private Handler mHandler;
    @ViewInject(R.id.refresh_view)
    private LoadRecyclerView mRefreshRecyclerView;
    /**
     * Voice length limit in seconds, compared against mVoiceLength in run(): 15 by default and 60
     * for Android holders.
     */
    private int mMaxVoiceTime = 15;

    private ViewGroup contentView;
    /**
     * Last visible frame height seen by onGlobalLayout. A drop below it is read as the keyboard
     * opening, and a rise above it as the keyboard closing.
     */
    private int preHeight;
    /**
     * Full visible height, recorded on the first layout pass. Zero means no measurement has been
     * taken yet.
     */
    private int screenHeight;
    private int pageNumber;




    /**
     * Closes the keyboard and the emoji panel when a finger lifts from the chat list.
     */
    class MyTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // toggleSoftInput(false, ...) returns true only when the keyboard was open and a hide
            // was requested. In that case the panel is hidden in the receiver after the input
            // method finishes; otherwise it is hidden at once.
            if (event.getAction() == MotionEvent.ACTION_UP && !toggleSoftInput(false, new ResultReceiver(mHandler) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {

                    hideEmojiFrame();

                }
            })) {

                hideEmojiFrame();
            }

            // Returning false leaves the event unconsumed, so the list still scrolls and the rows
            // still receive their clicks.
            return false;
        }
    }


    @ViewInject(R.id.point_container)
    private LinearLayout pointContainer;
    /**
     * Pages of the emoji ViewPager, rebuilt by getGridViewList. MyPagerAdapter reads this list
     * directly for its count and its views.
     */
    private List<View> mGridViewList;
    @ViewInject(R.id.emojiViewPager)
    private ViewPager emojiViewPager;
    /**
     * Acts only on what-0 messages that carry a non-null obj while the fragment is visible. It
     * refreshes the adapter and passes obj to whichever of the refresh or load indicators is
     * active. Returning true marks the message as consumed.
     */
    private Handler Handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 0 && isVisible) {
                if (null != msg.obj) {
                    mAdapter.notifyDataSetChanged();
                    if (mRefreshing) {
                        mRefreshing = false;
                        mRefreshRecyclerView.onStopRefresh(msg.obj);
                    }
                    if (mLoading) {
                        mLoading = false;
                        mRefreshRecyclerView.onStopLoad(msg.obj);
                    }
                }
            }
            return true;
        }
    });
    /**
     * Set to true at the end of onCreateView, once all injected views exist. lazyLoad and onUpdate
     * skip view work until then.
     */
    public boolean isPrepared = false;


    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Detects the soft keyboard from changes in the window's visible frame. For example, with
     * screenHeight 1800, opening the keyboard gives a frame of 1100; since 1100 < 1800, preHeight
     * becomes 1100 and the tabs, photo bar and emoji panel are hidden. Closing it gives 1800 >
     * 1100, so the tabs return and preHeight is capped back to 1800.
     */
    @Override
    public void onGlobalLayout() {
        View r = contentView.getChildAt(0);
        Rect rectgle = new Rect();
        r.getWindowVisibleDisplayFrame(rectgle);
        // The first pass only records the baseline and returns, so no keyboard change is inferred
        // from it.
        if (screenHeight == 0) {
            // 首次测量时记录可见区域的完整高度
            screenHeight = rectgle.bottom - rectgle.top;
            preHeight = screenHeight;
            return;
        }
        // The activity is cast to MainTabActivity for the tab bar, so the layout callback does
        // nothing once the fragment is detached.
        if (getActivity() != null) {
            int currentHeight = rectgle.bottom - rectgle.top;
            if (currentHeight < preHeight) {
                preHeight = currentHeight;
                ((MainTabActivity) getActivity()).setTabVisibility(View.GONE);
                sendLocalPhotoLiner.setVisibility(View.GONE);
                if (isEmojiFrameVisible()) {
                    hideEmojiFrame();
                }
                // Keeps the newest message in view above the keyboard.
                mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount());

            } else if (currentHeight > preHeight) {
                ((MainTabActivity) getActivity()).setTabVisibility(View.VISIBLE);
                preHeight = currentHeight;
                // The cap keeps preHeight from exceeding the first-measured full height if the
                // frame later grows past it.
                preHeight = Math.min(preHeight, screenHeight);
            }
        }
    }


    /**
     * Pull-up load. It is refused with a toast while a refresh runs. Otherwise it re-runs onUpdate
     * with the same holder, which resets LOAD_SIZE to 10 and rebuilds the list, then stops the
     * load indicator.
     */
    @Override
    public void onLoad() {
        if (mRefreshing) {
            Toast.makeText(getContext(), R.string.refreshing, Toast.LENGTH_SHORT).show();
        } else {
            onUpdate(currentHolder);
            mRefreshRecyclerView.onStopLoad(true);
        }
    }

    /**
     * Pull-down refresh shows older history by widening the window. For example, LOAD_SIZE 10
     * becomes 20 and the query returns the newest 20 rows, which replace the list.
     */
    @Override
    public void onRefresh() {
        if (mLoading) {
            Toast.makeText(getContext(), R.string.loading, Toast.LENGTH_SHORT).show();
        } else {
            LOAD_SIZE = LOAD_SIZE + PER_SIZE;
            setChatList(getCursor(LOAD_SIZE));
            mAdapter.notifyDataSetChanged();
            mRefreshRecyclerView.onStopRefresh(true);
        }
    }

    /**
     * Builds a numeric emoji code from the page and position: "1" followed by the position plus a
     * per-page offset, formatted with at least two digits. For example, page 1, position 3 gives 3
     * + 22 = 25, so the code is "125", and page 0, position 0 gives "101". The code is sent as
     * message type 7 through AmrManager.uploadExpre.
     */
    @Override
    public void emojiOnItemClickListener(int page, int position) {

        String currentEmojiIndex = "";
        if (page == 0) {
            // %02d pads values below 10 with a zero, so 1 becomes "01". Values of 100 or more
            // print in full, adding a digit.
            currentEmojiIndex = String.format(Locale.US, "1%02d", position + 1);
        } else if (page == 1) {
            currentEmojiIndex = String.format(Locale.US, "1%02d", position + 22);
        } else if (page == 2) {
            currentEmojiIndex = String.format(Locale.US, "1%02d", position + 37);
        } else {
            currentEmojiIndex = String.format(Locale.US, "1%02d", position + 55);
        }
        long timeMillis = System.currentTimeMillis();
        ChatMsgBean msgBean = new ChatMsgBean();
        msgBean.setMsgTime(timeMillis);
        msgBean.setMsg(currentEmojiIndex);
        Log.d("S18", "第" + page + "页currentEmojiIndex = " + currentEmojiIndex);

        msgBean.setMsgType(7);
        msgBean.setFrom(String.valueOf(currentUser.getId()));
        msgBean.setTo(String.valueOf(currentHolder.getHolderId()));
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        AmrManager.getManager(requireActivity()).uploadExpre(msgBean, true, false, currentHolder.getHolderId());
    }

    /**
     * For type 1 the code is "2" plus position + 11, so position 0 gives "211". For any other type
     * it is "3" plus position - 2, sent with a "GIF" prefix, so position 5 gives "GIF303". Both
     * are sent as message type 5.
     */
    @Override
    public void onMutEmojiItemClick(int type, int position) {

        long timeMillis = System.currentTimeMillis();
        ChatMsgBean msgBean = new ChatMsgBean();
        msgBean.setMsgTime(timeMillis);
        String currentEmojiIndex = "";
        if (type == 1) {
            currentEmojiIndex = String.format(Locale.US, "2%02d", position + 11);
            msgBean.setMsg(currentEmojiIndex);
        } else {
            currentEmojiIndex = String.format(Locale.US, "3%02d", position - 2);
            msgBean.setMsg("GIF" + currentEmojiIndex);
        }
        Log.d("S18", "第5页currentEmojiIndex = " + currentEmojiIndex + " type = " + type + " position =" + position);
        msgBean.setMsgType(5);
        msgBean.setFrom(String.valueOf(currentUser.getId()));
        msgBean.setTo(String.valueOf(currentHolder.getHolderId()));
        AmrManager.getManager(requireActivity()).uploadExpre(msgBean, true, false, currentHolder.getHolderId());
    }

    /**
     * Switches the chat to another holder. It first cancels any pending refresh or load, then
     * releases the old adapter, resets the window and device-dependent flags, and rebuilds the
     * emoji pages and toolbar only after the views exist.
     */
    @Override
    public void onUpdate(HolderBean newHolder) {
        if (mRefreshing) {
            mRefreshRecyclerView.onStopRefresh(true);
            mHandler.removeMessages(0);
            mRefreshing = false;
        }
        if (mLoading) {
            mRefreshRecyclerView.onStopLoad(true);
            mHandler.removeMessages(0);
            mLoading = false;
        }
        // The adapter is released before currentHolder changes, so its playback and listeners stop
        // while it still refers to the old holder.
        if (null != mAdapter)
            mAdapter.release();
        currentHolder = newHolder;
        LOAD_SIZE = 10;
        // Only newHolder is null-checked, but currentHolder is the same object after the
        // assignment above, so the following calls are reached only when it is non-null.
        emojiFlag = newHolder != null && !"6".equals(currentHolder.getDevicetype()) && !"23".equals(currentHolder.getDevicetype());
        androidDeviceFlag = currentHolder != null && App.isAndroidDevice(currentHolder.getDevicetype());
        if (androidDeviceFlag) {
            mMaxVoiceTime = 60;
        } else {
            mMaxVoiceTime = 15;
        }


        if (isPrepared) {
            initViewPager();
            initToolBar();

            // The new adapter and data load happen only when the fragment is visible with a user
            // and a holder; otherwise lazyLoad does this on the next visible pass.
            if (isVisible && currentUser != null && currentHolder != null) {
                if (NotificationCenter.isTabNew(getActivity(), 2, currentHolder.getHolderId())) {
                    NotificationCenter.setTabNew(getActivity(), 2, false,
                            currentHolder.getHolderId());
                }
                // mAdapter was released above but not cleared, so this branch runs only when an
                // adapter existed before the switch.
                if (null != mAdapter) {
                    mAdapter = null;
                    mAdapter = new ChatAdapter(getActivity(), mSupport,
                            String.valueOf(currentUser.getId()), String.valueOf(currentHolder.getHolderId()),
                            currentUser.getMobile(), mDataList, currentHolder);
                    mRefreshRecyclerView.setAdapter(mAdapter);
                    mAdapter.registerListener();
                    mAdapter.setTouchListener(this);
                    Cursor cursor = getCursor(LOAD_SIZE);
                    setChatList(cursor);
                    mAdapter.notifyDataSetChanged();
                    postSetListViewLastSelection(100);

                }
            }
        }


    }

    /**
     * Returns -1 when a holder is selected and the voice_chat string resource otherwise.
     */
    @Override
    public int getTitleRes() {
        return currentHolder != null ? -1 : R.string.voice_chat;
    }

    /**
     * Serializes the holder and the user into the arguments under the keys onCreate reads back.
     * The user must be non-null, because onCreate calls getId on it.
     */
    public static ChatFragment newInstance(HolderBean selectHolder, User user) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_holder", selectHolder);
        bundle.putSerializable("current_user", user);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }




    /**
     * Reads the arguments, creates mHandler before any ResultReceiver can use it, and defines
     * mSupport, which the adapters created later depend on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        Bundle bundle = getArguments();
        currentHolder = (HolderBean) bundle.getSerializable("current_holder");
        currentUser = (User) bundle.getSerializable("current_user");
        currentUserId = String.valueOf(currentUser.getId());
        emojiFlag = currentHolder != null && !"6".equals(currentHolder.getDevicetype()) && !"23".equals(currentHolder.getDevicetype());
        androidDeviceFlag = currentHolder != null && App.isAndroidDevice(currentHolder.getDevicetype());
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Row layout by direction and type. For incoming rows (direction 0), types 5 and 2 use the
        // expression layout, 6 the photo layout, 1 and 3 the voice layout, and anything else the
        // normal left layout. For outgoing rows (direction 1), types 5 and 2 use the expression
        // layout, 6 the photo layout and 1 the voice layout. Every other case falls through to the
        // normal right layout.
        mSupport = new MultiTypeSupport<ChatMsgBean>() {
            @Override
            public int getLayoutId(ChatMsgBean msgBean, int position) {
                if (msgBean.getDirection() == 0) {// 接收
                    if (msgBean.getMsgType() == 5 || msgBean.getMsgType() == 2) {// 表情
                        return R.layout.listitem_chat_left_exper;
                    } else if (msgBean.getMsgType() == 6) {
                        return R.layout.listitem_chat_left_photo;
                    } else if (msgBean.getMsgType() == 1 || msgBean.getMsgType() == 3) {// 接收语音消息
                        return R.layout.listitem_chat_left_voice;


                    } else {// 接收文字消息
                        return R.layout.listitem_chat_left_normal;

                    }
                } else if (msgBean.getDirection() == 1) {// 发出
                    if (msgBean.getMsgType() == 5 || msgBean.getMsgType() == 2) {// 表情
                        return R.layout.listitem_chat_right_exper;
                    } else if (msgBean.getMsgType() == 6) {
                        return R.layout.listitem_chat_right_photo;
                    } else if (msgBean.getMsgType() == 1) {// 发送语音消息
                        return R.layout.listitem_chat_right_voice;
                    }
                }
                return R.layout.listitem_chat_right_normal;


            }
        };

    }

    /**
     * Order matters here. Injection must come before any view is touched, initListView needs the
     * injected list view, and isPrepared must be true before lazyLoad or lazyLoad returns early.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_chat, container, false);
        ViewUtils.inject(this, mRootView);
        timerlbl.setVisibility(View.GONE);
        ivRecord.setOnTouchListener(this);
        // Turning off horizontal scrolling with no line limit makes long input wrap onto as many
        // lines as it needs.
        etContent.setHorizontallyScrolling(false);
        etContent.setMaxLines(Integer.MAX_VALUE);
        initViewPager();
        initToolBar();
        initListView(mRootView);
        ((MainTabActivity) getActivity()).updateToolbar();
        isPrepared = true;
        lazyLoad();
        //设置布局监听，监听键盘的隐藏和显示
        contentView = (ViewGroup) getActivity().findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called by LazyFragment on visibility changes. Data is loaded only when the views are
     * prepared and the fragment is visible. Each pass builds a fresh ChatAdapter, reloads
     * LOAD_SIZE rows and clears the new-message flag for tab 2 of this holder.
     */
    @Override
    protected void lazyLoad() {
        if (mRefreshing) {
            mRefreshRecyclerView.onStopRefresh(true);
            mHandler.removeMessages(0);
            mRefreshing = false;
        }
        if (!isPrepared || !isVisible) {
            return;
        }
        if (currentUser != null && currentHolder != null) {
            // Mirrors the device split in initToolBar: Android holders get the 60-second limit,
            // the photo button and the phone-style emoji icon.
            if (App.isAndroidDevice(currentHolder.getDevicetype())) {
                mMaxVoiceTime = 60;
                sendLocalPhoto.setVisibility(View.VISIBLE);
                ivEmoji.setImageResource(R.drawable.icon_chat_expression_smart_phone);
            } else {
                mMaxVoiceTime = 15;
                sendLocalPhoto.setVisibility(View.GONE);
                ivEmoji.setImageResource(R.drawable.icon_chat_expression);
            }
            if (null != mAdapter)
                mAdapter.release();
            mAdapter = null;
            mAdapter = new ChatAdapter(getActivity(), mSupport,
                    String.valueOf(currentUser.getId()), String.valueOf(currentHolder.getHolderId()),
                    currentUser.getMobile(), mDataList, currentHolder);
            mRefreshRecyclerView.setAdapter(mAdapter);
            mAdapter.registerListener();
            mAdapter.setTouchListener(this);
            Cursor cursor = getCursor(LOAD_SIZE);
            setChatList(cursor);
            mAdapter.notifyDataSetChanged();
            if (NotificationCenter.isTabNew(getActivity(), 2, currentHolder.getHolderId())) {
                NotificationCenter.setTabNew(getActivity(), 2, false,
                        currentHolder.getHolderId());
            }
        }

        // Scrolls to the newest message whenever an adapter exists, even if no reload happened on
        // this pass.
        if (null != mAdapter)
            postSetListViewLastSelection(0);
    }

    /**
     * 初始化列表
     */
    private void initListView(View rootView) {
        if (currentUser != null && currentHolder != null) {
            mAdapter = new ChatAdapter(getActivity(), mSupport,
                    String.valueOf(currentUser.getId()), String.valueOf(currentHolder.getHolderId()),
                    currentUser.getMobile(), mDataList, currentHolder);
            mAdapter.registerListener();
            mAdapter.setTouchListener(this);
            // With a cache size of 0, rows that leave the screen are not kept bound off-screen, so
            // they are rebound from mDataList when they return.
            mRefreshRecyclerView.setItemViewCacheSize(0);
            mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            mRefreshRecyclerView.setLayoutManager(mLinearLayoutManager);
            mRefreshRecyclerView.setAdapter(mAdapter);
            mRefreshCreator = new ArrowRefreshViewCreator();
            mRefreshRecyclerView.addRefreshViewCreator(mRefreshCreator);
            mArrowLoadViewCreator = new ArrowLoadViewCreator();
            mRefreshRecyclerView.addLoadViewCreator(mArrowLoadViewCreator);
            mRefreshRecyclerView.setRefreshListener(this);
            mRefreshRecyclerView.setLoadListener(this);
            mRefreshRecyclerView.setOnTouchListener(mTouchListener);
            // Registers this fragment with AmrManager so that its send and receive callbacks
            // reload the list.
            AmrManager.getManager(getActivity()).setSendMessageListener(this);
        }
    }

    /**
     * Hides the emoji panel, then chooses how many page-indicator dots to draw. Holders that are
     * Android or of type "34" or "42" get 3 dots, raised to 6 when the type is also "55". Type
     * "43" gets 1 dot, and every other type gets 2. The pages themselves come from
     * getGridViewList, which runs after the adapter is created but before it is attached.
     */
    private void initViewPager() {
        emojiFrame.setVisibility(View.GONE);
        if (currentHolder == null) return;
        MyPagerAdapter myPagerAdapter;
        if (androidDeviceFlag || "34".equals(currentHolder.getDevicetype()) || "42".equals(currentHolder.getDevicetype())) {
            if ("55".equals(currentHolder.getDevicetype()))
                myPagerAdapter = new MyPagerAdapter(6);
            else
                myPagerAdapter = new MyPagerAdapter(3);
        } else if ("43".equals(currentHolder.getDevicetype())) {
            myPagerAdapter = new MyPagerAdapter(1);
        } else {
            myPagerAdapter = new MyPagerAdapter(2);
        }
        getGridViewList();
        emojiViewPager.setAdapter(myPagerAdapter);
        emojiViewPager.setOnPageChangeListener(myPagerAdapter);
    }

    /**
     * Fills mGridViewList in one of three ways. The first set of device types gets one emoji grid
     * and two sticker grids. Type "55" gets four S18 emoji grids, one S18 sticker grid and one
     * multi-emoji grid, six pages in all. Any other type gets one sticker grid, a second unless
     * the type is "43", and a third for "34" or "42".
     */
    private void getGridViewList() {
        if (currentHolder == null) return;
        if (mGridViewList == null) mGridViewList = new ArrayList<>();
        mGridViewList.clear();
        if ("21".equals(currentHolder.getDevicetype()) || "35".equals(currentHolder.getDevicetype()) || "41".equals(currentHolder.getDevicetype())
                || "51".equals(currentHolder.getDevicetype()) || "52".equals(currentHolder.getDevicetype()) || "71".equals(currentHolder.getDevicetype())
                || "70".equals(currentHolder.getDevicetype()) || "36".equals(currentHolder.getDevicetype()) || "46".equals(currentHolder.getDevicetype())) {
            GridLayoutManager emojiLayoutManager1 = new GridLayoutManager(getContext(), 7);
            // In the seven-column grid, the item at position 19 spans two columns; every other
            // item spans one.
            emojiLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position == 19) {
                        return 2;
                    } else {
                        return 1;
                    }
                }
            });
            RecyclerView recyclerView1 = new RecyclerView(getContext());
            recyclerView1.setLayoutManager(emojiLayoutManager1);
            EmojiGridAdapter emojiAdapter1 = new EmojiGridAdapter(getActivity(), currentUser, currentHolder, etContent);
            recyclerView1.setAdapter(emojiAdapter1);
            // The editor action listener is the emoji adapter, so the keyboard's action key is
            // handled by that adapter.
            etContent.setOnEditorActionListener(emojiAdapter1);
            emojiAdapter1.setOnItemClickListener(this);
            mGridViewList.add(recyclerView1);

            MyGridView gv2 = new MyGridView(getActivity());
            gv2.setNumColumns(4);
            StickerGridAdapter stickerGridViewAdapter2 = new StickerGridAdapter(getContext(), currentUser, currentHolder, 0, 8);
            // A fully transparent selector removes the default grid highlight on press.
            gv2.setSelector(new ColorDrawable(0));
            gv2.setAdapter(stickerGridViewAdapter2);
            gv2.setOnItemClickListener(stickerGridViewAdapter2);
            stickerGridViewAdapter2.setOnItemClickListener(this);
            mGridViewList.add(gv2);

            MyGridView gv3 = new MyGridView(getActivity());
            gv3.setNumColumns(4);
            StickerGridAdapter stickerGridViewAdapter3 = new StickerGridAdapter(getContext(), currentUser, currentHolder, 1, 8);
            gv3.setSelector(new ColorDrawable(0));
            gv3.setAdapter(stickerGridViewAdapter3);
            gv3.setOnItemClickListener(stickerGridViewAdapter3);
            stickerGridViewAdapter3.setOnItemClickListener(this);
            mGridViewList.add(gv3);
        } else if ("55".equals(currentHolder.getDevicetype())) {
            GridLayoutManager emojiLayoutManager1 = new GridLayoutManager(getContext(), 7);
            RecyclerView recyclerView1 = new RecyclerView(requireActivity());
            recyclerView1.setLayoutManager(emojiLayoutManager1);
            S18EmojiGridAdapter emojiAdapter1 = new S18EmojiGridAdapter(getActivity(), 0, currentUser, currentHolder, etContent);
            recyclerView1.setAdapter(emojiAdapter1);
            emojiAdapter1.setOnItemClickListener(this);
            etContent.setOnEditorActionListener(emojiAdapter1);
            mGridViewList.add(recyclerView1);

            GridLayoutManager emojiLayoutManager2 = new GridLayoutManager(getContext(), 5);
            RecyclerView recyclerView2 = new RecyclerView(requireActivity());
            recyclerView2.setLayoutManager(emojiLayoutManager2);
            S18EmojiGridAdapter emojiAdapter2 = new S18EmojiGridAdapter(getActivity(), 1, currentUser, currentHolder, etContent);
            recyclerView2.setAdapter(emojiAdapter2);
            emojiAdapter2.setOnItemClickListener(this);

            mGridViewList.add(recyclerView2);
            GridLayoutManager emojiLayoutManager3 = new GridLayoutManager(getContext(), 6);
            RecyclerView recyclerView3 = new RecyclerView(requireActivity());
            recyclerView3.setLayoutManager(emojiLayoutManager3);
            S18EmojiGridAdapter emojiAdapter3 = new S18EmojiGridAdapter(getActivity(), 2, currentUser, currentHolder, etContent);
            recyclerView3.setAdapter(emojiAdapter3);

            emojiAdapter3.setOnItemClickListener(this);
            mGridViewList.add(recyclerView3);

            GridLayoutManager emojiLayoutManager4 = new GridLayoutManager(getContext(), 6);
            RecyclerView recyclerView4 = new RecyclerView(requireActivity());
            recyclerView4.setLayoutManager(emojiLayoutManager4);
            S18EmojiGridAdapter emojiAdapter4 = new S18EmojiGridAdapter(getActivity(), 3, currentUser, currentHolder, etContent);
            recyclerView4.setAdapter(emojiAdapter4);
            emojiAdapter4.setOnItemClickListener(this);
            mGridViewList.add(recyclerView4);

            // This S18 sticker grid's clicks are handled by its adapter as item-click listener; no
            // click callback to this fragment is registered for it.
            MyGridView gv2 = new MyGridView(getActivity());
            gv2.setNumColumns(5);
            S18StickerGridAdapter stickerGridViewAdapter2 = new S18StickerGridAdapter(getContext(), currentUser, currentHolder, 0, 8);
            gv2.setSelector(new ColorDrawable(0));
            gv2.setAdapter(stickerGridViewAdapter2);
            gv2.setOnItemClickListener(stickerGridViewAdapter2);
            mGridViewList.add(gv2);

            GridLayoutManager emojiLayoutManager5 = new GridLayoutManager(getContext(), 3);
            RecyclerView recyclerView5 = new RecyclerView(requireActivity());
            recyclerView5.setLayoutManager(emojiLayoutManager5);
            S18MutEmojiGridAdapter emojiAdapter5 = new S18MutEmojiGridAdapter(getActivity(), currentUser, currentHolder);
            recyclerView5.setAdapter(emojiAdapter5);
            emojiAdapter5.setMutOnItemClickListener(this);
            mGridViewList.add(recyclerView5);
        } else {
            MyGridView gv2 = new MyGridView(getActivity());
            gv2.setNumColumns(4);
            StickerGridAdapter stickerGridViewAdapter2 = new StickerGridAdapter(getContext(), currentUser, currentHolder, 0, 8);
            gv2.setSelector(new ColorDrawable(0));
            gv2.setAdapter(stickerGridViewAdapter2);
            gv2.setOnItemClickListener(stickerGridViewAdapter2);
            stickerGridViewAdapter2.setOnItemClickListener(this);
            mGridViewList.add(gv2);
            if (!"43".equals(currentHolder.getDevicetype())) {
                MyGridView gv3 = new MyGridView(getActivity());
                gv3.setNumColumns(4);
                StickerGridAdapter stickerGridViewAdapter3 = new StickerGridAdapter(getContext(), currentUser, currentHolder, 1, 8);
                gv3.setSelector(new ColorDrawable(0));
                gv3.setAdapter(stickerGridViewAdapter3);
                gv3.setOnItemClickListener(stickerGridViewAdapter3);
                stickerGridViewAdapter3.setOnItemClickListener(this);
                mGridViewList.add(gv3);
                if ("34".equals(currentHolder.getDevicetype()) || "42".equals(currentHolder.getDevicetype())) {
                    MyGridView gv4 = new MyGridView(getActivity());
                    gv4.setNumColumns(4);
                    StickerGridAdapter stickerGridViewAdapter4 = new StickerGridAdapter(getContext(), currentUser, currentHolder, 2, 2);
                    gv4.setSelector(new ColorDrawable(0));
                    gv4.setAdapter(stickerGridViewAdapter4);
                    gv4.setOnItemClickListener(stickerGridViewAdapter4);
                    stickerGridViewAdapter4.setOnItemClickListener(this);
                    mGridViewList.add(gv4);
                }
            }
        }
    }

    /**
     * Serves mGridViewList as ViewPager pages and moves the highlighted dot. The number of dots is
     * fixed in the constructor, apart from the page count.
     */
    class MyPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private List<View> pointViews;

        public MyPagerAdapter(int page) {
            createPointView(page);
        }

        /**
         * Draws 10dp square dots, the first blue and the rest gray. All dots share the single
         * LayoutParams object, so the 10dp left margin set for the first dot also applies to every
         * dot. For type "43" the container is just emptied.
         */
        private void createPointView(int page) {

            if (!"43".equals(currentHolder.getDevicetype())) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utility.dip2px(getContext(), 10),
                        Utility.dip2px(getContext(), 10));

                pointViews = new ArrayList<>(page);
                pointContainer.removeAllViews();
                for (int i = 0; i < page; i++) {
                    View view = new View(getActivity());
                    if (i == 0) {
                        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.point_blue));
                        lp.setMargins(Utility.dip2px(getContext(), 10), 0, 0, 0);
                    } else {
                        view.setBackgroundDrawable(getResources().getDrawable(R.drawable.point_gray));
                    }
                    view.setLayoutParams(lp);
                    pointContainer.addView(view);
                    pointViews.add(view);
                }
            } else {
                pointContainer.removeAllViews();
            }
        }

        @Override
        public int getCount() {
            return mGridViewList == null ? 0 : mGridViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Taking the position modulo the list size keeps the index inside mGridViewList.
            position = position % mGridViewList.size();
            View view = mGridViewList.get(position);
            // The page view is added to emojiViewPager itself, which is the same view the pager
            // passes as container.
            emojiViewPager.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            position = position % mGridViewList.size();
            View view = mGridViewList.get(position);
            emojiViewPager.removeView(view);
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Stores the current page and repaints the dots, marking only the one whose index
            // equals pageNumber as blue.
            pageNumber = position % mGridViewList.size();

            int index = 0;
            for (View v : pointViews) {
                v.setBackgroundDrawable(getResources().getDrawable(pageNumber == index ? R.drawable.point_blue : R.drawable.point_gray));
                index++;
            }


        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Sets the input bar for the holder type. Android holders get the text toggle, the record
     * button and the photo button, with no call button. Other holders get the call and record
     * buttons, and the emoji button only when emojiFlag is set. Both layouts start in voice mode
     * with the text box hidden and emptied.
     */
    private void initToolBar() {

        if (androidDeviceFlag) {
            ivCall.setVisibility(View.GONE);
            ivVoice.setVisibility(View.GONE);
            etContent.setVisibility(View.GONE);
            ivText.setVisibility(View.VISIBLE);
            ivRecord.setVisibility(View.VISIBLE);
            ivEmoji.setVisibility(View.VISIBLE);
            ivEmoji.setImageResource(R.drawable.icon_chat_expression_smart_phone);
            sendLocalPhoto.setVisibility(View.VISIBLE);
            etContent.setText("");
            ivRecord.setBackgroundResource(R.color.login_btn_default);
        } else {
            ivCall.setVisibility(View.VISIBLE);
            ivVoice.setVisibility(View.GONE);
            etContent.setVisibility(View.GONE);
            ivText.setVisibility(View.GONE);
            ivRecord.setVisibility(View.VISIBLE);
            etContent.setText("");
            if (emojiFlag) {
                ivEmoji.setVisibility(View.VISIBLE);
                ivRecord.setBackgroundResource(R.color.login_btn_default);
            } else {
                ivEmoji.setVisibility(View.GONE);
                ivRecord.setBackgroundResource(R.drawable.btn_corner_record_def);
            }
            sendLocalPhoto.setVisibility(View.GONE);
            ivEmoji.setImageResource(R.drawable.icon_chat_expression);
        }
    }

    /**
     * Queries the newest loadSize rows, ordered by _id descending, with the limit passed as a
     * string. It returns null if the wrapper is null or any exception is thrown. The caller owns
     * the cursor; setChatList closes it.
     */
    private Cursor getCursor(int loadSize) {
        try {
            ChatDatabase dbWrapper = ChatDbFactory.createDbWrapper(getActivity(),
                    String.valueOf(currentUser.getId()), String.valueOf(currentHolder.getHolderId()));
            if (null != dbWrapper) {
                return dbWrapper.query(null, null, null, "_id DESC", String.valueOf(loadSize));

            }

        } catch (Exception e) {
            Log.e("getCursor", "Exception == " + e.toString());
        }
        return null;
    }

    /**
     * Replaces mDataList with the cursor's rows. A null cursor leaves the current list untouched.
     * Rows arrive newest first and each is inserted at index 0, so the list ends oldest first. For
     * example, ids 30 down to 21 become the list 21..30.
     */
    private void setChatList(Cursor cursor) {
        if (mRefreshing) {
            mRefreshRecyclerView.onStopRefresh(true);
            mHandler.removeMessages(0);
            mRefreshing = false;
        }
        if (mDataList == null)
            mDataList = new ArrayList<>();
        if (null == cursor) {
            return;
        }
        mDataList.clear();
        // The adapter is notified right after clearing, so it never keeps positions for rows that
        // no longer exist while the list refills.
        mAdapter.notifyDataSetChanged();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int direction = cursor.getInt(cursor.getColumnIndex("direction"));
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            int length = cursor.getInt(cursor.getColumnIndex("length"));
            int msgType = cursor.getInt(cursor.getColumnIndex("type"));
            long msgTime = cursor.getLong(cursor.getColumnIndex("time"));
            String msgPath = cursor.getString(cursor.getColumnIndex("path"));
            String msgId = cursor.getString(cursor.getColumnIndex("msg_id"));
            String url = cursor.getString(cursor.getColumnIndex("url"));
            String msg = cursor.getString(cursor.getColumnIndex("msg"));
            double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
            double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
            long reportTime = cursor.getLong(cursor.getColumnIndex("reportTime"));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            int target = cursor.getInt(cursor.getColumnIndex("target"));
            String contentUrl = cursor.getString(cursor.getColumnIndex("contentUrl"));
            ChatMsgBean.MessageDetail detail = new ChatMsgBean.MessageDetail();
            detail.setLatitude(latitude);
            detail.setLongitude(longitude);
            detail.setAddress(address);
            detail.setReportTime(reportTime);
            detail.setTitle(title);
            detail.setContent(content);
            detail.setTarget(target == 1);
            detail.setUrl(contentUrl);
            ChatMsgBean chatMsgBean = new ChatMsgBean();
            chatMsgBean.setFrom(currentUserId);
            chatMsgBean.setTo(String.valueOf(currentHolder.getHolderId()));
            chatMsgBean.setId(id);
            chatMsgBean.setDirection(direction);
            chatMsgBean.setState(state);
            chatMsgBean.setLength(length);
            chatMsgBean.setMsgType(msgType);
            chatMsgBean.setMsgTime(msgTime);
            chatMsgBean.setPath(msgPath);
            // An empty msg_id becomes 0. Any other value goes through Long.valueOf, which throws
            // NumberFormatException on non-numeric text.
            chatMsgBean.setMessageId(StringUtil.isEmpty(msgId) ? 0L : Long.valueOf(msgId).longValue());
            chatMsgBean.setUrl(url);
            chatMsgBean.setMsg(msg);
            chatMsgBean.setDetail(detail);
            mDataList.add(0, chatMsgBean); // 数据库反序进行加载
        }
        cursor.close();
    }

    /**
     * Asks AmrManager to fetch this holder's message list. The results reach the screen through
     * the AmrManager callbacks below.
     */
    public void onRefreshFromButton(long holderId, Context context) {
        AmrManager.getManager(context).getChatMsgList2(String.valueOf(holderId));
    }

    /**
     * Reloads with the same window size without widening it, then scrolls to the newest message.
     */
    @Override
    public void onSendMessage() {
        if (mAdapter != null) {
            Cursor cursor = getCursor(LOAD_SIZE);
            setChatList(cursor);
            mAdapter.notifyDataSetChanged();
            postSetListViewLastSelection();
        }
    }

    /**
     * The window is widened by one before reloading, so a newly stored row does not push the
     * oldest visible row out. For example, 20 visible rows plus one new message give a query of
     * 21.
     */
    @Override
    public void onSendMessageSuccess() {
        LOAD_SIZE++;
        if (mAdapter != null) {
            Cursor cursor = getCursor(LOAD_SIZE);
            setChatList(cursor);
            mAdapter.notifyDataSetChanged();
            postSetListViewLastSelection();
        }

    }

    @Override
    public void onGetMessage() {
        LOAD_SIZE++;
        if (mAdapter != null) {
            Cursor cursor = getCursor(LOAD_SIZE);
            setChatList(cursor);
            mAdapter.notifyDataSetChanged();
            postSetListViewLastSelection();
        }
    }


    /**
     * Stops any voice playback when the fragment becomes hidden.
     */
    @Override
    protected void onInvisible() {
        LogUtils.e(TAG + "->onInvisible");
        stopPlayer();
        super.onInvisible();
    }

    /**
     * Restores the idle record-button background and hides the recording overlay, so returning to
     * the screen never shows a half-finished gesture.
     */
    @Override
    public void onPause() {
        ivRecord.setBackgroundResource(emojiFlag ? R.color.login_btn_default : R.drawable.btn_corner_record_def);
        mState = State.IDLE;
        setRecordViewState(mState);
        super.onPause();
    }

    /**
     * Teardown mirrors setup: it stops playback, detaches the root view from any parent, releases
     * the recorder and adapter, and removes the global layout listener added in onCreateView.
     */
    @Override
    public void onDestroyView() {
        stopPlayer();
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (null != parent) {
            parent.removeView(mRootView);
        }
        if (null != mRecorder) {
            mRecorder.release();
            mRecorder = null;
        }
        if (null != mAdapter) {
            mAdapter.release();
            mAdapter = null;
        }
        if (null != contentView) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Creates the recorder lazily, once, with a file path generated for this user and holder pair.
     * It is skipped when either is missing, and onTouch then ignores the press.
     */
    private void initRecorder() {
        if (mRecorder == null && currentUser != null && currentHolder != null) {
            mRecorder = new AmrRecorder(ChatDbFactory
                    .generateFilePath(currentUserId, String.valueOf(currentHolder.getHolderId())), this);
        }
    }

    // set currentview visibility
    private void setRecordViewState(State state) {
        switch (state) {
            case IDLE:
                mRecordRootView.setVisibility(View.GONE);
                break;
            case RECORD:
                mRecordRootView.setVisibility(View.VISIBLE);
                mLevelImg.setVisibility(View.VISIBLE);
                mCancelImg.setVisibility(View.INVISIBLE);
                mRecordTv.setText(R.string.press_talk_and_release_to_send);
                mRecordTv.setTextColor(getResources().getColor(R.color.black));
                mTextBg.setVisibility(View.GONE);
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
     * Maps recorder status codes to UI states: -1 becomes LIMIT_ERROR, 1 becomes RECORD and any
     * other value becomes IDLE.
     */
    @Override
    public void onRecordStateChanged(int old, int newStatus) {
        if (newStatus == -1) {
            setRecordViewState(State.LIMIT_ERROR);
        } else if (newStatus == 1) {
            setRecordViewState(State.RECORD);
        } else {
            setRecordViewState(State.IDLE);
        }
    }

    /**
     * Ignored unless the fragment is resumed. Levels come from integer division by 5, so amplitude
     * 17 gives 3 and shows icon_vol_4. Levels of 5 or more, and any negative level, fall to the
     * default and show the top icon.
     */
    @Override
    public void onRecordMicStatusUpdate(int amplitude) {
        if (!isResumed()) {
            return;
        }
        int level = amplitude / 5;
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
                break;
            default:
                mLevelImg.setImageResource(R.drawable.icon_vol_5);
                break;

        }
    }

    /**
     * Press-to-talk handler for ivRecord. ACTION_DOWN starts recording and schedules the first
     * tick. ACTION_UP stops the recording and then discards or sends it. ACTION_MOVE switches
     * between the RECORD and CANCEL views depending on whether the finger is still over the
     * button. Returning true keeps this view receiving the rest of the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 首先当有录音播放的时候停止录音播放
        stopPlayer();
        // Without a recorder the touch is not consumed, so nothing is recorded.
        initRecorder();
        if (null == mRecorder) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mState = State.RECORD;
            mRecorder.reset();
            mRecorder.startRecord();
            mVoiceLength = 0;
            // Posting on mRecordRootView makes run() fire once per second until it is removed or
            // the limit is reached.
            mRecordRootView.postDelayed(this, 1000);
            ivRecord.setBackgroundResource(emojiFlag ? R.color.login_btn_enter : R.drawable.btn_corner_record_pre);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release while IDLE means run() already sent the recording at the time limit, so
            // there is nothing left to do.
            if (mState == State.IDLE) {
                return false;
            }
            updateVoiceViews();
            if (null != mCurrentFilePath && State.LIMIT_ERROR != mState) {

                // mVoiceLength counts completed ticks, so a release before the first one-second
                // tick leaves it at 0, and the file is deleted as too short.
                if (mVoiceLength < 1) {
                    deleteFile(mCurrentFilePath);
                    ToastUtil.show(getActivity(),
                            getActivity().getResources().getString(R.string.record_time_short));
                } else if (event.getX() < 0 || event.getX() > v.getWidth() || event.getY() < 0 || event.getY() > v.getHeight()) {
                    deleteFile(mCurrentFilePath);
                    ToastUtil.show(getActivity(),
                            getActivity().getResources().getString(R.string.record_cacle_send));
                } else {
                    uploadAmr(mCurrentFilePath);
                    postSetListViewLastSelection(0);
                }
            } else {
                ToastUtil.show(getActivity(),
                        getActivity().getResources().getString(R.string.record_failed));
            }
            // The path, the length and the state are all reset on every release, whatever the
            // outcome.
            mCurrentFilePath = null;
            mVoiceLength = -1;
            mState = State.IDLE;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mState == State.IDLE || mState == State.LIMIT_ERROR) {
                return false;
            }

            if (event.getX() < 0 || event.getX() > v.getWidth() || event.getY() < 0 || event.getY() > v.getHeight()) {
                setRecordViewState(State.CANCEL);
            } else {
                setRecordViewState(State.RECORD);
            }
        }
        return true;
    }

    /**
     * Restores the idle record-button background and stops the recording. getRecordPath is read
     * before stopRecord, and the pending tick is removed so run() cannot send the same file again.
     */
    private void updateVoiceViews() {
        ivRecord.setBackgroundResource(emojiFlag ? R.color.login_btn_default : R.drawable.btn_corner_record_def);
        mCurrentFilePath = mRecorder.getRecordPath();
        mRecorder.stopRecord();
        mRecordRootView.removeCallbacks(this);

    }

    private void stopPlayer() {
        if (mAdapter != null) {
            mAdapter.stopPlayVoice();
        }
    }

    /**
     * Sends a voice file as message type 1. Its name is the user's mobile number, an underscore,
     * the current time as yyMMddHHmmss, and ".amr". The support flag is true only for the listed
     * device types. A null path, or a missing user or holder, sends nothing.
     */
    private void uploadAmr(String currentFilePath) {
        if (currentFilePath == null) {
            return;
        }
        if (currentUser != null && currentHolder != null) { // 用户登录状态
            long currentTime = System.currentTimeMillis();
            String msg = currentUser.getMobile()
                    + "_"
                    + CommonUtils.time2Date(currentTime,
                    "yyMMddHHmmss") + ".amr";
            ChatMsgBean chatMsgBean = new ChatMsgBean();
            chatMsgBean.setFrom(currentUserId);
            chatMsgBean.setTo(String.valueOf(currentHolder.getHolderId()));
            chatMsgBean.setPath(currentFilePath);
            chatMsgBean.setMsg(msg);
            chatMsgBean.setMsgTime(currentTime);
            chatMsgBean.setLength(mVoiceLength);
            chatMsgBean.setMsgType(1);
            boolean support = "21".equals(currentHolder.getDevicetype()) || "35".equals(currentHolder.getDevicetype()) || "41".equals(currentHolder.getDevicetype())
                    || "52".equals(currentHolder.getDevicetype()) || "71".equals(currentHolder.getDevicetype()) || "70".equals(currentHolder.getDevicetype())
                    || "55".equals(currentHolder.getDevicetype()) || "51".equals(currentHolder.getDevicetype()) || "36".equals(currentHolder.getDevicetype()) || "46".equals(currentHolder.getDevicetype());
            AmrManager.getManager(getActivity()).uploadAmr(chatMsgBean,
                    support, false,
                    currentHolder.getHolderId());

        } else {
            LogUtils.e("user:" + currentUser + ",holder:" + currentHolder);
        }
    }

    /**
     * Sends an already compressed image path as message type 6 through
     * AmrManager.upLocalImageView. The name and the support flag are built exactly as in
     * uploadAmr.
     */
    private void upPicture2Watch(String currentFilePath) {

        if (currentFilePath == null) {
            return;
        }
        if (currentUser != null && currentHolder != null) { // 用户登录状态
            long currentTime = System.currentTimeMillis();
            String msg = currentUser.getMobile()
                    + "_"
                    + CommonUtils.time2Date(currentTime,
                    "yyMMddHHmmss") + ".amr";
            ChatMsgBean chatMsgBean = new ChatMsgBean();
            chatMsgBean.setFrom(currentUserId);
            chatMsgBean.setTo(String.valueOf(currentHolder.getHolderId()));
            chatMsgBean.setPath(currentFilePath);
            chatMsgBean.setMsg(msg);
            chatMsgBean.setMsgTime(currentTime);
            chatMsgBean.setMsgType(6);
            boolean support = "21".equals(currentHolder.getDevicetype()) || "35".equals(currentHolder.getDevicetype()) || "41".equals(currentHolder.getDevicetype())
                    || "52".equals(currentHolder.getDevicetype()) || "71".equals(currentHolder.getDevicetype()) || "70".equals(currentHolder.getDevicetype())
                    || "55".equals(currentHolder.getDevicetype()) || "51".equals(currentHolder.getDevicetype()) || "36".equals(currentHolder.getDevicetype()) || "46".equals(currentHolder.getDevicetype());
            AmrManager.getManager(getActivity()).upLocalImageView(chatMsgBean,
                    support, false,
                    currentHolder.getHolderId());

        } else {
            LogUtils.e("user:" + currentUser + ",holder:" + currentHolder);
        }

    }


    /**
     * 删除文件
     *
     * @param path
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * One-second tick while recording. For example, with a 15-second limit, the tick that raises
     * mVoiceLength to 15 stops the recording and sends it without waiting for a release. Below the
     * limit it reposts itself while a recorder exists and no LIMIT_ERROR has occurred; otherwise
     * it resets the UI to IDLE.
     */
    @Override
    public void run() {
        mVoiceLength = mVoiceLength + 1;
        if (mVoiceLength >= mMaxVoiceTime) {
            if (mRecorder == null) {
                return;
            }
            updateVoiceViews();
            if (null == mCurrentFilePath)
                return;
            uploadAmr(mCurrentFilePath);
            mCurrentFilePath = null;
            mVoiceLength = -1;
            // Setting IDLE here is what makes the later ACTION_UP return early instead of handling
            // the recording a second time.
            mState = State.IDLE;
        } else if (mRecorder != null && mState != State.LIMIT_ERROR) {
            mRecordRootView.postDelayed(this, 1000);
        } else {
            mState = State.IDLE;
            setRecordViewState(mState);
            ivRecord.setBackgroundResource(emojiFlag ? R.color.login_btn_default : R.drawable.btn_corner_record_def);
            mRecordRootView.removeCallbacks(this);
        }
    }

    /**
     * Routes clicks from the injected toolbar views by id. Every branch except a call with no
     * holder ends by scrolling to the newest message.
     */
    @Override
    @OnClick({R.id.ivEmoji, R.id.ivCall, R.id.ivVoice, R.id.ivText, R.id.etContent, R.id.send_local_photo, R.id.go_gallery, R.id.go_camera,
            R.id.send_local_photo_liner})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etContent:
                judgeShowOrHiddenSoftInput(etContent.getText().toString());
                etContent.requestFocus();
                sendLocalPhotoLiner.setVisibility(View.GONE);
                break;
            case R.id.ivEmoji:
                sendLocalPhotoLiner.setVisibility(View.GONE);
                judgeShowOrHiddenEmojiPager(etContent.getText().toString());
                break;
            case R.id.ivVoice:
                // Same pattern as MyTouchListener: the emoji panel is hidden after the keyboard
                // finishes closing, or at once if no hide was needed.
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
                sendLocalPhotoLiner.setVisibility(View.GONE);
                break;
            case R.id.ivText:
                ivVoice.setVisibility(View.VISIBLE);
                ivText.setVisibility(View.GONE);
                ivRecord.setVisibility(View.GONE);
                etContent.setVisibility(View.VISIBLE);
                sendLocalPhotoLiner.setVisibility(View.GONE);
                break;
            case R.id.ivCall:
                if (currentHolder == null) {
                    App.showAddCapsule(getActivity());
                    return;
                }
                String simNumber =currentHolder.getSim();

                if (TextUtils.isEmpty(simNumber)) {
                    ToastUtil.show(App.appContext,
                            getString(R.string.home_no_phone));

                } else {
                    // ACTION_DIAL opens the dialer with the holder's SIM number filled in. The
                    // call is not placed until the user confirms it.
                    Intent dialerIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:"
                                    + simNumber));
                    startActivity(dialerIntent);
                }
                sendLocalPhotoLiner.setVisibility(View.GONE);
                break;
            case R.id.send_local_photo:
                etContent.setText("");
                etContent.clearFocus();
                emojiFrame.setVisibility(View.GONE);

                // Toggles the camera and gallery bar, and closes the keyboard and the emoji panel
                // so the bar is not covered.
                isSendPhotoLinerVisible();
                mInputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0, null);

                break;


            case R.id.go_camera:
                showPopupMenu(true);
                break;

            case R.id.go_gallery:
                showPopupMenu(false);
                break;
        }
        postSetListViewLastSelection(0);
    }

    /**
     * Mode 7 keeps the emoji panel open after a pick. The text box is always emptied and focused.
     */
    @Override
    public void onEmojiItemClick(int mode) {


        if (mode == 7) {
            emojiFrame.setVisibility(View.VISIBLE);
        }
        postSetListViewLastSelection(0);
        etContent.requestFocus();
        etContent.setText("");

    }

    /**
     * Clears the text box after a sticker pick for every holder type except "55".
     */
    @Override
    public void onStickerItemClick() {
        if (!"55".equals(currentHolder.getDevicetype())) {
            etContent.setText("");
        }
        postSetListViewLastSelection(0);

    }

    private boolean isEmojiFrameVisible() {
        return emojiFrame.getVisibility() == View.VISIBLE;
    }

    private void isSendPhotoLinerVisible() {
        if (sendLocalPhotoLiner.getVisibility() == View.VISIBLE) {
            sendLocalPhotoLiner.setVisibility(View.GONE);
        } else {
            sendLocalPhotoLiner.setVisibility(View.VISIBLE);

        }
    }

    private void setPhotoLinerGone() {
        sendLocalPhotoLiner.setVisibility(View.GONE);
    }

    private void showEmojiFrame() {
        emojiFrame.setVisibility(View.VISIBLE);
        if (androidDeviceFlag) {
            ivVoice.setVisibility(View.VISIBLE);
            ivText.setVisibility(View.GONE);
            ivRecord.setVisibility(View.GONE);
            etContent.setVisibility(View.VISIBLE);
        }
        postSetListViewLastSelection(100);
    }

    private void hideEmojiFrame() {
        emojiFrame.setVisibility(View.GONE);
    }

    /**
     * Returns true only when it actually asked the input method for a change: a hide when the
     * keyboard is active and toggle is false, or a forced show when it is inactive and toggle is
     * true. Callers use a false result to run their follow-up at once, since the receiver will not
     * be called in that case.
     */
    private boolean toggleSoftInput(boolean toggle, ResultReceiver resultReceiver) {
        if (null == mInputMethodManager) {
            return false;
        }
        boolean ret = false;
        if (ScreenUtils.softInputActive(getActivity())) {
            if (!toggle) {
                ret = true;
                mInputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(),
                        0, resultReceiver);
            }
        } else if (toggle) {
            ret = true;
            mInputMethodManager.showSoftInput(etContent, InputMethodManager.SHOW_FORCED);
        }
        return ret;
    }

    /**
     * Scrolls to the end of the list when the adapter has at least one row.
     */
    private void postSetListViewLastSelection(int time) {
        if (mAdapter.getItemCount() > 0) {
            mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount());
        }
    }

    private void postSetListViewLastSelection() {
        if (mAdapter.getItemCount() > 0) {
            mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount());
        }

    }

    /**
     * Strips whitespace from the text. If the remaining text is an emoji code, it is cleared from
     * the box. The keyboard is shown only when the text is not an emoji code. The list is scrolled
     * to the bottom either after the input method responds or, if nothing was toggled,
     * immediately.
     */
    private void judgeShowOrHiddenSoftInput(String text) {
        String txt = StringUtil.replaceBlank(text);
        if (EmojiFilter.isWherecomEmoji(txt)) {
            etContent.setText("");
            txt = "";
        }
        if (!toggleSoftInput(!EmojiFilter.isWherecomEmoji(txt), new ResultReceiver(mHandler) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount());
                Log.d("judgeShowOrHiddenSoftInput", "onReceiveResult");
            }
        })) {
            mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount());
        }
        Log.d("judgeShowOrHiddenSoftInput", "onReceiveResult bottom");

        setPhotoLinerGone();
    }

    /**
     * Four cases. With text typed and the keyboard open, the text is dropped and the panel
     * replaces the keyboard. With the keyboard open and no text, the panel opens once the keyboard
     * has closed. With the keyboard closed, an open panel is closed. Otherwise the panel opens,
     * and the text box is emptied unless it holds an emoji code.
     */
    private void judgeShowOrHiddenEmojiPager(String text) {

        String txt = StringUtil.replaceBlank(text);
        boolean active = ScreenUtils.softInputActive(getActivity());
        if (!StringUtil.isEmpty(txt) && active) {
            //输入框有内容且输入法可见
            mInputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0, null);
            etContent.setText("");
            showEmojiFrame();
        } else if (StringUtil.isEmpty(txt) && active) {
            //输入框无内容且输入法可见
            if (!toggleSoftInput(false, new ResultReceiver(mHandler) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    if (!isEmojiFrameVisible()) showEmojiFrame();
                }
            })) {
                if (!isEmojiFrameVisible()) showEmojiFrame();
            }
        } else if (isEmojiFrameVisible()) {
            hideEmojiFrame();
        } else {
            if (!EmojiFilter.isWherecomEmoji(txt)) {
                etContent.setText("");
                etContent.requestFocus();
                etContent.setSelection(etContent.getText().toString().length());
            }
            mInputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0, null);
            showEmojiFrame();
        }
        postSetListViewLastSelection(0);
        etContent.requestFocus();
    }


    /**
     * ChatAdapter pulls this shared listener so that row touches also dismiss the keyboard and the
     * panel.
     */
    @Override
    public View.OnTouchListener getListener() {
        return mTouchListener;
    }

    @Override
    protected void onVisible() {
    }

    /**
     * Shows the tabs again and resets preHeight to the full height, so the next keyboard opening
     * is detected from the baseline.
     */
    @Override
    protected void hideHandle() {
        ((MainTabActivity) getActivity()).setTabVisibility(View.VISIBLE);
        preHeight = screenHeight;

    }


    /**
     * Opens the camera screen when the argument is true and the picture picker otherwise. Both
     * report back to onActivityResult with their request codes.
     */
    protected void showPopupMenu(boolean isCameraVisibility) {
        if (isCameraVisibility) {
            Intent intent = new Intent(getActivity(), TakePhotoActivity.class);
            startActivityForResult(intent, Extras.REQUEST_CHAT_TAKE_PHOTO);
        } else {
            Intent selectPictureIntent = new Intent(getActivity(), SelectPictureActivity.class);
            selectPictureIntent.putExtra(Extras.FORM_CHAT_FRAGMENT, true);
            selectPictureIntent.putExtra(Extras.FORM_CHAT_SELECT_PICTURE, true);
            startActivityForResult(selectPictureIntent, Extras.REQUEST_CHAT_SELECT_PICTURE);
        }
    }

    /**
     * On RESULT_OK, request codes 202 and 203 take the "selected_picture_path" extra, compress the
     * image and send it to the holder. Any other request code with RESULT_OK throws
     * IllegalStateException. Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String picturePath = data.getStringExtra("selected_picture_path");
            switch (requestCode) {
                case 202:
                case 203:
                    String path = BitmapUtil.compressImage(picturePath);
                    upPicture2Watch(path);
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + requestCode);
            }
        }

    }

}
