/*
 * Shows the settings tab for the selected holder: a four-column grid of menu cells picked by
 * holder kind (classic, apex payload or velvidor payload), device type and admin role, and a
 * quick-settings panel of checkboxes. Redraws from onCreateView, onUpdate and SMS preference
 * changes all pass through setViewContent, which calls updateMenu, which calls updateQuickMenu
 * before rebuilding mItemList and installing a new MenuAdapter. Classic checkbox values come from
 * SWHttpApi through mCallback into onApiResult, while apex values are read and sent with ApexApi,
 * and both disposables are cleared in onDestroyView. mSyncing wraps each programmatic setChecked
 * so listeners send only user changes.
 */
package com.brasavel.capsule.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.ApexUtils;
import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandItemList;
import com.evvirio.model.CommandListRequest;
import com.evvirio.model.alarm.AlarmSetResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderSetting;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.SportActivity;
import com.brasavel.capsule.ui.friend.AddCapsuleActivity;
import com.brasavel.capsule.ui.setting.apex.FallOff.ApexFallOffActivity;
import com.brasavel.capsule.ui.setting.apex.changeadmin.ApexChangeAdminActivity;
import com.brasavel.capsule.ui.setting.apex.classmode.ClassModeActivity;
import com.brasavel.capsule.ui.setting.apex.contacts.ContactsActivity;
import com.brasavel.capsule.ui.setting.apex.friends.ApexWatchFriendActivity;
import com.brasavel.capsule.ui.setting.apex.history.HistoryLocationActivity;
import com.brasavel.capsule.ui.setting.apex.persondeviceinfo.ModifyHolderBaseInfoActivity;
import com.brasavel.capsule.ui.setting.apex.safezone.SafityZoneActivity;
import com.brasavel.capsule.ui.setting.apex.timetable.ApexTimetableActivity;
import com.brasavel.capsule.ui.setting.blockcontent.activitys.BlockContent.BlockContentActivity;
import com.brasavel.capsule.ui.setting.subscriptions.MySubscriptionsActivity;
import com.brasavel.capsule.ui.setting.watch.ChangeAdminActivity;
import com.brasavel.capsule.ui.setting.watch.ClockListActivity;
import com.brasavel.capsule.ui.setting.watch.FamilyNumberActivity;
import com.brasavel.capsule.ui.setting.watch.FollowMember4Gen1Activity;
import com.brasavel.capsule.ui.setting.watch.FollowMember4Gen2Activity;
import com.brasavel.capsule.ui.setting.watch.FollowMemberAndFamilyNumberActivity;
import com.brasavel.capsule.ui.setting.watch.HistoryLocActivity;
import com.brasavel.capsule.ui.setting.watch.HolderQRActivity;
import com.brasavel.capsule.ui.setting.watch.LocationModeActivity;
import com.brasavel.capsule.ui.setting.watch.RemoteCallsSettings;
import com.brasavel.capsule.ui.setting.watch.RemoteRestartActivity;
import com.brasavel.capsule.ui.setting.watch.SecurityZoneListActivity;
import com.brasavel.capsule.ui.setting.watch.VolumeListActivity;
import com.brasavel.capsule.ui.setting.watch.WatchFriendActivity;
import com.brasavel.capsule.ui.setting.watch.WatchSetTimeRangeActivity;
import com.brasavel.capsule.ui.setting.watch.WatchSettingActivity;
import com.brasavel.capsule.ui.setting.watch.WiFiSettingActivity;
import com.brasavel.capsule.ui.sms.SmsActivity;
import com.brasavel.capsule.ui.sms.SmsItem;
import com.brasavel.capsule.ui.telegram.VelvidorDeviceModifyInfoActivity;
import com.brasavel.utils.CommonRecyclerAdapter;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.utils.ViewHolder;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.imageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 设置
 */
public class SettingFrag extends LazyFragment implements MainTabActivity.UpdateAble, View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = "SettingFrag";
    @ViewInject(R.id.ivHolderAvatar)
    private CircleImageView holderAvatar;
    @ViewInject(R.id.tvHolderNickname)
    private TextView tvHolderNickname;
    /**
     * Holds only the apex remote-restart request that the dialog from initDialog starts.
     * onDestroyView clears it together with compositeDisposable, so a reply arriving after the
     * view is gone no longer reaches the toast code.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Grid of menu cells with ELEMENT_IN_ROW columns. updateMenu gives it a new MenuAdapter on
     * every rebuild instead of notifying the old one.
     */
    @ViewInject(R.id.gvMenus)
    private RecyclerView gvMenus;
    /**
     * Forbid-video switch for classic holders. A user change sends holder parameter 8 with the new
     * state, and the box itself travels as the request tag so onFailure can flip it back.
     */
    @ViewInject(R.id.chkbox_forbid_video)
    private CheckBox chkboxForbidVideo;
    /**
     * Shutdown-prohibition switch, wired only for admins of classic holders. A user change sends
     * holder parameter 7 with the checkbox as tag.
     */
    @ViewInject(R.id.chkbox_shutdown_prohibition)
    private CheckBox chkboxShutdown;

    /**
     * Row around the shutdown switch. updateQuickMenu hides it first and shows it again only for
     * classic admins.
     */
    @ViewInject(R.id.shutdown_element)
    private ConstraintLayout shutdownElement;

    /**
     * Row around the forbid-video switch. It is shown only for admins of the device types listed
     * in updateQuickMenu.
     */
    @ViewInject(R.id.forbid_video_element)
    private ConstraintLayout forbidVideoElement;

    @ViewInject(R.id.forbid_video_separator)
    private View forbidVideoSeparator;

    /**
     * Fall-off switch. For classic holders it sends holder parameter 5. For RU_K03 apex admins it
     * calls apexFallOffChange, which sends a pair of apex commands.
     */
    @ViewInject(R.id.chkbox_fall_off)
    private CheckBox chkboxFallOff;

    /**
     * Row around the refuse-phone switch. updateQuickMenu shows it for listed classic admins and
     * for every apex holder. updateMenu also shows it for the S17 group.
     */
    @ViewInject(R.id.refuse_phone_element)
    private ConstraintLayout refusePhoneElement;

    /**
     * Refuse-phone switch. Classic holders send holder parameter 4. Apex holders send the
     * white-list command, where a checked box maps to the value "0" and an unchecked box to "1".
     */
    @ViewInject(R.id.chkbox_refuse_phone)
    private CheckBox chkboxRefusePhone;

    @ViewInject(R.id.refuse_phone_separator)
    private View refusePhoneSeparator;

    @ViewInject(R.id.fall_off_separator)
    private View fallOffSeparator;

    @ViewInject(R.id.fall_off_element)
    private ConstraintLayout fallOffElement;

    /**
     * Hint text under the shutdown switch. updateQuickMenu picks one of two strings by device type
     * when the holder is a classic admin.
     */
    @ViewInject(R.id.chkbox_shutdown_prohibition_discription)
    private TextView chkboxShutdownDiscription;

    /**
     * Header above the quick-settings card. Its visibility always matches quckSettingsPanel, since
     * the same code sets both together.
     */
    @ViewInject(R.id.quck_settings_text)
    private TextView quckSettingsText;

    /**
     * Card that holds the quick-settings rows. updateQuickMenu sets it from needShowQuickSettings,
     * and updateMenu may override that afterwards for some classic device types.
     */
    @ViewInject(R.id.quck_settings_panel)
    private CardView quckSettingsPanel;

    /**
     * Root of the inflated layout, kept so onDestroyView can detach it from whatever parent still
     * holds it.
     */
    private View mRootView;
    /**
     * Adapter over mItemList. It is first built on the empty list in onCreateView and then
     * replaced each time updateMenu runs.
     */
    private MenuAdapter mMenuAdapter;
    /**
     * Holder being configured. It is read from the "current_holder" argument in onCreate and
     * replaced by onUpdate. A null value makes updateMenu show placeholder cells and makes
     * checkHolderNull open AddCapsuleActivity on any tap.
     */
    private HolderBean currentHolder;
    /**
     * Read from the "current_user" argument. Its id goes with every classic SWHttpApi call and,
     * along with currentHolder, into the extras of each screen opened from the menu.
     */
    private User currentUser;
    /**
     * Backing list of the menu grid. It is owned by this fragment: updateMenu clears and refills
     * it, then pads it with None cells to full rows.
     */
    private List<MenuItem> mItemList = new ArrayList<>();

    /**
     * Column count of the menu grid and the row size used for padding. For example, 6 items leave
     * a remainder of 2, so two None cells are added to make 8.
     */
    public static final int ELEMENT_IN_ROW = 4;
    /**
     * Cleared in onDestroyView, which disposes the apex requests it holds.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    /**
     * Apex account parsed from stored JSON in onCreate. Its access token authorises every apex
     * call in this class, and its item's user id is written into each command body except the
     * remote restart, which re-reads the account.
     */
    private LoginDetail apexAcc;

    /**
     * Callback handed to every SWHttpApi call made here. Results are forwarded to onApiResult, and
     * onFailure is handled in place.
     */
    private BaseApi.SampleCallback mCallback;
    /**
     * The hosting activity as captured in onCreate. It is used for toasts, intents and the menu
     * adapter.
     */
    private Context mContext;

    /**
     * Last holder settings returned by GET_DEVICE_PARAMS. onApiResult copies its four flags into
     * the checkboxes.
     */
    private HolderSetting mSetting;

    /**
     * True while checkboxes are set from fetched or restored values, so listeners send nothing.
     */
    private boolean mSyncing;

    /**
     * Exposes whether onCreateView has already injected the views, which is the same flag lazyLoad
     * checks.
     */
    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Replaces the holder when the hosting tab switches devices. For an apex holder with a
     * payload, the admin flag is derived first: a shared device gives 0, otherwise 1, and the view
     * is redrawn at once. lazyLoad then redraws again if the fragment is prepared and visible. A
     * null holder reaches updateMenu as null and gets the placeholder menu.
     */
    @Override
    public void onUpdate(HolderBean holderBean) {
        this.currentHolder = holderBean;
        if (holderBean != null) {
            if (this.currentHolder.isApex() && this.currentHolder.holderBeanApex != null) {
                this.currentHolder.setIsAdmin(this.currentHolder.holderBeanApex.isIsShared() ? 0 : 1);
                setViewContent();
            }
        }
        lazyLoad();
    }

    /**
     * Creates the fragment with the holder stored under "current_holder", the key onCreate reads
     * back.
     */
    public static SettingFrag newInstance(HolderBean currentHolder) {
        SettingFrag frag = new SettingFrag();
        Bundle args = new Bundle();
        args.putSerializable("current_holder", currentHolder);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Reads the arguments that newInstance or the caller supplied, loads the apex account and
     * builds mCallback. All of this runs before onCreateView, so the fields are ready when the
     * first lazyLoad draws the menu.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle extras = getArguments();
        currentHolder = (HolderBean) extras.getSerializable("current_holder");
        currentUser = (User) extras.getSerializable("current_user");

        // Gson maps the stored account JSON onto LoginDetail. Later apex requests read
        // getAccessToken and getItem().getUserId from it.
        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(mContext).getApexAcc(), LoginDetail.class);
        mCallback = new BaseApi.SampleCallback() {
            @Override
            public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
                // Delegates success and server-side error results to the fragment method, which
                // handles GET_DEVICE_PARAMS and shows toasts for errors.
                SettingFrag.this.onApiResult(success, msg, apiInt, result, tag);
            }

            // Failures reported through onFailure show a toast, and a checkbox passed as the tag
            // is switched back to its earlier state.
            @Override
            public void onFailure(Exception e, ApiEnum apiInt, Object tag) {
                ToastUtil.show(mContext, mContext.getString(R.string.unknown_network_error));
                if (tag instanceof CheckBox) {
                    // Raising mSyncing around the revert stops the checkbox listener from sending
                    // the restored value back to the server as a new change.
                    mSyncing = true;
                    ((CheckBox) tag).setChecked(!((CheckBox) tag).isChecked());
                    mSyncing = false;
                }
            }
        };

    }

    /**
     * Becomes true once onCreateView has injected the views and set up the grid. lazyLoad refuses
     * to draw before that.
     */
    public boolean isPrepared;

    /**
     * Inflates the layout, injects the annotated fields and sets up the grid before lazyLoad. The
     * adapter built here sees the still-empty mItemList, and the first real content comes from
     * setViewContent.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.frag_setting, container, false);
        ViewUtils.inject(this, mRootView);
        mMenuAdapter = new MenuAdapter(mContext, R.layout.griditem_set_frag_menu, mItemList);
        gvMenus.setLayoutManager(new GridLayoutManager(mContext, ELEMENT_IN_ROW));
        gvMenus.setAdapter(mMenuAdapter);

        // Must be set before lazyLoad on the next line, otherwise the first draw would be skipped.
        isPrepared = true;

        lazyLoad();
        return mRootView;
    }

    /**
     * Draws the content only when the views exist and the LazyFragment visibility flag isVisible
     * is set, so a hidden tab does not fetch settings or rebuild its menu.
     */
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }

        setViewContent();
    }

    /**
     * Tears down the view-bound work before the view goes away. Both subscription containers are
     * cleared so pending apex replies do not touch destroyed checkboxes or dialogs.
     */
    @Override
    public void onDestroyView() {
        // The root view may still be attached to a parent. Removing it here lets the same view
        // object be detached cleanly when the fragment view is destroyed.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        compositeDisposable.clear(); // do not send event after activity has been destroyed
        disposable.clear();
        super.onDestroyView();
    }

    /**
     * Refreshes the header and the menu from currentHolder. With no holder the nickname is empty,
     * GlideUtil receives the null holder, and updateMenu gets null.
     */
    private void setViewContent() {
        String nickName = "";
        if (currentHolder != null) {
            nickName = currentHolder.getHolderName();
        }

        GlideUtil.showImage(mContext, holderAvatar, currentHolder);
        tvHolderNickname.setText(nickName);

        updateMenu(currentHolder);
    }

    @OnClick(
            {R.id.set_frag_base_info,})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_frag_base_info:
                if (checkHolderNull()) {
                    return;
                }
                Intent intent;
                // The editor depends on the holder kind. An apex payload takes precedence over a
                // velvidor one, and anything else opens the watch editor.
                if (currentHolder.holderBeanApex != null) {
                    intent = new Intent(mContext, ModifyHolderBaseInfoActivity.class);
                } else if (currentHolder.holderBeanVelvidor != null) {
                    intent = new Intent(mContext, VelvidorDeviceModifyInfoActivity.class);
                } else {
                    intent = new Intent(mContext, com.brasavel.capsule.ui.setting.watch.ModifyHolderBaseInfoActivity.class);
                }
                intent.putExtra("current_holder", currentHolder);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true and opens AddCapsuleActivity when no holder is selected. Callers must return
     * right after a true result, because they go on to read currentHolder.
     */
    private boolean checkHolderNull() {
        if (currentHolder == null) {
            Intent intent = new Intent(this.getActivity(), AddCapsuleActivity.class);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Kinds of menu cells. MenuAdapter switches on the constant to pick the icon, and
     * MenuItem.onClick compares it to choose the "type" extra. The numeric values are not
     * contiguous (11 to 14 are absent). None marks padding cells.
     */
    enum MenuType {
        Security(0), // 安全区域
        Family(1), // watch家人
        History(2), // 历史位置
        Contacts(3), // Sos设置
        Tracking(4), // watch定位模式
        Alarm(5), // 闹钟设置
        Friends(6), // 手表通讯录
        Care(7), // 关爱时间段
        ClassMode(8), // 上课模式
        Volume(9), // 音量设置
        WiFi(10), // WIFI管理
        RemoteRestart(15), // 远程重启
        ChangeAdmin(16), //手表转让
        Sms(17), // 短信发送
        NextMobile(18), //移动客户
        Pedometer(19), // 计步器
        BlockContent(20),  // 屏蔽次数
        Rewards(21),  // 奖品
        Telegram(22),  // 电报功能
        Timetable(23),  // 课程表
        Temperature(24), // 温度历史
        Subscribe(25),
        AboutWatch(26), // 关于手表
        WatchSetting(27), // 手表设置
        OtherSetting(28), // 其他设置
        AudiomonitoringHistory(29), // 远程通话记录设置
        None(30); // 不显示的菜单项

        /**
         * Stores the integer that getValue returns for each constant.
         */
        private MenuType(int value) {
            this.value = value;
        }

        private int value;

        public int getValue() {
            return value;
        }
    }

    /**
     * Rebuilds the quick-settings panel and the whole menu for holderBean, which is currentHolder
     * when called from setViewContent. Four kinds are handled: classic holders (no apex or
     * velvidor payload), apex holders, velvidor holders and no holder. The list is then extended
     * with an optional Pedometer cell, padded to full rows and bound to a new adapter.
     */
    public void updateMenu(HolderBean holderBean) {
        // The dialog is rebuilt on every menu update, so remoteRestartRunnable always shows a
        // dialog bound to the current holder's request path.
        initDialog();

        // Opens HolderQRActivity with the holder and user, after the null check that redirects to
        // AddCapsuleActivity.
        Runnable deviceDataRunnable = new Runnable() {
            @Override
            public void run() {
                if(checkHolderNull()){
                    return;
                }

                Intent intent = new Intent(mContext, HolderQRActivity.class);
                intent.putExtra("current_holder", currentHolder);
                intent.putExtra("current_user", currentUser);
                startActivity(intent);
            }
        };

        // Opens BlockContentActivity. Only classic admins of the types accepted by
        // isNeedShowBlockContent get a cell that runs it.
        Runnable blockContentRunnable = new Runnable() {
            @Override
            public void run() {
                if(checkHolderNull()){
                    return;
                }
                Intent intent = new Intent(mContext, BlockContentActivity.class);
                intent.putExtra("current_holder", currentHolder);
                intent.putExtra("current_user", currentUser);
                startActivity(intent);
            }
        };

        // Shows the confirmation dialog built by initDialog. The restart request itself is sent
        // only from the dialog's right button.
        Runnable remoteRestartRunnable = new Runnable() {
            @Override
            public void run() {
                if(checkHolderNull()){
                    return;
                }
                if (null != remoteRestartDialog) {
                    remoteRestartDialog.show();
                }
            }
        };

        // Opens WatchSettingActivity. The generic classic path adds this cell only for admins of
        // non-Android, non-apex and non-velvidor types. The 44 and 54, 61, 60 lists add it for
        // admins directly.
        Runnable watchSettingRunnable = new Runnable() {
            @Override
            public void run() {
                if(checkHolderNull()){
                    return;
                }
                Intent intent = new Intent(mContext, WatchSettingActivity.class);
                intent.putExtra("current_holder", currentHolder);
                intent.putExtra("current_user", currentUser);
                startActivity(intent);
            }

        };

        // Opens RemoteRestartActivity with the holder and user. It runs from the cell labelled
        // other_setting.
        Runnable otherSettingRunnable = new Runnable() {
            @Override
            public void run() {
                if(checkHolderNull()){
                    return;
                }
                Intent intent = new Intent(mContext, RemoteRestartActivity.class);
                intent.putExtra("current_holder", currentHolder);
                intent.putExtra("current_user", currentUser);
                startActivity(intent);
            }
        };


        // The quick panel is set first because the classic branch below can change the panel and
        // refuse-phone visibility afterwards. Reversing the order would let updateQuickMenu
        // overwrite those choices.
        updateQuickMenu(holderBean);
        mItemList.clear();

        // Classic branch: the holder has neither an apex nor a velvidor payload, and items follow
        // the device type's capabilities.
        if (holderBean != null && holderBean.holderBeanApex == null && holderBean.holderBeanVelvidor == null) {
            // Device type drives every classic choice below. It is compared with string literals
            // and App or DeviceType helpers, never parsed as a number.
            String deviceType = holderBean.getDevicetype();
            if (App.hasGeofencing(deviceType)) { // 安全区域
                mItemList.add(new MenuItem(getString(R.string.security_setting), MenuType.Security, SecurityZoneListActivity.class));
            }
            // The family screen differs by generation. Gen1 types and "9" use
            // FollowMember4Gen1Activity, "8" uses the combined member-and-number screen, and
            // everything else uses FollowMember4Gen2Activity.
            if (App.isGen1(deviceType) || "9".equals(deviceType)) {
                mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, FollowMember4Gen1Activity.class));
            } else if ("8".equals(deviceType)) {
                mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, FollowMemberAndFamilyNumberActivity.class));
            } else {
                mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, FollowMember4Gen2Activity.class));
            }
            mItemList.add(new MenuItem(getString(R.string.set_frag_his_location), MenuType.History, HistoryLocActivity.class));
            if (App.hasContacts(deviceType)) {
                mItemList.add(new MenuItem(getString(R.string.sos_set), MenuType.Contacts, FamilyNumberActivity.class));
            }
            if (App.hasTrackingMode(deviceType)) {
                mItemList.add(new MenuItem(getString(R.string.set_frag_positioning_mode), MenuType.Tracking, LocationModeActivity.class));
            }
            // For the listed types the alarm cell is added only for admins. Other types with
            // alarms show it to every role.
            if (App.hasAlarm(deviceType)) {
                // 这些型号只有管理员才显示闹钟
                if (("43".equals(deviceType) || "46".equals(deviceType) || "54".equals(deviceType)
                        || "61".equals(deviceType) || "60".equals(deviceType) || "55".equals(deviceType)
                        || "52".equals(deviceType) || "71".equals(deviceType) || "70".equals(deviceType)|| "41".equals(deviceType))) {
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.clock_setting), MenuType.Alarm, ClockListActivity.class));
                    }
                } else {
                    mItemList.add(new MenuItem(getString(R.string.clock_setting), MenuType.Alarm, ClockListActivity.class));
                }
            }
            // Admin-only cells for classic holders. currentHolder is read here while the
            // surrounding code uses holderBean, which is the same object when the call comes from
            // setViewContent.
            if (currentHolder.isAdmin()) {
                if (App.hasFriends(deviceType)) {
                    mItemList.add(new MenuItem(getString(R.string.watch_friend), MenuType.Friends, WatchFriendActivity.class));
                }

                if ("8".equals(deviceType)) {
                    mItemList.add(new MenuItem(getString(R.string.focus_time), MenuType.Care, WatchSetTimeRangeActivity.class));
                }
                if (App.hasClassMode(deviceType) && !App.isBabyK5(deviceType)) {
                    mItemList.add(new MenuItem(getString(R.string.disbale_when_in_class), MenuType.ClassMode, WatchSetTimeRangeActivity.class));
                }
                // For these types the S17 group gets a Pedometer cell in place of WiFi, and all of
                // them get the Care cell. Example: an admin on a type in both this list and the
                // S17 group gets Pedometer and Care but no WiFi.
                if ("18".equals(deviceType) || "25".equals(deviceType) || "24".equals(deviceType) ||
                        "54".equals(deviceType) || "61".equals(deviceType) || "45".equals(deviceType)
                        || "60".equals(deviceType) || "36".equals(deviceType) || "41".equals(deviceType)
                        || "52".equals(deviceType) || "71".equals(deviceType) || "70".equals(deviceType)
                        || "55".equals(deviceType) || "34".equals(deviceType) || "42".equals(deviceType)
                        || "51".equals(deviceType)) {

                    if (DeviceType.isS17Group(deviceType)) {
                        mItemList.add(new MenuItem(getString(R.string.stepsTitle), MenuType.Pedometer, SportActivity.class));
                    } else {

                        mItemList.add(new MenuItem(getString(R.string.wifi_setting), MenuType.WiFi, WiFiSettingActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.focus_time), MenuType.Care, WatchSetTimeRangeActivity.class));

                } else if ("21".equals(deviceType) || "11".equals(deviceType) || "26".equals(deviceType)
                        || "17".equals(deviceType) || "43".equals(deviceType) || "35".equals(deviceType)
                        || "46".equals(deviceType)) {
                    mItemList.add(new MenuItem(getString(R.string.focus_time), MenuType.Care, WatchSetTimeRangeActivity.class));
                    if ("21".equals(deviceType) || "35".equals(deviceType) || "46".equals(deviceType)) {
                        mItemList.add(new MenuItem(getString(R.string.wifi_setting), MenuType.WiFi, WiFiSettingActivity.class));
                        if ("46".equals(currentHolder.getDevicetype())) {

                        }
                    }
                }
                // Volume is added for admins whenever App.hasVolume accepts the type, independent
                // of the two groups above.
                if (App.hasVolume(deviceType)) {// 音量
                    mItemList.add(new MenuItem(getString(R.string.volume), MenuType.Volume, VolumeListActivity.class));// 音量
                }


                if (App.hasChangeAdmin(deviceType)) {
                    mItemList.add(new MenuItem(getString(R.string.change_admin_icon), MenuType.ChangeAdmin, ChangeAdminActivity.class)); // 转管理员
                }
            } else {
                // A non-admin on an S17-group type still gets the Pedometer cell. Every other
                // non-admin gets none of the admin block.
                if (DeviceType.isS17Group(holderBean.getDevicetype())) {
                    mItemList.add(new MenuItem(getString(R.string.stepsTitle), MenuType.Pedometer, SportActivity.class));
                }
            }

            // The rewards cell depends on App.autoLocation for the device type and is shown to
            // every role.
            if (App.autoLocation(deviceType)) {
                mItemList.add(new MenuItem(getString(R.string.rewards), MenuType.Rewards, RewardsActivity.class));
            }

            if (App.hasRemoteRestart(deviceType)) {
                mItemList.add(new MenuItem(getString(R.string.remote_restart), MenuType.RemoteRestart, remoteRestartRunnable));
            }

            // Only messages whose IMEI equals the holder's IMEI are counted. The stored list is
            // read from the application-wide preferences, not the activity's.
            if (DeviceType.isSupportSms(deviceType)) {
                List<SmsItem> list = new SharedPreferencesHelper(App.appContext).getSmsList();
                List<SmsItem> filterList = new ArrayList<>();
                if (list.size() > 0) {
                    for (SmsItem smsItem : list) {
                        if (currentHolder.getImei().equals(smsItem.getImei())) {
                            filterList.add(smsItem);
                        }
                    }

                }

                hasNewSms = false;
                if (filterList.size() > 0) {
                    int count = new SharedPreferencesHelper(App.appContext).getSmsCountByImei(currentHolder.getImei());
                    // hasNewSms is reset above and set here only when this holder has stored
                    // messages. The adapter's Sms cell reads that value.
                    hasNewSms = count > 0;
                }

                mItemList.add(new MenuItem(getString(R.string.sms_menu), MenuType.Sms, SmsActivity.class));
            }

            // Block content requires both an accepted device type and the admin role.
            if (isNeedShowBlockContent(currentHolder)) {
                if (holderBean.isAdmin()) {
                    mItemList.add(new MenuItem(getString(R.string.block_content), MenuType.BlockContent, blockContentRunnable));
                }

            }
            // Remote-call settings appear unless DeviceType.noSpyCountry accepts the holder's MCC.
            if (!DeviceType.noSpyCountry(currentHolder.getMcc())) {
                mItemList.add(new MenuItem(getString(R.string.remote_call_settings), MenuType.AudiomonitoringHistory, RemoteCallsSettings.class));
            }

            // Device data is added for every classic holder. It is the only runnable-backed cell
            // that all four holder kinds receive.
            mItemList.add(new MenuItem(getString(R.string.device_data),
                    MenuType.AboutWatch, deviceDataRunnable));

            // Watch settings are only for admins of devices that are not Android, apex or velvidor
            // types.
            if (currentHolder != null && currentHolder.isAdmin() && !App.isAndroidDevice(currentHolder.getDevicetype())
                    && !App.isAppexDevice(currentHolder) && !App.isVelviDor(currentHolder.getDevicetype())) {
                mItemList.add(new MenuItem(getString(R.string.watch_setting),
                        MenuType.WatchSetting, watchSettingRunnable));
            }

            // Overrides the quick panel decided by updateQuickMenu. S17-group holders get the
            // refuse-phone row, and the listed types show or hide the whole panel purely by the
            // admin role.
            if (currentHolder != null) {
                if (DeviceType.isS17Group(currentHolder.getDevicetype())) {
                    refusePhoneElement.setVisibility(View.VISIBLE);
                } else if ("55".equals(currentHolder.getDevicetype()) ||
                        "51".equals(currentHolder.getDevicetype()) ||
                        "46".equals(currentHolder.getDevicetype()) ||
                        "41".equals(currentHolder.getDevicetype()) ||
                        "34".equals(currentHolder.getDevicetype()) ||
                        "71".equals(currentHolder.getDevicetype()) ||
                        "70".equals(currentHolder.getDevicetype()) ||
                        "52".equals(currentHolder.getDevicetype())) {
                    if (currentHolder.isAdmin()) {
                        quckSettingsText.setVisibility(View.VISIBLE);
                        quckSettingsPanel.setVisibility(View.VISIBLE);
                    } else {
                        quckSettingsText.setVisibility(View.GONE);
                        quckSettingsPanel.setVisibility(View.GONE);
                    }

                }
            }

            // Other settings is appended for every classic holder, after the device-specific
            // cells.
            mItemList.add(new MenuItem(getString(R.string.other_setting),
                    MenuType.OtherSetting, otherSettingRunnable));

            // The subscriptions cell is added only when ElariUtils.isRus accepts the context.
            if (ElariUtils.isRus(getContext())) {
                mItemList.add(new MenuItem(getString(R.string.my_subscriptions),
                        MenuType.Subscribe, MySubscriptionsActivity.class));
            }

            // For the types handled here, everything built above is cleared and replaced by a
            // fixed list. Any other classic type keeps the generic list. The 21, 36 and 46, and 44
            // lists add the subscriptions cell without the isRus check.
            switch (holderBean.getDevicetype()) {
                // Type "21" gets a fixed order in which friends, class mode, care, WiFi and
                // change-admin are admin-only, while rewards, SMS and the remaining cells go to
                // every role.
                case "21":
                    mItemList.clear();
                    mItemList.add(new MenuItem(getString(R.string.security_setting), MenuType.Security, SecurityZoneListActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, FollowMember4Gen2Activity.class));
                    mItemList.add(new MenuItem(getString(R.string.set_frag_his_location), MenuType.History, HistoryLocActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.clock_setting), MenuType.Alarm, ClockListActivity.class));
                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.watch_friend), MenuType.Friends, WatchFriendActivity.class));
                    }


                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.disbale_when_in_class), MenuType.ClassMode, WatchSetTimeRangeActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.focus_time), MenuType.Care, WatchSetTimeRangeActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.wifi_setting), MenuType.WiFi, WiFiSettingActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.change_admin_icon), MenuType.ChangeAdmin, ChangeAdminActivity.class)); // 转管理员
                    }

                    mItemList.add(new MenuItem(getString(R.string.rewards), MenuType.Rewards, RewardsActivity.class));

                    mItemList.add(new MenuItem(getString(R.string.sms_menu), MenuType.Sms, SmsActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.remote_call_settings), MenuType.AudiomonitoringHistory, RemoteCallsSettings.class));
                    mItemList.add(new MenuItem(getString(R.string.device_data), MenuType.AboutWatch, deviceDataRunnable));
                    mItemList.add(new MenuItem(getString(R.string.other_setting), MenuType.OtherSetting, otherSettingRunnable));
                    mItemList.add(new MenuItem(getString(R.string.my_subscriptions), MenuType.Subscribe, MySubscriptionsActivity.class));
                    break;
                // Types "36" and "46" share the "21" list and add remote restart for admins only.
                case "36":
                case "46":
                    mItemList.clear();
                    mItemList.add(new MenuItem(getString(R.string.security_setting), MenuType.Security, SecurityZoneListActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, FollowMember4Gen2Activity.class));
                    mItemList.add(new MenuItem(getString(R.string.set_frag_his_location), MenuType.History, HistoryLocActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.clock_setting), MenuType.Alarm, ClockListActivity.class));
                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.watch_friend), MenuType.Friends, WatchFriendActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.disbale_when_in_class), MenuType.ClassMode, WatchSetTimeRangeActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.focus_time), MenuType.Care, WatchSetTimeRangeActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.wifi_setting), MenuType.WiFi, WiFiSettingActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.change_admin_icon), MenuType.ChangeAdmin, ChangeAdminActivity.class)); // 转管理员
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.remote_restart), MenuType.RemoteRestart, remoteRestartRunnable));
                    }
                    mItemList.add(new MenuItem(getString(R.string.rewards), MenuType.Rewards, RewardsActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.sms_menu), MenuType.Sms, SmsActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.remote_call_settings), MenuType.AudiomonitoringHistory, RemoteCallsSettings.class));
                    mItemList.add(new MenuItem(getString(R.string.device_data), MenuType.AboutWatch, deviceDataRunnable));
                    mItemList.add(new MenuItem(getString(R.string.other_setting), MenuType.OtherSetting, otherSettingRunnable));
                    mItemList.add(new MenuItem(getString(R.string.my_subscriptions), MenuType.Subscribe, MySubscriptionsActivity.class));
                    break;

                // Type "44" swaps WiFi for volume and, unlike "21", offers remote restart to every
                // role and watch settings to admins.
                case "44":
                    mItemList.clear();
                    mItemList.add(new MenuItem(getString(R.string.security_setting), MenuType.Security, SecurityZoneListActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, FollowMember4Gen2Activity.class));
                    mItemList.add(new MenuItem(getString(R.string.set_frag_his_location), MenuType.History, HistoryLocActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.clock_setting), MenuType.Alarm, ClockListActivity.class));
                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.watch_friend), MenuType.Friends, WatchFriendActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.disbale_when_in_class), MenuType.ClassMode, WatchSetTimeRangeActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.focus_time), MenuType.Care, WatchSetTimeRangeActivity.class));
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.volume), MenuType.Volume, VolumeListActivity.class));// 音量
                    }

                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.change_admin_icon), MenuType.ChangeAdmin, ChangeAdminActivity.class)); // 转管理员
                    }
                    mItemList.add(new MenuItem(getString(R.string.remote_restart), MenuType.RemoteRestart, remoteRestartRunnable));
                    mItemList.add(new MenuItem(getString(R.string.remote_call_settings), MenuType.AudiomonitoringHistory, RemoteCallsSettings.class));
                    mItemList.add(new MenuItem(getString(R.string.device_data), MenuType.AboutWatch, deviceDataRunnable));
                    if (currentHolder.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.watch_setting), MenuType.WatchSetting, watchSettingRunnable));
                    }

                    mItemList.add(new MenuItem(getString(R.string.other_setting), MenuType.OtherSetting, otherSettingRunnable));
                    mItemList.add(new MenuItem(getString(R.string.my_subscriptions), MenuType.Subscribe, MySubscriptionsActivity.class));
                    break;

                // Types "54", "61" and "60" put the alarm first and keep it admin-only. Pedometer
                // and watch settings are admin-only too, and subscriptions keep the isRus check.
                case "54":
                case "61":
                case "60":
                    mItemList.clear();
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.clock_setting), MenuType.Alarm, ClockListActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, FollowMember4Gen2Activity.class));
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.watch_friend), MenuType.Friends, WatchFriendActivity.class));
                    }
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.focus_time), MenuType.Care, WatchSetTimeRangeActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.security_setting), MenuType.Security, SecurityZoneListActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.set_frag_his_location), MenuType.History, HistoryLocActivity.class));


                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.disbale_when_in_class), MenuType.ClassMode, WatchSetTimeRangeActivity.class));

                    }

                    mItemList.add(new MenuItem(getString(R.string.device_data), MenuType.AboutWatch, deviceDataRunnable));
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.change_admin_icon), MenuType.ChangeAdmin, ChangeAdminActivity.class)); // 转管理员
                    }
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.stepsTitle), MenuType.Pedometer, SportActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.remote_call_settings), MenuType.AudiomonitoringHistory, RemoteCallsSettings.class));
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.watch_setting), MenuType.WatchSetting, watchSettingRunnable));
                    }
                    mItemList.add(new MenuItem(getString(R.string.other_setting), MenuType.OtherSetting, otherSettingRunnable));
                    if (ElariUtils.isRus(getContext())) {
                        mItemList.add(new MenuItem(getString(R.string.my_subscriptions), MenuType.Subscribe, MySubscriptionsActivity.class));
                    }
                    break;

            }
        } else if (holderBean != null && holderBean.holderBeanApex != null) {
            switch (holderBean.getDevicetype()) {
                // RU_K01 admins additionally get care, friends, class mode and change-admin. Every
                // role gets alarm, history, pedometer, timetable, remote calls, remote restart,
                // device data and other settings.
                case "RU_K01":
                    mItemList.add(new MenuItem(getString(R.string.security_setting), MenuType.Security, SafityZoneActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, ContactsActivity.class));
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.focus_time), MenuType.Care, com.brasavel.capsule.ui.setting.apex.geolocation.WatchSetTimeRangeActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.clock_setting), MenuType.Alarm, com.brasavel.capsule.ui.setting.apex.alarm.ClockListActivity.class));
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.watch_friend), MenuType.Friends, ApexWatchFriendActivity.class));
                    }
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.disbale_when_in_class), MenuType.ClassMode, ClassModeActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.set_frag_his_location), MenuType.History, HistoryLocationActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.stepsTitle), MenuType.Pedometer, com.brasavel.capsule.ui.setting.apex.sport.SportActivity.class));
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.change_admin_icon), MenuType.ChangeAdmin, ApexChangeAdminActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.timetable_icon), MenuType.Timetable, ApexTimetableActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.remote_call_settings), MenuType.AudiomonitoringHistory, RemoteCallsSettings.class));
                    mItemList.add(new MenuItem(getString(R.string.remote_restart), MenuType.RemoteRestart, remoteRestartRunnable));
                    mItemList.add(new MenuItem(getString(R.string.device_data), MenuType.AboutWatch, deviceDataRunnable));
                    mItemList.add(new MenuItem(getString(R.string.other_setting), MenuType.OtherSetting, otherSettingRunnable));
                    if (ElariUtils.isRus(getContext())) {
                        mItemList.add(new MenuItem(getString(R.string.my_subscriptions), MenuType.Subscribe, MySubscriptionsActivity.class));
                    }
                    break;
                // RU_K03 builds the same menu as RU_K01. The two differ only in the quick
                // settings, where K03 admins also get the fall-off switch.
                case "RU_K03":
                    mItemList.add(new MenuItem(getString(R.string.security_setting), MenuType.Security, SafityZoneActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, ContactsActivity.class));
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.focus_time), MenuType.Care, com.brasavel.capsule.ui.setting.apex.geolocation.WatchSetTimeRangeActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.clock_setting), MenuType.Alarm, com.brasavel.capsule.ui.setting.apex.alarm.ClockListActivity.class));
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.watch_friend), MenuType.Friends, ApexWatchFriendActivity.class));
                    }
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.disbale_when_in_class), MenuType.ClassMode, ClassModeActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.set_frag_his_location), MenuType.History, HistoryLocationActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.stepsTitle), MenuType.Pedometer, com.brasavel.capsule.ui.setting.apex.sport.SportActivity.class));
                    if (holderBean.isAdmin()) {
                        mItemList.add(new MenuItem(getString(R.string.change_admin_icon), MenuType.ChangeAdmin, ApexChangeAdminActivity.class));
                    }
                    mItemList.add(new MenuItem(getString(R.string.timetable_icon), MenuType.Timetable, ApexTimetableActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.remote_call_settings), MenuType.AudiomonitoringHistory, RemoteCallsSettings.class));
                    mItemList.add(new MenuItem(getString(R.string.remote_restart), MenuType.RemoteRestart, remoteRestartRunnable));
                    mItemList.add(new MenuItem(getString(R.string.device_data), MenuType.AboutWatch, deviceDataRunnable));
                    mItemList.add(new MenuItem(getString(R.string.other_setting), MenuType.OtherSetting, otherSettingRunnable));
                    if (ElariUtils.isRus(getContext())) {
                        mItemList.add(new MenuItem(getString(R.string.my_subscriptions), MenuType.Subscribe, MySubscriptionsActivity.class));
                    }
                    break;
                // Any other apex type gets a minimal list of security, family, history, device
                // data, other settings and, when isRus accepts the context, subscriptions.
                default:
                    mItemList.add(new MenuItem(getString(R.string.security_setting), MenuType.Security, SafityZoneActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family, ContactsActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.set_frag_his_location), MenuType.History, HistoryLocationActivity.class));
                    mItemList.add(new MenuItem(getString(R.string.device_data), MenuType.AboutWatch, deviceDataRunnable));
                    mItemList.add(new MenuItem(getString(R.string.other_setting), MenuType.OtherSetting, otherSettingRunnable));
                    if (ElariUtils.isRus(getContext())) {
                        mItemList.add(new MenuItem(getString(R.string.my_subscriptions), MenuType.Subscribe, MySubscriptionsActivity.class));
                    }
                    break;
            }
        } else if (holderBean != null && holderBean.holderBeanVelvidor != null) {
            // Velvidor holders only get device data and the optional subscriptions cell.
            mItemList.clear();
            mItemList.add(new MenuItem(getString(R.string.device_data), MenuType.AboutWatch, deviceDataRunnable));
            if (ElariUtils.isRus(getContext())) {
                mItemList.add(new MenuItem(getString(R.string.my_subscriptions), MenuType.Subscribe, MySubscriptionsActivity.class));
            }
        } else {
            // Placeholder menu used when there is no holder. These items have neither an activity
            // nor a runnable, and MenuItem.onClick calls checkHolderNull first, so any tap opens
            // AddCapsuleActivity.
            mItemList.add(new MenuItem(getString(R.string.security_setting), MenuType.Security));
            mItemList.add(new MenuItem(getString(R.string.family_members), MenuType.Family));
            mItemList.add(new MenuItem(getString(R.string.set_frag_his_location), MenuType.History));
            mItemList.add(new MenuItem(getString(R.string.watch_friend), MenuType.Friends));
            mItemList.add(new MenuItem(getString(R.string.clock_setting), MenuType.Alarm));
            mItemList.add(new MenuItem(getString(R.string.disbale_when_in_class), MenuType.ClassMode));
            mItemList.add(new MenuItem(getString(R.string.device_data), MenuType.AboutWatch, deviceDataRunnable));
            if (ElariUtils.isRus(getContext())) {
                mItemList.add(new MenuItem(getString(R.string.my_subscriptions), MenuType.Subscribe, MySubscriptionsActivity.class));
            }
        }

        // A non-empty number stored under "NextMobile_MSISDN" in the default preferences appends a
        // Pedometer cell after whichever branch ran. This happens even when the branch already
        // added one.
        String phoneSoNumber = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("NextMobile_MSISDN", "");// 移动终端号码
        if (phoneSoNumber.length() > 0) {
            mItemList.add(new MenuItem(getString(R.string.stepsTitle), MenuType.Pedometer, SportActivity.class));
        }

        // Example: 10 items give a remainder of 10 % 4 = 2, so 4 - 2 = 2 None cells are added for
        // 12 in total. 8 items need no padding, and an empty list is left empty.
        if (mItemList.size() > 0 && mItemList.size() % ELEMENT_IN_ROW != 0) { // 用空菜单项补满最后一行
            int rem = mItemList.size() % ELEMENT_IN_ROW;
            for (int i = 0; i < ELEMENT_IN_ROW - rem; i++) {
                mItemList.add(new MenuItem("", MenuType.None));
            }
        }

        // A new adapter instance is bound, so the grid re-renders every cell from the rebuilt
        // list.
        mMenuAdapter = new MenuAdapter(mContext, R.layout.griditem_set_frag_menu, mItemList); // 更新
        gvMenus.setAdapter(mMenuAdapter);

    }

    /**
     * Starts with every row hidden, then shows rows for the holder kind and wires their listeners.
     * needShowQuickSettings collects whether any row was enabled and decides the panel at the end.
     */
    private void updateQuickMenu(HolderBean holderBean) {
        shutdownElement.setVisibility(View.GONE);
        forbidVideoElement.setVisibility(View.GONE);
        forbidVideoSeparator.setVisibility(View.GONE);

        fallOffElement.setVisibility(View.GONE);
        fallOffSeparator.setVisibility(View.GONE);

        refusePhoneElement.setVisibility(View.GONE);
        refusePhoneSeparator.setVisibility(View.GONE);
        boolean needShowQuickSettings = false;
        if (holderBean != null) {
            if (holderBean.holderBeanApex == null && holderBean.holderBeanVelvidor == null) {
                // Asks the server for the holder's settings. The reply reaches onApiResult as
                // GET_DEVICE_PARAMS and sets all four checkboxes under mSyncing, including rows
                // that stay hidden.
                SWHttpApi.getHolderParams(mCallback, currentUser.getId(), currentHolder.getHolderId());
                // Only an admin sees and can change the shutdown-prohibition switch, and only in
                // that case is its hint text chosen.
                if (currentHolder.isAdmin()) {
                    shutdownElement.setVisibility(View.VISIBLE);
                    needShowQuickSettings = true;
                    // Checkbox listeners are replaced but never removed here, so a checkbox keeps
                    // the listener from an earlier holder unless this call replaces it. setChecked
                    // from onApiResult fires the current listener, which sends nothing while
                    // mSyncing is set.
                    chkboxShutdown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            if (mSyncing) {
                                return;
                            }
                            SWHttpApi.setHolderParam(mCallback, currentUser.getId(), currentHolder
                                    .getHolderId(), 7, checked, chkboxShutdown);
                        }
                    });
                    // Example: device type "70" gets shutdown_tip_wink. Any type outside "52",
                    // "71", "70" and "55" gets shutdown_tip.
                    chkboxShutdownDiscription.setText(getString(("52".equals(currentHolder.getDevicetype())
                            || "71".equals(currentHolder.getDevicetype())
                            || "70".equals(currentHolder.getDevicetype())
                            || "55".equals(currentHolder.getDevicetype())) ? R.string.shutdown_tip_wink : R.string.shutdown_tip));
                }

                // The device type comparisons below read currentHolder, while the outer checks
                // read holderBean. Both are the same object for calls coming from updateMenu
                // through setViewContent.
                String deviceType = currentHolder.getDevicetype();
                // Forbid video is offered to admins of these ten types. Non-admins keep whatever
                // listener the box already had.
                if ("36".equals(deviceType) || "41".equals(deviceType) || "51".equals(deviceType)
                        || "52".equals(deviceType) || "71".equals(deviceType) || "70".equals(deviceType)
                        || "55".equals(deviceType) || "21".equals(deviceType) || "35".equals(deviceType)
                        || "46".equals(deviceType)) {
                    if (currentHolder.isAdmin()) {
                        forbidVideoElement.setVisibility(View.VISIBLE);
                        forbidVideoSeparator.setVisibility(View.VISIBLE);
                        needShowQuickSettings = true;
                        chkboxForbidVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                if (mSyncing) {
                                    return;
                                }
                                SWHttpApi.setHolderParam(mCallback, currentUser.getId(), currentHolder
                                        .getHolderId(), 8, checked, chkboxForbidVideo);
                            }
                        });
                    }
                }

                // For these types the fall-off and refuse-phone listeners are attached for every
                // role, but the fall-off row only becomes visible for admins. The refuse-phone row
                // is shown by the next block or by updateMenu.
                if ("21".equals(deviceType) || "35".equals(deviceType) || "46".equals(deviceType) || "44".equals(deviceType)
                        || "52".equals(deviceType) || "71".equals(deviceType) || "70".equals(deviceType)
                        || "55".equals(deviceType) || "18".equals(deviceType)
                        || "54".equals(deviceType)
                        || "61".equals(deviceType)
                        || "60".equals(deviceType)
                        || "24".equals(deviceType)
                        || "25".equals(deviceType)
                        || "41".equals(deviceType)
                        || "36".equals(deviceType)
                ) {
                    if (currentHolder.isAdmin()) {
                        fallOffElement.setVisibility(View.VISIBLE);
                        fallOffSeparator.setVisibility(View.VISIBLE);
                        needShowQuickSettings = true;
                    }

                    // A user change sends holder parameter 5. onFailure reverts the box because it
                    // is passed as the tag.
                    chkboxFallOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            if (mSyncing) {
                                return;
                            }
                            SWHttpApi.setHolderParam(mCallback, currentUser.getId(), currentHolder.getHolderId(), 5, checked, chkboxFallOff);
                        }
                    });

                    chkboxRefusePhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            if (mSyncing) {
                                return;
                            }
                            SWHttpApi.setHolderParam(mCallback, currentUser.getId(), currentHolder.getHolderId(), 4, checked, chkboxRefusePhone);
                        }
                    });
                }

                // Refuse phone is shown to admins of this narrower list. The listener set here
                // replaces the one from the block above with an identical request.
                if (("36".equals(currentHolder.getDevicetype())
                        || "21".equals(currentHolder.getDevicetype())
                        || "41".equals(currentHolder.getDevicetype())
                        || "44".equals(currentHolder.getDevicetype())
                        || "51".equals(currentHolder.getDevicetype())
                        || "55".equals(currentHolder.getDevicetype())
                        || "46".equals(currentHolder.getDevicetype())
                        || "71".equals(currentHolder.getDevicetype())
                        || "70".equals(currentHolder.getDevicetype())
                        || "52".equals(currentHolder.getDevicetype()))
                        && currentHolder.isAdmin()) {
                    chkboxRefusePhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            if (mSyncing) {
                                return;
                            }
                            SWHttpApi.setHolderParam(mCallback, currentUser.getId(), currentHolder.getHolderId(), 4, checked, chkboxRefusePhone);
                        }
                    });
                    refusePhoneElement.setVisibility(View.VISIBLE);
                    refusePhoneSeparator.setVisibility(View.VISIBLE);
                    needShowQuickSettings = true;
                }
            } else if (holderBean.holderBeanApex != null) {
                // For apex holders the refuse-phone row is shown for every role, and the next line
                // repeats this. Any earlier listener is removed, and only K01 and K03 admins get a
                // new one below.
                refusePhoneElement.setVisibility(View.VISIBLE);
                refusePhoneElement.setVisibility(View.VISIBLE);
                chkboxRefusePhone.setOnCheckedChangeListener(null);
                // The fetch runs asynchronously. Its result is applied under mSyncing, so the
                // listeners attached below do not echo it back as a user change.
                updateApexRefusePhone();

                // Only RU_K01 and RU_K03 admins get listeners. Other apex types and non-admins
                // keep the box with no listener after the removal above.
                switch (holderBean.getDevicetype()) {
                    case "RU_K01":
                        if (holderBean.isAdmin()) {
                            chkboxRefusePhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                    apexRefusePhoneChange(checked);
                                }
                            });
                        }
                        break;
                    case "RU_K03":
                        if (holderBean.isAdmin()) {
                            // Fetches the current fall-off value before the listener is attached.
                            // The reply sets the box under mSyncing, so apexFallOffChange ignores
                            // it.
                            updateApexFallOff();
                            fallOffElement.setVisibility(View.VISIBLE);
                            fallOffSeparator.setVisibility(View.VISIBLE);
                            chkboxFallOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                    apexFallOffChange(checked);
                                }
                            });

                            chkboxRefusePhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                    apexRefusePhoneChange(checked);
                                }
                            });
                        }
                        break;
                }

                // Every apex holder shows the panel, since the refuse-phone row is always visible
                // in this branch.
                needShowQuickSettings = true;
            } else if (holderBean.holderBeanVelvidor != null) {

            }
        }

        // Velvidor holders and a null holder end with the panel hidden. updateMenu can still change
        // the panel afterwards for the device types it lists.
        quckSettingsText.setVisibility(needShowQuickSettings? View.VISIBLE: View.GONE);
        quckSettingsPanel.setVisibility(needShowQuickSettings? View.VISIBLE: View.GONE);

    }

    /**
     * Reads the device's command list from the apex server and sets the refuse-phone box from the
     * WHITE_LIST_CODE entry, checked when its value is "0". The language tag joins the
     * configuration locale's language with the default locale's country, e.g. "en" and "US" give
     * "en-US".
     */
    void updateApexRefusePhone() {
        CommandListRequest request = new CommandListRequest();
        request.setDeviceId(Long.valueOf(currentHolder.holderBeanApex.getId()));
        request.setIsNewCmdFormat(1L);
        request.setLanguage(getContext().getResources().getConfiguration().locale.getLanguage()
                + "-"
                + Locale.getDefault().getCountry());
        // The request runs on the io scheduler, results come back on the main thread, and a
        // loading HUD is shown on subscribe and dismissed in doFinally. retry(2) resubscribes
        // after an error up to two times, so up to three attempts are made.
        compositeDisposable.add(ApexApi.
                getInstance().getApexInterface().getCommandList(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> ProgressHUD.showProgress(getActivity(), R.string.loading))
                .doFinally(()->ProgressHUD.dismissProgress(getActivity()))
                .map(new Function<CommandItemList, CommandItem>() {
                    @Override
                    public CommandItem apply(CommandItemList comandItemList) throws Exception {
                            // Scans the items in order and keeps the first whose code equals
                            // CommandList.WHITE_LIST_CODE.
                            for(CommandItem item: comandItemList.getItems()){
                                if(item.getCode().equals(CommandList.WHITE_LIST_CODE)){
                                    return  item;
                                }
                            }
                            return null;
                        }
                    }
                )
                .retry(2L)
                .subscribe(new Consumer<CommandItem>() {
                    @Override
                    public void accept(CommandItem commandItem) throws Exception {
                        // The stored value "0" means calls are refused, matching
                        // apexRefusePhoneChange, which sends "0" for a checked box.
                        boolean refuse = commandItem.getCmdValue().equals("0");
                        mSyncing = true;
                        chkboxRefusePhone.setChecked(refuse);
                        mSyncing = false;
            }
        }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("apex_api", throwable.toString());
                    }
                }
                        ));
    }

    /**
     * Sends the refuse-phone state to an apex device. Changes made while mSyncing is set and
     * changes from non-admins are dropped. A checked box sends "0" and an unchecked one "1",
     * inside a body that carries device id, model, user id and language tag.
     */
    void  apexRefusePhoneChange(boolean newValue){
        if (mSyncing) {
            return;
        }
        if(currentHolder.isAdmin()) {
            String value = newValue ? "0" : "1";
            CommandBody body = new CommandBody();
            body.setCmdCode(CommandList.WHITE_LIST_CODE);
            body.setDeviceId(Long.valueOf(currentHolder.holderBeanApex.getId()));
            body.setIsNewCmdFormat(1L);
            body.setDeviceModel(Integer.toString(currentHolder.holderBeanApex.getModel()));
            body.setUserId(apexAcc.getItem().getUserId());
            body.setLanguage(getContext().getResources().getConfiguration().locale.getLanguage()
                    + "-"
                    + Locale.getDefault().getCountry());
            body.setParams(value);

            // Sent on io with the result on the main thread, behind a HUD, and retried up to two
            // times. On error the box is set back to the opposite of newValue under mSyncing so
            // the revert is not sent again.
            compositeDisposable.add(ApexApi.getInstance().getApexInterface()
                    .sendCommand(apexAcc.getAccessToken(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(__ -> ProgressHUD.showProgress(getActivity(), R.string.sos_seting))
                    .doFinally(()->ProgressHUD.dismissProgress(getActivity()))
                    .retry(2L)
                    .subscribe(new Consumer<AlarmSetResponse>() {
                        @Override
                        public void accept(AlarmSetResponse response) throws Exception {
                            // The state goes to ApexUtils.isApexApiResultCorrect and the response
                            // is logged. The box keeps its new state on this path whatever the
                            // state value is.
                            ApexUtils.isApexApiResultCorrect(response.getState());
                            Log.d("apex_api", response.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d("apex_api", throwable.toString());
                            ToastUtil.showText(getActivity(), R.string.unknown_network_error);
                            mSyncing = true;
                            chkboxRefusePhone.setChecked(!newValue);
                            mSyncing = false;
                        }
                    }))
            ;
            // Logs the request body as JSON. This line runs right after subscribing, not after the
            // reply.
            Log.d("apex_api", new Gson().toJson(body));
        }
    }

    /**
     * Reads the fall-off command from the apex command list. The box is checked when the value
     * equals ApexFallOffActivity.ON_FALLOFF. Success and failure both close the HUD with a
     * message, and this fetch has no retry.
     */
    void updateApexFallOff(){
        CommandListRequest request = new CommandListRequest();
        request.setDeviceId(Long.valueOf(currentHolder.holderBeanApex.getId()));
        request.setIsNewCmdFormat(1L);
        request.setLanguage(getContext().getResources().getConfiguration().locale.getLanguage()
                + "-"
                + Locale.getDefault().getCountry());
        compositeDisposable.add(ApexApi.getInstance().getApexInterface().getCommandList(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(__ -> ProgressHUD.showProgress(getActivity(), R.string.getting_infomation))
                .doFinally(()->ProgressHUD.dismissProgress(getActivity()))
                .map(new Function<CommandItemList, CommandItem>() {
                    @Override
                    public CommandItem apply(CommandItemList commandItemList) throws Exception {
                        for(CommandItem item: commandItemList.getItems()){
                            if(item.getCode().equals(CommandList.OFF_MOVE_FROMHAND)){
                                return item;
                            }
                        }
                        return null;
                    }
                })
                .subscribe(new Consumer<CommandItem>() {
                    @Override
                    public void accept(CommandItem commandItem) throws Exception {

                        // A missing item or value leaves the box untouched and closes the HUD with
                        // load_error instead.
                        if (commandItem != null && commandItem.getCmdValue() != null) {
                            mSyncing = true;
                            chkboxFallOff.setChecked(commandItem.getCmdValue().equals(ApexFallOffActivity.ON_FALLOFF));
                            mSyncing = false;
                            ProgressHUD.dismissProgress(getActivity(), true, R.string.message_operation_success);
                        } else {
                            ProgressHUD.dismissProgress(getActivity(), false, R.string.load_error);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        Log.d("apex_api", throwable.toString());
                        ProgressHUD.dismissProgress(getActivity(), false, R.string.load_error);
                    }

                }));
    }

    /**
     * Sends two independent apex commands for one fall-off change: OFF_MOVE_FROMHAND with the on
     * or off value, and MOVE_FRMHAND_PERD with the period parameter. The two replies arrive in any
     * order, and neither failure reverts the checkbox.
     */
    void apexFallOffChange(boolean newValue){
        // Does nothing unless the holder has an apex payload, or while the fetched value is set.
        if (!mSyncing && currentHolder != null && currentHolder.holderBeanApex != null) {
            CommandBody body = new CommandBody();
            body.setCmdCode(CommandList.OFF_MOVE_FROMHAND);
            body.setDeviceId((long) currentHolder.holderBeanApex.getId());
            body.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-"
                    + Locale.getDefault().getCountry());
            body.setDeviceModel(String.valueOf(currentHolder.holderBeanApex.getModel()));
            body.setIsNewCmdFormat(1L);
            body.setParams(newValue ? ApexFallOffActivity.ON_FALLOFF : ApexFallOffActivity.OFF_FALLOFF);
            body.setUserId(apexAcc.getItem().getUserId());


            compositeDisposable.add(ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(__ -> {
                            }
                    )
                    .doFinally(() -> {
                    })
                    .subscribe((response) -> {

                        // A state of 0 counts as success and closes the HUD with the success
                        // message. Any other state or an error closes it with load_error.
                        if (response.getState() == 0L) {
                            ProgressHUD.dismissProgress(getActivity(), true, R.string.message_operation_success);
                        } else {
                            ProgressHUD.dismissProgress(getActivity(), false, R.string.load_error);
                        }
                    }, throwable -> {
                        Log.d("apex_api", throwable.toString());
                        ProgressHUD.dismissProgress(getActivity(), false, R.string.load_error);
                    }));

            // Second command of the pair. Its parameter is "1" when enabled and "1440" when
            // disabled, and only errors from it are logged.
            CommandBody periodBody = new CommandBody();
            periodBody.setCmdCode(CommandList.MOVE_FRMHAND_PERD);
            periodBody.setDeviceId((long) currentHolder.holderBeanApex.getId());
            periodBody.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-"
                    + Locale.getDefault().getCountry());
            periodBody.setDeviceModel(String.valueOf(currentHolder.holderBeanApex.getModel()));
            periodBody.setIsNewCmdFormat(1L);
            periodBody.setParams(newValue? "1": "1440");
            periodBody.setUserId(apexAcc.getItem().getUserId());


            compositeDisposable.add(ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(), periodBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(__ -> {
                            }
                    )
                    .doFinally(() -> {
                    })
                    .subscribe((response) -> response.getState().longValue(),
                            throwable -> Log.d("apex_api", throwable.toString())));
        }
    }
    /**
     * Returns true only for device types "41", "52", "71", "70" and "55". A null holder or any
     * other type returns false.
     */
    private boolean isNeedShowBlockContent(HolderBean holderBean) {
        if (holderBean == null){
            return false;
        }
        String deviceType = holderBean.getDevicetype();

        if("41".equals(deviceType) || "52".equals(deviceType) || "71".equals(deviceType) || "70".equals(deviceType) || "55".equals(deviceType)){
            return true;
        }
        return false;
    }

    /**
     * Confirmation dialog for remote restart. It is rebuilt by initDialog on each menu update and
     * shown by remoteRestartRunnable.
     */
    private CustomAlertDialog remoteRestartDialog;

    /**
     * Creates the remote-restart dialog whose right button dismisses it and sends the restart.
     * Classic holders go through SWHttpApi with argument 2. Apex holders send
     * CommandList.RELOAD_CODE with empty params.
     */
    private void initDialog() {
        (remoteRestartDialog = new CustomAlertDialog(getActivity()) {

            @Override
            public void onRightBtnClick() {
                remoteRestartDialog.dismiss();
                // The path is chosen when the button is pressed, from the holder current at that
                // moment.
                if (currentHolder.holderBeanApex == null) {

                    BaseApi.Callback cb = new BaseApi.Callback() {

                        @Override
                        public void onSuccess(Object result, ApiEnum apiInt, Object tag) {
                            ProgressHUD.dismissProgress(getActivity());
                        }

                        @Override
                        public void onFailure(Exception e, ApiEnum apiInt, Object tag) {
                            ProgressHUD.dismissProgress(getActivity());
                            ToastUtil.showText(getActivity(), R.string.unknown_network_error);
                        }
                    };
                    // The HUD is shown right after the call is issued. Both callback methods
                    // dismiss it, and only failure adds a toast.
                    SWHttpApi.remoteRestart(cb, (long) currentUser.getId(), currentHolder.getHolderId(),
                            2);
                    ProgressHUD.showProgress(getActivity(), R.string.loading);
                } else {

                    CommandBody commandBody = new CommandBody();
                    commandBody.setCmdCode(CommandList.RELOAD_CODE);
                    commandBody.setDeviceId((long) currentHolder.holderBeanApex.getId());
                    commandBody.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-"
                            + Locale.getDefault().getCountry());
                    commandBody.setDeviceModel(String.valueOf(currentHolder.holderBeanApex.getModel()));
                    commandBody.setIsNewCmdFormat(1L);
                    commandBody.setParams("");

                    // Re-reads the apex account from preferences here instead of using apexAcc,
                    // and takes its access token and user id from that copy.
                    LoginDetail loginDetail = new Gson().fromJson(new SharedPreferencesHelper(getActivity()).getApexAcc(), LoginDetail.class);
                    commandBody.setUserId(loginDetail.getItem().getUserId());
                    // This request goes into disposable, not compositeDisposable. onDestroyView
                    // clears both.
                    disposable.add(ApexApi.getInstance().getApexInterface()
                            .sendCommand(loginDetail.getAccessToken(), commandBody)

                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(__ -> {
                                ProgressHUD.showProgress(getActivity(), R.string.loading);
                            })
                            .doFinally(() -> {
                                ProgressHUD.dismissProgress(getActivity());
                            })

                            .subscribe((response) -> {

                                // Only a state of 0 produces the success toast. Other states close
                                // the HUD without a message.
                                if (response.getState() == 0L) {
                                    ToastUtil.showText(getActivity(), R.string.sucess);
                                }

                            }, throwable -> ToastUtil.showText(getActivity(), R.string.unknown_network_error)));
                }
            }
        }).setCusTitle(R.string.restart_title).setMsg(R.string.restart_descritption)
                .setLeftBtnText(R.string.cancel).setRightBtnText(R.string.ok);
    }

    /**
     * Listening only while resumed means preference changes made while the tab is paused do not
     * redraw it until something else triggers an update.
     */
    @Override
    public void onResume() {
        super.onResume();
        SharedPreferencesHelper.getSharedPreferences(App.appContext).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        SharedPreferencesHelper.getSharedPreferences(App.appContext).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }


    /**
     * Binds one grid cell per MenuItem. Each cell gets its label, its MenuType as the tag, a
     * background and, for real items, an icon, clickability and the item itself as click listener.
     */
    private class MenuAdapter extends CommonRecyclerAdapter<MenuItem> {
        public MenuAdapter(Context context, int layoutId, List<MenuItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, MenuItem item, int position, int viewType) {
            holder.setText(R.id.grid_item, item.string);
            // MenuItem.onClick casts the clicked view's tag to MenuType to choose the "type"
            // extra, so this tag must stay the MenuType value.
            holder.setTag(item.type);
            holder.itemView.setBackgroundResource(R.drawable.menu_family_member_items);
            switch (item.getType()) {
                case Security:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_safe_area);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Family:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_family);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case History:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_his_location);
                    holder.itemView.setBackgroundResource(R.drawable.menu_family_member_items);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Contacts:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_sos_number);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Tracking:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_location_mode);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Alarm:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_clock);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Friends:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_find_watch);
                    holder.itemView.setBackgroundResource(R.drawable.menu_family_member_items);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Care:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_specialtime);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case ClassMode:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_class);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Volume:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_volume);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case WiFi:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_wifi);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;

                case RemoteRestart:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.remote_restart);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;

                case ChangeAdmin:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.change_admin);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Sms:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_sms_list);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    // The badge count is read fresh from preferences. Example: 120 stored messages
                    // show "99+", while 7 show "7".
                    if (hasNewSms) {
                        holder.setViewVisibility(R.id.new_sms_img, View.VISIBLE);
                        int count = new SharedPreferencesHelper(App.appContext).getSmsCountByImei(currentHolder.getImei());
                        holder.setViewVisibility(R.id.tv_sms_count, View.VISIBLE);
                        if (count > 99) {
                            holder.setText(R.id.tv_sms_count, "99+");
                        } else {
                            holder.setText(R.id.tv_sms_count, "" + count);
                        }
                    }
                    break;
                case NextMobile:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_nextmobile);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Pedometer:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.icon_set_frag_steps_count);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case BlockContent:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.ic_block_content);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case AudiomonitoringHistory:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.ic_audiomonitoring_history);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Rewards:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.vitnam_main_rewards);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Telegram:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.ic_velvidor_round);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;

                case Timetable:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.ic_timetable);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case Temperature:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.ic_temp);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;

                case Subscribe:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.ic_subscribe);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case AboutWatch:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.ic_about_watch);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                case WatchSetting:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.ic_watch_setting);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;

                case OtherSetting:
                    holder.setViewVisibility(R.id.grid_img, View.VISIBLE);
                    holder.setImagetSrc(R.id.grid_img, R.drawable.ic_watch_setting);
                    holder.itemView.setClickable(true);
                    holder.setItemOnClickListener(item);
                    break;
                // Padding None items land here. The cell is hidden and gets no listener, so empty
                // grid slots cannot be tapped.
                default:
                    holder.setViewVisibility(R.id.grid_img, View.INVISIBLE);
                    holder.itemView.setVisibility(View.GONE);
                    holder.itemView.setClickable(false);
                    holder.setItemOnClickListener(null);
                    break;
            }
        }
    }


    /**
     * One grid cell: a label, a MenuType, and either an activity class to open or a runnable to
     * run. The two-argument constructor leaves both empty, which the placeholder menu uses.
     */
    public class MenuItem implements View.OnClickListener {

        private MenuType type;
        private String string;
        private Class<? extends Activity> activity;
        private Runnable runnable;

        public MenuItem(String string, MenuType type, Class<? extends Activity> cls) {
            this.string = string;
            this.type = type;
            this.activity = cls;
        }

        public MenuItem(String string, MenuType type, Runnable runnable) {
            this.string = string;
            this.type = type;
            this.runnable = runnable;
        }

        public MenuItem(String string, MenuType type) {
            this.string = string;
            this.type = type;
        }

        public MenuType getType() {
            return type;
        }

        /**
         * Every tap first passes checkHolderNull. An activity target wins over a runnable. For the
         * watch WatchSetTimeRangeActivity, a ClassMode cell passes type 0 and a Care cell type 1.
         * The apex geolocation screen with the same simple name is a different class and gets no
         * type extra.
         */
        @Override
        public void onClick(View v) {
            if (checkHolderNull()) {
                return;
            }
            Context context = v.getContext();
            if (activity != null) {
                Intent intent = new Intent(context, activity);
                if (activity == WatchSetTimeRangeActivity.class) {
                    if ((MenuType) v.getTag() == MenuType.ClassMode) {
                        intent.putExtra("type", 0);
                    } else if ((MenuType) v.getTag() == MenuType.Care) {
                        intent.putExtra("type", 1);
                    }
                }

                // Each opened screen receives the holder and user under the same keys this
                // fragment reads in onCreate.
                intent.putExtra("current_holder", currentHolder);
                intent.putExtra("current_user", currentUser);
                context.startActivity(intent);
            } else if (runnable != null) {
                runnable.run();
            }
        }
    }


    public static final int ADD_REQUEST_CODE = 2;

    /**
     * Handles results delivered through mCallback. On success only GET_DEVICE_PARAMS is acted on.
     * On failure a toast shows the server message when present, otherwise the generic network
     * error text.
     */
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {

        if (success) {
            switch (apiInt) {
                case GET_DEVICE_PARAMS:
                    // A null settings object leaves all checkboxes as they were.
                    if (result.getObject() != null) {
                        mSetting = (HolderSetting) result.getObject();
                        // Set before the four setChecked calls so none of the listeners wired in
                        // updateQuickMenu sends these fetched values back to the server.
                        mSyncing = true;
                        chkboxShutdown.setChecked(mSetting.isProhibitShutdown());
                        chkboxForbidVideo.setChecked(mSetting.isForbidVideoCall());
                        chkboxFallOff.setChecked(mSetting.isDeviceOffAlarm());
                        chkboxRefusePhone.setChecked(mSetting.isRefusePhone());
                        mSyncing = false;
                    }
                    break;

                default:
                    break;
            }
        } else {
            switch (apiInt) {
                default:
                    if (result != null && !StringUtil.isEmpty(result.getMessage())) {
                        ToastUtil.show(mContext, result.getMessage());
                    } else {
                        ToastUtil.show(mContext, getResources().getString(R.string.unknown_network_error));
                    }
                    break;
            }
        }
    }

    @Override
    protected void hideHandle() {

    }

    /**
     * Set by updateMenu when the holder has stored messages and a positive count, and read by
     * MenuAdapter to show the Sms badge.
     */
    boolean hasNewSms = false;

    /**
     * Redraws the whole content when the SMS list key changes, compared ignoring case. A null key
     * also passes and triggers a redraw. Every other key is ignored.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null && !key.equalsIgnoreCase("SMS_LIST_TAG")) {
            return;
        }

        setViewContent();
    }

    /**
     * Title resource the hosting tab shows for this fragment.
     */
    @Override
    public int getTitleRes() {
        return R.string.Setting;
    }


    /**
     * Grid layout manager that reports no scrolling in either direction. onCreateView installs a
     * plain GridLayoutManager instead of this class.
     */
    static class MyGridLayoutManager extends GridLayoutManager {
        public MyGridLayoutManager(Context context, int spanCount) {
            super(context, spanCount);

        }

        @Override
        public boolean canScrollHorizontally() {
            return false;
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }


}
