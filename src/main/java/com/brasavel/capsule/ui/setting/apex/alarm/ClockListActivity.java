/*
 * Shows the alarms stored on a holder's watch and lets an admin add, edit, delete and switch them
 * on or off. At creation the remote command list is fetched, the alarm entry's JSON value is
 * parsed into AlarmModel objects, and they are sorted and shown in a swipe list. Every later edit
 * first changes alarmModelList in place and then setAlarm sends the whole list as one command.
 * syncedAlarmList keeps a deep copy of the last list the server accepted; a successful send
 * refreshes it and a failed one restores alarmModelList from it. Row clicks, swipes and switches
 * record the touched alarm in currentSelectedItem, which the delete dialog and onActivityResult
 * then act on.
 */
package com.brasavel.capsule.ui.setting.apex.alarm;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evvirio.ApexUtils;
import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandItemList;
import com.evvirio.model.CommandListRequest;
import com.evvirio.model.CommandParam;
import com.evvirio.model.alarm.AlarmModel;
import com.evvirio.model.alarm.AlarmSetResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.utils.CommonUtils;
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
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClockListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code used for both the new-alarm and edit screens; onActivityResult applies a result
     * only when it comes back with RESULT_CODE.
     */
    public static final int REQUEST_CODE = 101;
    public static final int RESULT_CODE = 102;
    /**
     * Kept so anonymous classes and lambdas can reach the activity as a Context.
     */
    private ClockListActivity act;

    @ViewInject(R.id.listView)
    private SwipeMenuListView mListView;

    @ViewInject(R.id.noDataLayout)
    private View noDataLayout;

    @ViewInject(R.id.tvNoData)
    private TextView tvNoData;

    private ClockAdapter mAdapter;

    /**
     * The working list the adapter reads on every call; it is changed before the server confirms,
     * and whole new lists are assigned to it by the fetch and by a failed send, so other code must
     * not hold on to the old list object.
     */
    private List<AlarmModel> alarmModelList;
    // Copy of the list as last confirmed by the device, restored when a send fails.
    private List<AlarmModel> syncedAlarmList;
    //绑定Holder Id
    private long holderId;
    private long memberId;

    private User currentUser;
    private HolderBean currentHolder;

    private CustomAlertDialog deleteDialog;
    /**
     * Set by a row click, a swipe or a switch toggle, and read later by the delete dialog and by
     * onActivityResult when an edit returns.
     */
    private AlarmModel currentSelectedItem;
    private int currentSeletedItemPosition;

    //限制闹钟数目
    private int MAX_LIST_NUMBER = 5;

    /**
     * Collects every request's subscription; disposing it in onDestroy keeps pending callbacks
     * from touching a destroyed activity.
     */
    private CompositeDisposable disposable;
    /**
     * Account stored as JSON in shared preferences; it supplies the access token for both requests
     * and the user id for sends.
     */
    private LoginDetail apexAcc;

    public ClockListActivity() {
        disposable = new CompositeDisposable();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        alarmModelList = new ArrayList<>();

        currentUser = (User) getIntent().getSerializableExtra("current_user");
        // Without a user the activity goes back to login, and the return skips the layout,
        // injection and fetch.
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }

        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);

        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }

        memberId = currentUser.getId();
        holderId = currentHolder.getHolderId();

        // The layout must be set before ViewUtils.inject, because injection looks up the annotated
        // views in it.
        setContentViewWithRightImg(R.layout.act_setting_list, R.string.clock_list, R.drawable.bg_add_security_zone, this, true);
        ViewUtils.inject(this);

        CommandListRequest request = new CommandListRequest();
        request.setDeviceId(Integer.valueOf(currentHolder.holderBeanApex.getId()).longValue());
        request.setIsNewCmdFormat(1L);
        // Language tag built from the configuration's language and the default country, e.g.
        // language "ru" and country "RU" give "ru-RU".
        request.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());

        // The progress indicator is shown on subscribe and dismissed in doFinally, which runs on
        // success, error or dispose.
        disposable.add(ApexApi.getInstance().getApexInterface().
                getCommandList(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> ProgressHUD.showProgress(act, R.string.loading))
                .doFinally(() -> ProgressHUD.dismissProgress(act))
                .map(new Function<CommandItemList, CommandItem>() {
                    @Override
                    public CommandItem apply(CommandItemList comandItemList) throws Exception {
                        // The code is re-chosen per item, but it depends only on the holder's
                        // model: RU_K03 uses the bubble code, and every other model uses
                        // ALARM_CODE. If no item carries it, the watch has no alarms yet and an
                        // empty entry is returned, so the list starts empty.
                        for (CommandItem item : comandItemList.getItems())
                        {
                            String code = CommandList.ALARM_CODE;
                            switch (DeviceType.getApexDeviceByCode(currentHolder.holderBeanApex.getModel())) {
                                case "RU_K01":
                                    code = CommandList.ALARM_CODE;
                                    break;
                                case "RU_K03":
                                    code = CommandList.ALARM_CODE_BUBBLE;
                                    break;
                            }
                            if (item.getCode().equals(code))
                                return item;
                        }
                        CommandItem none = new CommandItem();
                        none.setCmdValue("");
                        return none;
                    }
                })
                .map(new Function<CommandItem, List<AlarmModel>>() {
                    @Override
                    public List<AlarmModel> apply(CommandItem comandItem) throws Exception {
                        Log.d("apex_api", comandItem.getCmdValue());
                        List<AlarmModel> result = new ArrayList<AlarmModel>();
                        // The fallback entry's empty value yields an empty list; otherwise the
                        // value must be a JSON array whose objects each carry all five keys, or
                        // the JSONException goes to the error consumer below.
                        if (!comandItem.getCmdValue().isEmpty()) {
                            JSONArray alarms = new JSONArray(comandItem.getCmdValue());
                            for (int i = 0; i < alarms.length(); i++) {
                                AlarmModel model = new AlarmModel();

                                JSONObject alarm = alarms.getJSONObject(i);
                                long alarmType = alarm.getLong("AlarmType");
                                String time = alarm.getString("Time");
                                String weeks = alarm.getString("Weeks");
                                String name   = alarm.getString("Name");
                                short isEnable = (short)alarm.getInt("IsEnable");

                                model.setAlarmType(alarmType);
                                model.setTime(time);
                                model.setWeeks(weeks);
                                // A JSON null read with getString comes back as the text "null",
                                // so it is treated as no name; getView then shows the weekdays
                                // instead.
                                if (name != null && !name.equals("null"))
                                    model.setName(name);
                                model.setIsEnable(isEnable);

                                result.add(model);
                            }
                        }
                        return result;
                    }
                })
                .subscribe(new Consumer<List<AlarmModel>>() {
                    @Override
                    public void accept(List<AlarmModel> alarmModels) throws Exception {
                        Log.d("apex_api", alarmModels.size() + " ");
                        // The list is sorted by AlarmModel's natural order, and the synced copy is
                        // taken after sorting so a later restore has the same order.
                        alarmModelList = alarmModels;
                        if (!alarmModelList.isEmpty())
                            Collections.sort(alarmModelList);
                        syncedAlarmList = copyAlarms(alarmModelList);

                        // initListView must run first, because it creates mAdapter, which the next
                        // line uses.
                        initListView();
                        mAdapter.notifyDataSetChanged();
                        initDialog();
                        setAddIconVisibility();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("apex_api", throwable.toString());
                        // On a failed fetch the add icon is hidden, so new alarms cannot be sent
                        // over a list that was never loaded.
                        mRightView.setVisibility(View.INVISIBLE);
                    }
                }));


        // Runs straight away, before the asynchronous fetch returns.
        tvNoData.setText(getString(R.string.no_clock));
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // The adapter and listeners are set up only once; later calls from send results do
        // nothing.
        if (mAdapter == null) {
            mAdapter = new ClockAdapter();
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(
                            getApplicationContext());
                    deleteItem
                            .setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                    // The delete button is 90 dp wide, converted to pixels for this screen.
                    deleteItem.setWidth(CommonUtils.dip2px(act, 90));
                    deleteItem.setTitle(R.string.sos_number_delete);
                    deleteItem.setTitleSize(20);
                    deleteItem.setTitleColor(Color.WHITE);
                    menu.addRightMenuItem(deleteItem);
                }
            };

            mListView.setAdapter(mAdapter);
            // Swipe delete and row editing are wired only for admins; for other users the list is
            // read-only.
            if (currentHolder.isAdmin()) {
                mListView.setMenuCreator(creator);
                mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(int position, boolean isOpen,
                                                   SwipeMenu menu, SwipeMenuItem index) {
                        // getItem returns null for a position past the end, in which case no
                        // dialog is shown.
                        currentSelectedItem = mAdapter
                                .getItem(position);
                        if (currentSelectedItem != null) {
                            currentSeletedItemPosition = position;
                            // The dialog is normally built after the fetch; it is built here if
                            // that has not happened.
                            if (deleteDialog == null)
                                initDialog();
                            deleteDialog.show();
                        }
                        return false;
                    }
                });
                mListView.setOnItemClickListener(mAdapter);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the settings screen with a fresh alarm at "00:00", repeat expression "0000000" and
        // enabled, flagged as new so the result is added instead of replacing the selected alarm.
        Intent intent = new Intent(this, ClockSettingActivity.class);
        AlarmModel newAlarm = new AlarmModel();
        newAlarm.setTime("00:00");
        newAlarm.setRepeatExpression("0000000");
        newAlarm.setIsEnable((short) 1);

        intent.putExtra("holder_alarm", newAlarm);
        intent.putExtra(ClockSettingActivity.ALARM_NEW, true);

        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 删除时候的弹出框
     */
    private void initDialog() {
        // Confirming removes the selected alarm from the working list and resends the whole list;
        // if the send fails, the synced copy brings it back.
        deleteDialog = new CustomAlertDialog(this) {

            @Override
            public void onRightBtnClick() {
                deleteDialog.dismiss();

                if (currentSelectedItem == null)
                    return;

                alarmModelList.remove(currentSelectedItem);
                setAlarm();
            }
        };
        deleteDialog.setCusTitle(R.string.confirm_Delete)
                .setLeftBtnText(R.string.cancel)
                .setRightBtnText(R.string.sos_number_delete);
    }

    /**
     * ListView适配器
     */
    class ClockAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        @Override
        public int getCount() {
            // A null list counts as empty, which also drives the no-data layout below.
            return alarmModelList != null ? alarmModelList.size() : 0;
        }

        @Override
        public AlarmModel getItem(int position) {
            // Positions past the end return null instead of throwing, and the click, swipe and
            // switch handlers check for that.
            if (alarmModelList != null && position < alarmModelList.size()) {
                return alarmModelList.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(act).inflate(
                        R.layout.listitem_clock_list, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // A recycled row may now show another alarm, so its position is refreshed on every
            // bind for the switch listener.
            holder.pos = position;

            AlarmModel clockInfo = alarmModelList.get(position);
            holder.timeTv.setText(clockInfo.getTime());
            holder.detailTv.setText(clockInfo.getName() == null ? getDay(clockInfo.getWeeks()) : clockInfo.getName());
            // The listener is cleared before setChecked so that setting the state of a reused row
            // does not fire onCheckedChanged and send a command.
            holder.chk.setOnCheckedChangeListener(null);
            holder.chk.setChecked(clockInfo.getIsEnable() != 0 ? true : false);
            holder.root.setBackgroundColor(getResources().getColor(
                    clockInfo.getIsEnable() != 0 ? R.color.white : R.color.gray_white));
            // The switch is reattached only for admins, so for other users toggling it changes
            // nothing.
            if (currentHolder.isAdmin()) {
                holder.chk.setOnCheckedChangeListener(holder);
            }

            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            currentSelectedItem = getItem(position);
            if (currentSelectedItem != null) {
                currentSeletedItemPosition = position;
                // The weekday string is turned into a repeat expression before the settings screen
                // opens, because that screen is given a repeat expression for new alarms as well.
                currentSelectedItem.setRepeatExpression(AlarmModelToCommandMapper.convertToRepeatExpression(currentSelectedItem.getWeeks()));
                Intent intent = new Intent(act,
                        ClockSettingActivity.class);
                intent.putExtra("holder_alarm", currentSelectedItem);
                intent.putExtra(ClockSettingActivity.ALARM_NEW, false);
                startActivityForResult(intent, REQUEST_CODE);
            }
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Shows the no-data layout in place of the list whenever the count is zero.
            if (getCount() == 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Binds one row's views and handles its enable switch for the alarm at pos.
     */
    class ViewHolder implements CompoundButton.OnCheckedChangeListener {

        int pos;

        TextView timeTv;

        TextView detailTv;

        CheckBox chk;

        View root;

        ViewHolder(View v) {
            timeTv = v.findViewById(R.id.clock_list_tv_time);
            detailTv = v.findViewById(R.id.clock_list_tv_detail);
            chk = v.findViewById(R.id.clock_list_chk_onoff);
            // Attached at creation, but getView clears it before each setChecked and restores it
            // only for admins.
            chk.setOnCheckedChangeListener(this);
            root = v;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // The row background and the model's enabled flag are changed in place before the
            // send; if the send fails, the list is replaced from the synced copy and redrawn.
            currentSelectedItem = mAdapter.getItem(pos);
            if (currentSelectedItem != null) {
                currentSeletedItemPosition = pos;
                root.setBackgroundColor(getResources().getColor(
                        isChecked ? R.color.white : R.color.gray_white));
                currentSelectedItem.setIsEnable(isChecked ? (short) 1 : (short) 0);
                setAlarm();
            }
        }
    }


    /**
     * 获取星期
     */
    private String getDay(String str) {
        // Each digit '1' to '7' adds one day label, with a trailing space for all but '7', and
        // other characters are skipped; e.g. "135" gives the labels for days 1, 3 and 5 in that
        // order.
        StringBuffer result = new StringBuffer();
        for (char e : str.toCharArray()) {
            switch (e) {
                case '1':
                    result.append("Пн ");
                    break;
                case '2':
                    result.append("Вт ");
                    break;
                case '3':
                    result.append("Ср ");
                    break;
                case '4':
                    result.append("Чт ");
                    break;
                case '5':
                    result.append("Пт ");
                    break;
                case '6':
                    result.append("Сб ");
                    break;
                case '7':
                    result.append("Вс");
                    break;
            }
        }
        return result.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code's paired RESULT_CODE is handled, and the returned intent is then
        // expected to carry the alarm and the new flag.
        if (resultCode != 0 && resultCode == RESULT_CODE) {
            AlarmModel alarmModel = (AlarmModel) data.getSerializableExtra("holder_alarm");
            boolean isNew = data.getBooleanExtra(ClockSettingActivity.ALARM_NEW, false);

            Log.d("apex_api", "" + isNew);


            // An edit removes the alarm that was opened and adds the returned one; a new alarm is
            // only added.
            if (!isNew) {
                alarmModelList.remove(currentSelectedItem);
                currentSelectedItem = alarmModel;
            }


            alarmModelList.add(alarmModel);
            // Re-sorting puts an edited alarm in its sorted place, not back at its old position.
            Collections.sort(alarmModelList);
            setAlarm();
        }
    }


    private void setAlarm() {
        CommandBody body = new CommandBody();
        // The command code follows the same model rule as the fetch, so the list is written back
        // under the entry it was read from.
        String code = CommandList.ALARM_CODE;
        switch (DeviceType.getApexDeviceByCode(currentHolder.holderBeanApex.getModel())) {
            case "RU_K01":
                code = CommandList.ALARM_CODE;
                body.setCmdCode(code);
                break;
            case "RU_K03":
                code = CommandList.ALARM_CODE_BUBBLE;
                body.setCmdCode(code);
                break;
            default:
                body.setCmdCode(code);
                break;
        }

        body.setDeviceId(Integer.valueOf(currentHolder.holderBeanApex.getId()).longValue());
        body.setIsNewCmdFormat(1L);
        body.setDeviceModel(Integer.toString(currentHolder.holderBeanApex.getModel()));
        body.setUserId(apexAcc.getItem().getUserId());
        body.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());

        // The mapper turns the whole working list into command parameters, and those are stored in
        // the body as one JSON string.
        List<CommandParam> params = AlarmModelToCommandMapper.convertForRequest(alarmModelList);
        body.setParams(new Gson().toJson(params));

        Log.d("apex_api", new Gson().toJson(body));

            // retry(2) resubscribes after up to two errors, so there are at most three attempts;
            // each attempt passes through doOnSubscribe and doFinally again, showing and
            // dismissing progress each time.
            disposable.add(ApexApi.getInstance().getApexInterface()
                    .sendCommand(apexAcc.getAccessToken(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> ProgressHUD.showProgress(act, R.string.sos_seting))
                    .doFinally(() -> ProgressHUD.dismissProgress(act))
                    .retry(2L)
                    .subscribe(new Consumer<AlarmSetResponse>() {
                        @Override
                        public void accept(AlarmSetResponse alarmSetResponse) throws Exception {
                            ApexUtils.isApexApiResultCorrect(alarmSetResponse.getState());
                            Log.d("apex_api", alarmSetResponse.toString());
                            // Only a successful response refreshes the synced copy that later
                            // failures fall back to.
                            syncedAlarmList = copyAlarms(alarmModelList);

                            // Creates the adapter if no fetch has created it yet, so the notify
                            // call below has something to act on.
                            initListView();
                            mAdapter.notifyDataSetChanged();
                            setAddIconVisibility();

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d("apex_api", throwable.toString());
                            // The synced copy is null if the first fetch never succeeded; then the
                            // changed working list is kept as is.
                            if (syncedAlarmList != null) {
                                // A fresh copy is assigned, so edits made after the restore cannot
                                // change the synced snapshot.
                                alarmModelList = copyAlarms(syncedAlarmList);
                                if (mAdapter != null)
                                    mAdapter.notifyDataSetChanged();
                                setAddIconVisibility();
                            }
                        }
                    }));

    }


    /**
     * Deep copy by a JSON round trip, so in-place changes such as a switch toggle on the working
     * list never reach the snapshot.
     */
    private List<AlarmModel> copyAlarms(List<AlarmModel> list) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(list), new TypeToken<List<AlarmModel>>() {}.getType());
    }

    private void setAddIconVisibility(){
        // With the limit of five, a list of five or more hides the add icon and four or fewer show
        // it; INVISIBLE keeps the icon's space in the header.
        if (alarmModelList.size() >= MAX_LIST_NUMBER)
            mRightView.setVisibility(View.INVISIBLE);
        else
            mRightView.setVisibility(View.VISIBLE);
    }
}
