package com.brasavel.capsule.ui.telegram;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.freshdesk.models.task.Result;
import com.brasavel.capsule.ui.telegram.adapters.VelviDorHistoryAdapter;
import com.brasavel.capsule.ui.telegram.pojo.Data;
import com.brasavel.capsule.ui.telegram.pojo.messages.MessagesResponse;
import com.brasavel.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Paged chat history shown in a reversed list. Position 0 is the newest message at the bottom, and
 * reaching the top loads the next, older page.
 */
public class VelviDorHistoryActivity extends BaseActivity {
    Data kgData;
    HolderBean currentHolder;
    User currentUser;

    RecyclerView msgRecycler;
    ArrayList<com.brasavel.capsule.ui.telegram.pojo.messages.Data> messages;

    long velviDorAccountID;
    SwipeRefreshLayout refresh;
    private RecyclerView.LayoutManager layoutManager;
    VelviDorHistoryAdapter rv;
    private boolean loadingMore;
    private boolean allMessagesLoaded;
    TextView errorText;
    private long pageLoaded = 0L;

    ImageView btnToLastMessage;

    void initViews() {
        btnToLastMessage = (ImageView) findViewById(R.id.btn_to_last_msg);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_history, R.string.msg_history, true);
        messages = new ArrayList<>();

        kgData = (Data) getIntent().getSerializableExtra("velvidor_chat_data");
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        // Falls back to 0 when the extra is absent.
        velviDorAccountID = getIntent().getLongExtra("extras_velvidor_account", 0);
        initViews();

        btnToLastMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the reversed layout, position 0 is the newest message.
                msgRecycler.scrollToPosition(0);
            }
        });

        if (kgData != null) {
            ((TextView) findViewById(R.id.chat_name_head)).setText(kgData.getName());

            // reverseLayout=true puts item 0 at the bottom of the screen.
            layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, true);
            msgRecycler = (RecyclerView) findViewById(R.id.msg_recycler);
            msgRecycler.setLayoutManager(layoutManager);

            ArrayList messageList = new ArrayList<com.brasavel.capsule.ui.telegram.pojo.messages.Data>();
            rv = new VelviDorHistoryAdapter(messageList, getApplicationContext(), this, new VelviDorHistoryAdapter.iElementClickListener() {
                @Override
                public void onClick(Result task) {

                }

                @Override
                public void onLongClick() {

                }
            });

            msgRecycler.setAdapter(rv);

            msgRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Reached the oldest loaded message: fetch the next page.
                    if (!recyclerView.canScrollVertically(-1)) {
                        // These flags block a second request while one is pending, and any request
                        // after an empty page.
                        if (loadingMore || allMessagesLoaded)
                            return;
                        loadMoreMessages();
                    }

                    // With the reversed layout this is the lowest visible item. Once it is 4 or
                    // more, the newest messages are off screen and the jump button shows.
                    if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 3) {
                        btnToLastMessage.setVisibility(View.VISIBLE);
                    } else
                        btnToLastMessage.setVisibility(View.GONE);

                }
            });

            // Paging starts at page 0.
            loadData("" + kgData.getChatId(), currentUser.getTel(), "" + velviDorAccountID, pageLoaded);
        } else {
            showError();
        }

    }

    private void loadData(String chatId, String id, String accountId, long page) {

        String username = CommonUtils.respaceJtoA(currentUser.getMobile());
        ElariApi.getVelviDorHistory(getLoaderManager(), this, new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                loadingMore = false;
                showError();
            }

            @Override
            public void onSuccess(String res) {
                loadingMore = false;

                Log.e("!!!", "Res " + res);
                MessagesResponse response = new Gson().fromJson(res, MessagesResponse.class);
                // Only error code 0 is treated as success.
                if (response.getError() == 0) {

                    if (response.getData() != null) {
                        // Each page is appended after the messages already loaded. With position 0
                        // newest, an older page therefore appears above them.
                        messages.addAll((ArrayList<com.brasavel.capsule.ui.telegram.pojo.messages.Data>) response.getData());
                        rv.updateData(messages);
                        onMessagesLoaded((ArrayList<com.brasavel.capsule.ui.telegram.pojo.messages.Data>) response.getData());
                    }

                } else {
                    showError();
                }
            }
        }, chatId, id, accountId, username, page, 15L);
    }

    private void loadMoreMessages() {
        loadingMore = true;
        // The page number only grows. It is bumped before the request, so each call asks for the
        // next page.
        pageLoaded++;
        loadData("" + kgData.getChatId(), currentUser.getTel(), "" + velviDorAccountID, pageLoaded);
    }

    private void showError() {
    }

    /**
     * Clears loadingMore so the next scroll to the top may request another page.
     */
    private void onMessagesLoaded(ArrayList<com.brasavel.capsule.ui.telegram.pojo.messages.Data> tdMessagesList) {
        // An empty page means there is no older history left.
        if (tdMessagesList.size() == 0) {
            allMessagesLoaded = true;
        }
        loadingMore = false;
    }
}
