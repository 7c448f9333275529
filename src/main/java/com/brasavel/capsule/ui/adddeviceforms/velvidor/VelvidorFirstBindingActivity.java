/*
 * Collects a profile for a newly bound device (name, birthday, sex, grade, relation and an
 * optional avatar photo) and sends part of it through ElariApi.sendDevInfoVelvidor, with the phone
 * passed in under StartBindingFragment.PHONE. Views are bound by xUtils annotations once
 * ViewUtils.inject runs. The choose dialogs, DateWindow and RelationActivity write their picks
 * back into the labels and fields that uploadInfo later reads. A successful send, with or without
 * an avatar upload, reaches StartTimer. StartTimer shows a progress overlay and schedules a task
 * that calls App.startMain every 15 seconds. The task stops after its ninth tick or when the
 * activity is destroyed.
 */
package com.brasavel.capsule.ui.adddeviceforms.velvidor;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvidor.api.FileHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.PictureActivity;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.watch.RelationActivity;
import com.brasavel.utils.BitmapUtil;
import com.brasavel.utils.EditTextUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ChooseDialog;
import com.brasavel.widget.CustomAlertDialog;
import com.brasavel.widget.DateWindow;
import com.brasavel.widget.ProgressHUD;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成孩子的信息
 *
 */
public class VelvidorFirstBindingActivity extends PictureActivity {
    public static final int DEVICE_HAS_ADMINISTRATOR = 1107;
    private static final int REQUEST_SEX = 1000; // 修改性别请求码
    /**
     * Request code for RelationActivity; its result sets relationflag and the relation label.
     */
    private static final int BABY_RELATION = 115;
    private boolean isAddSuccess = false;
    @ViewInject(R.id.male)
    private RadioButton rbSexMale;
    @ViewInject(R.id.female)
    private RadioButton rbSexFemale;
    private String sex = "male";
    private int sexInt;
    @ViewInject(R.id.bithday_year)
    private TextView tvBithdayYear;
    @ViewInject(R.id.bithday_month)
    private TextView tvBithdayMonth;
    @ViewInject(R.id.bithday_day)
    private TextView tvBithdayDay;
    /**
     * Bound to the same male view as rbSexMale. uploadInfo reads this field's checked state to
     * choose the sex code.
     */
    @ViewInject(R.id.male)
    private RadioButton rb_male;
    /**
     * Indexed by relationflag to fill the relation label.
     */
    String[] relation;
    /**
     * Index of the picked grade within grade, sent as it is by uploadInfo. The starting value 0
     * matches the first grade, which onCreate shows.
     */
    private int gradeflag = 0;
    String[] grade;

    private DateWindow dateWin;

    /**
     * maleUnit and femalelUnit are compared with values from the sex dialog; the two hints are
     * only loaded here.
     */
    private String maleUnit, femalelUnit, heightHint, weightHint;
    /**
     * Path of the compressed avatar photo. While it is non-null, a profile the server accepts is
     * followed by an avatar upload before polling starts.
     */
    private String mCurrentPhotoPath;
    private File headFile;

    private MyChooseDialog heightDialog, sexDialog, weightDialog, gradeDialog;
    @ViewInject(R.id.ll_height)
    private LinearLayout ll_height;
    @ViewInject(R.id.ll_grade)
    private LinearLayout ll_grade;
    @ViewInject(R.id.ll_weight)
    private LinearLayout ll_weight;
    @ViewInject(R.id.layout_Sex)
    private LinearLayout layout_Sex;
    @ViewInject(R.id.birthday_button)
    private LinearLayout birthday_button;
    @ViewInject(R.id.ll_relationship)
    private LinearLayout rl_relation;
    @ViewInject(R.id.ll_avatar)
    private ConstraintLayout ll_avatar;
    @ViewInject(R.id.tv_height)
    private TextView ed_height;

    @ViewInject(R.id.tv_grade)
    private TextView tv_grade;
    @ViewInject(R.id.tv_relation)
    private TextView tv_relation;
    @ViewInject(R.id.tv_weight)
    private TextView ed_weight;

private LoginDetail apexAcc;
    @ViewInject(R.id.name)
    private EditText etName;
    private long holderId;
    @ViewInject(R.id.avatar)
    private ImageView headImage;
    @ViewInject(R.id.name_button)
    private LinearLayout name_button;
    @ViewInject(R.id.phone_button)
    private LinearLayout ll_phone;

    private CustomAlertDialog mTipDialog;

    private String phone;
    int deviceType = 0;
    private CompositeDisposable disposables = new CompositeDisposable();
    private String messageFromApex = "";
    private Timer getHolderTimer;
    private TimerTask getHolderTask;
    /**
     * Counts polling ticks across StartTimer calls. Nothing here resets it, so a later StartTimer
     * carries on from the old count.
     */
    private int timeCount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_capsule_info_tg, R.string.add_capsule_info, true);
        ViewUtils.inject(this);
        hideLeftBtn();
        Bundle b = getIntent().getExtras();
        // holderId comes from the extras of the launching intent.
        holderId = b.getLong("holderId");
        Resources res = getResources();
        relation = res.getStringArray(R.array.add_capsule_relation);
        grade = res.getStringArray(R.array.add_capsule_grade);

        maleUnit = getResources().getString(R.string.add_capsule_m);
        femalelUnit = getResources().getString(R.string.add_capsule_w);
        heightHint = res.getString(R.string.hight_hint);
        weightHint = res.getString(R.string.weight_hint);
        initDialog();
        // The grade label starts at the first grade, in step with gradeflag = 0.
        tv_grade.setText(grade[0]);
        ll_avatar.setVisibility(View.VISIBLE);
    }

    private void initDialog() {
        heightDialog = new MyChooseDialog(this, ChooseDialog.TYPE_HEIGHT);
        sexDialog = new MyChooseDialog(this, ChooseDialog.TYPE_SEX);
        weightDialog = new MyChooseDialog(this, ChooseDialog.TYPE_WEIGHT);
        gradeDialog = new MyChooseDialog(this, ChooseDialog.TYPE_GRADE);
        dateWin = new DateWindow(this, DateWindow.BIRTHDAY_YEAR_VALUE);
        dateWin.setDataListener(new DateWindow.DataListener() {
            @Override
            public void setData(String data) {
                // Empty picks are ignored. The text is parsed as yyyy-MM-dd. A date later than the
                // current moment is rejected with a toast and the labels stay unchanged. A parse
                // failure is only printed. An accepted date is split into year, month and day
                // labels with two-digit month and day.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                try {
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(data);
                    long daytime = date.getTime();
                    long current = System.currentTimeMillis();
                    if (daytime > current) {
                        ToastUtil.show(VelvidorFirstBindingActivity.this, R.string.birthday_after_today);
                        return;
                    }
                    CharSequence day = DateFormat.format("dd", date);
                    CharSequence month = DateFormat.format("MM", date);
                    CharSequence year = DateFormat.format("yyyy", date);
                    tvBithdayYear.setText(year);
                    tvBithdayMonth.setText(month);
                    tvBithdayDay.setText(day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        EditTextUtils.limitInput(etName, 16);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions and cancels the polling task, so the timer stops calling
        // App.startMain once the activity is gone.
        disposables.dispose();
        if (getHolderTask != null) {
            getHolderTask.cancel();
            getHolderTask = null;
        }
    }

    /**
     * 初始化事件
     */
    @OnClick({R.id.AddInfo_FinishBtn, R.id.AddInfo_CloseBtn, R.id.birthday_button, R.id.layout_Sex, R.id.ll_height, R.id.ll_weight, R.id.ll_avatar, R.id.ll_relationship, R.id.ll_grade})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_grade:
                // An empty grade label opens the dialog at index 0; otherwise it opens at the
                // shown text.
                if (StringUtil.isEmpty(tv_grade.getText().toString())) {
                    gradeDialog.setCurrent(0);
                } else {
                    gradeDialog.setCurrent(tv_grade.getText().toString());
                }
                gradeDialog.show();
                break;
            case R.id.AddInfo_FinishBtn:
                uploadInfo();

                break;
            case R.id.birthday_button:
                // The date window opens at the date now shown in the three labels, joined as
                // year-month-day.
                String date = tvBithdayYear.getText() + "-" + tvBithdayMonth.getText() + "-" + tvBithdayDay.getText();
                dateWin.show(date);
                break;
            case R.id.ll_height:
                heightDialog.setCurrent(ed_height.getText().toString());
                heightDialog.show();
                break;

            case R.id.ll_weight:
                weightDialog.setCurrent(ed_weight.getText().toString());
                weightDialog.show();
                break;
            case R.id.ll_avatar:
                showPopupMenu();
                break;
            case R.id.ll_relationship:
                // The current relationflag goes along as an extra with need_save false. The pick
                // comes back in onActivityResult under BABY_RELATION.
                Intent babyRelation = new Intent(this, RelationActivity.class);
                babyRelation.putExtra("relation", relationflag);
                babyRelation.putExtra("need_save", false);
                startActivityForResult(babyRelation, BABY_RELATION);
                break;
        }
    }

    /**
     * Checks that the name has more than whitespace, builds the birthday string and sex code, and
     * sends them together with the intent's phone, the grade index and the fixed height "140" and
     * weight "40". Error code 0 in the reply uploads the avatar if one was taken and then starts
     * polling. Any other code closes the overlay with the failure message, so the form can be sent
     * again. A request error shows a dialog, and closing that dialog also starts polling.
     */
    private void uploadInfo() {
        String name = etName.getText().toString();
        String birthday = tvBithdayYear.getText() + "-" + tvBithdayMonth.getText() + "-" + tvBithdayDay.getText();
        // This local phone comes from the launching intent and hides the phone field of the class.
        String phone = getIntent().getStringExtra(StartBindingFragment.PHONE);

        if (name.trim().length() <= 0) {
            ToastUtil.show(VelvidorFirstBindingActivity.this, getResources().getString(R.string.add_capsule_nickname_hint));
            return;
        }
        if (birthday.trim().length() <= 0) {
            ToastUtil.show(VelvidorFirstBindingActivity.this, getResources().getString(R.string.add_capsule_birthday_hint));
            return;
        }
        // 1 for male, 2 whenever the male button is unchecked.
        byte bSex = 1;// 默认为男，上传给对方的值为1
        if (!rb_male.isChecked()) {
            bSex = 2;
        }
        Log.d("velvidor_start","start sending");
            ProgressHUD.showProgress(VelvidorFirstBindingActivity.this, R.string.add_capsule_adding);
            ElariApi.sendDevInfoVelvidor(VelvidorFirstBindingActivity.this.getLoaderManager(), VelvidorFirstBindingActivity.this, new ElariApi.iElariApiCallBAck() {
                @Override
                public void onError() {
                    Log.d("velvidor_start","error");
                    mTipDialog = new CustomAlertDialog(VelvidorFirstBindingActivity.this);
                    mTipDialog.setTitle(R.string.request_sent);
                    mTipDialog.setMsg("Произошла ошибка").setLeftButtonVisible(false);
                    mTipDialog.show();
                    // Polling starts only once the user closes the dialog.
                    mTipDialog.setOnDismissListener(dialog -> {
                        StartTimer();
                    });
                }
                @Override
                public void onSuccess(String str) {
                    Log.d("velvidor_start",str);
                    try {
                        JSONObject json = new JSONObject(str);
                        // Only error 0 continues; any other code closes the HUD with the failure
                        // message, so the form can be sent again. A missing "error" key throws
                        // JSONException.
                        if (json.getInt("error")==0) {
                            if (mCurrentPhotoPath != null) {
                                String token = new SharedPreferencesHelper(App.appContext).getToken();
                                // The "+" in the token, and in a phone that starts with "+", is
                                // written as %2B, its percent-encoded form.
                                token = token.replace("+", "%2B");
                                String tempPhone = phone;
                                if(tempPhone.startsWith("+"))
                                    tempPhone = tempPhone.replace("+", "%2B");
                                // The upload runs on the io scheduler and reports on the main
                                // thread. Success and failure both start polling, so a failed
                                // avatar upload does not halt the flow.
                                FileHelper.multipartRequest(ElariApi.TELEGRAM_BASE_URL+"save_post/3", mCurrentPhotoPath, "avatar", "image/*", tempPhone,"kgm", token)
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        Log.d("velvidor",s);
                                        StartTimer();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Log.d("velvidor",throwable.toString());
                                        StartTimer();
                                    }
                                });
                            } else {
                                StartTimer();
                            }
                        } else {
                            ProgressHUD.dismissProgress(VelvidorFirstBindingActivity.this, false,
                                    getString(R.string.add_capsule_info_failure));
                        }
                    } catch (Error e) {
                        Log.d("telegram_test", e.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            },phone, name, birthday, bSex, "140", "40", gradeflag);
        }

    /**
     * Success starts polling, as a successful send does; failure closes the overlay with the
     * failure message.
     */
    @Override
    public void onApiResult(boolean isOK, String tips, ApiEnum apiEnumResult,
                            ReturnBean<?> returnBean, Object other) {
        if (isOK) {
            StartTimer();
        } else {
            ProgressHUD.dismissProgress(VelvidorFirstBindingActivity.this, false,
                    getString(R.string.add_capsule_info_failure));
        }

    }

    /**
     * Writes each dialog pick back into the activity: the height or weight label, the sex radio
     * buttons and sex string, or the grade label with its index in gradeflag.
     */
    class MyChooseDialog extends ChooseDialog {

        public MyChooseDialog(Context context, int type) {
            super(context, type);
        }

        @Override
        protected void onResult(int type, String value, int index) {
            switch (type) {
                case TYPE_HEIGHT: // 设置身高
                    String hight = value.trim();
                    ed_height.setText(hight);

                    break;
                case TYPE_WEIGHT: // 设置体重
                    LogUtils.i("hight_hint == " + value.trim());
                    String weight = value.trim();
                    ed_weight.setText(weight);

                    break;
                case TYPE_SEX: // 设置性别
                    // A value that matches neither unit string falls back to male.
                    if (maleUnit.equals(value)) {
                        sex = "male";
                        rbSexMale.setChecked(true);
                        rbSexFemale.setChecked(false);
                    } else if (femalelUnit.equals(value)) {
                        sex = "woman";
                        rbSexMale.setChecked(false);
                        rbSexFemale.setChecked(true);
                    } else {
                        sex = "male";
                        rbSexMale.setChecked(true);
                        rbSexFemale.setChecked(false);
                    }
                    break;
                case TYPE_GRADE:
                    tv_grade.setText(value);
                    gradeflag = index;
                    break;
            }
        }
    }

    private int relationflag;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_SEX:
                if (data != null) {
                    // -1 when the extra is missing; -1 matches neither branch, so the buttons stay
                    // as they are.
                    sexInt = data.getIntExtra("sex_result", -1); // 返回的性别(0=男,1=女)

                    if (sexInt == 0) {
                        rbSexMale.setChecked(true);
                        rbSexFemale.setChecked(false);
                        sex = "male";
                    } else if (sexInt == 1) {
                        rbSexMale.setChecked(false);
                        rbSexFemale.setChecked(true);
                        sex = "woman";
                    }
                }
                break;
            case BABY_RELATION:
                if (data != null) {
                    Bundle b = data.getExtras();
                    // The returned relation must be a valid index into relation, or the lookup
                    // below throws.
                    relationflag = b.getInt("relation");
                    tv_relation.setText(relation[relationflag]);


                }
                break;
        }
        // Runs for every request code. When a photo path is set, the avatar view is refreshed,
        // except once the activity is destroyed, where Glide must not be started.
        if (mCurrentPhotoPath != null) {
            headFile = new File(mCurrentPhotoPath);
            if (!isDestroyed()) {
                GlideUtil.showImage(VelvidorFirstBindingActivity.this, mCurrentPhotoPath, headImage, R.drawable.avatar_1_holder_girl);
            }
        }
    }

    @Override
    public void handleTakePicture(String picPath) {
        // When compressImage returns null, mCurrentPhotoPath becomes null and uploadInfo skips the
        // avatar upload.
        mCurrentPhotoPath = BitmapUtil.compressImage(picPath);
        if (mCurrentPhotoPath != null) {
            headFile = new File(mCurrentPhotoPath);
            if (!isDestroyed()) {
                GlideUtil.showImage(VelvidorFirstBindingActivity.this, mCurrentPhotoPath, headImage, R.drawable.avatar_1_holder_girl);
            }
        }
    }

    /**
     * Shows the progress overlay and schedules a task on a new daemon Timer that runs at once and
     * then every 15000 ms. Each tick moves to the UI thread, increments timeCount and calls
     * getHolderOne. Any previous task is cancelled first, so only the newest task keeps firing.
     */
    private void StartTimer() {
        ProgressHUD.showProgress(VelvidorFirstBindingActivity.this,
                R.string.get_holder_capsule);
        getHolderTimer = new Timer(true);
        if (getHolderTask != null) {
            getHolderTask.cancel();
        }
        getHolderTask = new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    /** 在主线程中执行 */
                    @Override
                    public void run() {
                        LogUtils.i("刷新设备"+timeCount+"次");
                        timeCount++;
                        getHolderOne(VelvidorFirstBindingActivity.this);
                    }
                });
            }
        };
        LogUtils.i("15s后刷新设备");

        getHolderTimer.schedule(getHolderTask, 0, 15000);
    }
    /**
     * Calls App.startMain with this activity on each tick. The count is checked before that call,
     * so the tick that cancels the task still calls it. With timeCount starting at 0, ticks run at
     * 0, 15, …, 120 seconds: nine in all, the ninth seeing 9 > 8.
     */
    public void getHolderOne(Context context) {
        if (timeCount>8){
            if (getHolderTask != null) {
                getHolderTask.cancel();
                getHolderTask = null;
            }
        }
        App.startMain(VelvidorFirstBindingActivity.this, true);

    }
    /**
     * The back press is consumed without calling super, so back does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
