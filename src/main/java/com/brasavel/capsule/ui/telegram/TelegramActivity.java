package com.brasavel.capsule.ui.telegram;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.telegram.adapters.ChatItemAdapter;
import com.brasavel.capsule.ui.telegram.adapters.TelegramFragmentPagerAdapter;
import com.brasavel.capsule.ui.telegram.pojo.ByDate;
import com.brasavel.capsule.ui.telegram.pojo.ByType;
import com.brasavel.capsule.ui.telegram.pojo.Chat;
import com.brasavel.capsule.ui.telegram.pojo.ChatListResponse;
import com.brasavel.capsule.ui.telegram.pojo.Data;
import com.brasavel.capsule.ui.telegram.pojo.MessageDetailsResponse;
import com.brasavel.utils.ElariUtils;
import com.brasavel.widget.ProgressHUD;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a device's Telegram chats in new, allowed and blocked tabs. For one chat it can show a
 * statistics view (counts by message type and a daily bar chart) in place of the pager, until back
 * is pressed or another tab is chosen.
 */
public class TelegramActivity extends BaseActivity {

    private ViewPager viewPager;
    private TelegramFragmentPagerAdapter adapter;
    private List<Chat> chatList;
    public  List<Chat> newChats = new ArrayList<>();
    public List<Chat> allowedChats = new ArrayList<>();
    public List<Chat> blockedChats = new ArrayList<>();
    public ChatItemAdapter blockedChatsAdapter;
    public ChatItemAdapter allowedChatsAdapter;
    public ChatItemAdapter newChatsAdapter;
    public ChatListResponse chatListResponse;
    public HolderBean currentHolder;
    public User currentUser;
    public String currentImei;
    public String deviceType;
    private ConstraintLayout detailsLayout;
    private LinearLayout text;
    private LinearLayout sticker;
    private LinearLayout photo;
    private LinearLayout audio;
    private LinearLayout voice;
    private LinearLayout video;
    private LinearLayout videoNote;
    private LinearLayout animation;
    private LinearLayout vote;
    private HorizontalBarChart barChart;
    private Spinner spinner;
    private Data statData;
    Button btnHistory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telegram, R.string.telegram, true);
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentHolder != null) {
            currentImei = currentHolder.getImei();
            // Without a velvidor holder, the device type code is converted to its name through
            // ElariUtils; otherwise it is sent as stored. Both currentImei and deviceType stay
            // null when no holder was passed.
            deviceType = currentHolder.holderBeanVelvidor == null ? ElariUtils.getDevTypeNameByCode(currentHolder.getDevicetype()) : currentHolder.getDevicetype();
        }
        viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        detailsLayout = findViewById(R.id.detail_stat);
        CheckBox canSearchChats = findViewById(R.id.search_checkbox);
        ElariApi.elariGetDeviceSettings(getLoaderManager(), getApplicationContext(),
                new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        Log.d("telegram_test", "error");
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            int error = jObject.getInt("error");
                            if (error == 0) {
                                // The checkbox mirrors tlg_nc_disabled and is checked when the
                                // server value is above zero; getInt also accepts a numeric
                                // string.
                                int disabled = jObject.getInt("tlg_nc_disabled");
                                canSearchChats.setChecked(disabled > 0);
                            }
                        } catch (Error e) {
                            Log.d("telegram_test", e.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, currentImei, deviceType);
        canSearchChats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the state the box has after the click. On success the box is set to the
                // value the server returns; on error it keeps the user's state.
                ElariApi.setChatSearchPossibility(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        Log.d("telegram_test", "error");

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jObject = new JSONObject(response);
                            int error = jObject.getInt("error");
                            if (error == 0) {
                                // The same numeric value as at load.
                                Boolean disabled = jObject.getInt("tlg_nc_disabled") > 0;
                                canSearchChats.setChecked(disabled);
                            }
                        } catch (Error e) {
                            Log.d("telegram_test", e.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, currentImei, deviceType, canSearchChats.isChecked());
            }
        });

        // Dismissed in both callbacks of the chat-list request.
        ProgressHUD.showProgress(this, R.string.loading);
        ElariApi.getTelegramChatList(getLoaderManager(), getApplicationContext(),
                new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        Log.d("telegram_test", "error");
                        ProgressHUD.dismissProgress(TelegramActivity.this, false, R.string.something_error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        chatListResponse  = new Gson().fromJson(response, ChatListResponse.class);
                        if(chatListResponse != null && chatListResponse.getError() == 0) {
                            chatList = chatListResponse.getData();
                            // access 0 → new, 1 → blocked, 2 → allowed; chats with any other value
                            // appear in no tab.
                            for (Chat chat: chatList) {
                                short access = chat.getAccess();
                                switch (access) {
                                    case 0: newChats.add(chat); break;
                                    case 1: blockedChats.add(chat); break;
                                    case 2: allowedChats.add(chat); break;
                                }
                            }
                            // The three lists are passed to the pager adapter, and the same field
                            // instances are returned by fragmentVelviDorInterface. They should
                            // therefore be changed in place rather than reassigned.
                            adapter = new TelegramFragmentPagerAdapter(TelegramActivity.this, fragmentVelviDorInterface, getSupportFragmentManager(), newChats, allowedChats, blockedChats);
                            viewPager.setAdapter(adapter);
                            tabLayout.setupWithViewPager(viewPager);
                            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    // Any tab change refreshes all three lists and, if statistics
                                    // are open, returns to the lists.
                                    reloadAll();
                                    if (detailsLayout.getVisibility() == View.VISIBLE) {
                                        detailsLayout.setVisibility(View.GONE);
                                        viewPager.setVisibility(View.VISIBLE);
                                    }
                                }
                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {}

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {}
                            });
                            // 10 dp in pixels for this screen, e.g. 20 px at density 2.0.
                            int padding = (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP, 10,
                                    getResources().getDisplayMetrics());

                            // Relies on TabLayout's first child being the strip that holds one
                            // view per tab, and on exactly three tabs existing here. The first two
                            // tabs shrink to their content with weight 0; the third keeps its
                            // width and weight.
                            LinearLayout tabStrip = ((LinearLayout)tabLayout.getChildAt(0));
                            LinearLayout tab1 = ((LinearLayout)tabStrip.getChildAt(0));
                            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) tab1.getLayoutParams();
                            layoutParams1.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            layoutParams1.height = LinearLayout.LayoutParams.MATCH_PARENT;
                            layoutParams1.weight = 0;
                            tab1.setPadding(padding, padding, padding, padding);
                            tab1.setLayoutParams(layoutParams1);

                            LinearLayout tab2 = ((LinearLayout)tabStrip.getChildAt(1));
                            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tab2.getLayoutParams();
                            layoutParams2.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            layoutParams2.height = LinearLayout.LayoutParams.MATCH_PARENT;
                            layoutParams2.weight = 0;
                            tab2.setPadding(padding, padding, padding, padding);
                            tab2.setLayoutParams(layoutParams2);

                            LinearLayout tab3 = ((LinearLayout)tabStrip.getChildAt(2));
                            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) tab3.getLayoutParams();
                            layoutParams3.height = LinearLayout.LayoutParams.MATCH_PARENT;
                            tab3.setPadding(padding, padding, padding, padding);
                            tab3.setLayoutParams(layoutParams3);
                        } else if (chatListResponse != null && chatListResponse.getError() == 45) {
                            viewPager.setVisibility(View.GONE);
                            tabLayout.setVisibility(View.GONE);
                            findViewById(R.id.not_found_account_message).setVisibility(View.VISIBLE);
                        }
                        ProgressHUD.dismissProgress(TelegramActivity.this);
                    }
                }, currentImei, deviceType);

        text = findViewById(R.id.text_type);
        sticker = findViewById(R.id.sticker_type);
        photo = findViewById(R.id.photo_type);
        audio = findViewById(R.id.audio_type);
        voice = findViewById(R.id.voice_note_type);
        video = findViewById(R.id.video_type);
        videoNote = findViewById(R.id.video_note_type);
        animation = findViewById(R.id.animation_type);
        vote = findViewById(R.id.vote_type);
        btnHistory =  findViewById(R.id.btn_history);
        spinner = findViewById(R.id.spinner_period);
        final String[] periods = getResources().getStringArray(R.array.time_periods);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, periods);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Index 3 is the default period, and it is restored again on leaving the statistics view.
        spinner.setSelection(3);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only reloads while a chat's statistics are open; a selection callback with no
                // chat open finds statData null and does nothing.
                if (statData != null) {
                    // Each time_periods entry must start with its day count in the first two
                    // characters. For example, "7 days" gives "7 " → 7, and "30 days" gives 30. An
                    // entry shorter than two characters, or not starting with a number, throws
                    // here.
                    short days = Short.parseShort(periods[i].substring(0, 2).trim());
                    showStat(statData, days);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        barChart = findViewById(R.id.chart);
        barChart.getDescription().setEnabled(false);
    }

    /**
     * Bridge through which the pager's fragments register their adapters and read the activity's
     * lists, device identity, user, holder and chat-list response.
     */
    TelegramFragmentPagerAdapter.iTelegramFragment fragmentVelviDorInterface = new TelegramFragmentPagerAdapter.iTelegramFragment() {
        @Override
        public void setBlockChatsAdapter(ChatItemAdapter blockedChatsAdapter) {
            TelegramActivity.this.setBlockChatsAdapter(blockedChatsAdapter);
        }

        @Override
        public void setAllowedChatsAdapter(ChatItemAdapter allowedChatsAdapter) {
            TelegramActivity.this.setAllowedChatsAdapter(allowedChatsAdapter);
        }

        @Override
        public void setNewChatsAdapter(ChatItemAdapter newChatsAdapter) {
            TelegramActivity.this.setNewChatsAdapter(newChatsAdapter);
        }

        @Override
        public void reloadItemList(int position) {
            TelegramActivity.this.reloadItemList(position);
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
        public void showStat(Data data, short days) {
            TelegramActivity.this.showStat(data, days);
        }

        @Override
        public void showHistory(Data data) {
            TelegramActivity.this.showHistory(data);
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
     * Null checks are needed because each adapter is set only once its fragment registers it.
     */
    private void  reloadAll() {
        if (blockedChatsAdapter != null)
            blockedChatsAdapter.notifyDataSetChanged();
        if (allowedChatsAdapter != null)
            allowedChatsAdapter.notifyDataSetChanged();
        if (newChatsAdapter != null)
            newChatsAdapter.notifyDataSetChanged();
    }

    /**
     * Only position 1 (blocked) and position 2 (allowed) trigger a refresh; any other position
     * does nothing.
     */
    public void reloadItemList(int position) {
        if (position == 1 && blockedChatsAdapter != null)
            blockedChatsAdapter.notifyDataSetChanged();
        if (position == 2 && allowedChatsAdapter != null)
            allowedChatsAdapter.notifyDataSetChanged();
    }

    public void setBlockChatsAdapter(ChatItemAdapter adapter) {
        blockedChatsAdapter = adapter;
    }

    public void setAllowedChatsAdapter(ChatItemAdapter adapter) {
        allowedChatsAdapter = adapter;
    }

    public void setNewChatsAdapter(ChatItemAdapter adapter) {
        newChatsAdapter = adapter;
    }

    /**
     * Renders the drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable without an
     * intrinsic size reports -1, which makes createBitmap throw.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // The pager is hidden only while a chat's statistics are shown, so back first returns to
        // the chat lists and only then leaves the activity.
        if (viewPager.getVisibility() == View.GONE) {
            viewPager.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.GONE);
            // Cleared before the spinner is reset, so the selection callback from setSelection
            // does not request statistics for a chat that is no longer shown.
            statData = null;
            spinner.setSelection(3);
        } else {
            super.onBackPressed();
        }
    }

    public void showHistory(Data data) {
        Intent intent = new Intent(getApplicationContext(), VelviDorHistoryActivity.class);
        // Started from the application context rather than the activity, which Android only allows
        // with FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("velvidor_chat_data", data);
        intent.putExtra("current_holder", currentHolder);
        intent.putExtra("current_user", currentUser);
        // Reads chatListResponse, so history can only open after the chat list has loaded.
        intent.putExtra("extras_velvidor_account", chatListResponse.getAccountId());
        getApplicationContext().startActivity(intent);
    }

    public void showStat(final Data data, final short days) {
        // Kept so that a later period change in the spinner can request statistics for the same
        // chat.
        statData = data;
        ProgressHUD.showProgress(this, R.string.loading);
        final TextView chatName = findViewById(R.id.chat_name_head);
        chatName.setText(data.getName());
        // Rebinding the listener on each call makes the history button open the chat whose
        // statistics are shown now.
        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHistory(data);
            }
        });
        viewPager.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.VISIBLE);
        Log.d("tg_chats_st", days + "pp");
        // Sends the account id from the loaded chat list, so this must not run before that list
        // has arrived.
        ElariApi.elariGetChatStatistics(getLoaderManager(), TelegramActivity.this,
                new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        Log.d("tg_chats_st", "error");
                        ProgressHUD.dismissProgress(TelegramActivity.this, false, R.string.something_error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.d("tg_chats_st", response);
                        try {
                            MessageDetailsResponse mdResponse = new Gson().fromJson(response, MessageDetailsResponse.class);
                            // On a non-zero error, the table and chart keep whatever they showed
                            // before. A JSON syntax error is logged, and the progress indicator is
                            // still dismissed.
                            if (mdResponse.getError() == 0) {
                                showTable(mdResponse.getByType());
                                showChart(mdResponse.getByDate(), days);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        ProgressHUD.dismissProgress(TelegramActivity.this);
                    }
                }, currentImei, deviceType, chatListResponse.getAccountId(),
                data.getChatId(), days);
    }

    /**
     * Server rows come one per message type and direction. "i" goes to the incoming cell and any
     * other direction to the outgoing one. Type codes map to rows as 1 text, 2 sticker, 3 photo, 4
     * voice note, 5 audio, 6 video, 7 video note, 8 animation, 9 vote; other codes are ignored.
     */
    private void showTable(List<ByType> byType) {
        // Clears rows and counts left from a previously shown chat before filling in this one.
        prepareTable();
        // Keeps a running total per type so the "all" cell covers both directions. For example,
        // incoming 3 then outgoing 5 shows 3, then 8.
        Map<Byte, Long> mapTotalTypes = new HashMap<>();
        for (ByType type: byType) {
            TextView tv;
            switch (type.getMsgType()) {
                case 1:
                    text.setVisibility(View.VISIBLE);
                    if (type.getDirect().equals("i")) {
                        tv = findViewById(R.id.text_type_incoming);
                    } else {
                        tv = findViewById(R.id.text_type_outcoming);
                    }
                    tv.setText(String.valueOf(type.getCount()));
                    long countText = 0;
                    if (mapTotalTypes.containsKey((byte)1)) countText = mapTotalTypes.get((byte)1);
                    mapTotalTypes.put((byte)1, countText + type.getCount());
                    tv = findViewById(R.id.text_type_all);
                    tv.setText(String.valueOf(countText + type.getCount()));
                    break;
                case 2:
                    sticker.setVisibility(View.VISIBLE);
                    if (type.getDirect().equals("i")) {
                        tv = findViewById(R.id.sticker_type_incoming);
                    } else {
                        tv = findViewById(R.id.sticker_type_outcoming);
                    }
                    tv.setText(String.valueOf(type.getCount()));
                    long countSticker = 0;
                    if (mapTotalTypes.containsKey((byte)2)) countSticker = mapTotalTypes.get((byte)2);
                    mapTotalTypes.put((byte)2, countSticker + type.getCount());
                    tv = findViewById(R.id.sticker_type_all);
                    tv.setText(String.valueOf(countSticker + type.getCount()));
                    break;
                case 3:
                    photo.setVisibility(View.VISIBLE);
                    if (type.getDirect().equals("i")) {
                        tv = findViewById(R.id.photo_type_incoming);
                    } else {
                        tv = findViewById(R.id.photo_type_outcoming);
                    }
                    tv.setText(String.valueOf(type.getCount()));
                    long countPhoto = 0;
                    if (mapTotalTypes.containsKey((byte)3)) countPhoto = mapTotalTypes.get((byte)3);
                    mapTotalTypes.put((byte)3, countPhoto + type.getCount());
                    tv = findViewById(R.id.photo_type_all);
                    tv.setText(String.valueOf(countPhoto + type.getCount()));
                    break;
                case 4:
                    voice.setVisibility(View.VISIBLE);
                    if (type.getDirect().equals("i")) {
                        tv = findViewById(R.id.voice_note_type_incoming);
                    } else {
                        tv = findViewById(R.id.voice_note_type_outcoming);
                    }
                    tv.setText(String.valueOf(type.getCount()));
                    long countVoice = 0;
                    if (mapTotalTypes.containsKey((byte)4)) countVoice = mapTotalTypes.get((byte)4);
                    mapTotalTypes.put((byte)4, countVoice + type.getCount());
                    tv = findViewById(R.id.voice_note_type_all);
                    tv.setText(String.valueOf(countVoice + type.getCount()));
                    break;
                case 5:
                    audio.setVisibility(View.VISIBLE);
                    if (type.getDirect().equals("i")) {
                        tv = findViewById(R.id.audio_type_incoming);
                    } else {
                        tv = findViewById(R.id.audio_type_outcoming);
                    }
                    tv.setText(String.valueOf(type.getCount()));
                    long countAudio = 0;
                    if (mapTotalTypes.containsKey((byte)5)) countAudio = mapTotalTypes.get((byte)5);
                    mapTotalTypes.put((byte)5, countAudio + type.getCount());
                    tv = findViewById(R.id.audio_type_all);
                    tv.setText(String.valueOf(countAudio + type.getCount()));
                    break;
                case 6:
                    video.setVisibility(View.VISIBLE);
                    if (type.getDirect().equals("i")) {
                        tv = findViewById(R.id.video_type_incoming);
                    } else {
                        tv = findViewById(R.id.video_type_outcoming);
                    }
                    tv.setText(String.valueOf(type.getCount()));
                    long countVideo = 0;
                    if (mapTotalTypes.containsKey((byte)6)) countVideo = mapTotalTypes.get((byte)6);
                    mapTotalTypes.put((byte)6, countVideo + type.getCount());
                    tv = findViewById(R.id.video_type_all);
                    tv.setText(String.valueOf(countVideo + type.getCount()));
                    break;
                case 7:
                    videoNote.setVisibility(View.VISIBLE);
                    if (type.getDirect().equals("i")) {
                        tv = findViewById(R.id.video_note_type_incoming);
                    } else {
                        tv = findViewById(R.id.video_note_type_outcoming);
                    }
                    tv.setText(String.valueOf(type.getCount()));
                    long countVideoNote = 0;
                    if (mapTotalTypes.containsKey((byte)7)) countVideoNote = mapTotalTypes.get((byte)7);
                    mapTotalTypes.put((byte)7, countVideoNote + type.getCount());
                    tv = findViewById(R.id.video_note_type_all);
                    tv.setText(String.valueOf(countVideoNote + type.getCount()));
                    break;
                case 8:
                    animation.setVisibility(View.VISIBLE);
                    if (type.getDirect().equals("i")) {
                        tv = findViewById(R.id.animation_type_incoming);
                    } else {
                        tv = findViewById(R.id.animation_type_outcoming);
                    }
                    tv.setText(String.valueOf(type.getCount()));
                    long countAnimation = 0;
                    if (mapTotalTypes.containsKey((byte)8)) countAnimation = mapTotalTypes.get((byte)8);
                    mapTotalTypes.put((byte)8, countAnimation + type.getCount());
                    tv = findViewById(R.id.animation_type_all);
                    tv.setText(String.valueOf(countAnimation + type.getCount()));
                    break;
                case 9:
                    vote.setVisibility(View.VISIBLE);
                    if (type.getDirect().equals("i")) {
                        tv = findViewById(R.id.vote_type_incoming);
                    } else {
                        tv = findViewById(R.id.vote_type_outcoming);
                    }
                    tv.setText(String.valueOf(type.getCount()));
                    long countVote = 0;
                    if (mapTotalTypes.containsKey((byte)9)) countVote = mapTotalTypes.get((byte)9);
                    mapTotalTypes.put((byte)9, countVote + type.getCount());
                    tv = findViewById(R.id.vote_type_all);
                    tv.setText(String.valueOf(countVote + type.getCount()));
                    break;
            }
        }
    }

    /**
     * Hides every type row and zeroes all cells; showTable then makes visible only the rows
     * present in the response.
     */
    private void prepareTable () {
        text.setVisibility(View.GONE);
        sticker.setVisibility(View.GONE);
        photo.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        audio.setVisibility(View.GONE);
        videoNote.setVisibility(View.GONE);
        video.setVisibility(View.GONE);
        animation.setVisibility(View.GONE);
        vote.setVisibility(View.GONE);

        TextView tv = findViewById(R.id.text_type_incoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.text_type_outcoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.text_type_all);
        tv.setText(String.valueOf(0));

        tv = findViewById(R.id.sticker_type_incoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.sticker_type_outcoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.sticker_type_all);
        tv.setText(String.valueOf(0));

        tv = findViewById(R.id.photo_type_incoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.photo_type_outcoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.photo_type_all);
        tv.setText(String.valueOf(0));

        tv = findViewById(R.id.voice_note_type_incoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.voice_note_type_outcoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.voice_note_type_all);
        tv.setText(String.valueOf(0));

        tv = findViewById(R.id.audio_type_incoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.audio_type_outcoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.audio_type_all);
        tv.setText(String.valueOf(0));

        tv = findViewById(R.id.video_type_incoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.video_type_outcoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.video_type_all);
        tv.setText(String.valueOf(0));

        tv = findViewById(R.id.video_note_type_incoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.video_note_type_outcoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.video_note_type_all);
        tv.setText(String.valueOf(0));

        tv = findViewById(R.id.animation_type_incoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.animation_type_outcoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.animation_type_all);
        tv.setText(String.valueOf(0));

        tv = findViewById(R.id.vote_type_incoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.vote_type_outcoming);
        tv.setText(String.valueOf(0));
        tv = findViewById(R.id.vote_type_all);
        tv.setText(String.valueOf(0));
    }

    private void showChart(List<ByDate> byDate, short days) {
        // Thirty days needs a taller chart for its 31 rows: 500 dp instead of 300 dp, converted to
        // pixels for the current density.
        int chartDp = days == 30 ? 500 : 300;
        barChart.getLayoutParams().height = (int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, chartDp, getResources().getDisplayMetrics());
        barChart.requestLayout();
        Map<String, Integer> dateNumberMap = new HashMap<>();
        SimpleDateFormat sdfD = new SimpleDateFormat("yyyy-MM-dd");
        // Maps each date in the window to a day index, with 1 being today and counting backwards.
        // For example, days = 7 gives 8 keys: today → 1 through seven days ago → 8. Dates are
        // formatted in the device time zone, so server dates only match when they use the same
        // yyyy-MM-dd form.
        for (int i = 1; i <= (days + 1); i++) {
            Date curDate = new Date(System.currentTimeMillis() - (i - 1) * TimeUnit.DAYS.toMillis(1));
            dateNumberMap.put(sdfD.format(curDate), i);
        }
        Map<String, ByDate> byDateStatMap = new HashMap<>();
        for (ByDate d: byDate) {
            byDateStatMap.put(d.getDate() + "_" + d.getDirect(), d);
        }
        List<ByDate> byDateFullList = new ArrayList<>();
        Set<String> dates = dateNumberMap.keySet();
        for (String d: dates) {
            // Every day in the window gets both an "i" and an "o" entry, with the missing side
            // padded by a zero count. This keeps the two data sets at equal entry counts, which
            // groupBars relies on. Server rows dated outside the window are never looked up and
            // are dropped.
            if (byDateStatMap.containsKey(d + "_i") && byDateStatMap.containsKey(d + "_o")) {
                byDateFullList.add(byDateStatMap.get(d + "_i"));
                byDateFullList.add(byDateStatMap.get(d + "_o"));
            } else if (byDateStatMap.containsKey(d + "_i")) {
                ByDate bd = byDateStatMap.get(d + "_i");
                byDateFullList.add(bd);
                ByDate empty = new ByDate();
                empty.setDate(bd.getDate());
                empty.setCount(0L);
                empty.setDirect("o");
                byDateFullList.add(empty);
            } else if (byDateStatMap.containsKey(d + "_o")) {
                ByDate bd = byDateStatMap.get(d + "_o");
                byDateFullList.add(bd);
                ByDate empty = new ByDate();
                empty.setDate(bd.getDate());
                empty.setCount(0L);
                empty.setDirect("i");
                byDateFullList.add(empty);
            } else {
                ByDate bd = new ByDate();
                bd.setDate(d);
                bd.setCount(0L);
                bd.setDirect("i");
                byDateFullList.add(bd);
                bd = new ByDate();
                bd.setDate(d);
                bd.setCount(0L);
                bd.setDirect("o");
                byDateFullList.add(bd);
            }
        }
        // HashMap key order is arbitrary, so the list is put into ByDate's own ordering before
        // entries are built.
        Collections.sort(byDateFullList);
        ArrayList<BarEntry> valuesIn = new ArrayList<>();
        ArrayList<BarEntry> valuesOut = new ArrayList<>();
        for (int i = 0 ; i < byDateFullList.size(); i++) {
            ByDate bd = byDateFullList.get(i);
            // Cannot be null, because every entry in the list was created from, or matched
            // against, a key of dateNumberMap.
            int date = dateNumberMap.get(bd.getDate());
            BarEntry entry = new BarEntry(date, bd.getCount().floatValue());
            if (bd.getDirect().equals("i")) {
                valuesIn.add(entry);
            } else {
                valuesOut.add(entry);
            }
        }
        BarDataSet setIn = new BarDataSet(valuesIn, getResources().getString(R.string.tg_incoming_message));
        setIn.setColor(getResources().getColor(R.color.tg_chart_blue));
        BarDataSet setOut = new BarDataSet(valuesOut, getResources().getString(R.string.tg_outcoming_message));
        setOut.setColor(getResources().getColor(R.color.tg_chart_grey));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(setIn);
        dataSets.add(setOut);
        BarData barData = new BarData(dataSets);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Hides the label on zero-count bars, including the padding bars added above;
                // other counts print as whole numbers.
                return value == 0f ? "" : String.valueOf(Float.valueOf(value).intValue());
            }
        });
        barChart.setData(barData);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new DateValueFormatter());
        xAxis.setGranularity(1f);
        // Centers each day label within its group of two bars.
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        // The axis starts at zero, with 10% headroom above the tallest bar, and labels drop
        // fractional parts.
        leftAxis.setSpaceTop(10f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf(Float.valueOf(value).intValue());
            }
        });
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        // Forces exactly one label per day index, days + 1 in all.
        xAxis.setLabelCount(days + 1, true);
        float groupSpace = 0.04f;
        float barSpace = 0.08f;
        float barWidth = 0.4f;
        int startX = 1;
        int endX = days + 1;
        barData.setBarWidth(barWidth);
        // The x axis spans day indexes from 1 (today) to days + 1.
        xAxis.setAxisMinimum(startX);
        xAxis.setAxisMaximum(endX);
        // With two data sets, one group is 2 × (barWidth 0.4 + barSpace 0.08) + groupSpace 0.04 =
        // 1.0 x-unit. So each day's pair of bars fills exactly one step of the day index, matching
        // granularity 1.
        barChart.groupBars(startX, groupSpace, barSpace);
        barChart.invalidate();
    }
}
