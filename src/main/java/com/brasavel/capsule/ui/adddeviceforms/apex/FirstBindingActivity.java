/*
 * Collects a newly bound device's profile (nickname, birthday, relation, grade, sex, phone and
 * avatar), sends it to the Apex server, then polls the account's device list until the device
 * appears, and then opens the main screen. uploadInfo checks the form and runs one RxJava chain:
 * add the device, save the profile, report the phone's position, and for RU_K01 send geolocation
 * commands. A step that should not continue returns null, which RxJava 2 turns into a
 * NullPointerException for the error consumer. The success consumer and two of the three error
 * branches call StartTimer, which runs getHolderOne every 15 s on the UI thread and counts runs in
 * timeCount. Pickers and activity results only write view texts and the sex, gradeflag,
 * relationflag and mCurrentPhotoPath fields that uploadInfo reads, and onDestroy disposes the
 * requests and cancels the polling.
 */
package com.brasavel.capsule.ui.adddeviceforms.apex;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.HolderBeanApex;
import com.evvirio.model.HolderBeanRequest;
import com.evvirio.model.addnewdevice.AddNewDeviceRequest;
import com.evvirio.model.addnewdevice.UpdatePositionRequest;
import com.evvirio.model.alarm.AlarmSetResponse;
import com.evvirio.model.chat.MessageResponse;
import com.evvirio.model.deviceprofile.DeviceInfoRequest;
import com.evvirio.model.deviceprofile.SaveDeviceProfileRequest;
import com.evvirio.model.deviceprofile.SaveDeviseProfileResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.loopj.android.http.Base64;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.PictureActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.ui.SexChooseActivity;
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

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class FirstBindingActivity extends PictureActivity {

    /**
     * Compared with the long read from the "IS_SHARED" extra. When they match, onCreate hides the
     * personal rows and uploadInfo skips the nickname and birthday checks.
     */
    public static final int DEVICE_HAS_ADMINISTRATOR = 1107;
    /**
     * Device id from the launching intent. It is sent in the add and profile requests and in the
     * RU_K01 commands, and it is matched against the ids in each polled device list.
     */
    private long holderId;
    /**
     * Model code from the "deviceType" extra. It selects the relation labels and the nickname
     * length limit, and decides whether the command steps of the upload chain run.
     */
    private String holderModelType = "";
    private String phone;
    /**
     * Set by initHolder when the list it gets contains holderId, and cleared again once it has
     * opened the main screen.
     */
    private boolean isAddSuccess = false;
    private int sexInt;
    String[] relation;
    String[] grade;
    /**
     * Holds either "male" or "woman". uploadInfo sends gender 1 for "male" and 2 for anything
     * else.
     */
    private String sex = "male";
    /**
     * Localized sex labels. MyChooseDialog compares the picked text with these two strings to set
     * sex.
     */
    private String maleUnit;
    private String femalelUnit;
    private String heightHint;
    private String weightHint;
    @ViewInject(value = R.id.layout_Sex)
    private LinearLayout layout_Sex;
    /**
     * Created by StartTimer. onDestroy and the polling code cancel the task and set the fields to
     * null.
     */
    private Timer getHolderTimer;
    private TimerTask getHolderTask;
    @ViewInject(R.id.birthday_button)
    private LinearLayout birthday_button;
    @ViewInject(R.id.phone_button)
    private LinearLayout ll_phone;
    @ViewInject(R.id.avatar)
    private ImageView headImage;
    @ViewInject(R.id.birthday)
    private TextView tvBirthday;
    @ViewInject(R.id.phone)
    private EditText etPhone;
    @ViewInject(R.id.name)
    private EditText etName;
    @ViewInject(R.id.tv_height)
    private TextView ed_height;
    @ViewInject(R.id.tv_weight)
    private TextView ed_weight;
    private MyChooseDialog weightDialog;
    private MyChooseDialog heightDialog;
    private MyChooseDialog gradeDialog;
    private MyChooseDialog sexDialog;
    @ViewInject(R.id.tv_sex)
    private TextView sexTV;
    /**
     * Relation index returned by RelationActivity, and passed back to it as the current choice the
     * next time it opens.
     */
    private int relationflag;
    private File headFile;
    /**
     * Path of the compressed avatar. When it is set, uploadInfo encodes the file into the profile
     * request and onActivityResult reloads it into headImage.
     */
    private String mCurrentPhotoPath;
    @ViewInject(R.id.ll_height)
    private LinearLayout ll_height;
    @ViewInject(R.id.ll_weight)
    private LinearLayout ll_weight;
    @ViewInject(R.id.ll_grade)
    private LinearLayout ll_grade;
    @ViewInject(R.id.ll_avatar)
    private LinearLayout ll_avatar;
    /**
     * Read from the "IS_SHARED" extra with 0 as the default. Only DEVICE_HAS_ADMINISTRATOR changes
     * behaviour.
     */
    private long flag;
    @ViewInject(R.id.tv_grade)
    private TextView tv_grade;
    /**
     * Index picked in a grade picker. The request itself sends the grade text from tv_grade, not
     * this index.
     */
    private int gradeflag = 0;
    int deviceType = 0;
    /**
     * Apex login details parsed from JSON kept in shared preferences. Every request here reads its
     * access token and user id.
     */
    private LoginDetail apexAcc;
    @ViewInject(R.id.tv_relation)
    private TextView tv_relation;
    @ViewInject(R.id.ll_relationship)
    private LinearLayout rl_relation;
    @ViewInject(R.id.name_button)
    private LinearLayout name_button;
    /**
     * Holds the upload chain and each polling request, so that onDestroy can dispose all of them
     * together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by the first chain step when the add response has state -36 or 81. The error consumer
     * then shows messageFromApex in a dialog instead of the failure text.
     */
    private boolean isShared = false;
    private String messageFromApex = "";
    private CustomAlertDialog mTipDialog;
    private static final int BABY_RELATION = 115;
    private DateWindow dateWin;
    /**
     * Counts polling runs. It is incremented on the UI thread before each getHolderOne call and is
     * never reset, so the limit of nine runs counts from the first StartTimer call.
     */
    private int timeCount = 0;
    private static final int REQUEST_SEX = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_capsule_info,
                R.string.add_capsule_info, true);
        ViewUtils.inject(this);
        hideLeftBtn();
        // The launching intent must carry extras, because b is dereferenced directly. getLong
        // returns 0 for a missing key, which leaves holderId and flag at 0.
        final Bundle b = getIntent().getExtras();
        holderId = b.getLong("holderId");
        holderModelType = b.getString("deviceType");
        flag = b.getLong("IS_SHARED", 0);
        Resources res = getResources();
        // Apex models use their own relation labels. onActivityResult indexes into whichever array
        // is picked here.
        if (App.isAppexDevice(holderModelType)) {
            relation = res.getStringArray(R.array.add_capsule_relation_apex);
        } else {
            relation = res.getStringArray(R.array.add_capsule_relation);
        }
        grade = res.getStringArray(R.array.add_capsule_grade);
        maleUnit = getResources().getString(R.string.add_capsule_m);
        femalelUnit = getResources().getString(R.string.add_capsule_w);
        heightHint = res.getString(R.string.hight_hint);
        weightHint = res.getString(R.string.weight_hint);
        // The pickers must exist before any click reaches onClick, which uses them without null
        // checks.
        initDialog();

        SharedPreferencesHelper shareHelper = new SharedPreferencesHelper(this);
        String apexAccStr = shareHelper.getApexAcc();
        apexAcc = new Gson().fromJson(apexAccStr, LoginDetail.class);
        // The initial labels match the field defaults: the first grade, and the male label to
        // agree with sex = "male".
        tv_grade.setText(grade[0]);
        sexTV.setText(maleUnit);
        // In DEVICE_HAS_ADMINISTRATOR mode the grade, phone, avatar, name, birthday and sex rows
        // are hidden.
        if (flag == DEVICE_HAS_ADMINISTRATOR) {
            ll_grade.setVisibility(View.GONE);
            ll_phone.setVisibility(View.GONE);
            ll_avatar.setVisibility(View.GONE);
            name_button.setVisibility(View.GONE);
            birthday_button.setVisibility(View.GONE);
            layout_Sex.setVisibility(View.GONE);

        } else {
            ll_grade.setVisibility(View.VISIBLE);
            ll_phone.setVisibility(View.VISIBLE);
            ll_avatar.setVisibility(View.VISIBLE);

        }
        // The relation row stays visible in both modes because uploadInfo requires a relation in
        // both.
        rl_relation.setVisibility(View.VISIBLE);
    }

    private void initDialog() {
        // All four pickers are MyChooseDialog instances, whose onResult switches on the type
        // passed here.
        this.heightDialog = new MyChooseDialog(this, ChooseDialog.TYPE_HEIGHT);
        this.sexDialog = new MyChooseDialog(this, ChooseDialog.TYPE_SEX);
        this.weightDialog = new MyChooseDialog(this, ChooseDialog.TYPE_WEIGHT);
        this.gradeDialog = new MyChooseDialog(this, ChooseDialog.TYPE_GRADE);
        dateWin = new DateWindow(this, DateWindow.BIRTHDAY_YEAR_VALUE);
        dateWin.setDataListener(new DateWindow.DataListener() {
            @Override
            public void setData(String date) {
                // Empty selections are ignored. A date later than now shows a toast and keeps the
                // old text. If the text does not parse as yyyy-MM-dd, the exception is only logged
                // and the text is still shown.
                if (!TextUtils.isEmpty(date)) {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        long selectTime = sdf.parse(date).getTime();
                        long currentTime = System.currentTimeMillis();
                        if (selectTime > currentTime) {
                            ToastUtil.show(FirstBindingActivity.this,
                                    R.string.birthday_after_today);
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tvBirthday.setText(date);
                }
            }
        });
    }

    /**
     * Lists the grade array in a system dialog. The tapped index sets both the label and
     * gradeflag; for example, which = 2 shows grade[2] and stores 2.
     */
    private void ShowGradeDialog() {
        new AlertDialog.Builder(this).setTitle(R.string.add_capsule_grade)
                .setItems(grade, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_grade.setText(grade[which]);
                        gradeflag = which;
                    }
                }).setNegativeButton(R.string.cancel, null).create().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nickname length limits by model: RU_K01 allows 8 characters, any other Apex model 10,
        // and other devices 16. They are applied again on every resume.
        if (App.isAppexDevice(holderModelType)) {
            switch (holderModelType) {
                case "RU_K01":
                    EditTextUtils.limitInput(etName, 8);
                    break;
                case "RU_K03":
                    EditTextUtils.limitInput(etName, 10);
                    break;
                default:
                    EditTextUtils.limitInput(etName, 10);
                    break;
            }
        } else {
            EditTextUtils.limitInput(etName, 16);
        }
        EditTextUtils.limitInput(etPhone);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the pending request chain so its callbacks are not delivered after the
        // activity is destroyed. The refresh task and its timer are cancelled here as well.
        disposables.dispose();
        if (getHolderTimer != null) {
            getHolderTimer.cancel();
            getHolderTimer = null;
        }
        if (getHolderTask != null) {
            getHolderTask.cancel();
            getHolderTask = null;
        }
    }

    @OnClick({R.id.AddInfo_FinishBtn, R.id.birthday_button, R.id.phone_button,
            R.id.ll_height, R.id.ll_weight, R.id.ll_grade, R.id.ll_avatar,
            R.id.ll_relationship, R.id.layout_Sex})
    public void onClick(View v) {
        // Height and weight pickers start at the current label text. The phone row has no action
        // here because etPhone is edited directly.
        switch (v.getId()) {
            case R.id.AddInfo_FinishBtn:
                uploadInfo();
                break;
            case R.id.ll_height:
                heightDialog.setCurrent(ed_height.getText().toString());
                heightDialog.show();
                break;
            case R.id.ll_weight:
                weightDialog.setCurrent(ed_weight.getText().toString());
                weightDialog.show();
                break;
            case R.id.ll_grade:
                // An empty grade label starts the picker at index 0; otherwise it starts at the
                // shown label.
                if (StringUtil.isEmpty(tv_grade.getText().toString()))
                    gradeDialog.setCurrent(0);
                else
                    gradeDialog.setCurrent(tv_grade.getText().toString());
                gradeDialog.show();
                break;
            case R.id.birthday_button:
                dateWin.show(tvBirthday.getText().toString());
                break;
            case R.id.phone_button:
                break;
            case R.id.ll_avatar:
                showPopupMenu();
                break;
            case R.id.ll_relationship:
                // Sends the current relation index and the model code. The chosen relation comes
                // back in onActivityResult under BABY_RELATION.
                Intent intent = new Intent(this, RelationActivity.class);
                intent.putExtra("relation", relationflag);
                intent.putExtra("need_save", false);
                intent.putExtra("type_watch", holderModelType);
                startActivityForResult(intent, BABY_RELATION);
                break;
            case R.id.layout_Sex:
                new Intent(this, SexChooseActivity.class);
                // Converts sex to a picker index: "woman" gives 1, while "male" and any other
                // value give 0. The case then falls through to default's break.
                if("male".equals(sex)){
                    sexInt = 0;
                }else if("woman".equals(sex)){
                    sexInt = 1;
                }else{
                    sexInt = 0;
                }
                sexDialog.show();
                sexDialog.setCurrent(sexInt);
            default:
                break;
        }
    }

    private void uploadInfo() {
        final String nickname = etName.getText().toString();
        final String birthday = tvBirthday.getText().toString();
        final String phone = etPhone.getText().toString();
        // Checks run in order and stop at the first failure with a toast. Nickname and birthday
        // are checked only outside DEVICE_HAS_ADMINISTRATOR mode, and the relation in every mode.
        // Text made only of whitespace counts as empty.
        if (nickname.trim().length() <= 0 && flag != DEVICE_HAS_ADMINISTRATOR) {
            ToastUtil
                    .show(FirstBindingActivity.this,
                            getResources().getString(R.string.add_capsule_nickname_hint));
            return;
        }
        if (birthday.trim().length() <= 0 && flag != DEVICE_HAS_ADMINISTRATOR) {
            ToastUtil
                    .show(FirstBindingActivity.this,
                            getResources().getString(R.string.add_capsule_birthday_hint));
            return;
        }
        // A relation label that still equals the hint string means no relation was picked.
        if (tv_relation.getText().toString().equals(getResources().getString(R.string.relation_hint))) {
            ToastUtil
                    .show(FirstBindingActivity.this,
                            getResources().getString(R.string.relation_hint));
            return;
        }
        Log.d("apex_api", "start sending");
        final DeviceInfoRequest deviceInfo = new DeviceInfoRequest();
        deviceInfo.setBirthday(birthday);
        deviceInfo.setNickname(nickname);
        // Height and weight are always sent as "0". Values chosen in their pickers only change the
        // labels.
        deviceInfo.setHeight("0");
        deviceInfo.setWeight("0");
        // The typed phone number goes into the profile as the SIM number. The relation phone below
        // comes from the logged-in app user instead.
        deviceInfo.setSim(phone);
        deviceInfo.setGrade(tv_grade.getText().toString());
        deviceInfo.setDeviceID((int) holderId);
        deviceInfo.setUserId(apexAcc.getItem().getUserId());


        // For example, sex "woman" gives gender 2.
        deviceInfo.setGender((byte) (sex.equals("male") ? 1 : 2));
        // The avatar file is decoded, recompressed as JPEG at quality 100, and sent as a Base64
        // string encoded with flag 0.
        if (mCurrentPhotoPath != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] imgbyte = baos.toByteArray();
            deviceInfo.setAvatar(Base64.encodeToString(imgbyte, 0));
        }
        final SaveDeviceProfileRequest profileRequest = new SaveDeviceProfileRequest();
        // The language tag joins the app's configured language with the default country; for
        // example "en" and "US" give "en-US". The add request and the position request reuse it.
        profileRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage()
                + "-" + Locale.getDefault().getCountry());
        profileRequest.setDeviceInfo(deviceInfo);
        final AddNewDeviceRequest addDeviceRequest = new AddNewDeviceRequest();
        addDeviceRequest.setDeviceId(holderId);
        addDeviceRequest.setLanguage(profileRequest.getLanguage());
        addDeviceRequest.setRelationName(tv_relation.getText().toString());
        addDeviceRequest.setRelationPhone(App.getUser(getApplicationContext()).getTel());
        addDeviceRequest.setUserId(deviceInfo.getUserId());


        // A null returned by a step ends the chain in the error consumer
        disposables.addAll(ApexApi.getInstance().getApexInterface().addDevice(apexAcc.getAccessToken(),
                addDeviceRequest)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> {
                    // The progress HUD appears when the chain is subscribed. It stays up until
                    // polling dismisses it or the error consumer replaces it with the failure
                    // message.
                    ProgressHUD
                            .showProgress(
                                    FirstBindingActivity.this,
                                    R.string.add_capsule_adding);
                })
                .flatMap(new Function<MessageResponse, SingleSource<SaveDeviseProfileResponse>>() {
                    @Override
                    public SingleSource<SaveDeviseProfileResponse> apply(
                            MessageResponse messageResponse) throws Exception {
                        // Only state 0 goes on to save the profile. States -36 and 81 record the
                        // shared case and its server message, and any other state just ends the
                        // chain. All non-zero states return null.
                        if (messageResponse.getState() == 0) {
                            return ApexApi.getInstance().getApexInterface()
                                    .savePersonDeviceProfile(apexAcc.getAccessToken(),profileRequest);
                        } else if (messageResponse.getState() == -36 || messageResponse.getState() == 81) {
                            isShared = true;
                            messageFromApex = messageResponse.getMessage();
                        }
                        return null;
                    }
                })
                .flatMap(new Function<SaveDeviseProfileResponse, SingleSource<MessageResponse>>() {
                    @Override
                    public SingleSource<MessageResponse> apply(SaveDeviseProfileResponse saveDeviseProfileResponse) throws Exception {
                        // Only a saved profile (state 0) leads on to the position update; any
                        // other state ends the chain with null.
                        if (saveDeviseProfileResponse.getState() == 0) {
                            UpdatePositionRequest positionRequest = new UpdatePositionRequest();
                            positionRequest.setLanguage(profileRequest.getLanguage());
                            TimeZone tz = TimeZone.getTimeZone(Time.getCurrentTimezone());
                            // Converts the zone offset from milliseconds to hours; for example
                            // UTC+5:30 gives 19,800,000 / 3,600,000 = 5.5.
                            double offset = tz.getOffset(System.currentTimeMillis()) / 3.6e6;
                            positionRequest.setTimeOffset(offset);
                            positionRequest.setUserId(apexAcc.getItem().getUserId());
                            // Formats the current time in the default zone, with a numeric zone
                            // suffix such as +0200.
                            positionRequest.setUpdateTime(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date()));
                            // Tries the last GPS fix first, then the network fix. Any exception,
                            // including a missing location permission, is logged and leaves loc
                            // null, so the request is then sent without latitude and longitude.
                            Location loc = null;
                            try {
                                LocationManager mLocMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                                loc = mLocMgr.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (loc == null) {
                                    loc = mLocMgr.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                }
                            } catch (SecurityException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (loc != null) {
                                double latitude = loc.getLatitude();
                                double longitude = loc.getLongitude();
                                positionRequest.setLat(latitude);
                                positionRequest.setLng(longitude);
                                Log.d("apex_api", positionRequest.toString());
                            }
                            return ApexApi.getInstance().getApexInterface().updatePosition(apexAcc.getAccessToken(),positionRequest);
                        }
                        return null;
                    }
                })
                .flatMap(new Function<MessageResponse, SingleSource<AlarmSetResponse>>() {
                    @Override
                    public SingleSource<AlarmSetResponse> apply(MessageResponse saveDeviseProfileResponse) throws Exception {
                        // Continues only for RU_K01 after a position update with state 0. Other
                        // models end the chain here with null, and because isShared is false, the
                        // error consumer's NullPointerException branch starts polling.
                        if (saveDeviseProfileResponse.getState() == 0 && "RU_K01".equals(holderModelType)) {
                            CommandBody commandBody = new CommandBody();
                            // Sets the geolocation period command with params "30" and device
                            // model "44".
                            commandBody.setCmdCode(CommandList.GEOLOCATION_PERIOD);
                            commandBody.setDeviceId(holderId);
                            commandBody.setIsNewCmdFormat(1L);
                            commandBody.setDeviceModel("44");
                            commandBody.setUserId(apexAcc.getItem().getUserId());
                            commandBody.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage()
                                    + "-" + Locale.getDefault().getCountry());
                            commandBody.setParams("30");
                            return ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(),commandBody);
                        }
                        return null;
                    }
                })
                .flatMap(new Function<AlarmSetResponse, SingleSource<AlarmSetResponse>>() {
                    @Override
                    public SingleSource<AlarmSetResponse> apply(AlarmSetResponse saveDeviseProfileResponse) throws Exception {
                        // Sends the same period command again only when the first reply's state is
                        // 1801 or more. A lower state, including 0, ends the chain with null, so
                        // the range command is not sent in that case.
                        if (saveDeviseProfileResponse.getState() >= 1801L && "RU_K01".equals(holderModelType)) {
                            CommandBody commandBody = new CommandBody();
                            commandBody.setCmdCode(CommandList.GEOLOCATION_PERIOD);
                            commandBody.setDeviceId(holderId);
                            commandBody.setIsNewCmdFormat(1L);
                            commandBody.setDeviceModel("44");
                            commandBody.setUserId(apexAcc.getItem().getUserId());
                            commandBody.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage()
                                    + "-" + Locale.getDefault().getCountry());
                            commandBody.setParams("30");
                            return ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(),commandBody);
                        }
                        return null;
                    }
                })
                .flatMap(new Function<AlarmSetResponse, SingleSource<AlarmSetResponse>>() {
                    @Override
                    public SingleSource<AlarmSetResponse> apply(AlarmSetResponse saveDeviseProfileResponse) throws Exception {
                        // Reached only after the resend. For RU_K01 it sends the geolocation range
                        // command with params "1,0800,2000", whatever state the resent command
                        // returned.
                        if ("RU_K01".equals(holderModelType)) {
                            CommandBody commandBody = new CommandBody();
                            commandBody.setCmdCode(CommandList.GEOLOCATION_RANGE);
                            commandBody.setDeviceId(holderId);
                            commandBody.setIsNewCmdFormat(1L);
                            commandBody.setDeviceModel("44");
                            commandBody.setUserId(apexAcc.getItem().getUserId());
                            commandBody.setLanguage(getApplicationContext().getResources().getConfiguration().locale.getLanguage()
                                    + "-" + Locale.getDefault().getCountry());
                            commandBody.setParams("1,0800,2000");
                            return ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(),commandBody);
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AlarmSetResponse>() {
                    @Override
                    public void accept(AlarmSetResponse messageResponse) throws Exception {
                        // Runs only when all five steps produced a response, and it starts polling
                        // the same way as the NullPointerException branch.
                        Log.d("apex_api", messageResponse == null ? "null" : messageResponse.getMessage() + "  pos");
                        StartTimer();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // For a shared device the server message is shown first, and polling
                        // starts only when the dialog closes. A NullPointerException means a step
                        // ended the chain early. Any other error closes the HUD with the failure
                        // message.
                        if (isShared) {
                            mTipDialog = new CustomAlertDialog(FirstBindingActivity.this);
                            mTipDialog.setTitle(R.string.request_sent);
                            mTipDialog.setMsg(messageFromApex).setLeftButtonVisible(false);
                            mTipDialog.show();
                            mTipDialog.setOnDismissListener(dialog -> StartTimer());
                        } else if (throwable instanceof NullPointerException) {
                            StartTimer();
                        } else {
                            ProgressHUD.dismissProgress(FirstBindingActivity.this, false,
                                    getString(R.string.add_capsule_info_failure));
                        }
                        Log.d("apex_api", throwable.toString());
                    }
                })
        );
    }

    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
        // A successful result starts polling like the upload chain does. A failure closes the HUD
        // with the add-failure message.
        if (success) {
            StartTimer();
        } else {
            ProgressHUD
                    .dismissProgress(
                            FirstBindingActivity.this, false,
                            getString(R.string.add_capsule_info_failure)
                    );

        }
    }

    private void initHolder(List<HolderBean> holderBeans) {
        // Each bean whose id equals holderId sets isAddSuccess and cancels the task. Every pass
        // also stores the whole list and, when stored holders exist, sets the stored current
        // holder again. Exceptions are logged per item, and the loop continues.
        for (int i = 0; i < holderBeans.size(); i++) {
            try {
                if (holderBeans.get(i).getHolderId() == holderId) {
                    isAddSuccess = true;
                    if (getHolderTask != null) {
                        getHolderTask.cancel();
                        getHolderTask = null;
                    }
                }
                DBAdapter.saveHolders(this, holderBeans);
                if (DBAdapter.getHolders(this).size() != 0) {
                    DBAdapter.setCurrentHolder(this,
                            DBAdapter.getCurrentHolder(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // After a match, the last bean in the list becomes the current holder before the main
        // screen opens.
        if (isAddSuccess) {
            ProgressHUD.dismissProgress(this);
            if (holderBeans.size() > 0) {
                DBAdapter.setCurrentHolder(this,
                        holderBeans.get(holderBeans.size() - 1));
            }
            isAddSuccess = false;
            LogUtils.i("添加设备成功");
            App.startMain(FirstBindingActivity.this, true);
        }
        LogUtils.d("第" + timeCount + "次刷新");
        // Past eight runs, the main screen opens even without a match.
        if (timeCount > 8) {
            if (getHolderTask != null) {
                getHolderTask.cancel();
                getHolderTask = null;
            }
            ProgressHUD.dismissProgress(this);
            App.startMain(FirstBindingActivity.this, true);
        }
    }

    private void showStartTimeDialog(final TextView view) {
        Calendar c = Calendar.getInstance();
        // Opens at today's date and writes yyyy-MM-dd with zero padding. monthOfYear is
        // zero-based: 2 (March) gives "03", and 9 (October) first gives "010", which the second
        // check replaces with "10". Day 5 gives "05".
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int year,
                                  int monthOfYear, int dayOfMonth) {
                String show_month, show_day;
                show_month = String.valueOf(monthOfYear);
                show_day = String.valueOf(dayOfMonth);
                if (monthOfYear < 10) {
                    show_month = String.format("0%d", monthOfYear + 1);
                }
                if (monthOfYear + 1 >= 10) {
                    show_month = String.format("%d", monthOfYear + 1);
                }
                if (dayOfMonth < 10) {
                    show_day = String.format("0%d", dayOfMonth);
                }
                view.setText(String.format("%d-%s-%s", year, show_month,
                        show_day));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE))
                .show();
    }

    /**
     * Back presses are ignored because super is not called, so this screen is left only through
     * the upload and polling flow.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Writes picker results back into the form. Height and weight results are trimmed before they
     * are shown.
     */
    class MyChooseDialog extends ChooseDialog {

        public MyChooseDialog(Context context, int type) {
            super(context, type);
        }

        @Override
        protected void onResult(int type, String result, int index) {
            switch (type) {
                case TYPE_HEIGHT:
                    result = result.trim();
                    ed_height.setText(result);
                    break;
                case TYPE_WEIGHT:
                    LogUtils.i("hight_hint == " + result.trim());
                    result = result.trim();
                    ed_weight.setText(result);
                    break;
                case TYPE_GRADE:
                    tv_grade.setText(result);
                    gradeflag = index;
                    break;
                case TYPE_SEX:
                    sexTV.setText(result);
                    // Only the exact localized female label sets "woman"; anything else, including
                    // the male label, sets "male".
                    if (maleUnit.equals(result)) {
                        sex = "male";
                    } else if (femalelUnit.equals(result)) {
                        sex = "woman";
                    } else {
                        sex = "male";
                    }

                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BABY_RELATION:
                if (data != null) {
                    // The index is clamped to the last label; for example, with 7 labels an index
                    // of 9 shows relation[6].
                    int relationIndex = data.getExtras().getInt("relation");
                    relationflag = relationIndex;
                    if (App.isAppexDevice(holderModelType)) {
                        tv_relation.setText(this.relation
                                [relationIndex >= this.relation.length ? this.relation.length - 1 : relationIndex]);
                    } else {
                        tv_relation.setText(this.relation
                                [relationIndex >= this.relation.length ? this.relation.length - 1 : relationIndex]);
                    }
                }
                break;
            case REQUEST_SEX:
                if (data == null) {
                    return;
                }
                // When the extra is missing, sex_result is -1. The label and sex stay unchanged,
                // but sexInt becomes -1.
                int sex_result = data.getIntExtra("sex_result", -1);
                sexInt = sex_result;
                if (sex_result == 0) {
                    sexTV.setText(getResources().getString(R.string.add_capsule_m));
                    sex = "male";
                } else if (sex_result == 1) {
                    sexTV.setText(getResources().getString(R.string.add_capsule_w));
                    sex = "woman";
                }
                break;
            default:
                break;
        }

        // Runs after every result, whatever the request code, so a photo path set earlier is
        // loaded into headImage again each time; the isDestroyed check skips the load once the
        // activity is gone.
        if (mCurrentPhotoPath != null) {
            headFile = new File(mCurrentPhotoPath);
            if (!isDestroyed()) {
                GlideUtil.showImage(FirstBindingActivity.this, mCurrentPhotoPath, headImage, R.drawable.avatar_1_holder_girl);
            }
        }
    }

    @Override
    public void handleTakePicture(String photoPath) {
        // The compressed copy replaces the raw path. A null result leaves mCurrentPhotoPath null,
        // so no avatar is sent.
        mCurrentPhotoPath = BitmapUtil.compressImage(photoPath);
        if (mCurrentPhotoPath != null) {
            headFile = new File(mCurrentPhotoPath);
            if (!isDestroyed()) {
                GlideUtil.showImage(FirstBindingActivity.this, mCurrentPhotoPath,
                        headImage,
                        R.drawable.avatar_1_holder_girl);
            }
        }
    }

    private void StartTimer() {
        // Shows the HUD and replaces any earlier timer and task. The task runs at once and then
        // every 15 s on a daemon timer thread, and it switches to the UI thread before changing
        // timeCount so the count and the request both happen on the main thread.
        ProgressHUD.showProgress(FirstBindingActivity.this,
                R.string.get_holder_capsule);
        if (getHolderTimer != null) {
            getHolderTimer.cancel();
        }
        getHolderTimer = new Timer(true);
        if (getHolderTask != null) {
            getHolderTask.cancel();
        }
        getHolderTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i("刷新设备" + timeCount + "次");
                        timeCount++;
                        getHolderOne(FirstBindingActivity.this);
                    }
                });
            }
        };
        LogUtils.i("15s后刷新设备");
        getHolderTimer.schedule(getHolderTask, 0, 15000);
    }

    /**
     * Asks the Apex server for the account's devices. App.startMain is called once holderId is
     * among them, or on the last run. timeCount is incremented before this call, so the task is
     * cancelled on the ninth run, 8 × 15 s = 120 s after the first.
     */
    public void getHolderOne(Context context) {
        // On the ninth run (timeCount 9) the task is cancelled, but this run still sends its
        // request, and both handlers then open the main screen.
        if (timeCount > 8) {
            if (getHolderTask != null) {
                getHolderTask.cancel();
                getHolderTask = null;
            }
        }
        HolderBeanRequest request = new HolderBeanRequest();
        request.setUserId(apexAcc.getItem().getUserId());
        // The offset is sent in hours, as in the upload chain; for example UTC-3 gives -10,800,000
        // / 3,600,000 = -3.0.
        request.setTimeOffset(TimeZone.getTimeZone(Time.getCurrentTimezone()).getOffset(System.currentTimeMillis()) / 3.6e6);
        request.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage()
                + "-" + Locale.getDefault().getCountry());
        disposables.add(ApexApi.getInstance().getApexInterface().getHolderBeansList(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Starting from timeCount > 8 forces navigation on the last run even if the
                    // device is absent. Before that, added becomes true only when some returned id
                    // equals holderId.
                    boolean added = timeCount > 8;
                    if (response.getHolderBeans() != null) {
                        for (HolderBeanApex bean : response.getHolderBeans()) {
                            added |= bean.getId() == holderId;
                        }
                    }
                    if (added) {
                        if (getHolderTask != null) {
                            getHolderTask.cancel();
                            getHolderTask = null;
                        }
                        ProgressHUD.dismissProgress(this);
                        App.startMain(this, true);
                    }
                }, throwable -> {
                    // Errors on earlier runs are ignored, so the next tick simply tries again.
                    if (timeCount > 8) {
                        ProgressHUD.dismissProgress(this);
                        App.startMain(this, true);
                    }
                }));
    }
}
