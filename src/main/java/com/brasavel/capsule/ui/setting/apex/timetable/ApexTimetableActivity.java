/*
 * Edits a weekly timetable for the selected holder's device and keeps it in sync with a remote
 * command API. On start it fetches the stored timetable command, parses its JSON value into rows
 * and hands them to the recycler adapter; index 0 of the shared row list is a header with weekday
 * names built by the activity. Each edit (adding, retiming or deleting a period, or renaming a day
 * cell) changes that list in place. updateData then refreshes the adapter and sends the whole
 * table back as a JSON array string. Cell texts carry a one-character marker: "0" is an empty cell
 * and "1" followed by the label is a filled one.
 */
package com.brasavel.capsule.ui.setting.apex.timetable;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.TimeRangeDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ApexTimetableActivity extends BaseActivity {

    @ViewInject(R.id.timetable_recycler)
    private RecyclerView timetableRecycler;
    @ViewInject(R.id.btn_reset_timetable)
    private TextView btnResetTimetable;

    /**
     * Holder read from the intent extra "current_holder"; its holderBeanApex supplies the device
     * id and model, and when that is null neither network call is made.
     */
    private HolderBean currentHolder;
    TimetableRecyclerViewAdapter timetableAdapter;
    /**
     * Shared range picker for adding and retiming periods; its options are the 288 five-minute
     * labels from "00:00" to "23:55".
     */
    private TimeRangeDialog m24TimeRangeDialog;
    /**
     * Rows shown by the adapter, with row i + 1 holding period i after the header. updateData
     * reads this same list to build the outgoing command, so every edit has to go through it.
     */
    private ArrayList<WeakTimeTableItem> timetableElements;
    /**
     * Holds both the fetch and the send subscriptions so onDestroy can dispose them together.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private long mUserId, mHolderId;
    private int mType;
    /**
     * Remote account parsed from the JSON kept in shared preferences; it supplies the access token
     * for both calls and the user id sent with each command.
     */
    private LoginDetail apexAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timetable, R.string.timetable_icon);
        ViewUtils.inject(this);
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");

        User user = App.getUser(this);
        // Without both a logged-in user and a holder there is no device to address, so the screen
        // closes at once.
        if (user != null && currentHolder != null) {
            mUserId = user.getId();
            mHolderId = currentHolder.getHolderId();
            Gson gson = new Gson();
            String inputString = new SharedPreferencesHelper(this).getApexAcc();
            apexAcc = gson.fromJson(inputString, LoginDetail.class);
            initView();
            loadData();
        } else {
            finish();
        }
    }

    private void initView() {
        // Builds zero-padded labels every five minutes, 24 × 12 = 288 entries; for h = 9 and m = 5
        // the ternaries give "09:05".
        ArrayList<String> timesArray = new ArrayList<>();
        for (int h = 0; h < 24; h++) {
            for (int m = 0; m < 60; m += 5) {
                timesArray.add(((h >= 10) ? ("") : ("0")) + h + ":" +
                               ((m >= 10) ? ("") : ("0")) + m);
            }
        }
        m24TimeRangeDialog = new TimeRangeDialog(this, R.string.special_time_choose, timesArray.toArray(new String[timesArray.size()]));
        this.timetableElements = new ArrayList<>();

        // Header row: type 0 makes updateData leave it out of the serialized table, and the empty
        // time leaves the first column blank.
        WeakTimeTableItem firtLine = new WeakTimeTableItem();
        firtLine.setTime("");
        firtLine.setDay1(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Mo)));
        firtLine.setDay2(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Tu)));
        firtLine.setDay3(new TimeTableItem().setType(0).setText(getResources().getString(R.string.We)));
        firtLine.setDay4(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Th)));
        firtLine.setDay5(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Fr)));
        firtLine.setDay6(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Sa)));
        firtLine.setDay7(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Su)));
        firtLine.setType(0);
        timetableElements.add(firtLine);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        timetableRecycler.setLayoutManager(linearLayoutManager);
        timetableAdapter = new TimetableRecyclerViewAdapter(getApplicationContext(),this, timetableElements, new TimetableRecyclerViewAdapter.onTimetableClickElements() {

            @Override
            public void onAddperiod() {

                // New periods start from the "12:00-12:00" preset, and the chosen range is stored
                // as the row's time label in the form "start-end".
                m24TimeRangeDialog.show("12:00-12:00", new TimeRangeDialog.OnTimeRangeChooseListener() {
                    @Override
                    public void onTimeRangeChoose(int start, String startStr, int end, String endStr) {
                        // A new period has all seven days empty ("0", type 1) and is appended
                        // after the existing rows before the whole table is sent.
                        WeakTimeTableItem item = new WeakTimeTableItem();
                        item.setTime(startStr + "-" + endStr);
                        item.setDay1(new TimeTableItem().setType(1).setText("0"));
                        item.setDay2(new TimeTableItem().setType(1).setText("0"));
                        item.setDay3(new TimeTableItem().setType(1).setText("0"));
                        item.setDay4(new TimeTableItem().setType(1).setText("0"));
                        item.setDay5(new TimeTableItem().setType(1).setText("0"));
                        item.setDay6(new TimeTableItem().setType(1).setText("0"));
                        item.setDay7(new TimeTableItem().setType(1).setText("0"));
                        item.setType(1);
                        timetableElements.add(item);
                        updateData();
                    }
                });
            }

            @Override
            public void onChangeTime(int position) {
                // The position indexes the same list the adapter shows, so it counts the header
                // row.
                WeakTimeTableItem elem = timetableElements.get(position);
                m24TimeRangeDialog.show(elem.getTime(), new TimeRangeDialog.OnTimeRangeChooseListener() {
                    @Override
                    public void onTimeRangeChoose(int start, String startStr, int end, String endStr) {
                        elem.setTime(startStr + "-" + endStr);
                        updateData();
                    }
                });
            }

            @Override
            public void onPeriodDelete(int position) {
                // Removes the row and resends the table, so the next command no longer contains
                // that period.
                timetableElements.remove(position);
                updateData();
            }

            @Override
            public void onItemClick(int periodPosition, int dayPosition) {
                // dayPosition 1 to 7 selects day1 to day7, matching the Mo to Su order of the
                // header row.
                WeakTimeTableItem elem = timetableElements.get(periodPosition);
                String oldName = "";
                switch (dayPosition) {
                    case 1:
                        oldName = elem.getDay1().getText();
                        break;
                    case 2:
                        oldName = elem.getDay2().getText();
                        break;
                    case 3:
                        oldName = elem.getDay3().getText();
                        break;
                    case 4:
                        oldName = elem.getDay4().getText();
                        break;
                    case 5:
                        oldName = elem.getDay5().getText();
                        break;
                    case 6:
                        oldName = elem.getDay6().getText();
                        break;
                    case 7:
                        oldName = elem.getDay7().getText();
                        break;
                }
                ChangeTextDialog dialog = new ChangeTextDialog(ApexTimetableActivity.this, oldName, new ChangeTextDialog.iYesNoInterface() {
                    @Override
                    public void yes(String typedText) {
                        String res;
                        // Commas, double quotes and backslashes are stripped because updateData
                        // joins cells with commas inside a hand-built JSON string, where any of
                        // them would split a cell or break the JSON. An empty result stores "0";
                        // otherwise the text gets the "1" marker, so "Math" becomes "1Math".
                        typedText = typedText.replace(",", "").replace("\"", "").replace("\\", "");
                        if (typedText.equals(""))
                            res = "0";
                        else
                            res = "1" + typedText;
                        switch (dayPosition) {
                            case 1:
                                elem.getDay1().setText(res);
                                break;
                            case 2:
                                elem.getDay2().setText(res);
                                break;
                            case 3:
                                elem.getDay3().setText(res);
                                break;
                            case 4:
                                elem.getDay4().setText(res);
                                break;
                            case 5:
                                elem.getDay5().setText(res);
                                break;
                            case 6:
                                elem.getDay6().setText(res);
                                break;
                            case 7:
                                elem.getDay7().setText(res);
                                break;
                        }
                        updateData();
                    }

                    @Override
                    public void no() {
                    }

                });
                dialog.show();
                // show returns at once, so this call sends the table as it stood before the
                // dialog; the edited cell is sent later by the updateData call inside yes().
                updateData();
            }
        });

        timetableRecycler.setAdapter(timetableAdapter);
    }

    /**
     * Fetches the device's command list, keeps only the timetable command and, when its value is
     * non-empty, replaces the rows with the parsed table. Nothing happens for a holder without
     * holderBeanApex.
     */
    private void loadData() {
        if (currentHolder.holderBeanApex != null) {
            CommandListRequest commandListRequest = new CommandListRequest();
            commandListRequest.setDeviceId(Integer.valueOf(currentHolder.holderBeanApex.getId()).longValue());
            commandListRequest.setIsNewCmdFormat((long) 1);
            // The language tag joins the configured locale's language and the default locale's
            // country, for example "en-US".
            commandListRequest.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
            // The request runs on the IO scheduler and its result arrives on the main thread. The
            // progress HUD appears on subscribe and is dismissed through doFinally on success, on
            // error or on disposal.
            disposable.add(ApexApi.getInstance().getApexInterface().getCommandList(apexAcc.getAccessToken(), commandListRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> ProgressHUD.showProgress(ApexTimetableActivity.this, R.string.getting_infomation))
                    .doFinally(() -> ProgressHUD.dismissProgress(ApexTimetableActivity.this))
                    .map(new Function<CommandItemList, CommandItem>() {
                        @Override
                        public CommandItem apply(CommandItemList comandItemList) throws Exception {
                            // Returns the first item whose code equals the timetable command. If
                            // none matches, RxJava 2 does not accept the null return and turns it
                            // into an error, which reaches the logging consumer instead of the
                            // success path.
                            for (CommandItem item : comandItemList.getItems()) {
                                if (item.getCode().equals(CommandList.TIMETABLE)) {
                                    return item;
                                }
                            }
                            return null;
                        }
                    })
                    .subscribe(new Consumer<CommandItem>() {
                        @Override
                        public void accept(CommandItem commandItem) throws Exception {
                            String param = commandItem.getCmdValue();
                            if ((param != null) && !param.isEmpty()) {
                                // The old rows are cleared before the list is swapped for the
                                // parsed one, whose header is rebuilt at index 0 by getTimetable.
                                if (timetableElements != null)
                                    timetableElements.clear();

                                timetableElements = getTimetable(param);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ///update view
                                        timetableAdapter.updateData(timetableElements);
                                    }
                                });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Failures are only logged, and the screen keeps whatever rows it
                            // already had.
                            Log.d("apex_api", throwable.toString());
                        }
                    }));
        }
    }

    /**
     * Refreshes the adapter, then serializes every non-header row into eight objects: Week 0
     * carries the comma-joined time ranges and Weeks 1 to 7 the matching cell texts, in row order.
     * With one row "08:00-08:45" whose Monday is "1Math", the result is
     * [{"Week":0,"Subject":"08:00-08:45"},{"Week":1,"Subject":"1Math"},{"Week":2,"Subject":"0"},...]
     * through Week 7. A cell is tied to its period only by its position in each list.
     */
    private void updateData() {
        timetableAdapter.updateData(timetableElements);
        String week0 = "{\"Week\":0,\"Subject\":\"";
        String week1 = "{\"Week\":1,\"Subject\":\"";
        String week2 = "{\"Week\":2,\"Subject\":\"";
        String week3 = "{\"Week\":3,\"Subject\":\"";
        String week4 = "{\"Week\":4,\"Subject\":\"";
        String week5 = "{\"Week\":5,\"Subject\":\"";
        String week6 = "{\"Week\":6,\"Subject\":\"";
        String week7 = "{\"Week\":7,\"Subject\":\"";

        for (WeakTimeTableItem item : timetableElements) {
            // Type 0 rows (the header) are skipped; each other row adds exactly one entry to each
            // of the eight lists, which keeps them aligned.
            if (item.getType() != 0) {
                week0 += item.time + ",";
                week1 += item.day1.getText() + ",";
                week2 += item.day2.getText() + ",";
                week3 += item.day3.getText() + ",";
                week4 += item.day4.getText() + ",";
                week5 += item.day5.getText() + ",";
                week6 += item.day6.getText() + ",";
                week7 += item.day7.getText() + ",";
            }
        }
        week0 = closeWeek(week0);
        week1 = closeWeek(week1);
        week2 = closeWeek(week2);
        week3 = closeWeek(week3);
        week4 = closeWeek(week4);
        week5 = closeWeek(week5);
        week6 = closeWeek(week6);
        week7 = closeWeek(week7);


        String param = "[";
        param += week0 + ",";
        param += week1 + ",";
        param += week2 + ",";
        param += week3 + ",";
        param += week4 + ",";
        param += week5 + ",";
        param += week6 + ",";
        param += week7;


        param += "]";

        // At this point the adapter has already been refreshed; only the upload is skipped when
        // the holder has no remote device.
        if (currentHolder.holderBeanApex == null)
            return;
        CommandBody commandBody = new CommandBody();
        commandBody.setCmdCode(CommandList.TIMETABLE);
        commandBody.setDeviceId(Integer.valueOf(currentHolder.holderBeanApex.getId()).longValue());
        commandBody.setIsNewCmdFormat((long) 1);
        commandBody.setDeviceModel(Integer.toString(currentHolder.holderBeanApex.getModel()));
        commandBody.setUserId(apexAcc.getItem().getUserId());
        commandBody.setLanguage(getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
        commandBody.setParams(param);
        Gson gson = new Gson();
        Log.d("apex_api", gson.toJson(commandBody));
        // retry(2) resubscribes up to two more times after an error, so one edit can send the same
        // command up to three times; the last error is only logged.
        disposable.add(ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(), commandBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(new Consumer<AlarmSetResponse>() {
                    @Override
                    public void accept(AlarmSetResponse alarmSetResponse) throws Exception {
                        // The response state is passed to ApexUtils.isApexApiResultCorrect;
                        // nothing else is done with the response here.
                        ApexUtils.isApexApiResultCorrect(alarmSetResponse.getState());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("apex_api", throwable.toString());
                    }
                }));
    }

    /**
     * Drops the trailing comma left by the join loop and closes the string and the object; with no
     * rows, {"Week":0,"Subject":" becomes {"Week":0,"Subject":""}.
     */
    private static String closeWeek(String week) {
        if (week.endsWith(","))
            week = week.substring(0, week.length() - 1);
        return week + "\"}";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any pending fetch or send so that their callbacks do not run against a
        // destroyed activity.
        disposable.dispose();
    }

    /**
     * Parses the stored command value, a JSON array of Week/Subject objects, into rows. Wrapping
     * it as {"result": ...} lets Gson map the array onto TimetableApiElement's result list.
     */
    private ArrayList<WeakTimeTableItem> getTimetable(String param) {

        TimetableApiElement timetableApiElement = new Gson().fromJson("{\"result\":" + param + "}", TimetableApiElement.class);
        ArrayList<WeakTimeTableItem> timetableElements = new ArrayList<>();

        WeakTimeTableItem firtLine = new WeakTimeTableItem();
        firtLine.setTime("");
        firtLine.setDay1(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Mo)));
        firtLine.setDay2(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Tu)));
        firtLine.setDay3(new TimeTableItem().setType(0).setText(getResources().getString(R.string.We)));
        firtLine.setDay4(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Th)));
        firtLine.setDay5(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Fr)));
        firtLine.setDay6(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Sa)));
        firtLine.setDay7(new TimeTableItem().setType(0).setText(getResources().getString(R.string.Su)));
        firtLine.setType(0);
        timetableElements.add(firtLine);
        // The row count comes from the first entry's Subject: "08:00-08:45,09:00-09:45" gives max
        // 2, so two blank rows follow the header. Each entry then fills the row matching its index
        // in every comma list.
        int max = 0;
        List<Result> result = timetableApiElement.getResult();
        if (result != null && !result.get(0).getSubject().isEmpty())
            max = result.get(0).getSubject().split(",").length;
        if (max > 0) {
            for (int i = 0; i < max; i++) {
                WeakTimeTableItem item = new WeakTimeTableItem();
                timetableElements.add(item);
            }
        }
        if (max > 0) {
            for (Result r : result) {
                long day = r.getWeek();

                String[] subList = r.getSubject().split(",");
                if (subList.length > 0) {
                    for (int i = 0; i < subList.length; i++) {
                        // Week 0 fills the time labels and Weeks 1 to 7 fill day1 to day7, always
                        // as type 1 because day is never 0 in those branches. Index i goes to row
                        // i + 1 to step over the header, and any other week value is ignored.
                        switch ((int) day) {
                            case 0:
                                timetableElements.get(i + 1).setTime(subList[i]);
                                break;
                            case 1:
                                timetableElements.get(i + 1).setDay1(new TimeTableItem().setText(subList[i]).setType(day == 0 ? 0 : 1));
                                break;
                            case 2:
                                timetableElements.get(i + 1).setDay2(new TimeTableItem().setText(subList[i]).setType(day == 0 ? 0 : 1));
                                break;
                            case 3:
                                timetableElements.get(i + 1).setDay3(new TimeTableItem().setText(subList[i]).setType(day == 0 ? 0 : 1));
                                break;
                            case 4:
                                timetableElements.get(i + 1).setDay4(new TimeTableItem().setText(subList[i]).setType(day == 0 ? 0 : 1));
                                break;
                            case 5:
                                timetableElements.get(i + 1).setDay5(new TimeTableItem().setText(subList[i]).setType(day == 0 ? 0 : 1));
                                break;
                            case 6:
                                timetableElements.get(i + 1).setDay6(new TimeTableItem().setText(subList[i]).setType(day == 0 ? 0 : 1));
                                break;
                            case 7:
                                timetableElements.get(i + 1).setDay7(new TimeTableItem().setText(subList[i]).setType(day == 0 ? 0 : 1));
                                break;
                        }
                    }
                }
            }
        }

        return timetableElements;

    }
}
