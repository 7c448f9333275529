/*
 * Shows the alarm list of one holder and lets admin holders add, edit, switch on or off and delete
 * alarms. onCreate reads the user and holder from the intent and sends a list request. Each
 * SWHttpApi call reports back through onApiResult, which updates alarmList, refreshes ClockAdapter
 * and dismisses the progress overlay. Tapping a row or the add button opens ClockSettingActivity,
 * and its result comes back in onActivityResult and is sent as a create or update request. The row
 * tap, swipe menu and checkbox handlers set currentSelectedItem and currentSeletedItemPosition,
 * and the matching response reads them back to remove a row or revert its status.
 */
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.AlarmId;
import com.brasavel.capsule.bean.AlarmInfoBean;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ClockListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used for both the edit and the add launches of ClockSettingActivity.
     */
    public static final int REQUEST_CODE = 101;

    /**
     * onActivityResult treats this result code as a saved alarm; any other code that is not a
     * cancel is ignored.
     */
    public static final int RESULT_CODE = 102;

    /**
     * A successful list response replaces this list, and it is re-sorted after creates and
     * updates; the adapter reads it directly.
     */
    private List<AlarmInfoBean> alarmList = new ArrayList<AlarmInfoBean>();

    @ViewInject(R.id.listView)
    private SwipeMenuListView mListView;

    private ClockAdapter mAdapter;

    @ViewInject(R.id.noDataLayout)
    private View noDataLayout;

    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;

    /**
     * Alarm picked by the last tap, swipe or toggle; update and delete responses remove the entry
     * at currentSeletedItemPosition and then clear it.
     */
    private AlarmInfoBean currentSelectedItem;

    private int currentSeletedItemPosition;

    private CustomAlertDialog deleteDialog;

    /**
     * Activity reference used as the context inside the anonymous and inner classes.
     */
    private ClockListActivity act;

    private User currentUser;

    private HolderBean currentHolder;

    private long memberId, holderId;

    /**
     * Upper bound on alarms: setAddIconVisibility hides the add button once the list holds this
     * many.
     */
    private int MAX_LIST_NUMBER = 5;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        currentUser = (User) this
                .getIntent()
                .getSerializableExtra("current_user");
        // Without a user no request can be built, so the screen goes back to login before any view
        // is set up.
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) this.getIntent().getSerializableExtra(
                "current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }
        memberId = currentUser.getId();
        holderId = currentHolder.getHolderId();
        // Only admin holders get the title bar with the add image; the same flag later gates swipe
        // delete, row taps and the checkbox handler.
        if (currentHolder.isAdmin())
            setContentViewWithRightImg(R.layout.act_setting_list,
                R.string.clock_list, R.drawable.bg_add_security_zone, this, true);
        else
            setContentView(R.layout.act_setting_list,
                R.string.clock_list, true);

        // Injection fills mListView, noDataLayout and tvNoData, so it must run before initListView
        // and before the tvNoData text is set.
        ViewUtils.inject(this);
        // The request is sent before initListView creates mAdapter; onApiResult uses mAdapter when
        // the list response comes back.
        getClockListData();
        initListView();
        initDialog();
        tvNoData.setText(getString(R.string.no_clock));
    }

    /**
     * Builds the adapter and, for admins only, the swipe delete menu and row click handling;
     * non-admins get a read-only list.
     */
    private void initListView() {
        mAdapter = new ClockAdapter();
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(final SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getApplicationContext());
                // set item background
                deleteItem
                        .setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                // set item width
                deleteItem.setWidth(CommonUtils.dip2px(act, 90.0F));
                // set item title
                deleteItem.setTitle(R.string.sos_number_delete);
                // set item title fontsize
                deleteItem.setTitleSize(20);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addRightMenuItem(deleteItem);
            }
        };
        mListView.setAdapter(mAdapter);
        // set creator
        if (currentHolder.isAdmin()) {
            mListView.setMenuCreator(creator);

            mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(final int position, final boolean isRightMenu,
                                               final SwipeMenu menu, final SwipeMenuItem item) {
                    // A swipe only opens the confirm dialog; the delete request is sent from the
                    // dialog's right button.
                    currentSelectedItem = mAdapter.getItem(position);
                    if (currentSelectedItem != null) {
                        currentSeletedItemPosition = position;
                        deleteDialog.show();
                    }
                    return false;
                }
            });

            // The adapter also serves as the item click listener and opens the editor for the
            // tapped alarm.
            mListView.setOnItemClickListener(mAdapter);
        }
    }

    private void initDialog() {
        (deleteDialog = new CustomAlertDialog(this) {

            @Override
            public void onRightBtnClick() {
                // The dialog is dismissed first and the method returns early when nothing is
                // selected; otherwise the delete request goes out and the HOLDERALARM_DELETE
                // response removes the row.
                deleteDialog.dismiss();
                if (currentSelectedItem == null)
                    return;

                SWHttpApi.holderAlarmDelete(act, memberId, holderId,
                    currentSelectedItem.getAlarmId());
                ProgressHUD.showProgress(act, R.string.zzsc);
            }
        }).setCusTitle(R.string.confirm_Delete)
                .setLeftBtnText(R.string.cancel)
                .setRightBtnText(R.string.sos_number_delete);
    }

    /**
     * onApiResult dismisses the progress overlay on both success and failure of this request.
     */
    private void getClockListData() {
        SWHttpApi.holderAlarmGet(this, memberId, holderId);
        ProgressHUD.showProgress(this, R.string.clock_getlist);
    }

    /**
     * Splits a millisecond timestamp into a 24-hour "HH:mm" string and a day-period label, in the
     * default time zone. Hours 12 to 23 get the afternoon string and hours 0 to 11 get the
     * beforenoon string; a local time of 14:05 gives {"14:05", afternoon}, and 00:30 gives
     * {"00:30", beforenoon}.
     */
    private String[] stamp2time(long stamp) {
        String[] strRes = new String[2];

        Date time = new Date(stamp);
        String hh = new SimpleDateFormat("HH").format(time);
        String mm = new SimpleDateFormat("mm").format(time);

        String dayTime = "";
        int hour = Integer.parseInt(hh);
        if (hour > 12)
            dayTime =
                    getResources().getString(R.string.afternoon);
        else if (hour == 12)
            dayTime =
                    getResources().getString(R.string.afternoon);
        else if (hour == 0)
            dayTime =
                    getResources().getString(R.string.beforenoon);
        else
            dayTime =
                    getResources().getString(R.string.beforenoon);

        strRes[0] = hh + ":" + mm;
        strRes[1] = dayTime;
        return strRes;
    }

    /**
     * Adapter over alarmList that also handles row taps; initListView registers it for taps only
     * for admins.
     */
    class ClockAdapter extends BaseAdapter implements
            android.widget.AdapterView.OnItemClickListener {

        @Override
        public int getCount() {
            return alarmList != null ? alarmList.size() : 0;
        }

        @Override
        public AlarmInfoBean getItem(final int position) {
            // Positions at or past the end give null, so callers can ignore taps on rows that no
            // longer exist.
            return alarmList != null && position < alarmList.size() ? alarmList
                .get(position) : null;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            final ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(act).inflate(
                    R.layout.listitem_clock_list, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.pos = position;
            AlarmInfoBean tmpItem = alarmList.get(position);
            String[] strs = stamp2time(tmpItem.getAlarmTime());
            holder.timeTv.setText(strs[0]);
            // The repeat text is added only when repeatFlag is 1, giving the alarm name, " , " and
            // the day label.
            if (tmpItem.getRepeatFlag() == 1)
                holder.detailTv.setText(tmpItem.getAlarmName()
                        + " , "
                        + repeatExpression2text(tmpItem.getRepeatExpression()));
            else
                holder.detailTv.setText(tmpItem.getAlarmName());

            // The listener is cleared before setChecked so that binding a recycled row does not
            // fire onCheckedChanged and send a status request. It is attached again only for
            // admins, so toggles by other users send nothing.
            holder.chk.setOnCheckedChangeListener(null);
            holder.chk.setChecked(tmpItem.getStatus());
            if (currentHolder.isAdmin())
                holder.chk.setOnCheckedChangeListener(holder);
            // White marks an enabled alarm and gray_white a disabled one; onCheckedChanged applies
            // the same colors.
            holder.root.setBackgroundColor(getResources().getColor(
                tmpItem.getStatus() ? R.color.white : R.color.gray_white));
            return convertView;
        }

        @Override
        public void onItemClick(final AdapterView<?> parent,
                                final View view, final int position, final long id) {
            // The position is kept as well, so the HOLDERALARM_UPDATE response can remove the old
            // copy before it adds the edited one.
            currentSelectedItem = getItem(position);
            if (currentSelectedItem != null) {
                currentSeletedItemPosition = position;
                Intent intent = new Intent(act, ClockSettingActivity.class);
                intent.putExtra("holder_alarm", currentSelectedItem);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            if (this.getCount() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caches a row's views and its current position; as the checkbox listener, it sends status
     * changes for the alarm at pos.
     */
    class ViewHolder implements CompoundButton.OnCheckedChangeListener {

        TextView timeTv;

        TextView detailTv;

        CheckBox chk;

        View root;

        /**
         * getView rewrites this on each bind, because recycled rows move to new positions.
         */
        int pos;

        ViewHolder(final View contentView) {
            timeTv = (TextView) contentView
                    .findViewById(R.id.clock_list_tv_time);
            detailTv = (TextView) contentView
                    .findViewById(R.id.clock_list_tv_detail);
            chk = (CheckBox) contentView
                    .findViewById(R.id.clock_list_chk_onoff);
            chk.setOnCheckedChangeListener(this);
            this.root = contentView;
        }

        @Override
        public void onCheckedChanged(final CompoundButton buttonView,
                                     final boolean isChecked) {
            // The status and background change locally at once. If the request fails, onApiResult
            // flips the status back and refreshes, and that redraws the checkbox.
            currentSelectedItem = mAdapter.getItem(pos);
            if (currentSelectedItem == null) {
                return;
            }
            currentSeletedItemPosition = pos;
            root.setBackgroundColor(getResources().getColor(
                isChecked ? R.color.white : R.color.gray_white));
            currentSelectedItem.setStatus(isChecked);
            SWHttpApi.holderAlarmUpdateStatus(act, memberId, holderId,
                currentSelectedItem.getAlarmId(), isChecked);
            ProgressHUD.showProgress(act, R.string.sos_seting);
        }

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.act_abs_btn_left:
                finish();
                break;

            // The add button exists only for admins. A new alarm gets id -1 so onActivityResult
            // can tell a create from an update; it starts at the current time, with no repeat
            // days, switched on.
            case R.id.act_abs_btn_right:
                Intent intent = new Intent(this, ClockSettingActivity.class);
                AlarmInfoBean newAlarm = new AlarmInfoBean();
                newAlarm.setAlarmId(-1L);
                newAlarm.setAlarmTime(System.currentTimeMillis());
                newAlarm.setRepeatExpression("0000000");
                newAlarm.setStatus(true);
                intent.putExtra("holder_alarm", newAlarm);
                startActivityForResult(intent, REQUEST_CODE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED)
            return;

        if (resultCode == RESULT_CODE) {
            AlarmInfoBean tmpAlarm = (AlarmInfoBean) data
                    .getSerializableExtra("holder_alarm");
            // The returned repeat string is rotated so its last flag moves to the front, which is
            // the Sunday-first order that repeatExpression2text reads.
            tmpAlarm.setRepeatExpression(fromSundayStart(tmpAlarm
                    .getRepeatExpression()));
            // The add button sets -1 to mark a new alarm; any other id belongs to an existing
            // alarm.
            if (tmpAlarm.getAlarmId() == -1L)
                SWHttpApi.createHolderAlarm(this, memberId, holderId, tmpAlarm);
            else
                SWHttpApi.updateHolderAlarm(this, memberId, holderId, tmpAlarm);
            ProgressHUD.showProgress(this, R.string.sos_seting);
        }
    }

    @Override
    public void onApiResult(final boolean success, final String msg,
                            final ApiEnum apiInt, final ReturnBean<?> result, final Object tag) {
        // Responses that arrive while the screen is finishing, or when no holder id is set, are
        // dropped.
        if (isFinishing()
                || holderId == 0) {
            return;
        }

        if (success) {

            switch (apiInt) {
                case HOLDERALARM_GET:
                    // The server list replaces the local one, and the add button is then shown or
                    // hidden against MAX_LIST_NUMBER.
                    alarmList = (List<AlarmInfoBean>) result.getObject();
                    setAddIconVisibility();
                    ProgressHUD.dismissProgress(this);
                    mAdapter.notifyDataSetChanged();
                    break;
                case HOLDERALARM_CREATE:
                    AlarmId response = (AlarmId) result.getObject();
                    // The tag carries the alarm that was sent. It takes the id from the response,
                    // is inserted, and the list is re-sorted by the alarm's own ordering.
                    AlarmInfoBean tmpAlarm = (AlarmInfoBean) tag;
                    tmpAlarm.setAlarmId(response.getAlarmId());
                    alarmList.add(tmpAlarm);
                    Collections.sort(alarmList);
                    mAdapter.notifyDataSetChanged();
                    setAddIconVisibility();
                    ProgressHUD.dismissProgress(this);
                    break;
                case HOLDERALARM_UPDATE:
                    tmpAlarm = (AlarmInfoBean) tag;
                    // The pre-edit copy at the saved position is removed before the returned alarm
                    // is added, so the alarm appears only once; the selection is then reset to -1.
                    if (currentSelectedItem != null) {
                        alarmList.remove(currentSeletedItemPosition);
                        currentSelectedItem = null;
                        currentSeletedItemPosition = -1;
                    }
                    alarmList.add(tmpAlarm);
                    Collections.sort(alarmList);
                    mAdapter.notifyDataSetChanged();
                    ProgressHUD.dismissProgress(this);
                    break;
                case HOLDERALARM_DELETE:
                    if (currentSelectedItem != null) {
                        alarmList.remove(currentSeletedItemPosition);
                        currentSelectedItem = null;
                        currentSeletedItemPosition = -1;
                    }
                    setAddIconVisibility();
                    ProgressHUD.dismissProgress(this);
                    mAdapter.notifyDataSetChanged();
                    break;
                // onCheckedChanged has already changed the status locally, so success only needs
                // the overlay dismissed and a redraw.
                case HOLDERALARM_UPDATESTATUS:
                    ProgressHUD.dismissProgress(this);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        } else {
            ProgressHUD.dismissProgress(this);
            // A failed list load shows the server message when a result exists. With no result at
            // all, the add button is also hidden and a network error is shown.
            if (ApiEnum.HOLDERALARM_GET == apiInt) {
                if (result != null) {
                    ProgressHUD.dismissProgress(this, false,
                            result.getMessage());
                } else {
                    mRightView.setVisibility(View.INVISIBLE);
                    ProgressHUD.dismissProgress(this, false,
                            R.string.unknown_network_error);
                }
            } else {
                // For a failed toggle, the local status is set back to its value before the tap.
                if (ApiEnum.HOLDERALARM_UPDATESTATUS == apiInt
                        && currentSelectedItem != null) {
                    currentSelectedItem.setStatus(!currentSelectedItem.getStatus());
                    mAdapter.notifyDataSetChanged();
                }
                ToastUtil.show(this, msg);
            }
        }
    }

    /**
     * Called after list, create and delete responses. With MAX_LIST_NUMBER at 5, a list of 5 hides
     * the button and a list of 4 shows it.
     */
    private void setAddIconVisibility() {
        if (alarmList.size() >= MAX_LIST_NUMBER) {
            mRightView.setVisibility(View.INVISIBLE);
        } else {
            mRightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将repeatExpression格式化显示出来
     */
    private String repeatExpression2text(final String repeatExp) {
        // Turns a Sunday-first string of seven flags into display text. After rotation to Monday
        // first, three patterns map to fixed labels: "1111100" to weekdays, "1111111" to every day
        // and "0000011" to weekend. Any other pattern appends, for each '1', the short day name at
        // the same index plus a space; stored "0101010" rotates to "1010100" and yields the names
        // at indexes 0, 2 and 4.
        String fromMondayToSundayExp = fromMondayToSunday(repeatExp);
        if ("1111100".equals(fromMondayToSundayExp)) {
            return getResources().getString(R.string.clock_weekday);
        } else if ("1111111".equals(fromMondayToSundayExp)) {
            return getResources().getString(R.string.clock_everyday);
        } else if ("0000011".equals(fromMondayToSundayExp)) {
            return getResources().getString(R.string.clock_weekend);
        }

        String[] tmpWeek = getResources().getStringArray(
            R.array.week_days_short);
        StringBuffer sb = new StringBuffer();
        char[] tmpArr = fromMondayToSundayExp.toCharArray();
        int i;
        for (i = 0; i < tmpArr.length; i++) {
            if (tmpArr[i] == '1')
                sb.append(tmpWeek[i] + " ");
        }
        return sb.toString();
    }

    // Moves the leading Sunday flag to the end of the expression.
    public String fromMondayToSunday(final String repeatExpression) {
        // For example "1000001" becomes "0000011", which repeatExpression2text shows as the
        // weekend label. An empty string throws StringIndexOutOfBoundsException from substring(1).
        String mFridaySunday = repeatExpression.substring(1) + repeatExpression
                .substring(0, 1);
        return mFridaySunday;
    }

    // Moves the trailing Sunday flag to the front of the expression.
    public String fromSundayStart(final String repeatExpression) {
        // Inverse of fromMondayToSunday: "1111100" becomes "0111110". An empty string throws
        // because length() - 1 is -1.
        String mMondayStop = repeatExpression.substring(
            repeatExpression.length() - 1)
                + repeatExpression.substring(0, repeatExpression.length() - 1);
        return mMondayStop;
    }

}
