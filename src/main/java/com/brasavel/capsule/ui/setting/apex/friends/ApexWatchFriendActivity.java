/*
 * Shows the friends of one watch holder in a swipe list. onCreate reads the stored login JSON and
 * the user and holder passed in the Intent, then asks ApexApi for the friends list of the holder's
 * device on an IO thread. Each returned item becomes a WatchFriendBean, the whole list replaces
 * friendsList, and the adapter's notifyDataSetChanged switches between the list and the empty
 * view. Only admin holders get a swipe menu and a delete confirmation dialog. A
 * CompositeDisposable collects the request so onDestroy can cancel it.
 */
package com.brasavel.capsule.ui.setting.apex.friends;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvirio.api.ApexApi;
import com.evvirio.model.friendslist.FriendsListResponse;
import com.evvirio.model.friendslist.GetFriendsListRequest;
import com.evvirio.model.friendslist.Item;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.bean.WatchFriendBean;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.swipemenulistview.SwipeMenu;
import com.brasavel.widget.swipemenulistview.SwipeMenuCreator;
import com.brasavel.widget.swipemenulistview.SwipeMenuItem;
import com.brasavel.widget.swipemenulistview.SwipeMenuListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ApexWatchFriendActivity extends BaseActivity  {

    /**
     * Kept so anonymous callbacks and the adapter can use the activity as their Context.
     */
    private ApexWatchFriendActivity act;
    /**
     * Filled from the holder and the user in onCreate.
     */
    private long holdeId = 0;
    private long memberId = 0;
    @ViewInject(R.id.listView)
    private SwipeMenuListView mListView;
    private FriendAdapter mAdapter = null;
    /**
     * The adapter reads this field directly, so a successful load swaps in a new list rather than
     * changing this one.
     */
    private List<WatchFriendBean> friendsList = new ArrayList<>();

    @ViewInject(R.id.noDataLayout)
    private View noDataLayout;
    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;
    private User currentUser;
    private HolderBean currentHolder;
    private CompositeDisposable disposable = new CompositeDisposable();
    private LoginDetail apexAcc;
    private CustomAlertDialog deleteDialog;

    /**
     * Set by the swipe menu click before the delete dialog opens, and checked again when the
     * dialog's right button is pressed.
     */
    private WatchFriendBean currentSelectedItem;
    private int currentSeletedItemPosition;

    private final int REQUEST_CODE_EDIT_FRIEND = 1024;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_list, R.string.watch_friend, true);
        ViewUtils.inject(this);
        act = this;
        SharedPreferencesHelper prefUtil = new SharedPreferencesHelper(this);
        String accJson = prefUtil.getApexAcc();
        // The parsed account supplies the access token sent with the friends-list request.
        apexAcc = new Gson().fromJson(accJson, LoginDetail.class);
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        // Without a user the screen can't work, so the app goes back to login and the return skips
        // all later setup.
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent()
                .getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }

        holdeId = currentHolder.getHolderId();
        memberId = currentUser.getId();

        // The result is delivered through AndroidSchedulers.mainThread(), so it runs only after
        // onCreate returns, by which time initListView has created mAdapter.
        getWatchFriendList();

        initListView();
        initDialog();
        tvNoData.setText(getString(R.string.no_friend));
    }

    private void initListView() {
        mAdapter = new FriendAdapter();
        // No menu items are added, so an admin's swipe shows no buttons.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // No swipe menu items are added
            }
        };
        mListView.setAdapter(mAdapter);

        // Non-admin holders get neither the menu listener nor the item click listener.
        if (currentHolder.isAdmin()) {
            mListView.setMenuCreator(creator);
            mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, boolean isRightMenu, SwipeMenu menu, SwipeMenuItem item) {

                    currentSelectedItem = mAdapter.getItem(position);
                    if (currentSelectedItem != null) {
                        currentSeletedItemPosition = position;
                        deleteDialog.show();
                    }
                    return false;
                }
            });

            // The adapter handles item clicks, but its onItemClick is empty.
            mListView.setOnItemClickListener(mAdapter);
        }
    }

    private void getWatchFriendList() {
        // A holder without Apex data sends no request, so the list stays empty.
        if (currentHolder.holderBeanApex == null) {
            return;
        }
        GetFriendsListRequest friendsListRequest = new GetFriendsListRequest();
        friendsListRequest.setAppId("YOUR_APP_ID");
        // The offset is in milliseconds for the current moment, so daylight saving is counted.
        // Dividing by 3,600,000 gives hours, for example 19,800,000 ms becomes 5.5.
        double offset = TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System.currentTimeMillis());
        friendsListRequest.setTimeOffset(offset / (60 * 60 * 1000));
        // Appending "" turns the serial number into a String.
        friendsListRequest.setIMEI(currentHolder.holderBeanApex.getSerialNumber() + "");
        // Joins the app locale's language with the default locale's country, such as "en-US".
        String language = getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();

        friendsListRequest.setLanguage(language);
        disposable.add(ApexApi.getInstance().getApexInterface().getFriendsList(apexAcc.getAccessToken(), friendsListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ProgressHUD.showProgress(this, R.string.getting_infomation))
                .doFinally(() -> ProgressHUD.dismissProgress(this))
                .subscribe(new Consumer<FriendsListResponse>() {
                    @Override
                    public void accept(FriendsListResponse friendsListResponse) throws Exception {
                        List<Item> items = friendsListResponse.getItems();
                        List<WatchFriendBean> watchFriendBeans = new ArrayList<>();
                        for (Item item : items) {
                            WatchFriendBean bean = new WatchFriendBean();
                            bean.setPhotoUrl(item.getAvatarImage());
                            bean.setMobile(item.getPhoneNum());
                            bean.setNick(item.getNickname());
                            bean.setImFriendID(item.getIMEI());
                            // Flag 5 picks HEAD_ICONS[5] as the fallback picture when the item has
                            // no avatar URL.
                            bean.setPhotoFlag(5);
                            watchFriendBeans.add(bean);
                        }
                        // The new list is assigned before the notify call, so getCount and the
                        // empty-view check see the fresh data.
                        friendsList = watchFriendBeans;
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are logged and told. The previously shown list stays as it was,
                        // or the empty view is shown when there is none.
                        Log.d("apex_api", throwable.toString());
                        Toast.makeText(act, R.string.load_error, Toast.LENGTH_SHORT).show();
                        // Makes the adapter check its count again and update the empty view.
                        mAdapter.notifyDataSetChanged();
                    }
                }));
    }

    private void initDialog() {
        deleteDialog = new CustomAlertDialog(ApexWatchFriendActivity.this) {
            @Override
            public void onRightBtnClick() {
                // The dialog stays open and nothing happens if no item was chosen.
                if (currentSelectedItem == null) {
                    return;
                }
                deleteDialog.dismiss();
                ProgressHUD.showProgress(act, R.string.zzsc);
            }
        };
        deleteDialog.setCusTitle(R.string.watch_friend_delete_nofity)
                .setMsg(R.string.watch_friend_delete_content)
                .setLeftBtnText(R.string.cancel).setRightBtnText(R.string.ok);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels a request still in flight so its callbacks don't touch views of a destroyed
        // activity.
        disposable.dispose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    class FriendAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

        @Override
        public int getCount() {
            // A null list counts as empty, which shows the no-data layout.
            return friendsList != null ? friendsList.size() : 0;
        }

        @Override
        public WatchFriendBean getItem(int position) {
            // Returns null for positions past the end rather than throwing, which the swipe menu
            // click depends on.
            if (friendsList == null || position >= friendsList.size()) {
                return null;
            }
            return friendsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(act).inflate(
                        R.layout.listitem_follow_member, parent, false);
            }
            // The ViewHolder is cached in the view's tag, so a recycled row skips the findViewById
            // calls.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if(holder == null)
            {
                holder = new ViewHolder();
                holder.name = (TextView) convertView
                        .findViewById(R.id.item_name);
                holder.sign = (TextView) convertView
                        .findViewById(R.id.item_phone);
                holder.admin = (TextView) convertView
                        .findViewById(R.id.tv_admin);
                holder.head = (ImageView) convertView
                        .findViewById(R.id.user_head_image);
                holder.location = (ImageView) convertView
                        .findViewById(R.id.iv_location_icon);
                holder.chat = (ImageView) convertView
                        .findViewById(R.id.iv_chat_icon);
                holder.call = (ImageView) convertView
                        .findViewById(R.id.iv_call_icon);
                convertView.setTag(holder);
            }
            WatchFriendBean bean = getItem(position);
            holder.name.setText(bean.getNick());
            holder.sign.setText(CommonUtils.respaceJtoA(bean
                    .getMobile()));
            // An empty photo URL falls back to a built-in icon chosen by the photo flag, which
            // must stay within 0 to 8.
            if(bean.getPhotoUrl().isEmpty())
            {
                holder.head.setImageResource(HEAD_ICONS[bean.getPhotoFlag()]);
            }else{
                GlideUtil.showImage(ApexWatchFriendActivity.this,bean.getPhotoUrl(),holder.head);
            }
            // These are set on every bind because recycled rows keep the visibility left by
            // earlier rows.
            holder.chat.setVisibility(View.VISIBLE);
            holder.call.setVisibility(View.VISIBLE);
            holder.admin.setVisibility(View.GONE);

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
        class ViewHolder
        {
            TextView    name    = null;
            ImageView   head    = null;
            TextView    sign    = null;
            TextView    admin   = null;
            ImageView   location= null;
            ImageView   chat    = null;
            ImageView   call    = null;
        }
    }
    /**
     * Fallback head icons indexed by the photo flag; indexes 6, 7 and 8 all use the same picture.
     */
    public int[]        HEAD_ICONS      = new int[]{
            R.drawable.ic_apex_father,
            R.drawable.ic_apex_mather,
            R.drawable.ic_apex_sister,
            R.drawable.ic_apex_grandpa,
            R.drawable.ic_apex_grany,
            R.drawable.ic_apex_brother,
            R.drawable.ic_apex_other,
            R.drawable.ic_apex_other,
            R.drawable.ic_apex_other};
}
