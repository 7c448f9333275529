/*
 * Shows the members linked to one holder and lets an admin manage them. The list comes from the
 * server through SWHttpApi. Replies arrive in onApiResult, which replaces or edits membersList and
 * refreshes MemberAdapter. When the holder's getIsAdmin() is 1, the screen also offers an add
 * button, swipe-to-delete, tap-to-edit and long-press to set SOS slot 1 or 2; other users only see
 * the list. Adding and editing go through AddAndSetMemberActivity and finish in onActivityResult,
 * which sends the change to the server. The click handlers record currentSelectedItem and
 * currentSelectedPosition, and the dialogs and the update and delete replies later read those
 * fields.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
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
 * 跟踪人/亲情号码
 */
public class FollowMemberAndFamilyNumberActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself, used as the Context inside anonymous listeners and the inner adapter.
     */
    private FollowMemberAndFamilyNumberActivity act;
    /**
     * Read from the "current_holder" intent extra; its holder id scopes every server call, and its
     * admin flag decides which controls exist.
     */
    private HolderBean currentHolder = null;
    @ViewInject(R.id.listView)
    private SwipeMenuListView mListView;
    @ViewInject(R.id.noDataLayout)
    private View noDataLayout;
    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;
    private User currentUser;
    private MemberAdapter mAdapter = null;
    /**
     * Replaced wholesale when a fetch succeeds, so the adapter always reads this field rather than
     * keeping its own copy.
     */
    private List<HolderMembersForBaby2> membersList = new ArrayList<>();
    /**
     * Set by a swipe, a tap or a long press before a dialog or editor opens. The SOS buttons and
     * the update and delete replies act on this selection, so it must not change while a request
     * is pending.
     */
    private HolderMembersForBaby2 currentSelectedItem;
    private int currentSelectedPosition;

    /**
     * These two request codes tell onActivityResult whether the returned member is new or edited.
     */
    private final int REQUEST_CODE_ADD_FAMILY_MEMBER = 1024;
    private final int REQUEST_CODE_EDIT_FAMILY_MEMBER = 2048;
    /**
     * Built once in initListView; its two buttons route to onClick as btn_set_sos1 and
     * btn_set_sos2.
     */
    private Dialog setNumberDialog;

    /**
     * Indexed directly by a member's photo flag. Index 0 is the default avatar and 1 to 6 follow,
     * which matches the numbering HeadImageChooseActivity returns (its last slot maps to 0, slot p
     * maps to p+1).
     */
    public int[] HEAD_ICONS = {R.drawable.avatar_1_def, R.drawable.avatar_1_1,
            R.drawable.avatar_1_2,
            R.drawable.avatar_1_3, R.drawable.avatar_1_4,
            R.drawable.avatar_1_holder_boy, R.drawable.avatar_1_holder_girl};
    /**
     * Created on first use in showDeleteDialog and reused afterwards.
     */
    private CustomAlertDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        currentUser = App.getUser(act);
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        // Without a user or holder nothing can be loaded, so the activity closes and returns
        // before any layout is inflated.
        if (currentUser == null || currentHolder == null) {
            finish();
            return;
        }
        // Admins get the layout variant with a right-side add image, with this activity passed as
        // its click listener.
        if (currentHolder.getIsAdmin() == 1) {
            setContentViewWithRightImg(R.layout.act_setting_list, R.string.family_members, R.drawable.bg_add_security_zone, this, true);
        } else {
            setContentView(R.layout.act_setting_list, R.string.family_members, true);
        }
        // Injection must run before initListView and the tvNoData call, because both use injected
        // views.
        ViewUtils.inject(this);
        getMemberList();
        initListView();
        tvNoData.setText(getString(R.string.no_cntacts));
    }

    /**
     * Builds the SOS dialog, the adapter and the swipe menu, and wires the interaction only for
     * admins.
     */
    private void initListView() {
        setNumberDialog = new Dialog(this, R.style.dw_dialog);
        setNumberDialog.setContentView(R.layout.dialog_sos_set);
        setNumberDialog.findViewById(R.id.btn_set_sos1).setOnClickListener(this);
        setNumberDialog.findViewById(R.id.btn_set_sos2).setOnClickListener(this);
        mAdapter = new MemberAdapter();
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only rows of view type 1 get a delete item. Rows whose member has origin 1 are
                // type 0, so they show no swipe menu and cannot be deleted this way.
                switch (menu.getViewType()) {
                    case 1:
                        SwipeMenuItem deleteItem = new SwipeMenuItem(
                                getApplicationContext());
                        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                        deleteItem.setWidth(CommonUtils.dip2px(act, 90));
                        deleteItem.setTitle(R.string.sos_number_delete);
                        deleteItem.setTitleSize(20);
                        deleteItem.setTitleColor(Color.WHITE);
                        menu.addRightMenuItem(deleteItem);
                        break;
                }
            }
        };
        mListView.setAdapter(mAdapter);
        // Non-admins get no menu creator and no click listeners, so their list stays read-only.
        if (currentHolder.getIsAdmin() == 1) {
            mListView.setMenuCreator(creator);
            mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, boolean isRightMenu, SwipeMenu menu, SwipeMenuItem item) {
                    // getItem returns null for an out-of-range position, so the null check keeps a
                    // stale index from opening the dialog.
                    currentSelectedItem = (HolderMembersForBaby2) mAdapter.getItem(position);
                    if (currentSelectedItem != null) {
                        currentSelectedPosition = position;
                        showDeleteDialog();
                    }
                    return false;
                }
            });
            // The adapter itself is the click and long-click listener, so the handlers below
            // update the selection fields directly.
            mListView.setOnItemClickListener(mAdapter);
            mListView.setOnItemLongClickListener(mAdapter);
        }
    }

    /**
     * Sends the fetch and shows a spinner. onApiResult dismisses the spinner when any reply
     * arrives.
     */
    private void getMemberList() {
        SWHttpApi.getFollowMemberForBaby2(act, currentHolder.getHolderId());
        ProgressHUD.showProgress(act, R.string.member_list_getting);
    }

    /**
     * The confirm button reads currentSelectedPosition when it is pressed, not when the dialog was
     * built, so one cached dialog serves every row.
     */
    private void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomAlertDialog(this) {
                @Override
                public void onRightBtnClick() {
                    // The server deletes by family number id. The success reply then removes the
                    // same index from membersList.
                    SWHttpApi.deleteFollowMemberForBaby2(act, membersList.get(currentSelectedPosition).getFamilyNumberId());
                    deleteDialog.dismiss();
                    ProgressHUD.showProgress(act, R.string.zzsc);
                }
            };
            deleteDialog.setCusTitle(R.string.member_delete_nofity).setMsg(R.string.member_delete_content).setLeftBtnText(R.string.cancel)
                    .setRightBtnText(R.string.ok);
        }
        deleteDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the editor with no member attached; the result returns under
            // REQUEST_CODE_ADD_FAMILY_MEMBER.
            case R.id.act_abs_btn_right:
                Intent intent = new Intent(this, AddAndSetMemberActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD_FAMILY_MEMBER);
                break;
            // Assigns the long-pressed member to SOS slot 1 (slot 2 below). These slot numbers are
            // the values getSort returns as "1" or "2" for the badge.
            case R.id.btn_set_sos1:
                SWHttpApi.setSOSNumberIndex(act, currentSelectedItem.getFamilyNumberId(), 1, "");
                setNumberDialog.dismiss();
                break;
            case R.id.btn_set_sos2:
                SWHttpApi.setSOSNumberIndex(act, currentSelectedItem.getFamilyNumberId(), 2, "");
                setNumberDialog.dismiss();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors send nothing. Both branches read the member from the
        // "holder_family_member" extra and send it to the server.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD_FAMILY_MEMBER:
                    HolderMembersForBaby2 member = (HolderMembersForBaby2) data.getSerializableExtra("holder_family_member");
                    SWHttpApi.addFollowMemberForBaby2(act, currentHolder.getHolderId(), member);
                    ProgressHUD.showProgress(this, R.string.loading);
                    break;
                case REQUEST_CODE_EDIT_FAMILY_MEMBER:
                    member = (HolderMembersForBaby2) data.getSerializableExtra("holder_family_member");
                    // The edit reply is applied at currentSelectedPosition, which onItemClick set
                    // before opening the editor.
                    SWHttpApi.updateFollowMemberForBaby2(act, currentHolder.getHolderId(), currentUser.getId(), member);
                    ProgressHUD.showProgress(this, R.string.loading);
                    break;
            }
        }
    }

    @Override
    public void onApiResult(boolean isSuccess, String message, ApiEnum apiName, ReturnBean<?> bean, Object tag) {
        // Replies that arrive after the activity starts finishing are dropped, so no view is
        // touched.
        if (isFinishing() || currentHolder == null) {
            return;
        }
        if (isSuccess) {
            // Every success dismisses the spinner before the switch. A re-fetch started below
            // therefore runs without a spinner.
            ProgressHUD.dismissProgress(act);
            switch (apiName) {
                case GET_FOLLOW_MEMBER_FOR_BABY2:
                    // Swapping the reference is enough, because getCount, getItem and getView all
                    // read membersList.
                    membersList = (List<HolderMembersForBaby2>) bean.getObject();
                    mAdapter.notifyDataSetChanged();
                    break;
                case ADD_FOLLOW_MEMBER_FOR_BABY2:
                // Adding a member or changing an SOS slot is not patched locally. The list is
                // fetched again so the order and badges come from the server.
                case SET_SOSNUMBERINDEX:
                    SWHttpApi.getFollowMemberForBaby2(act, currentHolder.getHolderId());
                    break;
                case UPDATE_FOLLOW_MEMBER_FOR_BABY2:
                    // Replaces the edited row with the object passed back as tag. For example,
                    // editing row 2 overwrites membersList[2].
                    membersList.set(currentSelectedPosition, (HolderMembersForBaby2) tag);
                    mAdapter.notifyDataSetChanged();
                    break;
                case DELETE_FOLLOW_MEMBER_FOR_BABY2:
                    // Removes by index. If the list was reloaded between the swipe and the reply,
                    // this index may point at a different member.
                    membersList.remove(currentSelectedPosition);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            // Delete failures show a fixed message, add failures show the server's message, and
            // every other failure shows a generic network error.
            if (apiName == ApiEnum.DELETE_FOLLOW_MEMBER_FOR_BABY2) {
                ProgressHUD.dismissProgress(act, false, R.string.scsb);
            } else if (apiName == ApiEnum.ADD_FOLLOW_MEMBER_FOR_BABY2) {
                ProgressHUD.dismissProgress(act, false, message);
            } else {
                ProgressHUD.dismissProgress(act, false, R.string.unknown_network_error);
            }
        }
    }

    /**
     * Supplies the rows, handles row taps and long presses, and switches between the list and the
     * empty-state view.
     */
    class MemberAdapter extends BaseAdapter implements AdapterView.OnItemLongClickListener,
            AdapterView.OnItemClickListener {

        @Override
        public int getCount() {
            return membersList != null ? membersList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null instead of throwing for positions past the end, and callers check for
            // that null.
            if (membersList != null && position < membersList.size()) {
                return membersList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types let SwipeMenuListView give a menu only to type-1 rows.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            HolderMembersForBaby2 member = (HolderMembersForBaby2) getItem(position);
            // Members with origin 1 are type 0 and get no delete menu. A null item falls through
            // to type 1.
            if (member != null && member.getOrigin() == 1) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, and the ViewHolder is stored in the view's tag so findViewById
            // runs only once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(act).inflate(R.layout.listitem_follow_member, parent, false);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.item_name);
                holder.sign = (TextView) convertView.findViewById(R.id.item_phone);
                holder.admin = (TextView) convertView.findViewById(R.id.tv_admin);
                holder.family = (ImageView) convertView.findViewById(R.id.ivSOSContact);
                holder.head = (ImageView) convertView.findViewById(R.id.user_head_image);
                holder.location = (ImageView) convertView.findViewById(R.id.iv_location_icon);
                holder.chat = (ImageView) convertView.findViewById(R.id.iv_chat_icon);
                holder.call = (ImageView) convertView.findViewById(R.id.iv_call_icon);
                convertView.setTag(holder);
            }
            HolderMembersForBaby2 member = membersList.get(position);
            holder.name.setText(member.getName());
            holder.sign.setText(CommonUtils.respaceJtoA(member.getMobile()));
            // Every visibility is set in both branches, because a recycled row may still show the
            // badges of the member it held before.
            if (member.getOrigin() == 1) {
                holder.admin.setVisibility(View.VISIBLE);
            } else {
                holder.admin.setVisibility(View.GONE);
            }
            // A sort of "1" or "2" shows the matching SOS badge. Any other value, including null,
            // hides it.
            if ("1".equals(member.getSort())) {
                holder.family.setVisibility(View.VISIBLE);
                holder.family.setImageResource(R.drawable.bg_family_number1);
            } else if ("2".equals(member.getSort())) {
                holder.family.setVisibility(View.VISIBLE);
                holder.family.setImageResource(R.drawable.bg_family_number2);
            } else {
                holder.family.setVisibility(View.GONE);
            }
            // The photo flag is used as a direct index into HEAD_ICONS (for example, flag 3 shows
            // avatar_1_3).
            holder.head.setImageResource(HEAD_ICONS[member.getPhotoFlag()]);
            holder.call.setVisibility(View.VISIBLE);
            // The location icon appears only for members of type 0, the type FollowerTypeActivity
            // assigns for a family member. The call icon is always shown and the chat icon always
            // hidden.
            holder.location.setVisibility(member.getType() == 0 ? View.VISIBLE : View.GONE);
            holder.chat.setVisibility(View.GONE);
            return convertView;
        }

        class ViewHolder {
            public TextView name = null;
            public ImageView head = null;
            public TextView sign = null;
            public TextView admin;
            public ImageView family;
            public ImageView location;
            public ImageView chat;
            public ImageView call;
        }

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtils.e("onItemLongClick->" + position);
            currentSelectedItem = (HolderMembersForBaby2) getItem(position);
            if (currentSelectedItem != null) {
                currentSelectedPosition = position;
                setNumberDialog.show();
            }
            return true;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            LogUtils.e("onItemClick->" + position);
            currentSelectedItem = membersList.get(position);
            if (currentSelectedItem != null) {
                currentSelectedPosition = position;
                Intent intent = new Intent(act, AddAndSetMemberActivity.class);
                // The chosen member goes to the editor, and the edited copy comes back under
                // REQUEST_CODE_EDIT_FAMILY_MEMBER.
                intent.putExtra("holder_family_member", currentSelectedItem);
                startActivityForResult(intent, REQUEST_CODE_EDIT_FAMILY_MEMBER);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (getCount() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }
}
