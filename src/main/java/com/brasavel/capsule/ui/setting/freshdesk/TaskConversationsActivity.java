/*
 * Shows one support task: a header built from the task passed in by the launching intent, plus a
 * vertical list of conversations and a horizontal list of attachments fetched from the server.
 * onCreate binds the views, creates both adapters with empty lists, fills the header from the
 * passed task and then calls reloadDate. reloadDate switches to the loading state and asks
 * ElariApi for the task with its conversations, using the task id as a string. On success it
 * parses the JSON with Gson and pushes conversations and attachments into the two adapters. Three
 * helpers switch between the loading, content and error states, and swipe-to-refresh repeats the
 * same fetch.
 */
package com.brasavel.capsule.ui.setting.freshdesk;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.freshdesk.models.conversations.Attachment;
import com.brasavel.capsule.ui.setting.freshdesk.models.conversations.Conversation;
import com.brasavel.capsule.ui.setting.freshdesk.models.conversations.TaskWithConversations;
import com.brasavel.capsule.ui.setting.freshdesk.models.task.Result;
import com.brasavel.utils.ElariUtils;

import java.util.ArrayList;

public class TaskConversationsActivity extends BaseActivity
{

    /**
     * Intent extra key; TasksListActivity stores the whole Result under it, and onCreate reads it
     * back with getSerializable.
     */
    public static String TASKID="taskid";
    RecyclerView tasksRecycler;
    RecyclerView attachmentRecycler;
    TextView errorText;
    ConstraintLayout loading;
    SwipeRefreshLayout refresh;
    LinearLayout content;

    public TextView name;
    public TextView discription;
    public TextView status;
    public TextView data;

    AttachmentRecyclerViewAdapter attachRV;
    ConversationsRecyclerViewAdapter rv;

    /**
     * The task passed in by the launching intent; it feeds the header and supplies the id sent
     * with every reload, so it must be set before either runs.
     */
    Result task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_freshdesk_task_info, R.string.set_advice, true);

        initView();

        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras holding a Result under TASKID, since updateTaskHeaders and
        // reloadDate both dereference task.
        task = (Result) bundle.getSerializable(TASKID);

        // Attachments scroll horizontally; the conversation list below uses the default vertical
        // manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(),RecyclerView.HORIZONTAL,false);
        attachmentRecycler.setLayoutManager(linearLayoutManager);

        ArrayList<Attachment> myDataset = new ArrayList<>();
        // Both adapters start with empty lists and are filled only by updateData in reloadDate's
        // success callback.
        rv = new ConversationsRecyclerViewAdapter(new ArrayList<Conversation>(),getApplicationContext(),TaskConversationsActivity.this, new ConversationsRecyclerViewAdapter.iElementClickListener() {
            @Override
            public void onClick(int p) {

            }

            @Override
            public void onLongClick() {

            }
        });
        attachRV = new AttachmentRecyclerViewAdapter(myDataset,getApplicationContext(),TaskConversationsActivity.this);
        attachmentRecycler.setAdapter(attachRV);

        LinearLayoutManager tasksLayoutManager = new LinearLayoutManager(getApplicationContext());
        tasksRecycler.setLayoutManager(tasksLayoutManager);

        tasksRecycler.setAdapter(rv);

        // The swipe spinner is cleared at once because reloadDate shows its own loading layout
        // while the request runs.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadDate();
                refresh.setRefreshing(false);
            }
        });
        // The header comes from the passed task without waiting for the network, so it shows the
        // data the list screen had.
        updateTaskHeaders(task);
        reloadDate();
    }

    /**
     * Status codes 2 to 6 each pick a label and colour, for example 4 gives the resolved label in
     * green; any other value leaves the status view's text and colour as the layout set them.
     */
    private void updateTaskHeaders(Result task) {
        // Concatenating with an empty string turns a null subject or description into the text
        // "null" instead of throwing.
        name.setText(""+task.getSubject());
        discription.setText(""+task.getDescriptionText());
        data.setText(""+ ElariUtils.formatDate(task.getCreatedAt()));
        Context cnt = getApplicationContext();
        switch (task.getStatus()) {
            case 2:
                status.setText(cnt.getResources().getString(R.string.freshdesk_status_open));
                status.setTextColor(cnt.getResources().getColor(R.color.red));
                break;
            case 3:
                status.setText(cnt.getResources().getString(R.string.freshdesk_status_pending));
                status.setTextColor(cnt.getResources().getColor(R.color.yellow));
                break;
            case 4:
                status.setText(cnt.getResources().getString(R.string.freshdesk_status_resolved));
                status.setTextColor(cnt.getResources().getColor(R.color.green));
                break;
            case 5:
                status.setText(cnt.getResources().getString(R.string.freshdesk_status_closed));
                status.setTextColor(cnt.getResources().getColor(R.color.green));
                break;
            case 6:
                status.setText(cnt.getResources().getString(R.string.freshdesk_status_waite));
                status.setTextColor(cnt.getResources().getColor(R.color.yellow));
                break;
        }
    }

    private void initView() {

        attachmentRecycler = findViewById(R.id.attach_recycler);
        tasksRecycler = findViewById(R.id.tasks_recycler);
        loading = findViewById(R.id.load_layout);
        errorText = findViewById(R.id.error);
        refresh = findViewById(R.id.refresh_layout);
        content = findViewById(R.id.content);
        name = findViewById(R.id.name);
        discription = findViewById(R.id.discription);
        status = findViewById(R.id.status);
        data = findViewById(R.id.data);

    }

    /**
     * Hides content, error and list and shows the loading layout; each request starts here.
     */
    private void beforeLoadData() {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        tasksRecycler.setVisibility(View.GONE);
    }
    /**
     * Shows content and list and hides loading and error.
     */
    private void afterLoadData() {
        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        tasksRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the error text.
     */
    private void errorLoadData() {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        tasksRecycler.setVisibility(View.GONE);
    }

    /**
     * The request is asynchronous, so each of the state helpers above may run after this method
     * returns.
     */
    private void reloadDate(){
        beforeLoadData();
        ElariApi.elariGetFreshdeskTaskWithConversations(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                errorLoadData();
            }

            @Override
            public void onSuccess(String t) {
                // Content is shown before parsing; a response that fails to parse switches to
                // the error text.
                afterLoadData();
                try {
                    Gson gson = new Gson();

                    TaskWithConversations task = gson.fromJson(t, TaskWithConversations.class);
                    // Gson returns null for an empty body, so the lists then stay as they were;
                    // attachments are updated only when conversations are present.
                    if(task != null && task.getConversations() != null) {
                        rv.updateData(task.getConversations());
                        attachRV.updateData(task.getAttachments());
                    }
                } catch (Exception e) {
                    // Catching both Exception and Error means a malformed response replaces the
                    // content shown by afterLoadData with the error text rather than crashing.
                    errorLoadData();
                }catch (Error e) {
                    errorLoadData();
                }
            }
        },
                ""+task.getId()
        );
    }
}
