/*
 * Shows the followers of one holder and lets the user hand the admin role to one of them. The
 * screen needs "current_user" and "current_holder" intent extras, requests the follower list, and
 * rebuilds it in onApiResult so that an admin entry sits at the top. Tapping any lower row opens a
 * confirmation dialog whose confirm button sends the change-admin request. On success the app
 * starts WelcomeActivity in a new task and kills its own process. Leaving through back or the left
 * title button sends a REFRESH_DEVICE_LIST broadcast only when changAdminSuccefull is set.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.adapter.ChangeAdminAdapter;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.FollowersNumberBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.launch.WelcomeActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.MessageDialog;
import com.brasavel.widget.ProgressHUD;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ChangeAdminActivity extends BaseActivity implements ChangeAdminAdapter.OnItemClickListener, View.OnClickListener {
    private static final String TAG = ChangeAdminActivity.class.getCanonicalName();
    /**
     * Rows shown by the adapter; the dialog and the change request look followers up here by
     * adapter position, so it must stay in the same order as the displayed list.
     */
    private List<FollowersNumberBean> mFollowersNumberBeanList = new ArrayList<FollowersNumberBean>();
    private RecyclerView mRecyclerView;
    private ChangeAdminAdapter changeAdapter;
    private User mUser;
    private HolderBean mHolderBean;
    private List<HolderBean> mHolderList;
    /**
     * Decides whether leaving the screen broadcasts a device-list refresh; a failed change request
     * resets it to false.
     */
    private boolean changAdminSuccefull = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_admin_activity, R.string.change_admin_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.follows_number_recyclerview);
        initData();
    }

    private void initData() {
        mUser = (User) getIntent().getSerializableExtra("current_user");
        // A missing user sends the app to login; a missing holder just closes the screen.
        if (mUser == null) {
            App.exitToLogin(this);
            return;
        }
        mHolderBean = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (mHolderBean == null) {
            finish();
            return;
        }
        ProgressHUD.showProgress(this, R.string.loading);
        // The request goes out before the adapter exists; the reply is handled only through
        // onApiResult.
        SWHttpApi.getFollowers(this, mHolderBean.getHolderId());
        // The user from the intent only serves as a presence check; the user from App is the one
        // whose id is sent later.
        mUser = App.getUser(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        changeAdapter = new ChangeAdminAdapter(this, mFollowersNumberBeanList, mHolderBean);
        changeAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(changeAdapter);
    }

    @Override
    public void onApiResult(boolean ok, String message, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
        super.onApiResult(ok, message, apiInt, result, tag);
        // The progress indicator is dismissed for every reply, whether it succeeded or failed.
        ProgressHUD.dismissProgress(this);
        if (ok) {
            switch (apiInt) {
            case GET_FOLLOWERS:
                if (mFollowersNumberBeanList != null) {
                    mFollowersNumberBeanList.clear();
                }
                mFollowersNumberBeanList = (List<FollowersNumberBean>) result.getObject();
                // A single follower is shown as is, with no reordering.
                if (mFollowersNumberBeanList.size() == 1) {
                    changeAdapter.addList(mFollowersNumberBeanList);
                    return;
                }

                List<FollowersNumberBean> list = new ArrayList<FollowersNumberBean>();
                // Each admin is inserted at index 0, so the last admin in server order ends up
                // first in this list.
                for (FollowersNumberBean bean : mFollowersNumberBeanList) { // 显示管理员至顶部
                    if ("1".equals(bean.getIsAdmin())) {
                        list.add(0, bean);
                    }
                }
                // That admin is prepended to the full list, which duplicates the same object. The
                // LinkedHashSet then drops the later copy while keeping first-seen order: [A,
                // B(admin), C] becomes [B, A, B, C] and then [B, A, C].
                mFollowersNumberBeanList.add(0, list.get(0));
                LinkedHashSet<FollowersNumberBean> portSet = new LinkedHashSet<FollowersNumberBean>();
                portSet.addAll(mFollowersNumberBeanList);
                mFollowersNumberBeanList.clear();
                mFollowersNumberBeanList.addAll(portSet);
                changeAdapter.addList(mFollowersNumberBeanList);
                break;

            case CHANG_ADMIN:
                ToastUtil.show(this, R.string.sucess);
                Intent intent = new Intent(this, WelcomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Killing the process after starting WelcomeActivity makes the app reload all
                // state under the new admin.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case GET_HOLDER_LIST:
                mHolderList = (List<HolderBean>) result.getObject();
                // Stored holders are replaced only when the server returns at least one; an empty
                // list leaves the local copy untouched.
                if (mHolderList.size() > 0) {
                    DBAdapter.deleteAllHolder(this);
                    DBAdapter.saveHolders(this, mHolderList);
                }
                break;

            default:
                break;
            }
        } else {
            switch (apiInt) {
            case CHANG_ADMIN:
                changAdminSuccefull = false;
                break;

            default:
                break;
            }
            ToastUtil.show(this, R.string.failed);
        }
    }

    @Override
    public void onItemClick(View view) {
        int position = 0;
        position = mRecyclerView.getChildAdapterPosition(view);
        // Row 0 is the admin moved to the top, so tapping it opens no dialog.
        if (position != 0) {
            changManagerDialog(position);
        }
    }

    private void changManagerDialog(final int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.cancel_attention_dialog, null);
        Button cancel = (Button) v.findViewById(R.id.btn_sbgg);
        Button save = (Button) v.findViewById(R.id.btn_add);

        TextView titleTv = (TextView) v.findViewById(R.id.tv_title);
        TextView titleSecondLineTv = (TextView) v.findViewById(R.id.tv_title_second_line);
        titleSecondLineTv.setVisibility(View.VISIBLE);
        titleSecondLineTv.setText(mFollowersNumberBeanList.get(position).getNickName());
        TextView messageTv = (TextView) v.findViewById(R.id.tv_message);
        titleTv.setText(R.string.changmamager_title);
        // The "$" to "@" swap only affects what is displayed; the request sends the raw mobile
        // value.
        messageTv.setText(mFollowersNumberBeanList.get(position).getMobile().replace("$", "@"));
        final MessageDialog messageDialog = new MessageDialog(this, R.style.dw_dialog, v);
        messageDialog.show();
        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProgressHUD.showProgress(ChangeAdminActivity.this, R.string.loading);
                // The position is captured when the dialog opens and read from the list again when
                // confirm is tapped. The follower's mobile, the current user's id and the holder
                // id go to the server.
                SWHttpApi.changAdmin(ChangeAdminActivity.this, mFollowersNumberBeanList.get(position).getMobile(), (long) mUser.getId(), mHolderBean.getHolderId());
                messageDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                messageDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (changAdminSuccefull) {
                sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
            }
            finish();
        }
        // Returns true for every key, so only back closes the screen and other keys are consumed
        // without effect.
        return true;
    }

    @Override
    @OnClick(R.id.act_abs_btn_left)
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.act_abs_btn_left:
            if (changAdminSuccefull) {
                sendBroadcast(new Intent("com.brasavel.capsule.REFRESH_DEVICE_LIST"));
            }
            finish();
            break;
        default:
            break;
        }

    }

    /**
     * Asks for the follower list again; the reply goes through the GET_FOLLOWERS branch, which
     * clears and rebuilds the rows.
     */
    private void refreshData() {
        SWHttpApi.getFollowers(this, mHolderBean.getHolderId());
        CommonUtils.time2Date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }
}
