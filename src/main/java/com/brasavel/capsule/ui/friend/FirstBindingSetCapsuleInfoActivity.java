/*
 * Collects profile details for a newly bound holder, sends them to the server, then polls the
 * holder list until the new holder appears and opens the main screen. onCreate reads holderId and
 * deviceType from the intent and picks which rows to show. Pickers, dialogs and activity results
 * write into the text views and into the fields sex, gradeflag, relationflag and
 * mCurrentPhotoPath, which uploadInfo reads when the finish button is pressed. A successful
 * onApiResult starts a Timer that posts getHolderOne to the UI thread every 15 seconds. timeCount
 * counts those polls, and once it passes 8 every outcome leads to the main screen; onDestroy
 * cancels the timer and task.
 */
package com.brasavel.capsule.ui.friend;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.PictureActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderDetailBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.SexChooseActivity;
import com.brasavel.capsule.ui.setting.watch.RelationActivity;
import com.brasavel.utils.BitmapUtil;
import com.brasavel.utils.EditTextUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ChooseDialog;
import com.brasavel.widget.DateWindow;
import com.brasavel.widget.ProgressHUD;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FirstBindingSetCapsuleInfoActivity extends PictureActivity {


    @ViewInject(R.id.name)
    private EditText etName;
    @ViewInject(R.id.birthday)
    private TextView tvBirthday;
    @ViewInject(R.id.phone)
    private EditText etPhone;

    private DateWindow dateWin;

    @ViewInject(R.id.tv_height)
    private TextView ed_height;
    @ViewInject(R.id.tv_weight)
    private TextView ed_weight;
    @ViewInject(R.id.avatar)
    private ImageView headImage;
    @ViewInject(R.id.phone_button)
    private LinearLayout ll_phone;

    /**
     * Set by initHolder when the polled list contains holderId; reset right after navigating so a
     * later poll cannot navigate twice.
     */
    private boolean isAddSuccess = false;
    @ViewInject(R.id.tv_sex)
    private TextView sexTV;
    //Sex selector
    private MyChooseDialog sexDialog;
    private MyChooseDialog gradeDialog;
    private MyChooseDialog heightDialog;
    private MyChooseDialog weightDialog;
    /**
     * Gender string sent to the server; only "male" or "woman" is ever assigned, and the male
     * label shown in onCreate matches this default.
     */
    private String sex = "male";
    String[] grade;
    String[] relation;
    private File headFile;
    /**
     * Request codes that onActivityResult uses to tell the relation screen's result from the sex
     * screen's result.
     */
    private static final int BABY_RELATION=115;
    private static final int REQUEST_SEX = 1000;
    /**
     * Index into the grade array, sent as a string; 0 matches the first label shown in onCreate.
     */
    private int gradeflag = 0;
    /**
     * Index into the relation array, sent as a string; defaults to 0 until RelationActivity
     * returns a choice.
     */
    private int relationflag;
    /**
     * Path of the compressed avatar from handleTakePicture, passed to addHolderInfo; it stays null
     * when no picture was taken.
     */
    private String mCurrentPhotoPath;

    @ViewInject(R.id.ll_relationship)
    private LinearLayout rl_relation;
    @ViewInject(R.id.ll_grade)
    private LinearLayout  ll_grade;

    @ViewInject(R.id.ll_height)
    private LinearLayout ll_height;
    @ViewInject(R.id.ll_weight)
    private LinearLayout ll_weight;

    @ViewInject(R.id.tv_grade)
    private TextView tv_grade;

    @ViewInject(R.id.tv_relation)
    private TextView tv_relation;

    /**
     * Localized sex labels; MyChooseDialog compares the chosen text with these to map it back to
     * "male" or "woman".
     */
    private String maleUnit;
    private String femalelUnit;
    private String phone;
    private String heightHint;
    private String weightHint;


    /**
     * Holder being completed. Polling looks for this id in the server list, and it prefixes the
     * "_MSISDN" preference key.
     */
    private long holderId;
    private int sexInt;
    private Timer getHolderTimer;
    private TimerTask getHolderTask;
    int deviceType = 0;
    /**
     * Incremented on the UI thread before each poll. The first poll runs at once, so the ninth
     * poll, where timeCount becomes 9 and passes 8, runs about 8 × 15 = 120 seconds after polling
     * starts.
     */
    private int timeCount = 0;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_capsule_info, R.string.add_capsule_info, true);

        ViewUtils.inject(this);
        hideLeftBtn();

        Bundle extras = getIntent().getExtras();
        // Bundle.getLong returns 0 when the "holderId" extra is absent.
        holderId = extras.getLong("holderId");
        deviceType = extras.getInt("deviceType");
        Resources res = getResources();
        relation = res.getStringArray(R.array.add_capsule_relation);
        grade = res.getStringArray(R.array.add_capsule_grade);

        maleUnit = getResources().getString(R.string.add_capsule_m);
        femalelUnit = getResources().getString(R.string.add_capsule_w);

        heightHint = res.getString(R.string.hight_hint);
        weightHint = res.getString(R.string.weight_hint);
        initDialog();

        // Candy devices hide grade and relation, Gen1 devices show both, and any other type shows
        // grade only; deviceType is passed to the App checks as a string.
        if (App.isCandy(deviceType + "")) {
            ll_grade.setVisibility(View.GONE);
            rl_relation.setVisibility(View.GONE);
        } else if (App.isGen1(deviceType + "")){
            ll_grade.setVisibility(View.VISIBLE);
            rl_relation.setVisibility(View.VISIBLE);
        } else {
            ll_grade.setVisibility(View.VISIBLE);
            rl_relation.setVisibility(View.GONE);
        }
        tv_grade.setText(grade[gradeflag]);
        sexTV.setText(maleUnit);

        // The phone row is shown only for Gen2 devices, but uploadInfo sends the phone field's
        // text either way.
        if (App.isGen2(deviceType + "")) {
            ll_phone.setVisibility(View.VISIBLE);
        } else {
            ll_phone.setVisibility(View.GONE);
        }

    }

    /**
     * Each MyChooseDialog returns its choice through MyChooseDialog.onResult, and the DateWindow
     * returns a birthday through the listener below.
     */
    private void initDialog() {
        // dialog types: 1 height, 5 sex, 2 weight, 4 grade
        heightDialog = new MyChooseDialog(this, ChooseDialog.TYPE_HEIGHT);
        sexDialog = new MyChooseDialog(this, ChooseDialog.TYPE_SEX);
        weightDialog = new MyChooseDialog(this, ChooseDialog.TYPE_WEIGHT);
        gradeDialog = new MyChooseDialog(this, ChooseDialog.TYPE_GRADE);

        dateWin = new DateWindow(this, DateWindow.BIRTHDAY_YEAR_VALUE);
        dateWin.setDataListener(new DateWindow.DataListener() {

            @Override
            public void setData(String data) {
                // The date string is parsed as yyyy-MM-dd. A date later than now, such as next
                // year's, shows a toast and keeps the old text; a string that fails to parse is
                // only logged and is still shown.
                if (!TextUtils.isEmpty(data)) {
                    SimpleDateFormat simpleDateFmt = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        if (simpleDateFmt.parse(data).getTime() > System.currentTimeMillis()) {
                            ToastUtil.show(FirstBindingSetCapsuleInfoActivity.this, R.string.birthday_after_today);
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvBirthday.setText(data);
                }
            }
        });

        // Prefills the phone field from the "number_from_add_form" preference; an empty stored
        // value leaves the field as it is.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        phone = preferences.getString("number_from_add_form", "");
        if (!phone.equals("")) {
            etPhone.setText(phone);
        }

    }

    /**
     * Alternative list-style grade picker that keeps tv_grade and gradeflag in step by the tapped
     * index.
     */
    private void ShowGradeDialog() {
        AlertDialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.add_capsule_grade);
        builder.setItems(grade, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_grade.setText(grade[which]);
                gradeflag = which;
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        dialog = builder.create();
        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Input limits are reapplied on every resume; the name is capped at 16 characters.
        EditTextUtils.limitInput(etName, 16);
        EditTextUtils.limitInput(etPhone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the task and the timer so the timer thread stops posting getHolderOne after the
        // activity is gone.
        if (getHolderTask != null) {
            getHolderTask.cancel();
            getHolderTask = null;
        }
        if (getHolderTimer != null) {
            getHolderTimer.cancel();
            getHolderTimer = null;
        }
    }

    @OnClick({R.id.AddInfo_FinishBtn, R.id.birthday_button, 2131361802, R.id.ll_grade, R.id.ll_relationship,
            R.id.ll_avatar, R.id.ll_height, R.id.ll_weight, R.id.layout_Sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.AddInfo_FinishBtn :
                uploadInfo();
                break;
            case R.id.birthday_button :
                dateWin.show(tvBirthday.getText().toString());
                break;

            // Turns the sex string into a picker index (woman is 1, anything else is 0) so the
            // dialog opens on the current choice.
            case R.id.layout_Sex :
                Intent sexint = new Intent(this, SexChooseActivity.class);
                if ("male".equals(this.sex)) {
                    sexInt = 0;
                } else if ("woman".equals(this.sex)) {
                    sexInt = 1;
                } else {
                    sexInt = 0;
                }
                sexDialog.show();
                sexDialog.setCurrent(sexInt);
                break;
            case R.id.ll_avatar :
                showPopupMenu();
                break;
            case R.id.ll_grade:
                // An empty grade label preselects index 0; otherwise the dialog is matched by the
                // label text.
                if (StringUtil.isEmpty(tv_grade.getText().toString())) {
                    gradeDialog.setCurrent(0);
                } else {
                    gradeDialog.setCurrent(tv_grade.getText().toString());
                }
                gradeDialog.show();
                break;
            case R.id.ll_height:
                heightDialog.setCurrent(ed_height.getText().toString());
                heightDialog.show();
                break;
            case R.id.ll_weight:
                weightDialog.setCurrent(ed_weight.getText().toString());
                weightDialog.show();
                break;
            case R.id.ll_relationship:
                // The current relationflag is passed so the screen opens on it, and need_save
                // false is sent with the request. The choice comes back in onActivityResult under
                // BABY_RELATION.
                Intent babyRelation = new Intent(this, RelationActivity.class);
                babyRelation.putExtra("relation", relationflag);
                babyRelation.putExtra("need_save",false);
                startActivityForResult(babyRelation, BABY_RELATION);
                break;
        }
    }

    /**
     * A name or birthday that is blank after trimming shows a toast and nothing is sent. Height
     * and weight are always sent as "0" whatever the pickers show, and grade and relation are sent
     * as their index numbers. The progress indicator stays up until onApiResult or the polling
     * dismisses it.
     */
    private void uploadInfo() {
        String name = etName.getText().toString();
        String birthday = tvBirthday.getText().toString();
        String phonenumber = etPhone.getText().toString();
        if (name.trim().length() <= 0) {
            ToastUtil.show(this, getResources().getString(R.string.add_capsule_nickname_hint));
        } else if (birthday.trim().length() <= 0) {
            ToastUtil.show(this, getResources().getString(R.string.add_capsule_birthday_hint));
        } else {
        	ProgressHUD.showProgress(this, R.string.add_capsule_adding);
            HolderDetailBean aInfo = new HolderDetailBean();
            aInfo.setHolderId(holderId);
            aInfo.setName(name);
            aInfo.setBirthday(birthday);
            aInfo.setHeight("0");
            aInfo.setSim(phonenumber);
            aInfo.setWeight("0");
            aInfo.setGender(sex);
            aInfo.setGrade(gradeflag + "");
            aInfo.setRelation(relationflag + "");
            SWHttpApi.addHolderInfo(this, aInfo, mCurrentPhotoPath);

            //取出 ICCID 保存 ICCID和MSISDN 关系
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Runs straight after the request is sent, whatever its outcome. If an ICCID is
            // stored, two entries are written: for holder 42 and number N, "42_MSISDN" maps to N
            // and N maps to the ICCID.
            String ICCID = preferences.getString("_ICCID_0", "");
            if (!ICCID.isEmpty()) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(holderId + "_MSISDN", phonenumber);
                editor.putString(phonenumber, ICCID);
                editor.apply();
            }
        }
    }

    /**
     * Success starts the polling timer and leaves the progress indicator up; failure dismisses it
     * with the failure message and leaves the user on this screen.
     */
    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
        if (success) {
            StartTimer();
        } else {
            ProgressHUD.dismissProgress(this, false, getString(R.string.add_capsule_info_failure));
        }
    }

    /**
     * The list is scanned for holderId, and a match cancels the polling task. Inside the loop the
     * whole list is saved to the database and the current holder is re-set once per element, and
     * an exception on one element is printed while the loop goes on. If a match was found, the
     * last list element becomes the current holder: for a list of three with the new holder at
     * index 1, index 2 is chosen. Without a match the next tick retries, unless timeCount is over
     * 8, which ends polling and opens the main screen.
     */
    private void initHolder(List<HolderBean> holderList) {
        List<HolderBean> list = holderList;
        for (int i = 0; i < list.size(); i++) {
            try {
                if (list.get(i).getHolderId() == holderId) {
                    isAddSuccess = true;
                    if (this.getHolderTask != null) {
                        getHolderTask.cancel();
                        getHolderTask = null;
                    }
                }
                DBAdapter.saveHolders(this, list);
                List<HolderBean> holders = DBAdapter.getHolders(this);
                if (holders.size() != 0) {
                    HolderBean currentBean = DBAdapter.getCurrentHolder(this);
                    DBAdapter.setCurrentHolder(this, currentBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isAddSuccess) {
            ProgressHUD.dismissProgress(this);
            if (list.size() > 0) {
                HolderBean newInfo = list.get(list.size() - 1);
                DBAdapter.setCurrentHolder(this, newInfo);
            }
            isAddSuccess = false;
            LogUtils.i("添加设备成功");
            App.startMain(this, true, deviceType);
            return;
        }
        LogUtils.d("第" + timeCount + "次刷新");
        if (timeCount > 8) {
            if (this.getHolderTask != null) {
                getHolderTask.cancel();
                getHolderTask = null;
            }
            ProgressHUD.dismissProgress(this);
            App.startMain(this, true, deviceType);
        }
    }

    private void showStartTimeDialog(final TextView txtView) {
        // The picker starts on today's date.
        final Calendar ca = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(this , new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                String data_month;
                // DatePicker months are zero-based, so 1 is added, and single digits get a leading
                // zero: month 0 with day 7 yields "-01-07".
                if (month + 1 < 10) {
                    data_month = String.format("0%d", month + 1);
                } else {
                    data_month = String.format("%d", month + 1);
                }
                String data_day;
                if (day < 10) {
                    data_day = String.format("0%d", day);
                } else {
                    data_day = String.valueOf(day);
                }
                // The year is the only format argument; month and day are already placed in the
                // pattern as text.
                String startTimeStr = String.format("%d" + "-" + data_month + "-" + data_day,
                                                    year);
                txtView.setText(startTimeStr);
            }

        }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result returns early. A sex code of 0 or 1 updates the label and the sex
        // field, and any other value, such as the default -1, leaves them unchanged.
        if (requestCode == REQUEST_SEX) {
            if (data == null) {
                return;
            }
            sexInt = data.getIntExtra("sex_result", -1);
            if (sexInt == 0) {
                sexTV.setText(getResources().getString(R.string.add_capsule_m));
                this.sex = "male";
            } else if (sexInt == 1) {
                sexTV.setText(getResources().getString(R.string.add_capsule_w));
                this.sex = "woman";
            }
        } else if (requestCode == BABY_RELATION) {
            if (data != null) {
                // relationflag indexes the relation array to give the label shown.
                relationflag = data.getExtras().getInt("relation");
                tv_relation.setText(relation[relationflag]);
            }

        }

        // Runs after every result that did not return early, reloading the avatar whenever a photo
        // path exists; the isDestroyed check keeps Glide from loading into a destroyed activity.
        if (mCurrentPhotoPath != null) {
            headFile = new File(mCurrentPhotoPath);
            if(!this.isDestroyed()){
                GlideUtil.showImage(this, mCurrentPhotoPath, headImage, R.drawable.avatar_1_holder_girl);
            }
        }
    }

    @Override
    public void handleTakePicture(String imageUri) {
        // A null from compressImage clears mCurrentPhotoPath, so the upload then sends no avatar
        // path and the old image stays on screen.
        mCurrentPhotoPath = BitmapUtil.compressImage(imageUri);
        if (mCurrentPhotoPath != null) {
            headFile = new File(mCurrentPhotoPath);
            if(!this.isDestroyed()){
                GlideUtil.showImage(this, mCurrentPhotoPath, headImage, R.drawable.avatar_1_holder_girl);
            }
        }
    }

    /**
     * Sends each picker's choice to this activity's views and fields, chosen by the dialog type it
     * was built with.
     */
    class MyChooseDialog extends ChooseDialog {
        public MyChooseDialog(Context context, int type) {
            super(context, type);
        }

        @Override
        protected void onResult(int type, String value, int current) {
            switch (type) {
                case TYPE_HEIGHT:
                    value = value.trim();
                    ed_height.setText(value);
                    break;
                case TYPE_SEX:
                    sexTV.setText(value);
                    // The label text is mapped back to the gender string, and any text other than
                    // the two known labels counts as "male".
                    if (maleUnit.equals(value)) {
                        sex = "male";
                    } else if (femalelUnit.equals(value)) {
                        sex = "woman";
                    } else {
                        sex = "male";
                    }
                    break;
                case TYPE_WEIGHT:
                    LogUtils.i("hight_hint == " + value.trim());
                    value = value.trim();
                    ed_weight.setText(value);
                    break;
                case TYPE_GRADE:
                    tv_grade.setText(value);
                    // current is the chosen index, stored as the grade value to send.
                    gradeflag = current;
                    break;

            }

        }

    }

    private void StartTimer() {
    	ProgressHUD.showProgress(this, R.string.get_holder_capsule);
        // An earlier timer and task are cancelled before new ones are made, so a repeated call
        // never leaves two pollers running; timeCount is not reset.
        if (getHolderTimer != null) {
            getHolderTimer.cancel();
        }
        // The timer runs on a daemon thread, and each tick hands the work to the UI thread so
        // timeCount and the views are touched only there.
        getHolderTimer = new Timer(true);
        if (getHolderTask != null) {
            getHolderTask.cancel();
        }
        getHolderTask = new TimerTask() {
            public void run() {
                runOnUiThread(new Runnable() {     // UI thread
                    @Override
                    public void run() {
                        LogUtils.i("刷新设备" + timeCount + "次");
                        timeCount++;
                    	getHolderOne(FirstBindingSetCapsuleInfoActivity.this);
                    }
                });
            }
        };
        LogUtils.i("15s后刷新设备");
        // Zero delay means the first poll runs at once, then every 15000 ms.
        getHolderTimer.schedule(getHolderTask, 0, 15000);
    }

    public void getHolderOne(final Context context){
        // Once timeCount passes 8, the task is cancelled before the request goes out, so this is
        // the last poll.
        if (timeCount > 8) {
            if (getHolderTask != null) {
                getHolderTask.cancel();
                getHolderTask = null;
            }
        }
        SWHttpApi.getHolderList(new BaseApi.Callback() {
            @Override
            public void onSuccess(Object result, ApiEnum apiInt, Object tag) {
                ReturnBean<?> ret = (ReturnBean<?>) result;
                // Only code "1" carries a holder list for initHolder. Any other code on the last
                // poll opens MainTabActivity with CLEAR_TOP and closes this screen, and on earlier
                // polls the next tick simply retries.
                if ("1".equals(ret.getCode())){
                    List<HolderBean>  list = (List<HolderBean>) ret.getObject();
                    initHolder(list);
                } else {
                    if (timeCount > 8) {
                        ProgressHUD.dismissProgress(FirstBindingSetCapsuleInfoActivity.this);
                        Intent mainintent = new Intent(FirstBindingSetCapsuleInfoActivity.this, MainTabActivity.class);
                        mainintent.putExtra("deviceType", deviceType);
                        mainintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainintent);
                        finish();
                    }
                }
            }
            @Override
            public void onFailure(Exception ex, ApiEnum apiInt, Object tag) {
                // A failed request before the last poll is ignored, leaving the next tick to
                // retry.
                if (timeCount > 8) {
                    ProgressHUD.dismissProgress(FirstBindingSetCapsuleInfoActivity.this);
                    App.startMain(FirstBindingSetCapsuleInfoActivity.this, true, deviceType);
                }
            }
        }, App.getUser(context).getId());
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

}
