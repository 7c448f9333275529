/*
 * Lists the chats awaiting a decision and lets the user allow or block each one, or all of them,
 * with one server call per chat. On success the chat leaves chatList and goes to the front of the
 * host's allowed or blocked list, and the host then reloads that page; access 2 takes the allowed
 * path and any other value the blocked path. onCreateView builds the adapter over chatList and
 * registers it with telegramHost so the host can reach this page, and a word search filters names.
 * A page brought back by the fragment manager uses an empty list and a stub host until setHost.
 */
package com.brasavel.capsule.ui.telegram.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.telegram.adapters.ChatItemAdapter;
import com.brasavel.capsule.ui.telegram.adapters.TelegramFragmentPagerAdapter;
import com.brasavel.capsule.ui.telegram.pojo.Chat;
import com.brasavel.capsule.ui.telegram.pojo.ChatListResponse;
import com.brasavel.capsule.ui.telegram.pojo.Data;
import com.brasavel.capsule.ui.telegram.pojo.Response;
import com.brasavel.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's listener: list items call setAccess and startTelegram.
 */
public class NewChatsFragment extends Fragment implements ChatItemAdapter.ISetAccessListener {

    TextView btnDeniedAll, btnAllowAll;
    CheckBox checkBoxNotification1;
    LinearLayout notification1;
    ConstraintLayout panelAllowAll;


    /**
     * Supplies the IMEI, device type, account and target lists used by setAccess; it may be the
     * stub from newInstance() until setHost runs.
     */
    TelegramFragmentPagerAdapter.iTelegramFragment telegramHost;
    private RecyclerView recyclerView;
    /**
     * Null until the view is first created; then it is registered with the host in onCreateView
     * and again in setHost.
     */
    public ChatItemAdapter chatItemAdapter;
    /**
     * Serves as the adapter's full list. setAccess removes entries from it on success, while the
     * search filter only reads it.
     */
    private List<Chat> chatList;


    EditText etSearch;
    ImageView btnSearchClear;
    public static final String NEW_CHATS_ID = "NEW_CHATS_ID";


    /**
     * The fragment manager brings the page back through this constructor after a re-creation. Like
     * newInstance(), it starts with an empty list and nothing to report to.
     */
    public NewChatsFragment() {
        this(new ArrayList<>());
        telegramHost = newInstance().telegramHost;
    }

    private NewChatsFragment(List<Chat> chatList) {
        this.chatList = chatList;
    }

    /**
     * Gives a page that the fragment manager brought back the host and list that newInstance gives.
     * Its view may already stand on the empty list: it then shows this one, and its adapter goes to
     * the host.
     */
    public void setHost(TelegramFragmentPagerAdapter.iTelegramFragment telegramHost, List<Chat> chatList) {
        this.telegramHost = telegramHost;
        this.chatList = chatList;
        if (chatItemAdapter != null) {
            chatItemAdapter.update(chatList);
            telegramHost.setNewChatsAdapter(chatItemAdapter);
        }
    }

    /**
     * The private constructor sets no host, so the host is set here before any lifecycle method
     * can read it.
     */
    public static NewChatsFragment newInstance(TelegramFragmentPagerAdapter.iTelegramFragment telegramHost, List<Chat> chatList){
        NewChatsFragment fragment = new NewChatsFragment(chatList);
        fragment.telegramHost = telegramHost;
        return fragment;
    }

    public static NewChatsFragment newInstance(){
        NewChatsFragment fragment = new NewChatsFragment(new ArrayList<Chat>());
        // Stub host: getters return null and other methods do nothing. setAccess reads its IMEI,
        // device type and chat-list response, so allowing or blocking needs the real host from
        // setHost.
        fragment.telegramHost = new TelegramFragmentPagerAdapter.iTelegramFragment() {
            @Override
            public List<Chat> getAllowedChats() {
                return null;
            }

            @Override
            public void reloadItemList(int listType) {

            }

            @Override
            public List<Chat> getBlockedChats() {
                return null;
            }

            @Override
            public void setNewChatsAdapter(ChatItemAdapter chatItemAdapter) {

            }

            @Override
            public void setAllowedChatsAdapter(ChatItemAdapter chatItemAdapter) {

            }

            @Override
            public void setBlockChatsAdapter(ChatItemAdapter chatItemAdapter) {

            }

            @Override
            public ChatListResponse getChatListResponse() {
                return null;
            }

            @Override
            public User getCurrentUser() {
                return null;
            }

            @Override
            public String getDeviceType() {
                return null;
            }

            @Override
            public HolderBean getCurrentHolder() {
                return null;
            }

            @Override
            public String getCurrentImei() {
                return null;
            }

            @Override
            public void showStat(Data data, short acces) {

            }

            @Override
            public void showHistory(Data data) {

            }
        };
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public void showNotification(){

        // The key ending in _2 is this page's own flag, and an absent value counts as shown.
        boolean notification = new SharedPreferencesHelper(getContext()).getBooleanCustomValue("VELVIDOR_FRAG_NOTIFICATON_2", true);
        checkBoxNotification1.setChecked(notification);

        // Attached after setChecked, so the initial state is not written through the listener.
        checkBoxNotification1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                new SharedPreferencesHelper(getContext()).setCustomValue("VELVIDOR_FRAG_NOTIFICATON_2", isChecked);
            }
        });


        // Hides the panel for this view only; the stored flag follows the checkbox alone.
        notification1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notification1.setVisibility(View.GONE);
            }
        });

        notification1.setVisibility(notification ? View.VISIBLE : View.GONE);
        // Stores the value just read, so a first run saves the default true.
        new SharedPreferencesHelper(getContext()).setCustomValue("VELVIDOR_FRAG_NOTIFICATON_2", checkBoxNotification1.isChecked());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_telegram_page, container, false);
        initView(view);

        // Sets the list's top margin to 116dp converted to pixels for the screen density; the
        // other sides get 0dp, which converts to 0 pixels.
        int marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 116, getResources().getDisplayMetrics());
        int marginSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.setMargins(marginSize, marginTop, marginSize, marginSize);
        // Allow all sends 2 and deny all sends 1, which setAccess maps to the allowed and the
        // blocked list.
        btnAllowAll.setOnClickListener(v -> setAccesToAll((short) 2));
        btnDeniedAll.setOnClickListener(v -> setAccesToAll((short) 1));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        chatItemAdapter = new ChatItemAdapter(chatList,this, 0);
        recyclerView.setAdapter(chatItemAdapter);
        // Registering the adapter lets the host reach this page; a re-created page registers again
        // in setHost.
        telegramHost.setNewChatsAdapter(chatItemAdapter);
        // showNotification sets up the checkbox and panel only when the _1 flag is stored as
        // false, and they then follow the _2 flag. Otherwise they keep their layout state and get
        // no listeners.
        boolean notification = new SharedPreferencesHelper(getContext()).getBooleanCustomValue("VELVIDOR_FRAG_NOTIFICATON_1", true);
        if (!notification){
            showNotification();
        }

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) return;

                btnSearchClear.setVisibility(s.length() > 0 ? View.VISIBLE: View.GONE);

                // An empty query shows chatList again. setAccess clears the field after each
                // success, so the list shown is then the reduced one.
                if (s.length() <= 0) chatItemAdapter.update(chatList);
                else {
                    // Example: the query "ab cd" keeps a chat named "Abcd" but drops "Ab", because
                    // every space-separated word must occur in the name, ignoring case. A query of
                    // only spaces splits into no words and shows an empty list.
                    String[] words = s.toString().split(" ");
                    final List<Chat> filterData = new ArrayList<>();
                    filterData.clear();

                    if (words.length > 0){
                        for (Chat item: chatList) {
                            boolean isFind = true;
                            Chat tempItem = null;
                            for (String word: words) {
                                if (!item.getName().toLowerCase().contains(word.toLowerCase())){
                                    isFind = false;
                                    break;
                                } else {
                                    tempItem = item;
                                }
                            }

                            // tempItem is set only once a word matches, so only chats that matched
                            // every word are added.
                            if (isFind && tempItem != null)
                                filterData.add(tempItem);

                        }
                    }
                    // Gives the adapter a new list, so chatList keeps every chat for the next
                    // query.
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            chatItemAdapter.update(filterData);
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Setting empty text fires onTextChanged, which restores chatList and hides this button.
        btnSearchClear.setOnClickListener(v -> {
            etSearch.setText("");
        });

        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view_telegram_request);
        etSearch = view.findViewById(R.id.et_search);
        btnSearchClear = view.findViewById(R.id.et_btn_clear);
        checkBoxNotification1 = view.findViewById((R.id.check_box_notification_1));
        notification1 = view.findViewById((R.id.notification_1_back));
        panelAllowAll = view.findViewById(R.id.panel_allow_all);
        btnAllowAll = view.findViewById(R.id.allow_all);
        btnDeniedAll = view.findViewById(R.id.denied_all);
    }

    /**
     * Установка настройки доступа для всех элементов чата
     * @param accesToAll
     */
    private void setAccesToAll(short accesToAll) {
        // Sends one request per chat in chatList, and each reply is handled by its own callback.
        for(Chat chat : chatList){
            setAccess(chat,accesToAll);
        }
    }

    /**
     * Установка настройки доступа для чата
     * @param chat
     * @param access
     */
    @Override
    public void setAccess(Chat chat, short access) {
        // A null chat sends no request.
        if (chat == null) return;
        // The request carries the host's IMEI, device type and account id together with the chat
        // id and the access code.
        ElariApi.setChatSetting(getActivity().getLoaderManager(), getContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                Log.d("telegram_test", "error");
                // The context checks cover a reply that arrives after the fragment has detached.
                if (getContext() != null)
                    Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String res) {
                Log.d("telegram_test", res);

                Gson gson = new Gson();
                Response response = gson.fromJson(res, Response.class);
                if (response.getError() == 0) {
                    // Removes the chat by object and refreshes the adapter, so the row leaves this
                    // page before it appears on the other.
                    chatList.remove(chat);
                    chatItemAdapter.notifyDataSetChanged();

                    // Example: access 2 puts the chat first in the allowed list and reloads list
                    // type 2. Access 1, or any other value, puts it first in the blocked list and
                    // reloads list type 1.
                    if (access == 2){
                        telegramHost.getAllowedChats().add(0, chat);
                        telegramHost.reloadItemList(2);
                        if (getContext() != null)
                            Toast.makeText(getContext(), chat.getName() + " " + getString(R.string.allowed), Toast.LENGTH_SHORT).show();
                    } else {
                        telegramHost.getBlockedChats().add(0, chat);
                        telegramHost.reloadItemList(1);
                        if (getContext() != null)
                            Toast.makeText(getContext(), chat.getName() + " " +getString(R.string.denied), Toast.LENGTH_SHORT).show();
                    }

                    // Clearing the search fires onTextChanged with an empty query, so the adapter
                    // shows the reduced chatList in full.
                    etSearch.setText("");
                } else {
                    // A nonzero error code leaves the chat in this list and only shows a message.
                    if (getContext() != null)
                        Toast.makeText(getContext(), "" + getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
                }

            }
        }, telegramHost.getCurrentImei(), telegramHost.getDeviceType(), telegramHost.getChatListResponse().getAccountId(), chat.getId(), access);
    }

    @Override
    public void startTelegram(Intent intent) {
        // Starts the item's intent from the hosting activity.
        getActivity().startActivity(intent);
    }
}
