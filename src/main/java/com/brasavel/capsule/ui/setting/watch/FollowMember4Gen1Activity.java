package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.FollowersNumberBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.swipemenulistview.SwipeMenu;
import com.brasavel.widget.swipemenulistview.SwipeMenuCreator;
import com.brasavel.widget.swipemenulistview.SwipeMenuItem;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The family of a first-generation watch: the app users who follow it. The admin invites one by
 * e-mail (InviteFollowActivity) and removes one by swiping his row; the admin's own row stays.
 */
public class FollowMember4Gen1Activity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_INVITE = 1;

    @ViewInject(R.id.listView)
    private SwipeMenuListView mListView;
    @ViewInject(R.id.noDataLayout)
    private View noDataLayout;
    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;

    private HolderBean currentHolder;
    private List<FollowersNumberBean> mList = new ArrayList<>();
    private FollowerAdapter mAdapter;
    private FollowersNumberBean selected;
    private CustomAlertDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }
        if (currentHolder.isAdmin()) {
            setContentViewWithRightImg(R.layout.act_setting_list, R.string.family_members, R.drawable.bg_add_security_zone, this, true);
        } else {
            setContentView(R.layout.act_setting_list, R.string.family_members, true);
        }
        ViewUtils.inject(this);
        tvNoData.setText(R.string.no_cntacts);
        mAdapter = new FollowerAdapter();
        mListView.setAdapter(mAdapter);
        if (currentHolder.isAdmin()) {
            mListView.setMenuCreator(new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    // View type 0 is the admin's row, which has nothing to swipe.
                    if (menu.getViewType() == 1) {
                        SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                        deleteItem.setWidth(CommonUtils.dip2px(FollowMember4Gen1Activity.this, 90));
                        deleteItem.setTitle(R.string.sos_number_delete);
                        deleteItem.setTitleSize(20);
                        deleteItem.setTitleColor(Color.WHITE);
                        menu.addRightMenuItem(deleteItem);
                    }
                }
            });
            mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, boolean isRightMenu, SwipeMenu menu, SwipeMenuItem item) {
                    selected = mAdapter.getItem(position);
                    if (selected != null) {
                        showDeleteDialog();
                    }
                    return false;
                }
            });
        }
        loadList();
    }

    private void loadList() {
        ProgressHUD.showProgress(this, R.string.member_list_getting);
        SWHttpApi.getFollowMember(this, String.valueOf(currentHolder.getHolderId()));
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(this) {
                @Override
                public void onRightBtnClick() {
                    dismiss();
                    ProgressHUD.showProgress(FollowMember4Gen1Activity.this, R.string.zzsc);
                    SWHttpApi.admincancelAttention(FollowMember4Gen1Activity.this, currentHolder.getHolderId(),
                            selected.getMobile(), selected.getUserID());
                }
            };
            deleteDialog.setCusTitle(R.string.member_delete_nofity).setMsg(R.string.member_delete_content)
                    .setLeftBtnText(R.string.cancel).setRightBtnText(R.string.ok);
        }
        deleteDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_abs_btn_right) {
            startActivityForResult(new Intent(this, InviteFollowActivity.class), REQUEST_INVITE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INVITE && resultCode == RESULT_OK) {
            loadList();
        }
    }

    @Override
    public void onApiResult(boolean success, String message, ApiEnum api, ReturnBean<?> result, Object tag) {
        if (isFinishing()) {
            return;
        }
        if (!success) {
            ProgressHUD.dismissProgress(this, false, api == ApiEnum.DEL_ATTENTION ? getString(R.string.scsb)
                    : getString(R.string.unknown_network_error));
            return;
        }
        switch (api) {
            case GET_FOLLOW_MEMBER:
                ProgressHUD.dismissProgress(this);
                List<FollowersNumberBean> list = (List<FollowersNumberBean>) result.getObject();
                mList = list != null ? list : new ArrayList<FollowersNumberBean>();
                mAdapter.notifyDataSetChanged();
                break;
            case DEL_ATTENTION:
                mList.remove(selected);
                mAdapter.notifyDataSetChanged();
                ProgressHUD.dismissProgress(this);
                break;
        }
    }

    class FollowerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public FollowersNumberBean getItem(int position) {
            return position < mList.size() ? mList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return "1".equals(mList.get(position).getIsAdmin()) ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(FollowMember4Gen1Activity.this).inflate(R.layout.listitem_follow_member, parent, false);
            }
            FollowersNumberBean item = mList.get(position);
            ((TextView) convertView.findViewById(R.id.item_name)).setText(item.getNickName());
            ((TextView) convertView.findViewById(R.id.item_phone)).setText(CommonUtils.respaceJtoA(item.getMobile()));
            convertView.findViewById(R.id.tv_admin).setVisibility(getItemViewType(position) == 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            noDataLayout.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            mListView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
