package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderMembersForBaby2;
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
 * The watch's SOS (family) numbers. Admins add one and edit one in AddFamilyNumberActivity, delete
 * one by swiping and make one the SOS number with its row's button; everyone else only sees them.
 */
public class FamilyNumberActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_ADD = 1;
    private static final int REQUEST_EDIT = 2;

    @ViewInject(R.id.listView)
    private SwipeMenuListView mListView;
    @ViewInject(R.id.noDataLayout)
    private View noDataLayout;
    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;
    @ViewInject(R.id.tv_call_tips)
    private TextView tvCallTips;

    private HolderBean currentHolder;
    private List<HolderMembersForBaby2> mList = new ArrayList<>();
    private NumberAdapter mAdapter;
    private HolderMembersForBaby2 selected;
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
            setContentViewWithRightImg(R.layout.act_sos_contact, R.string.sos_set, R.drawable.bg_add_security_zone, this, true);
        } else {
            setContentView(R.layout.act_sos_contact, R.string.sos_set, true);
        }
        ViewUtils.inject(this);
        tvNoData.setText(R.string.no_cntacts);
        tvCallTips.setText(R.string.set_sos_reminding);
        mAdapter = new NumberAdapter();
        mListView.setAdapter(mAdapter);
        if (currentHolder.isAdmin()) {
            mListView.setMenuCreator(new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                    deleteItem.setWidth(CommonUtils.dip2px(FamilyNumberActivity.this, 90));
                    deleteItem.setTitle(R.string.sos_number_delete);
                    deleteItem.setTitleSize(20);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addRightMenuItem(deleteItem);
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
            mListView.setOnItemClickListener(mAdapter);
        }
        loadList();
    }

    private void loadList() {
        ProgressHUD.showProgress(this, R.string.member_list_getting);
        SWHttpApi.getSOSNumberList(this, currentHolder.getHolderId());
    }

    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(this) {
                @Override
                public void onRightBtnClick() {
                    dismiss();
                    ProgressHUD.showProgress(FamilyNumberActivity.this, R.string.zzsc);
                    SWHttpApi.deleteSOSNumber(FamilyNumberActivity.this, String.valueOf(selected.getFamilyNumberId()));
                }
            };
            deleteDialog.setCusTitle(R.string.confirm_Delete).setLeftBtnText(R.string.cancel)
                    .setRightBtnText(R.string.sos_number_delete);
        }
        deleteDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.act_abs_btn_right) {
            startActivityForResult(new Intent(this, AddFamilyNumberActivity.class), REQUEST_ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddFamilyNumberActivity has already sent the number; the list is read again.
        if (resultCode == RESULT_OK) {
            loadList();
        }
    }

    @Override
    public void onApiResult(boolean success, String message, ApiEnum api, ReturnBean<?> result, Object tag) {
        if (isFinishing()) {
            return;
        }
        if (!success) {
            ProgressHUD.dismissProgress(this, false, result != null ? result.getMessage()
                    : getString(R.string.unknown_network_error));
            return;
        }
        switch (api) {
            case GET_SOSNUMBERLIST:
                ProgressHUD.dismissProgress(this);
                List<HolderMembersForBaby2> list = (List<HolderMembersForBaby2>) result.getObject();
                mList = list != null ? list : new ArrayList<HolderMembersForBaby2>();
                mAdapter.notifyDataSetChanged();
                break;
            case DEL_SOSNUMBER:
            case SET_SOSNUMBERINDEX:
                loadList();
                break;
        }
    }

    class NumberAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public HolderMembersForBaby2 getItem(int position) {
            return position < mList.size() ? mList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(FamilyNumberActivity.this).inflate(R.layout.listitem_sos_number, parent, false);
            }
            final HolderMembersForBaby2 item = mList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) convertView.findViewById(R.id.tv_number)).setText(CommonUtils.respaceJtoA(item.getMobile()));
            // The SOS number carries sort "1"; its row shows the mark, the others the button that
            // makes them the SOS number.
            boolean sos = "1".equals(item.getSort());
            convertView.findViewById(R.id.tv_admin).setVisibility(sos ? View.VISIBLE : View.GONE);
            View setSos = convertView.findViewById(R.id.iv_isnumber);
            setSos.setVisibility(!sos && currentHolder.isAdmin() ? View.VISIBLE : View.GONE);
            setSos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressHUD.showProgress(FamilyNumberActivity.this, R.string.sos_seting);
                    SWHttpApi.setSOSNumberIndex(FamilyNumberActivity.this, item.getFamilyNumberId(), 1, "");
                }
            });
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            HolderMembersForBaby2 item = getItem(position);
            if (item != null) {
                Intent intent = new Intent(FamilyNumberActivity.this, AddFamilyNumberActivity.class);
                intent.putExtra("name", item.getName());
                intent.putExtra("phonenumber", item.getMobile());
                startActivityForResult(intent, REQUEST_EDIT);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            noDataLayout.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            mListView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
