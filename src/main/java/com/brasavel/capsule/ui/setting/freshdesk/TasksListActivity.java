/*
 * Lists the signed-in user's support tasks and opens one when it is tapped. onCreate binds the
 * views and requires a user from App.getUser; without one it exits to login and stops before any
 * list setup. It then builds the adapter with an empty list, whose click handler sends the tapped
 * Result to TaskConversationsActivity, and calls reloadDate. reloadDate shows the loading state
 * and fetches the tasks using the user's mobile value, with each "$" replaced by "@". It wraps the
 * array response in an object, parses it into Tasks with Gson and hands the results to the
 * adapter.
 */
package com.brasavel.capsule.ui.setting.freshdesk;

import android.content.Intent;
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
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.freshdesk.models.task.Result;
import com.brasavel.capsule.ui.setting.freshdesk.models.task.Tasks;

import java.util.ArrayList;

public class TasksListActivity extends BaseActivity {

    RecyclerView tasksRecycler;
    TextView errorText;
    ConstraintLayout loading;
    SwipeRefreshLayout refresh;
    LinearLayout content;

    User user;
    /**
     * The last parsed list; it is the same object handed to the adapter, so both see the same
     * rows.
     */
    ArrayList<Result> myTasks;

    TasksRecyclerViewAdapter rv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_support_task, R.string.set_advice, true);

        initView();

        this.user = App.getUser(TasksListActivity.this);

        // Returning here matters because reloadDate reads user.getMobile() and would fail on a
        // null user.
        if (user == null) {
            App.exitToLogin(this);
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        tasksRecycler.setLayoutManager(linearLayoutManager);

        ArrayList<Result> myDataset = new ArrayList<>();
        rv = new TasksRecyclerViewAdapter(myDataset,getApplicationContext(),TasksListActivity.this, new TasksRecyclerViewAdapter.iElementClickListener() {
            @Override
            public void onClick(Result task) {
                Intent intent=new Intent(TasksListActivity.this,TaskConversationsActivity.class);
                // The whole Result goes into the intent; the receiver reads it back with
                // getSerializable under the same key.
                intent.putExtra(TaskConversationsActivity.TASKID,task);
                startActivity(intent);
            }

            @Override
            public void onLongClick() {

            }
        });
        tasksRecycler.setAdapter(rv);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadDate();
                // The spinner is cleared at once because reloadDate shows its own loading layout.
                refresh.setRefreshing(false);
            }
        });
        reloadDate();
    }

    private void initView() {
        tasksRecycler = findViewById(R.id.tasks_recycler);
        loading = findViewById(R.id.load_layout);
        errorText = findViewById(R.id.error);
        refresh = findViewById(R.id.refresh_layout);
        content = findViewById(R.id.content);
    }

    private void beforeLoadData() {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        tasksRecycler.setVisibility(View.GONE);
    }
    private void afterLoadData() {
        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        tasksRecycler.setVisibility(View.VISIBLE);
    }

    private void errorLoadData() {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        tasksRecycler.setVisibility(View.GONE);
    }

    /**
     * beforeLoadData runs first; the callback later switches to content or error.
     */
    private void reloadDate(){
        beforeLoadData();
        ElariApi.elariGetFreshdeskTasks(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                errorLoadData();
            }

            @Override
            public void onSuccess(String t) {
                afterLoadData();
                try {
                    Gson gson = new Gson();
                    // The response is a bare array; wrap it so it maps onto Tasks
                    t = "{\"results\":"+t+"}";
                    Tasks tasks = gson.fromJson(t, Tasks.class);
                    // A null result or null results field leaves the previous list in place while
                    // the content state stays visible.
                    if(tasks != null && tasks.getResults() != null) {
                        myTasks = tasks.getResults();
                        rv.updateData(tasks.getResults());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorLoadData();
                }catch (Error e) {
                }
            }
        }, user.getMobile().replace("$", "@"));
    }
}
