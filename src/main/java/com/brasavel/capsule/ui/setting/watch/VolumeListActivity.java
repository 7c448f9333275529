/*
 * Shows a holder's volume entries in a list fetched from the server when the screen opens, and
 * lets an admin add, edit and swipe-delete them. Each server call goes through SWHttpApi and comes
 * back asynchronously to onApiResult, which updates mList and refreshes the adapter; a progress
 * dialog is shown before each call and dismissed there. Creating or editing happens in
 * WatchVolumeSettingActivity, whose result returns to onActivityResult and is then sent to the
 * server. The selected row is shared state: a swipe or the adapter's setPostion callback sets it,
 * and the delete and update replies consume it and reset it.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.bean.VolumeInfoBean;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.swipemenulistview.SwipeMenu;
import com.brasavel.widget.swipemenulistview.SwipeMenuCreator;
import com.brasavel.widget.swipemenulistview.SwipeMenuItem;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VolumeListActivity extends BaseActivity implements View.OnClickListener
        ,VolumeAdapter.deliverClickPostion
{
    /**
     * Request code passed to startActivityForResult; onActivityResult checks only the result code,
     * not this value.
     */
    public static final int REQUEST_CODE = 0x65;
    /**
     * onActivityResult sends the returned bean to the server only when the result code equals this
     * value; any other code that is not a cancel is ignored.
     */
    public static final int RESULT_CODE = 102;
    /**
     * Extra key under which the whole current list is handed to the setting screen alongside the
     * entry being edited.
     */
    public static final String VolumList = "volume_list";

    private HolderBean currentHolder = null;
    private User currentUser = null;
    private VolumeListActivity act = null;
    private VolumeAdapter mAdapter = null;
    /**
     * Row picked by swipe or by the adapter callback; the DELETE_VOLUME and UPDATE_VOLUME replies
     * read it and then reset it to null with position -1.
     */
    private VolumeInfoBean currentSelectedItem = null;
    private int currentSeletedItemPosition;
    private long holderId;
    private long memberId;
    @ViewInject(R.id.listView)
    private SwipeMenuListView mListView;
    @ViewInject(R.id.noDataLayout)
    private View noDataLayout;
    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;
    private CustomAlertDialog deleteDialog;
    private List<VolumeInfoBean> mList = new ArrayList<VolumeInfoBean>();
    /**
     * Add button limit: with 5 or more entries the right button is hidden, e.g. 5 entries gives
     * INVISIBLE and 4 gives VISIBLE.
     */
    private int MAX_LIST_NUMBER = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.act = this;
        
        // A missing user goes back to login, but a missing holder only closes this screen.
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null)
        {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null)
        {
            finish();
            return;
        }
        memberId = currentUser.getId();
        holderId = currentHolder.getHolderId();
        // Only admins get the right-hand add image; initListView also withholds swipe and item
        // clicks from non-admins.
        if (currentHolder.isAdmin())
        {
            setContentViewWithRightImg(R.layout.act_setting_list, R.string.volume, R.drawable.bg_add_security_zone, this, true);
        }
        else
        {
            setContentView(R.layout.act_setting_list, R.string.volume, true);
        }
        // Injection must follow setContentView so that the @ViewInject fields resolve against the
        // inflated layout, which the calls below rely on.
        ViewUtils.inject(this);
        
        // The request is asynchronous, so the list view and dialog set up next already exist when
        // onApiResult delivers the data.
        getVolumeListData();
        initListView();
        initDialog();
        tvNoData.setText(getString(R.string.no_volume_list));
    }

    /**
     * Starts the list fetch, answered as GET_VOLUME_LIST; it is also re-run after a successful add
     * so that the new entry appears.
     */
    private void getVolumeListData()
    {
        SWHttpApi.holderVolumeGet(this, holderId);
        ProgressHUD.showProgress(this, R.string.volume_getlist);
    }

    private void initListView()
    {
        // The adapter starts with the empty mList; once onApiResult replaces mList,
        // notifyDataSetChanged hands the new list over.
        mAdapter = new VolumeAdapter(mList,this,currentHolder,currentUser,this);
        // 定义侧滑删除
        SwipeMenuCreator menuCreator = new SwipeMenuCreator()
        {

            @Override
            public void create(SwipeMenu menu)
            {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                // Red delete button, 90dp wide, added to the right side of each row.
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(CommonUtils.dip2px(act, 90));
                deleteItem.setTitle(R.string.sos_number_delete);
                deleteItem.setTitleSize(20);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addRightMenuItem(deleteItem);
            }
        };
        mListView.setAdapter(mAdapter);
        if (currentHolder.isAdmin())
        {
            mListView.setMenuCreator(menuCreator);
            mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(int position, boolean isRightMenu, SwipeMenu menu, SwipeMenuItem item)
                {
                    // A null item leaves the dialog closed and the selection unchanged.
                    currentSelectedItem = mAdapter.getItem(position);
                    if (currentSelectedItem != null)
                    {
                        currentSeletedItemPosition = position;
                        deleteDialog.show();
                    }
                    return false;
                }
            });
            // Taps are handled by the adapter, which reports the tapped position back through
            // setPostion.
            mListView.setOnItemClickListener(mAdapter);
            
        }
    }

    private void initDialog()
    {
        deleteDialog = new CustomAlertDialog(act)
        {
            @Override
            public void onRightBtnClick()
            {
                // The row is removed only when DELETE_VOLUME succeeds in onApiResult, not here; a
                // failed delete leaves the list as it was.
                deleteDialog.dismiss();               
                if (currentSelectedItem == null)
                    return;

                SWHttpApi.holderVolumeDelete(VolumeListActivity.this, memberId,
                        holderId, currentSelectedItem.getVolumeId());
                ProgressHUD.showProgress(act, R.string.zzsc);
            }
        };
        deleteDialog.setCusTitle(R.string.confirm_Delete).setLeftBtnText(R.string.cancel).setRightBtnText(R.string.sos_number_delete);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.act_abs_btn_left:
                finish();
                break;
            case R.id.act_abs_btn_right:
            {
                // Template for a new entry: volume id -1 is the marker onActivityResult uses to
                // choose create over update, and the status starts enabled.
                Intent i = new Intent(this, WatchVolumeSettingActivity.class);
                VolumeInfoBean bean = new VolumeInfoBean();
                bean.setVolumeId((long) -1);
                bean.setRepeatExpression("0000000");
                bean.setStatus(true);
                i.putExtra("holder_volume", (Serializable) bean);
                i.putExtra(VolumList, (Serializable) mList);
                startActivityForResult(i, REQUEST_CODE);
            }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel may come back with no data, so it returns before data is read.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_CODE) {
            VolumeInfoBean bean = (VolumeInfoBean) data.getSerializableExtra("holder_volume");
            // Id -1 creates a new entry, and its ADD_VOLUME reply triggers a full refetch; any
            // other id updates that entry.
            if (bean.getVolumeId() == -1) {
                SWHttpApi.createHolderVolume(this, memberId, holderId, bean);
            }else {
                SWHttpApi.updateHolderVolume(this, memberId, holderId, bean);
            }
            ProgressHUD.showProgress(this, R.string.sos_seting);
        }
    }

    @Override
    public void onApiResult(boolean isSucceed, String msg, ApiEnum apiInt, ReturnBean<?> result, Object data)
    {
        // Replies arriving after finish, or when no holder id was set, are dropped.
        if (isFinishing() || (holderId == 0))
        {
            return;
        }
        if (isSucceed)
        {
            switch (apiInt)
            {
                case GET_VOLUME_LIST:
                    // 获取列表数据
                    mList = (List<VolumeInfoBean>)result.getObject();
                    setAddIconVisibility();
                    ProgressHUD.dismissProgress(this);
                    notifyDataSetChanged();
                    break;
                // The add reply is not merged locally; the list is fetched again, and the progress
                // dialog stays up until that fetch's reply dismisses it.
                case ADD_VOLUME:
                    getVolumeListData();
                    break;
                case UPDATE_VOLUME:
                    // The entry at the remembered position is removed and the returned bean
                    // appended, so an edited entry moves to the end; with no selection the bean is
                    // only appended.
                    VolumeInfoBean bean = (VolumeInfoBean) data;
                    if(currentSelectedItem != null){
                        mList.remove(currentSeletedItemPosition);
                        currentSelectedItem = null;
                        currentSeletedItemPosition = -1;
                    }
                    mList.add(bean);
                    notifyDataSetChanged();
                    ProgressHUD.dismissProgress(this);
                    break;
                case DELETE_VOLUME:
                    // Removes the swiped row, then re-shows the add button if the count has
                    // dropped below the limit.
                    if(currentSelectedItem != null){
                        mList.remove(currentSeletedItemPosition);
                        currentSelectedItem = null;
                        currentSeletedItemPosition = -1;
                    }
                    setAddIconVisibility();
                    ProgressHUD.dismissProgress(this);
                    notifyDataSetChanged();
                    break;
            }
        }
        else
        {
            ProgressHUD.dismissProgress(this);
            if(ApiEnum.GET_VOLUME_LIST == apiInt){
                if (result != null)
                {
                    ProgressHUD.dismissProgress(this, false, result.getMessage());
                } else
                {
                    // When the list fetch fails with no result at all, the add button is hidden as
                    // well as the error being shown.
                    mRightView.setVisibility(View.INVISIBLE);
                    ProgressHUD.dismissProgress(this, false, R.string.unknown_network_error);
                }
            }
            else if(ApiEnum.ADD_VOLUME == apiInt || ApiEnum.UPDATE_VOLUME == apiInt){
                // Result code 40104 shows the volume_conflict string. Other add or update failures
                // show the server message, or a network error when there is no result.
                if (result == null) {
                    ProgressHUD.dismissProgress(this, false, R.string.unknown_network_error);
                }else if ("40104".equals(result.getCode())) {
                    ProgressHUD.dismissProgress(this, false, R.string.volume_conflict);
                }else{
                    ProgressHUD.dismissProgress(this, false, result.getMessage());
                }
            }
            else
            {
                // Failures of other calls, such as delete, show the raw message as a toast after
                // the progress dialog is dismissed above.
                ToastUtil.show(this, msg);
            }
        }
    }

    /**
     * Switches between the empty-state layout and the list, then passes mList to the adapter; this
     * is needed because GET_VOLUME_LIST replaces mList with a new object.
     */
    private void notifyDataSetChanged()
    {
        if(mList.size() == 0){
            noDataLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }else{
            noDataLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
        mAdapter.setDataList(mList);
        mAdapter.notifyDataSetChanged();
    }

    private void setAddIconVisibility()
    {
        if (mList.size() >= MAX_LIST_NUMBER)
            mRightView.setVisibility(View.INVISIBLE);
        else
            mRightView.setVisibility(View.VISIBLE);
    }
    
    /**
     * Callback from the adapter; pos must be a valid index into mList, since get throws otherwise.
     */
    @Override
    public void setPostion(int pos)
    {
        currentSeletedItemPosition = pos;
        currentSelectedItem = mList.get(pos);
    }
}
