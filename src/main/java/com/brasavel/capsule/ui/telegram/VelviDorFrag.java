/*
 * Shows the Telegram chat controls and message statistics for one holder's device. Holder and user
 * come in through the fragment arguments, and onUpdate can replace the holder later. Once the view
 * exists and the fragment is visible, lazyLoad asks ElariApi for the device settings and the chat
 * list. It sorts the chats by access code into three shared lists and hands them to a tab pager.
 * Pages inside the pager call back through fragmentVelviDorInterface to register their adapters
 * and to open a chat's statistics or history. Statistics replace the pager with a table of counts
 * per message type and a grouped bar chart of incoming and outgoing counts per day, and the period
 * spinner redraws them for the last chat shown.
 */
package com.brasavel.capsule.ui.telegram;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.OnPageNotFoundListener;
import com.brasavel.capsule.ui.adddeviceforms.velvidor.InstructionActivity;
import com.brasavel.capsule.ui.dialogs.NoSubscribtionDialog;
import com.brasavel.capsule.ui.setting.subscriptions.MySubscriptionsActivity;
import com.brasavel.capsule.ui.telegram.adapters.ChatItemAdapter;
import com.brasavel.capsule.ui.telegram.adapters.TelegramFragmentPagerAdapter;
import com.brasavel.capsule.ui.telegram.pojo.ByDate;
import com.brasavel.capsule.ui.telegram.pojo.ByType;
import com.brasavel.capsule.ui.telegram.pojo.Chat;
import com.brasavel.capsule.ui.telegram.pojo.ChatListResponse;
import com.brasavel.capsule.ui.telegram.pojo.Data;
import com.brasavel.capsule.ui.telegram.pojo.MessageDetailsResponse;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.ProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UpdateAble so the hosting tab activity can push a new holder through onUpdate. The
 * lazyLoad override only does work when both isPrepared and the inherited visibility flag are
 * true.
 */
public class VelviDorFrag extends LazyFragment implements MainTabActivity.UpdateAble {

    Button btnBack;
    private static final String TAG = "VelviDorFrag";

    /**
     * Read from the arguments in onCreate, and replaced by onUpdate. The subscription and history
     * screens receive it as the "current_holder" extra.
     */
    public HolderBean currentHolder;
    public User currentUser;

    private Spinner spinner;
    private HorizontalBarChart barChart;

    private ConstraintLayout detailsLayout;
    private ViewPager viewPager;
    private View mRootView;

    private ViewPager viewPagerInstruction;

    /**
     * The last chat passed to showStat. While it is null, changing the period spinner does
     * nothing, because there is no chat to redraw.
     */
    private Data statData;
    /**
     * Derived in lazyLoad from currentHolder. It is sent with every ElariApi request, together
     * with currentImei.
     */
    public String deviceType;

    private TelegramFragmentPagerAdapter adapter;

    public String currentImei;

    private List<Chat> chatList;
    /**
     * Stays null until a chat-list reply is parsed. showHistory and showStat read its account id
     * without a null check, so they can only run after a successful load.
     */
    public ChatListResponse chatListResponse;

    /**
     * These three list instances are never replaced, only cleared and refilled, so the pager
     * adapter and the interface getters always see the current contents. Chats go to new for
     * access 0, blocked for 1 and allowed for 2.
     */
    public List<Chat> newChats = new ArrayList<>();
    public List<Chat> allowedChats = new ArrayList<>();
    public List<Chat> blockedChats = new ArrayList<>();

    /**
     * Registered by the pager's pages through fragmentVelviDorInterface. Each stays null until its
     * page registers it, which is why every notify call checks for null first.
     */
    public ChatItemAdapter newChatsAdapter;
    public ChatItemAdapter allowedChatsAdapter;
    public ChatItemAdapter blockedChatsAdapter;

    /**
     * Set in onCreateView once mRootView is inflated. lazyLoad looks views up on mRootView, so it
     * must not run before this is true.
     */
    public boolean isPrepared;
    /**
     * Kept only when the host context implements OnPageNotFoundListener, and dropped again in
     * onDetach.
     */
    private OnPageNotFoundListener listener;

    LinearLayout notification0;
    LinearLayout notification1;

    TextView kgLink;
    TextView btnToSubsription;

    CheckBox checkBoxNotification0;
    CheckBox checkBoxNotification1;

    CheckBox canSearchChats;
    ConstraintLayout kgUnavalibleLayout;

    ImageView searchCheckboxBlock;

    ConstraintLayout notification0Content;

    /**
     * Possible values of the "is_available" field in the device-settings reply. Only KG_AVALIBLE
     * is compared against; any other value counts as unavailable.
     */
    public static int KG_AVALIBLE = 0;
    public static int KG_NOT_BOUND = 1;
    public static int KG_UNAVALIBLE = 2;


    /**
     * One table row per message type. prepareTable hides them all, and showTable shows only the
     * rows for types that appear in the statistics reply.
     */
    private LinearLayout text;
    private LinearLayout sticker;
    private LinearLayout photo;
    private LinearLayout audio;
    private LinearLayout voice;
    private LinearLayout video;
    private LinearLayout videoNote;
    private LinearLayout animation;
    private LinearLayout vote;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener interface leaves the field null rather than
        // failing the cast.
        if (context instanceof OnPageNotFoundListener) {
            listener = (OnPageNotFoundListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach so the fragment holds no reference to the departing host.
        listener = null;
        super.onDetach();
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void onUpdate(HolderBean holderBean) {
        currentHolder = holderBean;
        lazyLoad();
    }

    public static VelviDorFrag newInstance(HolderBean currentHolder, User currentUser) {
        // Both objects go into the arguments as Serializable, under the same keys that onCreate
        // reads back.
        VelviDorFrag f = new VelviDorFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("current_holder", currentHolder);
        bundle.putSerializable("current_user", currentUser);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        currentHolder = (HolderBean) bundle.getSerializable("current_holder");
        currentUser = (User) bundle.getSerializable("current_user");
    }

    @Override
    protected void hideHandle() {

    }

    /**
     * Binds the views that showNotification, lazyLoad and the statistics table use. It must run
     * before any of them, since they use these fields without checking for null.
     */
    void initView() {
        text = mRootView.findViewById(R.id.text_type);
        sticker = mRootView.findViewById(R.id.sticker_type);
        photo = mRootView.findViewById(R.id.photo_type);
        audio = mRootView.findViewById(R.id.audio_type);
        voice = mRootView.findViewById(R.id.voice_note_type);
        video = mRootView.findViewById(R.id.video_type);
        videoNote = mRootView.findViewById(R.id.video_note_type);
        animation = mRootView.findViewById(R.id.animation_type);
        vote = mRootView.findViewById(R.id.vote_type);

        btnBack = mRootView.findViewById(R.id.btn_back);

        kgLink = mRootView.findViewById(R.id.kg_link);
        // LinkMovementMethod makes links in the text view's content respond to taps.
        kgLink.setMovementMethod(LinkMovementMethod.getInstance());

        checkBoxNotification0 = mRootView.findViewById(R.id.check_box_notification_0);
        notification0 = mRootView.findViewById(R.id.notification_0_back);

        notification0Content = mRootView.findViewById(R.id.notification_0_content);

        btnToSubsription = mRootView.findViewById(R.id.btn_to_subscription);
        kgUnavalibleLayout = mRootView.findViewById(R.id.kg_unavalible);

        searchCheckboxBlock = mRootView.findViewById(R.id.search_checkbox_block);
        canSearchChats = mRootView.findViewById(R.id.search_checkbox);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as onCreateView expects; the framework
        // attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.activity_telegram, container, false);
        ViewUtils.inject(this, mRootView);
        // The order is needed. isPrepared must be true and initView must have run before lazyLoad,
        // because lazyLoad registers listeners on canSearchChats and searchCheckboxBlock.
        isPrepared = true;
        initView();
        lazyLoad();
        spinner = mRootView.findViewById(R.id.spinner_period);
        final String[] periods = getResources().getStringArray(R.array.time_periods);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, periods);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Preselects the fourth period. Any selection callback this triggers is ignored, because
        // statData is still null until a chat's statistics have been opened.
        spinner.setSelection(3);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (statData != null) {
                    // The period is the number in the first two characters of the label, after
                    // trimming. A label starting "7 " gives 7 and one starting "30" gives 30. A
                    // label shorter than two characters, or one that does not start with a number,
                    // throws.
                    short period = Short.parseShort(periods[i].substring(0, 2).trim());
                    showStat(statData, period);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        barChart = mRootView.findViewById(R.id.chart);

        // Hides the chart's description text. The chart data itself is filled later by showChart.
        barChart.getDescription().setEnabled(false);
        // Runs after initView, since it uses the first banner's views bound there.
        showNotification();

        // Opens the subscriptions screen for the holder held at the time of the tap.
        btnToSubsription.setOnClickListener(v -> startActivity(new Intent(getActivity(), MySubscriptionsActivity.class).putExtra("current_holder", currentHolder)));

    return mRootView;
    }

    public void showNotification() {
        // The banner flag defaults to true, so the banner shows until the user unchecks its box.
        Boolean isNotificationShow = new SharedPreferencesHelper(getContext()).getBooleanCustomValue("VELVIDOR_FRAG_NOTIFICATON_MAIN", true);
        // The box is set before its listener is attached. This way, restoring the stored value
        // does not trigger a write.
        checkBoxNotification0.setChecked(isNotificationShow);

        checkBoxNotification0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                new SharedPreferencesHelper(getContext()).setCustomValue("VELVIDOR_FRAG_NOTIFICATON_MAIN", b);
            }
        });
        // Tapping the banner or its content only hides it in this view. The stored flag stays the
        // same, so the banner shows again next time unless its box was unchecked.
        notification0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification0.setVisibility(View.GONE);
            }
        });
        notification0Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification0.setVisibility(View.GONE);
            }
        });
        notification0.setVisibility(isNotificationShow ? View.VISIBLE : View.GONE);

        // The stored flag is overwritten with the checkbox's state at this moment. The box was
        // set from the stored value above, so the flag changes only when the user changes the box.
        new SharedPreferencesHelper(getContext()).setCustomValue("VELVIDOR_FRAG_NOTIFICATON_MAIN", checkBoxNotification0.isChecked());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        // Called both from onCreateView and from onUpdate, and the fragment stays idle until it is
        // prepared and visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        // With a null holder, currentImei and deviceType keep their previous values, which are
        // null on the first load.
        if (currentHolder != null) {
            currentImei = currentHolder.getImei();
            // Holders without Velvidor data carry a type code that is mapped to a name. For Velvidor
            // holders, getDevicetype is sent as it is.
            deviceType = (currentHolder.holderBeanVelvidor == null) ? ElariUtils.getDevTypeNameByCode(currentHolder.getDevicetype()) : currentHolder.getDevicetype();
        }
        // The second banner follows the same scheme as the first, under its own preference key,
        // and defaults to shown.
        Boolean isNotificationShow = new SharedPreferencesHelper(getContext()).getBooleanCustomValue("VELVIDOR_FRAG_NOTIFICATON_1", true);
        // This checkbox is not bound in initView. It is looked up here on first use, and the
        // reference is reused on later loads.
        if (checkBoxNotification1 == null) {
            checkBoxNotification1 = mRootView.findViewById(R.id.check_box_notification_1);
        }
        // Checked before the listener is registered again, so restoring the stored value does not
        // write it back.
        checkBoxNotification1.setChecked(isNotificationShow);
        checkBoxNotification1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                new SharedPreferencesHelper(getContext()).setCustomValue("VELVIDOR_FRAG_NOTIFICATON_1", b);
            }
        });
        if (notification1 == null) {
            notification1 = mRootView.findViewById(R.id.notification_1_back);
        }

        notification1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification1.setVisibility(View.GONE);
            }
        });
        notification1.setVisibility(isNotificationShow ? View.VISIBLE : View.GONE);
        // Stores the box's current state, which is the value just read unless the user has changed
        // it.
        new SharedPreferencesHelper(getContext()).setCustomValue("VELVIDOR_FRAG_NOTIFICATON_1", checkBoxNotification1.isChecked());

        // The pager, tabs and details views are looked up on every load. The request callbacks
        // below need them.
        viewPager = mRootView.findViewById(R.id.viewPager);
        TabLayout tabLayout = mRootView.findViewById(R.id.tabLayout);
        detailsLayout = mRootView.findViewById(R.id.detail_stat);
        // Device settings decide whether the chat-search box is checked and whether it is offered
        // at all.
        ElariApi.elariGetDeviceSettings(requireActivity().getLoaderManager(), getContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                Log.d("telegram_test", "error");
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing key or malformed JSON throws JSONException, which is caught below.
                    // The search views then keep their previous state.
                    int error = jsonObject.getInt("error");
                    if (error == 0) {
                        int mode = jsonObject.getInt("tlg_nc_disabled");
                        // The box shows checked whenever "tlg_nc_disabled" is anything other than
                        // 1.
                        canSearchChats.setChecked(mode != 1);
                        // Only holders with Velvidor data are gated on is_available. Any value
                        // other than KG_AVALIBLE hides the checkbox and shows the block image
                        // instead, which opens the subscription dialog. Other holders always get
                        // the checkbox.
                        if (currentHolder != null && currentHolder.holderBeanVelvidor != null) {
                            if(jsonObject.getInt("is_available") == KG_AVALIBLE) {
                                kgUnavalibleLayout.setVisibility(View.GONE);
                                canSearchChats.setVisibility(View.VISIBLE);
                                searchCheckboxBlock.setVisibility(View.GONE);
                            } else {
                                canSearchChats.setVisibility(View.GONE);
                                searchCheckboxBlock.setVisibility(View.VISIBLE);
                            }
                        } else {
                            kgUnavalibleLayout.setVisibility(View.GONE);
                            canSearchChats.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (Error er) {
                    Log.d("telegram_test", er.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, currentImei, deviceType);

        // Shown in place of the search box when the holder's feature is unavailable. Its dialog
        // leads to the subscriptions screen for the holder.
        searchCheckboxBlock.setOnClickListener((view) -> {
            NoSubscribtionDialog dialog = new NoSubscribtionDialog(getActivity(), getResources().getString(R.string.add_no_sub_dialog_serch_text), new NoSubscribtionDialog.iNoSubscription() {
                @Override
                public void btnNextClick() {
                    startActivity(new Intent(getActivity(), MySubscriptionsActivity.class).putExtra("current_holder", VelviDorFrag.this.currentHolder));
                }
            });
            dialog.show();
        });
        // A CheckBox has already toggled by the time its click listener runs. The request
        // therefore sends the inverse of the new state, matching how the box is read from
        // "tlg_nc_disabled", where checked means the value is not 1.
        canSearchChats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElariApi.setChatSearchPossibility(requireActivity().getLoaderManager(), getContext(), new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        Log.d("telegram_test", "error");
                    }

                    @Override
                    public void onSuccess(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int error = jsonObject.getInt("error");
                            if (error == 0) {
                                // The box is set again from the server's reply, so after the
                                // request it shows the stored setting rather than just the user's
                                // tap.
                                Boolean mode = jsonObject.getInt("tlg_nc_disabled") == 1;
                                canSearchChats.setChecked(!mode);
                            }
                        } catch (Error er) {
                            Log.d("telegram_test", er.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, currentImei, deviceType, !canSearchChats.isChecked());

            }
        });
        // Dismissed in both callbacks: with an error message on failure, and plainly at the end of
        // a successful reply.
        ProgressHUD.showProgress(getContext(), R.string.loading);
        ElariApi.getTelegramChatList(requireActivity().getLoaderManager(), getContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                Log.d("telegram_test", "error");
                ProgressHUD.dismissProgress(getContext(), false, R.string.something_error);
            }

            @Override
            public void onSuccess(String response) {

                Gson gson = new Gson();
                // Gson returns null for an empty body. Nothing on screen changes then, apart from
                // dismissing the progress.
                chatListResponse = gson.fromJson(response, ChatListResponse.class);
                if (chatListResponse != null) {
                    if (chatListResponse.getError() == 0) {
                        viewPager.setVisibility(View.VISIBLE);
                        tabLayout.setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.no_kid_gram_view).setVisibility(View.GONE);
                        chatList = chatListResponse.getData();
                        // All three lists are emptied before refilling, so repeated loads do not
                        // duplicate chats.
                        newChats.clear();
                        blockedChats.clear();
                        allowedChats.clear();
                        for (Chat c : chatList) {
                            // Example: access values 0, 2, 2 and 1 give one new, two allowed and
                            // one blocked chat. Chats with any other access value are not shown in
                            // any tab.
                            switch (c.getAccess()) {
                                case 0:
                                    newChats.add(c);
                                    break;
                                case 1:
                                    blockedChats.add(c);
                                    break;
                                case 2:
                                    allowedChats.add(c);
                                    break;
                            }
                        }
                        // A fresh adapter is built on each successful load over the same three
                        // lists and the bridge interface. It uses the activity's fragment manager.
                        adapter = new TelegramFragmentPagerAdapter(getContext(), fragmentVelviDorInterface, requireActivity().getSupportFragmentManager(), newChats, allowedChats, blockedChats);
                        viewPager.setAdapter(adapter);

                        // Tabs are created from the adapter's pages. Selecting one refreshes every
                        // registered list and leaves the statistics view if it is open.
                        tabLayout.setupWithViewPager(viewPager);
                        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                reloadAll();
                                if (detailsLayout.getVisibility() == View.VISIBLE) {
                                    detailsLayout.setVisibility(View.GONE);
                                    viewPager.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {

                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });

                        // Converts 10dp to pixels; at a display density of 2.0 that is 20 pixels
                        // of padding.
                        int marginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

                        // first two tabs wrap their content, all three get padding and full height
                        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));

                        LinearLayout tabView0 = (LinearLayout) tabStrip.getChildAt(0);
                        LinearLayout.LayoutParams layoutParams0 = (LinearLayout.LayoutParams) tabView0.getLayoutParams();
                        layoutParams0.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams0.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        // A weight of 0 stops the first two tabs from sharing the width equally,
                        // so each takes only the width of its label. The third keeps its existing
                        // width and weight.
                        layoutParams0.weight = 0;
                        tabView0.setPadding(marginInDp, marginInDp, marginInDp, marginInDp);
                        tabView0.setLayoutParams(layoutParams0);

                        LinearLayout tabView1 = (LinearLayout) tabStrip.getChildAt(1);
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tabView1.getLayoutParams();
                        layoutParams1.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams1.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        layoutParams1.weight = 0;
                        tabView1.setPadding(marginInDp, marginInDp, marginInDp, marginInDp);
                        tabView1.setLayoutParams(layoutParams1);

                        LinearLayout tabView2 = (LinearLayout) tabStrip.getChildAt(2);
                        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tabView2.getLayoutParams();
                        layoutParams2.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        tabView2.setPadding(marginInDp, marginInDp, marginInDp, marginInDp);
                        tabView2.setLayoutParams(layoutParams2);

                    } else if (chatListResponse.getError() == 45) {
                        viewPager.setVisibility(View.GONE);
                        tabLayout.setVisibility(View.GONE);
                        // show blank page with instructions about how to use velvidor
                        mRootView.findViewById(R.id.no_kid_gram_view).setVisibility(View.VISIBLE);
                        mRootView.findViewById(R.id.btn_instruction).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), InstructionActivity.class));
                            }
                        });
                    }
                }
                // Reached for every parsed reply, whatever its error code, so the progress never
                // stays open after a successful request.
                ProgressHUD.dismissProgress(getContext());

            }
        }, currentImei, deviceType);
    }

    /**
     * Bridge given to the pager adapter. Its getters return this fragment's live fields, so a page
     * always reads the values set by the latest lazyLoad and onUpdate. Its actions forward to the
     * fragment's own methods.
     */
    TelegramFragmentPagerAdapter.iTelegramFragment fragmentVelviDorInterface = new TelegramFragmentPagerAdapter.iTelegramFragment() {
        @Override
        public void setBlockChatsAdapter(ChatItemAdapter chatItemAdapter) {
            VelviDorFrag.this.setBlockChatsAdapter(chatItemAdapter);
        }

        @Override
        public void setAllowedChatsAdapter(ChatItemAdapter chatItemAdapter) {
            VelviDorFrag.this.setAllowedChatsAdapter(chatItemAdapter);
        }

        @Override
        public void setNewChatsAdapter(ChatItemAdapter chatItemAdapter) {
            VelviDorFrag.this.setNewChatsAdapter(chatItemAdapter);
        }

        @Override
        public void reloadItemList(int currentCheckedTab) {
            VelviDorFrag.this.reloadItemList(currentCheckedTab);
        }

        @Override
        public List<Chat> getAllowedChats() {
            return allowedChats;
        }

        @Override
        public List<Chat> getBlockedChats() {
            return blockedChats;
        }

        @Override
        public String getCurrentImei() {
            return currentImei;
        }

        @Override
        public String getDeviceType() {
            return deviceType;
        }

        @Override
        public ChatListResponse getChatListResponse() {
            return chatListResponse;
        }

        @Override
        public void showStat(Data item, short period) {
            VelviDorFrag.this.showStat(item, period);
        }

        @Override
        public void showHistory(Data item) {
            VelviDorFrag.this.showHistory(item);
        }

        @Override
        public User getCurrentUser() {
            return currentUser;
        }

        @Override
        public HolderBean getCurrentHolder() {
            return currentHolder;
        }
    };

    /**
     * Refreshes every list adapter registered so far, whichever tab is showing. It is used when a
     * tab is selected and when leaving the statistics view.
     */
    private void reloadAll() {
        if (blockedChatsAdapter != null) {
            blockedChatsAdapter.notifyDataSetChanged();
        }
        if (allowedChatsAdapter != null) {
            allowedChatsAdapter.notifyDataSetChanged();
        }
        if (newChatsAdapter != null) {
            newChatsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tab 1 refreshes the blocked list and tab 2 the allowed list. Any other value, including 0
     * for new chats, refreshes nothing.
     */
    public void reloadItemList(int currentCheckedTab) {
        if (currentCheckedTab == 1) {
            if (blockedChatsAdapter != null) {
                blockedChatsAdapter.notifyDataSetChanged();
                return;
            }
        }
        if (currentCheckedTab == 2) {
            if (allowedChatsAdapter != null) {
                allowedChatsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The pager's pages call the three setters through the bridge, so reloadAll and reloadItemList
     * can reach their adapters.
     */
    public void setBlockChatsAdapter(ChatItemAdapter blockedChatsAdapter) {
        this.blockedChatsAdapter = blockedChatsAdapter;
    }

    public void setAllowedChatsAdapter(ChatItemAdapter allowedChatsAdapter) {
        this.allowedChatsAdapter = allowedChatsAdapter;
    }

    public void setNewChatsAdapter(ChatItemAdapter newChatsAdapter) {
        this.newChatsAdapter = newChatsAdapter;
    }

    /**
     * Draws the drawable onto an ARGB_8888 bitmap at its intrinsic size. A drawable with no
     * intrinsic size reports -1, which createBitmap rejects.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Opens the history screen for one chat, together with the holder, the user and the account id
     * from the last chat-list reply.
     */
    public void showHistory(Data item) {
        Intent intent = new Intent(getContext(), VelviDorHistoryActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when getContext() is not an Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("velvidor_chat_data", item);
        intent.putExtra("current_holder", currentHolder);
        intent.putExtra("current_user", currentUser);
        intent.putExtra("extras_velvidor_account", chatListResponse.getAccountId());
        getContext().startActivity(intent);
    }

    public void showStat(Data item, short period) {
        // Remembered so that picking another period in the spinner reruns this method for the same
        // chat.
        statData = item;
        ProgressHUD.showProgress(getContext(), R.string.loading);
        TextView chatName = mRootView.findViewById(R.id.chat_name_head);
        chatName.setText(item.getName());
        // The back listener is set again on each call. It refreshes the lists and swaps the
        // details view back to the pager.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadAll();
                if (detailsLayout.getVisibility() == View.VISIBLE) {
                    detailsLayout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                }
            }
        });
        // The pager is hidden and the details shown at once. Until the reply arrives, the table
        // and chart still hold the previous chat's figures.
        viewPager.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);

        Log.d("tg_chats_st", period + "pp");
        ElariApi.elariGetChatStatistics(requireActivity().getLoaderManager(), getContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                Log.d("tg_chats_st", "error");
                ProgressHUD.dismissProgress(getContext(), false, R.string.something_error);
            }

            @Override
            public void onSuccess(String response) {
                Log.d("tg_chats_st", response);
                try {
                    Gson gson = new Gson();

                    // A malformed body throws JsonSyntaxException, which is caught. The progress
                    // is then dismissed with the details left as they were.
                    MessageDetailsResponse messageDetailsResponse = gson.fromJson(response, MessageDetailsResponse.class);

                    if (messageDetailsResponse.getError() == 0) {
                        // Both the table and the chart are filled only when the reply reports
                        // error 0.
                        showTable(messageDetailsResponse.getByType());
                        showChart(messageDetailsResponse.getByDate(), period);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                ProgressHUD.dismissProgress(getContext());
            }
        }, currentImei, deviceType, chatListResponse.getAccountId(), item.getChatId(), period);
    }

    /**
     * Fills the type table from rows that each carry a message type from 1 to 9, a direction and a
     * count. Rows with other types are ignored.
     */
    private void showTable(List<ByType> byTypeList) {
        prepareTable();
        HashMap<Byte, Long> summ = new HashMap<>();
        for (ByType bt : byTypeList) {
            // Each type has its own row, and direction "i" goes to the incoming cell while any
            // other direction goes to the outgoing cell.
            switch (bt.getMsgType()) {
                case 1:
                    //text
                    text.setVisibility(View.VISIBLE);
                    if(bt.getDirect().equals("i")) {
                        ((TextView) mRootView.findViewById(R.id.text_type_incoming)).setText(String.valueOf(bt.getCount()));
                    } else {
                        ((TextView) mRootView.findViewById(R.id.text_type_outcoming)).setText(String.valueOf(bt.getCount()));
                    }
                    // summ keeps a running total per type, so the "all" cell ends up showing
                    // incoming plus outgoing. Example: text rows i=5 and o=3 set the cell to 5,
                    // then to 8. Two rows with the same direction replace that direction's cell
                    // but both add to the total.
                    Long val = summ.containsKey((byte) 1) ? summ.get((byte) 1) : 0;
                    summ.put((byte) 1, val + bt.getCount());
                    ((TextView) mRootView.findViewById(R.id.text_type_all)).setText(String.valueOf(val + bt.getCount()));
                    break;
                case 2:
                    //sticker
                    sticker.setVisibility(View.VISIBLE);
                    if(bt.getDirect().equals("i")) {
                        ((TextView) mRootView.findViewById(R.id.sticker_type_incoming)).setText(String.valueOf(bt.getCount()));
                    } else {
                        ((TextView) mRootView.findViewById(R.id.sticker_type_outcoming)).setText(String.valueOf(bt.getCount()));
                    }
                    val = summ.containsKey((byte) 2) ? summ.get((byte) 2) : 0;
                    summ.put((byte) 2, val + bt.getCount());
                    ((TextView) mRootView.findViewById(R.id.sticker_type_all)).setText(String.valueOf(val + bt.getCount()));
                    break;
                case 3:
                    //photo
                    photo.setVisibility(View.VISIBLE);
                    if(bt.getDirect().equals("i")) {
                        ((TextView) mRootView.findViewById(R.id.photo_type_incoming)).setText(String.valueOf(bt.getCount()));
                    } else {
                        ((TextView) mRootView.findViewById(R.id.photo_type_outcoming)).setText(String.valueOf(bt.getCount()));
                    }
                    val = summ.containsKey((byte) 3) ? summ.get((byte) 3) : 0;
                    summ.put((byte) 3, val + bt.getCount());
                    ((TextView) mRootView.findViewById(R.id.photo_type_all)).setText(String.valueOf(val + bt.getCount()));
                    break;
                case 4:
                    //voice
                    voice.setVisibility(View.VISIBLE);
                    if(bt.getDirect().equals("i")) {
                        ((TextView) mRootView.findViewById(R.id.voice_note_type_incoming)).setText(String.valueOf(bt.getCount()));
                    } else {
                        ((TextView) mRootView.findViewById(R.id.voice_note_type_outcoming)).setText(String.valueOf(bt.getCount()));
                    }
                    val = summ.containsKey((byte) 4) ? summ.get((byte) 4) : 0;
                    summ.put((byte) 4, val + bt.getCount());
                    ((TextView) mRootView.findViewById(R.id.voice_note_type_all)).setText(String.valueOf(val + bt.getCount()));
                    break;
                case 5:
                    //audio
                    audio.setVisibility(View.VISIBLE);
                    if(bt.getDirect().equals("i")) {
                        ((TextView) mRootView.findViewById(R.id.audio_type_incoming)).setText(String.valueOf(bt.getCount()));
                    } else {
                        ((TextView) mRootView.findViewById(R.id.audio_type_outcoming)).setText(String.valueOf(bt.getCount()));
                    }
                    val = summ.containsKey((byte) 5) ? summ.get((byte) 5) : 0;
                    summ.put((byte) 5, val + bt.getCount());
                    ((TextView) mRootView.findViewById(R.id.audio_type_all)).setText(String.valueOf(val + bt.getCount()));
                    break;
                case 6:
                    //video
                    video.setVisibility(View.VISIBLE);
                    if(bt.getDirect().equals("i")) {
                        ((TextView) mRootView.findViewById(R.id.video_type_incoming)).setText(String.valueOf(bt.getCount()));
                    } else {
                        ((TextView) mRootView.findViewById(R.id.video_type_outcoming)).setText(String.valueOf(bt.getCount()));
                    }
                    val = summ.containsKey((byte) 6) ? summ.get((byte) 6) : 0;
                    summ.put((byte) 6, val + bt.getCount());
                    ((TextView) mRootView.findViewById(R.id.video_type_all)).setText(String.valueOf(val + bt.getCount()));
                    break;
                case 7:
                    //videonote
                    videoNote.setVisibility(View.VISIBLE);
                    if(bt.getDirect().equals("i")) {
                        ((TextView) mRootView.findViewById(R.id.video_note_type_incoming)).setText(String.valueOf(bt.getCount()));
                    } else {
                        ((TextView) mRootView.findViewById(R.id.video_note_type_outcoming)).setText(String.valueOf(bt.getCount()));
                    }
                    val = summ.containsKey((byte) 7) ? summ.get((byte) 7) : 0;
                    summ.put((byte) 7, val + bt.getCount());
                    ((TextView) mRootView.findViewById(R.id.video_note_type_all)).setText(String.valueOf(val + bt.getCount()));
                    break;
                case 8:
                    //animation
                    animation.setVisibility(View.VISIBLE);
                    if(bt.getDirect().equals("i")) {
                        ((TextView) mRootView.findViewById(R.id.animation_type_incoming)).setText(String.valueOf(bt.getCount()));
                    } else {
                        ((TextView) mRootView.findViewById(R.id.animation_type_outcoming)).setText(String.valueOf(bt.getCount()));
                    }
                    val = summ.containsKey((byte) 8) ? summ.get((byte) 8) : 0;
                    summ.put((byte) 8, val + bt.getCount());
                    ((TextView) mRootView.findViewById(R.id.animation_type_all)).setText(String.valueOf(val + bt.getCount()));
                    break;
                case 9:
                    //vote
                    vote.setVisibility(View.VISIBLE);
                    if(bt.getDirect().equals("i")) {
                        ((TextView) mRootView.findViewById(R.id.vote_type_incoming)).setText(String.valueOf(bt.getCount()));
                    } else {
                        ((TextView) mRootView.findViewById(R.id.vote_type_outcoming)).setText(String.valueOf(bt.getCount()));
                    }
                    val = summ.containsKey((byte) 9) ? summ.get((byte) 9) : 0;
                    summ.put((byte) 9, val + bt.getCount());
                    ((TextView) mRootView.findViewById(R.id.vote_type_all)).setText(String.valueOf(val + bt.getCount()));
                    break;
            }
        }
    }

    /**
     * Resets the table before each fill. Without it, rows and counts from the previously viewed
     * chat would remain for types the new chat lacks.
     */
    private void prepareTable() {
        //hide all rows
        text.setVisibility(View.GONE);
        sticker.setVisibility(View.GONE);
        photo.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        audio.setVisibility(View.GONE);
        videoNote.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        animation.setVisibility(View.GONE);
        vote.setVisibility(View.GONE);
        //set all value to 0
        ((TextView) mRootView.findViewById(R.id.text_type_incoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.text_type_outcoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.text_type_all)).setText(String.valueOf(0));

        ((TextView) mRootView.findViewById(R.id.sticker_type_incoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.sticker_type_outcoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.sticker_type_all)).setText(String.valueOf(0));

        ((TextView) mRootView.findViewById(R.id.photo_type_incoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.photo_type_outcoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.photo_type_all)).setText(String.valueOf(0));

        ((TextView) mRootView.findViewById(R.id.voice_note_type_incoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.voice_note_type_outcoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.voice_note_type_all)).setText(String.valueOf(0));

        ((TextView) mRootView.findViewById(R.id.audio_type_incoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.audio_type_outcoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.audio_type_all)).setText(String.valueOf(0));

        ((TextView) mRootView.findViewById(R.id.video_type_incoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.video_type_outcoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.video_type_all)).setText(String.valueOf(0));

        ((TextView) mRootView.findViewById(R.id.video_note_type_incoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.video_note_type_outcoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.video_note_type_all)).setText(String.valueOf(0));

        ((TextView) mRootView.findViewById(R.id.animation_type_incoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.animation_type_outcoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.animation_type_all)).setText(String.valueOf(0));

        ((TextView) mRootView.findViewById(R.id.vote_type_incoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.vote_type_outcoming)).setText(String.valueOf(0));
        ((TextView) mRootView.findViewById(R.id.vote_type_all)).setText(String.valueOf(0));
    }

    /**
     * Draws incoming and outgoing counts per day for today and the previous `period` days, with
     * every day present even when it has no messages.
     */
    private void showChart(List<ByDate> byDateList, short period) {
        int minSize = 300;
        // The chart is 300dp tall, or 500dp for a 30-day period, so the longer list of day labels
        // has room.
        if(period == 30) {
            minSize = 500;
        }
        int marginInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minSize, getResources().getDisplayMetrics());
        barChart.getLayoutParams().height = marginInDp;
        barChart.requestLayout();
        HashMap<String, Integer> dates = new HashMap<>();

        //fill base dates
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Maps each day's "yyyy-MM-dd" key, in the device's time zone, to a slot number. Today is
        // slot 1 and the oldest day is slot period+1. For example, period 7 gives 8 keys, with the
        // day 7 days back in slot 8.
        for (int i = 1; i <= period + 1; i++) {
            String as = simpleDateFormat.format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) * (i - 1)));
            dates.put(as, i);
        }

        HashMap<String, ByDate> ggg = new HashMap<>();
        //fill counts by i/o direction
        for (ByDate bd : byDateList) {
            // Keys look like "<date>_i" or "<date>_o". A second row with the same date and
            // direction overwrites the first.
            ggg.put(bd.getDate() + "_" + bd.getDirect(), bd);
        }
        //creating array with data
        List<ByDate> tempList = new ArrayList<>();
        // Each day in the window gets exactly one incoming and one outgoing row, and a missing
        // direction gets a zero-count row. Server rows for dates outside the window are dropped,
        // because only the window's keys are visited.
        for (String dd : dates.keySet()) {
            if (ggg.containsKey(dd + "_i") && ggg.containsKey(dd + "_o")) {
                tempList.add(ggg.get(dd + "_i"));
                tempList.add(ggg.get(dd + "_o"));
            } else if (ggg.containsKey(dd + "_i")) {
                ByDate byDate = ggg.get(dd + "_i");
                tempList.add(byDate);
                ByDate byDateCopy = new ByDate();
                byDateCopy.setDate(byDate.getDate());
                byDateCopy.setCount(0l);
                byDateCopy.setDirect("o");
                tempList.add(byDateCopy);
            } else if (ggg.containsKey(dd + "_o")) {
                ByDate byDate = ggg.get(dd + "_o");
                tempList.add(byDate);
                ByDate byDateCopy = new ByDate();
                byDateCopy.setDate(byDate.getDate());
                byDateCopy.setCount(0l);
                byDateCopy.setDirect("i");
                tempList.add(byDateCopy);
            } else {
                ByDate byDate = new ByDate();
                byDate.setDate(dd);
                byDate.setCount(0l);
                byDate.setDirect("i");
                tempList.add(byDate);
                byDate = new ByDate();
                byDate.setDate(dd);
                byDate.setCount(0l);
                byDate.setDirect("o");
                tempList.add(byDate);
            }
        }
        // HashMap key order is arbitrary, so the rows are put in ByDate's natural order before the
        // bars are built.
        Collections.sort(tempList);

        //creating graphics data
        ArrayList<BarEntry> barInEntry = new ArrayList<>();
        ArrayList<BarEntry> barOutEntry = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            ByDate row = tempList.get(i);
            // Always found, since every row's date came from the keys of dates.
            Integer vall = dates.get(row.getDate());
            // Before grouping, the bar's x is the day's slot and its y is the count. For example,
            // 4 incoming messages yesterday give the bar (2, 4) in the incoming set.
            BarEntry barEntry = new BarEntry(vall, (float) row.getCount());
            if (row.getDirect().equals("i")) {
                barInEntry.add(barEntry);
            } else {
                barOutEntry.add(barEntry);
            }
        }

        BarDataSet setIn = new BarDataSet(barInEntry, getResources().getString(R.string.tg_incoming_message));
        setIn.setColor(getResources().getColor(R.color.tg_chart_blue));
        BarDataSet setOut = new BarDataSet(barOutEntry, getResources().getString(R.string.tg_outcoming_message));
        setOut.setColor(getResources().getColor(R.color.tg_chart_grey));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(setIn);
        dataSets.add(setOut);

        BarData data = new BarData(dataSets);

        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bars with a count of 0 get no label. Other values are shown as whole numbers, so
                // 3.0 shows as "3".
                if (value == 0) return "";
                else return String.valueOf(Float.valueOf(value).intValue());
            }
        });
        barChart.setData(data);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new DateValueFormatter());
        // Granularity 1 keeps the axis to one label per whole x step, which matches one group per
        // day.
        xAxis.setGranularity(1.0f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setSpaceTop(10);
        // The count axis always starts at 0. setSpaceTop adds 10 percent of headroom above the
        // tallest bar.
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(Float.valueOf(value).intValue());
            }
        });
        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setEnabled(false);

        // Forces exactly period+1 labels, one for each day in the window.
        xAxis.setLabelCount(period + 1, true);

        float barWidth = 0.4f;
        // With bars 0.4 wide, barSpace 0.08 and groupSpace 0.04, each group is (0.4+0.08)*2+0.04 =
        // 1.0 wide. So every day's pair fills exactly one x unit.
        data.setBarWidth(barWidth);

        xAxis.setAxisMinimum(1);
        // The axis runs from 1 to period+2, which holds period+1 groups of width 1. For period 7,
        // that is 8 groups over 1 to 9.
        xAxis.setAxisMaximum(period + 2);
        int startYear = 1;
        float groupSpace = 0.04f;
        float barSpace = 0.08f; // x2 dataset
        // groupBars places entries by their position in each set and overwrites their x. The
        // sorted order of the rows therefore decides which day lands in which group, with
        // startYear as the left edge of the first group.
        barChart.groupBars(startYear, groupSpace, barSpace);
        // Redraws the chart with the new data, axes and layout height.
        barChart.invalidate();
    }

    @Override
    public int getTitleRes() {
        return R.string.velvidor_frag;
    }
}
