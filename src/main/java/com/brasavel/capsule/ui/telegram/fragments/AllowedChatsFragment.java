/*
 * Shows one page of chats in a searchable list and lets each chat's access be changed through the
 * server. The list comes in through newInstance or setHost and is wrapped in a ChatItemAdapter
 * built in onCreateView, which is also handed to the host listener. Typing in the search field
 * filters that list into a fresh list for the adapter, and an empty field shows the whole list
 * again. When setAccess is called (the fragment is the adapter's access listener), the change goes
 * to ElariApi.setChatSetting with ids read from the listener. On a zero error code the chat leaves
 * this list, and for access 1 it is put at the front of the listener's blocked list, which the
 * host is then asked to reload.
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
import android.widget.EditText;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

public class AllowedChatsFragment extends Fragment implements ChatItemAdapter.ISetAccessListener {

    /**
     * The list shown while the search is empty and searched while it is not; setAccess removes
     * chats from this same object.
     */
    private List<Chat> chatList;
    private RecyclerView recyclerView;
    public static final String ALLOWED_CHATS_ID = "ALLOWED_CHATS_ID";
    public ChatItemAdapter chatItemAdapter;
    /**
     * Host callbacks: they supply the ids sent with each access change and the blocked list, and
     * they receive the adapter. On the no-argument path this is a stub until setHost replaces it.
     */
    TelegramFragmentPagerAdapter.iTelegramFragment fragmentListener;
    /**
     * Layout panel that this page hides as soon as its view is built.
     */
    ConstraintLayout panelAllowAll;

    EditText etSearch;
    ImageView btnSearchClear;

    /**
     * The fragment manager brings the page back through this constructor after a re-creation. Like
     * newInstance(), it starts with an empty list and nothing to report to.
     */
    public AllowedChatsFragment() {
        this(new ArrayList<>());
        // Borrows the stub listener from a throwaway page so that fragmentListener is not null
        // before setHost; the stub's getters return null and its other methods do nothing.
        fragmentListener = newInstance().fragmentListener;
    }

    /**
     * Keeps the given list itself rather than a copy, so removals made in setAccess also change
     * the caller's list.
     */
    private AllowedChatsFragment(List<Chat> chatList) {
        this.chatList = chatList;
    }

    /**
     * Gives a page that the fragment manager brought back the listener and list that newInstance
     * gives. Its view may already stand on the empty list: it then shows this one, and its adapter
     * goes to the listener.
     */
    public void setHost(TelegramFragmentPagerAdapter.iTelegramFragment iFragment, List<Chat> chatList) {
        fragmentListener = iFragment;
        this.chatList = chatList;
        // Before onCreateView there is no adapter yet; onCreateView will then build one on the new
        // list and pass it to the listener itself.
        if (chatItemAdapter != null) {
            chatItemAdapter.update(chatList);
            fragmentListener.setAllowedChatsAdapter(chatItemAdapter);
        }
    }

    /**
     * Usual way to build the page: the list and listener given here are used directly.
     */
    public static AllowedChatsFragment newInstance(TelegramFragmentPagerAdapter.iTelegramFragment iFragment, List<Chat> chatList) {
        AllowedChatsFragment allowedChatsFragment = new AllowedChatsFragment(chatList);
        allowedChatsFragment.fragmentListener = iFragment;
        return allowedChatsFragment;
    }

    /**
     * Builds a page with an empty list and a listener whose getters all return null and whose
     * other methods do nothing, so the calls onCreateView makes on it have no effect.
     */
    public static AllowedChatsFragment newInstance() {
        AllowedChatsFragment allowedChatsFragment = new AllowedChatsFragment(new ArrayList<>());
        allowedChatsFragment.fragmentListener = new TelegramFragmentPagerAdapter.iTelegramFragment() {
            @Override
            public User getCurrentUser() {
                return null;
            }

            @Override
            public HolderBean getCurrentHolder() {
                return null;
            }

            @Override
            public String getDeviceType() {
                return null;
            }

            @Override
            public String getCurrentImei() {
                return null;
            }

            @Override
            public List<Chat> getBlockedChats() {
                return null;
            }

            @Override
            public List<Chat> getAllowedChats() {
                return null;
            }

            @Override
            public void reloadItemList(int i) {

            }

            @Override
            public ChatListResponse getChatListResponse() {
                return null;
            }

            @Override
            public void showStat(Data data, short i) {

            }

            @Override
            public void showHistory(Data data) {
            }

            @Override
            public void setNewChatsAdapter(ChatItemAdapter chatItemAdapter) {
            }

            @Override
            public void setBlockChatsAdapter(ChatItemAdapter chatItemAdapter) {

            }

            @Override
            public void setAllowedChatsAdapter(ChatItemAdapter chatItemAdapter) {

            }
        };
        return allowedChatsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.fragment_telegram_page, container, false);

        initView(mainView);
        // With the panel gone, the list gets a 68dp top margin and zero on the other sides.
        panelAllowAll.setVisibility(View.GONE);
        // applyDimension turns dp into pixels for this screen, e.g. 68dp at a density of 2.0 gives
        // 136 pixels; the cast drops any fraction.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68, getResources().getDisplayMetrics());
        int zeroDpPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        params.setMargins(zeroDpPixels, pixels, zeroDpPixels, zeroDpPixels);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The last argument is a page code: this page passes 2 and the blocked page passes 1, the
        // same codes setAccess tests, where access 1 sends a chat to the blocked list and access 2
        // to the allowed list.
        chatItemAdapter = new ChatItemAdapter(chatList, this, 2);
        recyclerView.setAdapter(chatItemAdapter);
        // The host gets each adapter as it is built, so a rebuilt view replaces the one it held.
        fragmentListener.setAllowedChatsAdapter(chatItemAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence == null)
                    return;
                // The clear button is visible only while the field holds text.
                btnSearchClear.setVisibility(charSequence.length() <= 0 ? View.GONE : View.VISIBLE);
                // An empty field restores the full list.
                if (0 >= charSequence.length()) {
                    chatItemAdapter.update(chatList);
                } else {
                    // Splits on single spaces: "ab  cd" gives "ab", "" and "cd", and an empty term
                    // matches every name, so it filters like "ab cd". A field holding only spaces
                    // splits into an empty array, so nothing matches and the list shows empty.
                    String[] strings = charSequence.toString().split(" ");
                    {
                        ArrayList<Chat> filterData = new ArrayList<>();
                        filterData.clear();
                        if (strings.length > 0) {
                            // Because there is at least one term, fit can only end true after
                            // matchedChat has been set to the current chat, so the chat added is always
                            // the one just tested.
                            Chat matchedChat = null;
                            for (Chat chat : chatList) {
                                boolean fit = false;
                                for (int j = 0; j < strings.length; j++) {
                                    // A chat fits only when its name contains every term, ignoring
                                    // case and order: "cat ma" keeps "Max Catt" but not "Cathy",
                                    // which lacks "ma".
                                    fit = chat.getName().toLowerCase().contains(strings[j].toLowerCase());
                                    if (!fit)
                                        break;
                                    matchedChat = chat;
                                }
                                if (fit && matchedChat != null)
                                    filterData.add(matchedChat);
                            }
                        }
                        // The filtered list reaches the adapter through the activity's UI thread;
                        // requireActivity throws if the fragment is no longer attached.
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                chatItemAdapter.update(filterData);
                            }
                        });

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Emptying the field fires onTextChanged with length 0, which puts the full list back.
        btnSearchClear.setOnClickListener((View v) -> {
            etSearch.setText("");
        });

        return mainView;
    }

    private void initView(View view) {
        this.recyclerView = view.findViewById(R.id.recycler_view_telegram_request);
        this.etSearch = view.findViewById(R.id.et_search);
        this.btnSearchClear = view.findViewById(R.id.et_btn_clear);
        this.panelAllowAll = view.findViewById(R.id.panel_allow_all);
    }

    @Override
    public void setAccess(final Chat chat, final short access) {
        // A null chat is ignored.
        if (chat == null)
            return;
        // Sends the listener's imei, device type and account id with the chat id and access code;
        // the reply arrives in one of the two callbacks below. getChatListResponse is read before
        // sending, so the listener must already return a response here.
        ElariApi.setChatSetting(getActivity().getLoaderManager(), getContext(), new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {

                        Log.d("telegram_test", "error");
                        // The callback may arrive after the fragment has detached, so the toast is
                        // shown only while a context exists.
                        if (getContext() != null)
                            Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String str) {
                        Log.d("telegram_test", str);
                        // The reply is parsed as JSON; error 0 means success, and any other value
                        // falls through to the error toast.
                        Response response = new Gson().fromJson(str, Response.class);
                        if (response.getError() == 0) {
                            // Removes the chat from this page's list by equals() and tells the
                            // adapter to redraw.
                            chatList.remove(chat);
                            chatItemAdapter.notifyDataSetChanged();
                            // Access 1 puts the chat at the front of the host's blocked list and
                            // asks the host to reload list 1; other codes only drop it from this
                            // page.
                            if (access == 1) {
                                fragmentListener.getBlockedChats().add(0, chat);
                                fragmentListener.reloadItemList(1);
                                if (getContext() != null)
                                    Toast.makeText(getContext(), chat.getName() + " " + getString(R.string.denied), Toast.LENGTH_SHORT).show();
                            }
                            // Clearing the search fires onTextChanged, which shows the full list
                            // without the removed chat.
                            etSearch.setText("");
                            return;
                        }
                        if (getContext() != null)
                            Toast.makeText(getContext(), "" + getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
                    }
                },
                fragmentListener.getCurrentImei(), fragmentListener.getDeviceType(), fragmentListener.getChatListResponse().getAccountId(), chat.getId(), access);


    }

    @Override
    public void startTelegram(Intent intent) {
        // Does nothing for a null intent or when the fragment has no activity.
        if (intent == null || getActivity() == null)
            return;
        getActivity().startActivity(intent);
    }
}
