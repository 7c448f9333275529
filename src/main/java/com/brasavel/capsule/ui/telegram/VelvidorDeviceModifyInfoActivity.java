/*
 * Edits the profile of the holder passed in the "current_holder" intent extra: name, sex,
 * birthday, height, weight, grade and avatar. The fields are first filled from the holder's cached
 * DevInfo. They are then changed through the name field, the choice dialogs, the date window and
 * the photo picker, and each of these sets isChanged. The save action checks the fields and sends
 * them with ElariApi. On a reply it stores the holder in VelvidorDatabase, uploads a new avatar if
 * one was taken, broadcasts a refresh and closes. Views must be injected before initData runs,
 * because initData writes into the phone field.
 */
package com.brasavel.capsule.ui.telegram;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evvirio.model.deviceprofile.DeviceInfo;
import com.velvidor.api.FileHelper;
import com.velvidor.database.VelvidorDatabase;
import com.velvidor.model.Data;
import com.velvidor.model.DevInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.PictureActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderDetailBean;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.SexChooseActivity;
import com.brasavel.capsule.ui.setting.watch.RelationActivity;
import com.brasavel.utils.BitmapUtil;
import com.brasavel.utils.EditTextUtils;
import com.brasavel.utils.GlideUtil;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ChooseDialog;
import com.brasavel.widget.DateWindow;
import com.brasavel.widget.ProgressHUD;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class VelvidorDeviceModifyInfoActivity extends PictureActivity implements View.OnClickListener,
        TextWatcher {
    /**
     * Extra keys under which the holder detail and the holder are handed to RelationActivity.
     */
    public static final String EXTRA_HOLDERDETAIL_BEAN = "holder_detailbean";
    public static final String EXTRA_HOLDERBEAN = "holderbean";

    /**
     * Request codes compared in onActivityResult; only REQUEST_CHOOSE_SEX and REQUEST_RELATION
     * have a case there.
     */
    public static final int REQUEST_CHOOSE_SEX = 11;
    public static final int REQUEST_RELATION = 2001;
    public static final int REQUEST_QR = 2002;
    /**
     * Bundle keys written by onSaveInstanceState.
     */
    public static final String SAVE_INSTANCE_HOLDERID = "instance_holder_id";
    public static final String SAVE_INSTANCE_MONITORID = "instance_monitor_id";
    public static final String SAVE_INSTANCE_IMAGE_PATH = "save_instance_image_path";

    /**
     * Avatar preview, filled from the server avatar URL in showData or from the compressed photo
     * in handleTakePicture.
     */
    @ViewInject(R.id.avatar)
    private ImageView avatarView;

    @ViewInject(R.id.ic_avatar)
    private ImageView ic_avatar;
    @ViewInject(R.id.icSex)
    private View icSex;
    @ViewInject(R.id.icBirthday)
    private View icBirthday;
    @ViewInject(R.id.icGrade)
    private View icGrade;
    @ViewInject(R.id.icHeight)
    private View icHeight;
    @ViewInject(R.id.icWeight)
    private View icWeight;
    @ViewInject(R.id.layout_man)
    private View layoutMan;
    @ViewInject(R.id.layout_femail)
    private View layoutFemail;
    /**
     * Name field; this activity is its TextWatcher, so typing marks the screen as changed, and
     * onResume limits it to 16 characters.
     */
    @ViewInject(R.id.name)
    private EditText ed_name;
    @ViewInject(R.id.birthday)
    private TextView tv_birthday;
    @ViewInject(R.id.tv_height)
    private TextView tv_height;
    @ViewInject(R.id.tv_weight)
    private TextView tv_weight;
    @ViewInject(R.id.tv_sex)
    private TextView tv_Sex;
    @ViewInject(R.id.tv_grade)
    private TextView tv_grade;
    @ViewInject(R.id.tv_relation)
    private TextView tv_relation;
    /**
     * Phone field showing the holder's IMEI; it is disabled, and save only checks that it is not
     * empty.
     */
    @ViewInject(R.id.phone_number)
    private EditText etPhoneNumber;
    @ViewInject(R.id.ic_name)
    private ImageView ic_name;
    @ViewInject(R.id.ic_relationship)
    private ImageView ic_relationship;
    @ViewInject(R.id.ll_grade)
    private LinearLayout ll_grade;
    @ViewInject(R.id.ll_height)
    private LinearLayout ll_height;
    @ViewInject(R.id.ll_weight)
    private LinearLayout ll_weight;
    @ViewInject(R.id.ll_relationship)
    private LinearLayout ll_relationship;

    @ViewInject(R.id.layout_content)
    private LinearLayout layoutContent;
    /**
     * Birthday picker; its listener writes the picked date into deviceInfo and tv_birthday.
     */
    private DateWindow dateWin;

    /**
     * 判断视图是否已经改变过，默认值为false，true表示已经改变过
     */
    private boolean isChanged;

    /**
     * Holder read from the intent; its holderBeanVelvidor is the object save writes to the local
     * database.
     */
    private HolderBean currentHolder = null;
    /**
     * Handed to RelationActivity; onActivityResult writes the gender and relation results into it.
     */
    private HolderDetailBean holderDetailBean;
    private String deviceType;
    /**
     * Unit strings loaded in initData. The height and weight hints are appended to the numbers and
     * stripped again in save. The male and female labels are compared with tv_Sex to recover the
     * sex.
     */
    private String weightHint;
    private String heightHint;
    private String maleUnit;
    private String femalelUnit;
    /**
     * Sex preselected in the sex dialog: 0 male, 1 female, -1 when the label matches neither.
     */
    private int sexInt;

    private MyChooseDialog myChooseDialog = null;
    /**
     * Collects the birthday, grade and gender picks; its birthday is the preset for dateWin.show.
     */
    private DeviceInfo deviceInfo;
    /**
     * holderId 0 makes getHolderDetail skip filling the form.
     */
    private long monitorId;
    private long holderId;
    /**
     * Index into the add_capsule_grade array; save sends it as the grade and stores it as
     * userClass.
     */
    private int gradeflag;
    /**
     * Holds the database-and-reply chain started by save, so onDestroy can cancel it.
     */
    private CompositeDisposable disposables;

    /**
     * Path of the compressed avatar photo; when it is non-empty, save uploads it after the profile
     * is accepted.
     */
    private String mCurrentPhotoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceInfo = new DeviceInfo();
        gradeflag = 0;
        setContentView(R.layout.act_holder_settings, R.string.detail_jbxx, true);
        // Binds the @ViewInject fields and @OnClick handlers; this must come before initData,
        // which uses etPhoneNumber.
        ViewUtils.inject(this);
        // initData calls finish() when no holder is given; holderId then stays 0, so
        // getHolderDetail returns early.
        initData();
        initView();
        getHolderDetail();
        // Created before any click can reach save, which adds to it.
        disposables = new CompositeDisposable();
    }

    private void initView() {
        prepareUI();
        switchToParticularPerssion(deviceType);
        dateWin = new DateWindow(this, DateWindow.BIRTHDAY_YEAR_VALUE);
        dateWin.setDataListener(new DateWindow.DataListener() {

            @Override
            public void setData(String date) {
                // An empty date is ignored and nothing is marked as changed.
                if (!TextUtils.isEmpty(date)) {
                    try {
                        // A date later than the current time is rejected with a toast and not
                        // stored.
                        long dateTime = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
                        if (dateTime > System.currentTimeMillis()) {
                            ToastUtil.show(VelvidorDeviceModifyInfoActivity.this,
                                    R.string.birthday_after_today);
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    deviceInfo.setBirthday(date);
                    tv_birthday.setText(date);
                    isChanged = true;
                }
            }
        });
    }

    private void initData() {
        // Without a holder the screen closes at once and nothing below runs.
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if(currentHolder ==null){
            finish();
            return;
        }
        setPhoneText(currentHolder.getImei());
        maleUnit = getResources().getString(R.string.add_capsule_m);
        femalelUnit = getResources().getString(R.string.add_capsule_w);
        heightHint = getResources().getString(R.string.hight_hint);
        weightHint = getResources().getString(R.string.weight_hint);

        monitorId = currentHolder.getMonitorId();
        holderId = currentHolder.getHolderId();
        deviceType = currentHolder.getDevicetype();
        // A missing or null userClass throws inside the try and leaves gradeflag at 0.
        if(currentHolder.holderBeanVelvidor.mDevInfo !=null){
            try{
                gradeflag = currentHolder.holderBeanVelvidor.mDevInfo.getData().getUserClass().intValue();
            }catch (Exception e){}
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The watcher is detached while the text is set, so refilling the field on each resume
        // does not count as an edit.
        etPhoneNumber.removeTextChangedListener(this);
        etPhoneNumber.setText(currentHolder.getImei());
        etPhoneNumber.addTextChangedListener(this);
        EditTextUtils.limitInput(ed_name, 16);
    }

    private void showData(DevInfo response_devInfo) {
        if(response_devInfo==null){
            return;
        }
        // Sex code "1" gives the male label and the boy placeholder; any other number gives the
        // female label and the girl placeholder.
        setSexText(Integer.parseInt(response_devInfo.getData().getUserSex()) == 1?  "male" : "woman");
        int resId = Integer.parseInt(response_devInfo.getData().getUserSex()) == 1? R.drawable.avatar_1_holder_boy : R.drawable.avatar_1_holder_girl;
        // Glide is skipped once the activity is destroyed.
        if(!isDestroyed())
        GlideUtil.showImage(this,response_devInfo.getData().getUserAvatar(),avatarView,resId);
        // A null Long concatenates to "null", which setHeightText and setWeightText reject through
        // nullValue.
        setHeightText(""+response_devInfo.getData().getUserGrowth());
        setWeightText(""+response_devInfo.getData().getUserWeight());
        setBirthDayText(response_devInfo.getData().getUserBirthday());
        // Presets the date window so it opens on the stored birthday.
        dateWin.setDate(response_devInfo.getData().getUserBirthday());
        // A null userClass or an index outside the grade array throws here; the catch leaves the
        // grade label as it was.
        try{
            setGradeText(response_devInfo.getData().getUserClass());
        }catch (Exception e){
        }

        setNameText(response_devInfo.getData().getUserName());
    }

    /**
     * The type argument is not used. It adds the save button to the title bar, with this activity
     * as its listener, keeps the name editable and makes the phone read-only.
     */
    private void switchToParticularPerssion(String type) {
        setTitleRightMode(3, R.string.save, VelvidorDeviceModifyInfoActivity.this);
        ed_name.setEnabled(true);
        ed_name.setClickable(true);
        etPhoneNumber.setEnabled(false);
        etPhoneNumber.setClickable(false);
    }

    /**
     * The watcher is detached while loading, so a server value does not set isChanged; an empty
     * name leaves the field untouched.
     */
    private void setNameText(String name) {
        if (!TextUtils.isEmpty(name)) {
            ed_name.removeTextChangedListener(this);
            ed_name.setText(name);
            ed_name.addTextChangedListener(this);
        } else {
            ed_name.removeTextChangedListener(this);
            ed_name.addTextChangedListener(this);
        }
    }
    /**
     * Same as setNameText, but it also rejects the literal "null".
     */
    private void setPhoneText(String name) {
        if (StringUtil.isValid(name) && !nullValue.equals(name)) {
            etPhoneNumber.removeTextChangedListener(this);
            etPhoneNumber.setText(name);
            etPhoneNumber.addTextChangedListener(this);
        } else {
            etPhoneNumber.removeTextChangedListener(this);
            etPhoneNumber.addTextChangedListener(this);
        }
    }

    /**
     * The text that a null value takes on after string concatenation; the setters below skip it.
     */
    private final String nullValue = "null";

    /**
     * Shows the number followed by heightHint; save removes heightHint to get the number back.
     */
    private void setHeightText(String height) {
        if (StringUtil.isValid(height) && !nullValue.equals(height)) {
            tv_height.setText(height + heightHint);
        }
    }

    private void setWeightText(String weight) {
        if (StringUtil.isValid(weight) && !nullValue.equals(weight)) {
            tv_weight.setText(weight + weightHint);
        }
    }

    /**
     * The stored grade indexes add_capsule_grade. If that entry is all digits, it is read again as
     * an index into the same array; for example, if grades[3] were "1", grades[1] is shown. Other
     * text is shown as it is, and an empty entry shows grades[0]. A numeric entry out of range
     * leaves the label unchanged.
     */
    private void setGradeText(long grade) {
        String[] grades = getResources().getStringArray(R.array.add_capsule_grade);
        String gradestr = grades[(int) grade];
        if (StringUtil.isValid(gradestr) && !nullValue.equals(gradestr)) {
            Pattern pattern = Pattern.compile("[\\d]+");
            Matcher matcher = pattern.matcher(gradestr);
            if (matcher.matches()) {
                int index = Integer.valueOf(gradestr);
                if (index >= 0 && index < grades.length) {
                    tv_grade.setText(grades[index]);
                    return;
                }
            } else {
                if (!TextUtils.isEmpty(gradestr)) {
                    tv_grade.setText(gradestr);
                }else{
                    tv_grade.setText(grades[0]);

                }
            }
        }
    }

    /**
     * Maps the codes "male" and "woman" to the localized labels; anything else blanks the label.
     */
    private void setSexText(String sex) {
        if (StringUtil.isValid(sex) && !nullValue.equals(sex)) {
            if ("male".equals(sex)) {
                tv_Sex.setText(maleUnit);
            } else if ("woman".equals(sex)) {
                tv_Sex.setText(femalelUnit);
            } else {
                tv_Sex.setText("");
            }
        } else {
            tv_Sex.setText("");
        }
    }

    private void setBirthDayText(String birthDay) {
        if (StringUtil.isValid(birthDay) && !nullValue.equals(birthDay)) {
            tv_birthday.setText(birthDay);
        }
    }

    /**
     * A digits-only value is treated as an index into add_capsule_relation; other text is shown as
     * it is.
     */
    private void setRelationshipText(String str) {
        if (StringUtil.isValid(str) && !nullValue.equals(str)) {
            Pattern pattern = Pattern.compile("[\\d]+");
            Matcher matcher = pattern.matcher(str);
            if (matcher.matches()) {
                int index = Integer.valueOf(str);
                setIndexRelationshipText(index);
            } else {
                tv_relation.setText(str);
            }

        }
    }

    private void setIndexRelationshipText(int index) {
        String relationshipArray[] = getResources().getStringArray(R.array.add_capsule_relation);
        // An index out of range leaves the label as it is.
        if (index >= 0 && index < relationshipArray.length) {
            tv_relation.setText(relationshipArray[index]);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared by the name and phone fields; any edit after loading enables save.
        isChanged = true;
    }

    @Override
    protected void onDestroy() {
        // The date popup is dismissed so it is not left attached to a destroyed activity.
        if (dateWin.isShowing())
            dateWin.dismiss();
        // Cancels the pending database-and-reply chain from save so it no longer runs against this
        // screen.
        disposables.dispose();
        super.onDestroy();
    }

    @OnClick({R.id.ll_grade, R.id.birthday_button, R.id.layout_Sex, R.id.name_button,
            R.id.ll_height, R.id.ll_weight, R.id.ll_relationship, R.id.ll_avatar,
            R.id.name_button})
    @Override
    public void onClick(View v) {
        // act_abs_btn_right is the title-bar save button; the other ids come from the @OnClick
        // list.
        int id = v.getId();
        if (id == R.id.act_abs_btn_right) {
            // Without edits the save button does nothing and shows no message.
            if (!isChanged)
                return;
            // The phone is checked before the name, so only the first missing field is reported.
            if (StringUtil.isEmpty(etPhoneNumber.getText().toString())) {
                ToastUtil.show(VelvidorDeviceModifyInfoActivity.this, R.string.set_capsuleinfo_sim_hint, Toast.LENGTH_LONG);
                return;
            }
            if (StringUtil.isEmpty(ed_name.getText().toString())) {
                ToastUtil.show(VelvidorDeviceModifyInfoActivity.this,
                        R.string.name_null_value_remide, Toast.LENGTH_LONG);
                return;
            } else {
                save();
            }
        } else if (id == R.id.name_button) {
            // Puts the caret before the last character; for a four-character name the selection
            // becomes 3.
            if (ed_name.getText().length() > 0)
                ed_name.setSelection(ed_name.getText().length() - 1);

        } else if (id == R.id.layout_Sex) {
            // isAdmin always returns true, so each admin-gated branch here runs.
            if (isAdmin()) {
                new Intent(VelvidorDeviceModifyInfoActivity.this,
                        SexChooseActivity.class);
                // The preselection is recovered from the label text, because the label is the only
                // sex state kept after showData.
                if (maleUnit.equals(tv_Sex.getText().toString())) {
                    sexInt = 0;
                } else if (femalelUnit.equals(tv_Sex.getText().toString())) {
                    sexInt = 1;
                } else {
                    sexInt = -1;
                }
                myChooseDialog = new MyChooseDialog(VelvidorDeviceModifyInfoActivity.this, ChooseDialog.TYPE_SEX);
                myChooseDialog.show();
                // The current choice is set after show().
                myChooseDialog.setCurrent(sexInt);
            }
        } else if (id == R.id.birthday_button) {
            if (isAdmin()) {
                dateWin.show(deviceInfo.getBirthday());
            }
        } else if (id == R.id.ll_height) {
            if (isAdmin()) {
                myChooseDialog = new MyChooseDialog(VelvidorDeviceModifyInfoActivity.this, ChooseDialog.TYPE_HEIGHT);
                myChooseDialog.show();
                // The label is passed with its height hint still attached.
                myChooseDialog.setCurrent(tv_height.getText().toString());
            }
        } else if (id == R.id.ll_weight) {
            if (isAdmin()) {
                myChooseDialog = new MyChooseDialog(VelvidorDeviceModifyInfoActivity.this, ChooseDialog.TYPE_WEIGHT);
                myChooseDialog.show();
                myChooseDialog.setWeightCurrent(tv_weight.getText().toString());
            }
        } else if (id == R.id.ll_grade) {
            if (isAdmin()) {
                myChooseDialog = new MyChooseDialog(VelvidorDeviceModifyInfoActivity.this, ChooseDialog.TYPE_GRADE);
                myChooseDialog.show();
                myChooseDialog.setGradeCurrent(tv_grade.getText().toString());
            }
        } else if (id == R.id.ll_relationship) {
            // prepareUI hides this row; a result comes back through REQUEST_RELATION.
            Intent intent = new Intent(VelvidorDeviceModifyInfoActivity.this, RelationActivity.class);
            intent.putExtra(EXTRA_HOLDERDETAIL_BEAN, holderDetailBean);
            intent.putExtra(EXTRA_HOLDERBEAN, currentHolder);
            // RelationActivity is told to save only when the holder's admin flag is 1.
            intent.putExtra("need_save",
                    currentHolder != null && currentHolder.getIsAdmin() == 1 ? true : false);
            intent.putExtra("relation", VelvidorDeviceModifyInfoActivity.this.currentHolder.getRelation());
            startActivityForResult(intent, REQUEST_RELATION);
        } else if (id == R.id.ll_avatar) {
            if (isAdmin()) {
                // The picked photo returns through handleTakePicture.
                showPopupMenu();
            }
        }
    }

    @Override
    public void handleTakePicture(String avatarPath) {

        // The compressed copy, not the original, is previewed and later uploaded.
        mCurrentPhotoPath =BitmapUtil.compressImage(
                avatarPath
        );
        GlideUtil.showImage(this, mCurrentPhotoPath, avatarView,
                R.drawable.head_iamge_bg);
        isChanged = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_SEX:
                if (data == null) {
                    return;
                }
                // A missing "sex_result" gives -1, which changes neither label nor gender but
                // still marks the screen as changed.
                sexInt = data.getIntExtra("sex_result", -1);

                if (sexInt == 0) { // 男
                    tv_Sex.setText(maleUnit);
                    holderDetailBean.setGender("male");
                } else if (sexInt == 1) { // 女
                    tv_Sex.setText(femalelUnit);
                    holderDetailBean.setGender("woman");
                }

                isChanged = true;
                break;
            case REQUEST_RELATION:
                // The relation index is stored as a string on the holder; the label changes only
                // for an index inside add_capsule_relation.
                int relation = data.getIntExtra("relation", -1);
                currentHolder.setRelation("" + relation);
                holderDetailBean.setRelation(currentHolder.getRelation());
                String strs[] = getResources()
                        .getStringArray(R.array.add_capsule_relation);
                if (relation >= 0 && relation < strs.length) {
                    tv_relation.setText(strs[relation]);
                }
                isChanged = true;
                break;
        }
    }

    /**
     * Inner class so dialog results can write the activity's labels, deviceInfo, gradeflag and
     * isChanged.
     */
    class MyChooseDialog extends ChooseDialog {

        public MyChooseDialog(Context context, int type) {
            super(context, type);
        }

        @Override
        protected void onResult(int type, String result, int index) {
            switch (type) {
                case TYPE_HEIGHT:
                    // 身高
                    result = result.replace(" " + heightHint, "");
                    // The result becomes the number followed directly by heightHint. For example,
                    // "150 " plus the hint becomes "150" plus the hint, which is the form save
                    // turns back into "150".
                    tv_height.setText(result + heightHint);
                    isChanged = true;
                    break;
                case TYPE_WEIGHT:
                    // 体重
                    result = result.replace(" " + weightHint, "");
                    // Same normalisation as for height, using weightHint.
                    tv_weight.setText(result + weightHint);
                    isChanged = true;
                    break;
                case TYPE_GRADE:
                    // 年级
                    tv_grade.setText(result);
                    // The grade text goes to deviceInfo, and the index goes to gradeflag, which
                    // save sends.
                    deviceInfo.setGrade(result);
                    gradeflag = index;
                    isChanged = true;
                    break;
                case TYPE_SEX:
                    // 性别
                    tv_Sex.setText(result);
                    // Gender byte 1 is male and 2 is female; an unmatched label falls back to 1.
                    if (maleUnit.equals(result)) {
                        deviceInfo.setGender((byte) 1);
                    } else if (femalelUnit.equals(result)) {
                        deviceInfo.setGender((byte) 2);
                    } else {
                        deviceInfo.setGender((byte) 1);
                    }
                    isChanged = true;
                    break;
            }
        }
    }

    /**
     * Reads every value from the on-screen labels rather than from deviceInfo, so the labels must
     * hold the normalised forms.
     */
    private void save() {
        final int sex ;
        String birthdayValue = tv_birthday.getText().toString();
        String name = ed_name.getText().toString().trim();
        // For example, the height label "150" plus heightHint yields "150"; an empty label yields
        // "", which keeps the stored value on the database update.
        String height = tv_height.getText().toString().replace(heightHint, "");
        String weight = tv_weight.getText().toString().replace(weightHint,"");
        // The male label gives 1; any other label, including a blank one, gives 2.
        if (tv_Sex.getText().equals(maleUnit)){
            sex = 1;
        }else{
            sex = 2;
        }
        // The progress overlay stays up until a failure path dismisses it or the screen finishes.
        ProgressHUD.showProgress(this, R.string.saving);
        // The trailing arguments are the IMEI, name, birthday, sex byte, height, weight and grade
        // index, all captured before the request starts.
        ElariApi.sendDevInfoVelvidor(getLoaderManager(), this,new ElariApi.iElariApiCallBAck(){

            @Override
            public void onError() {
                // A request failure closes the overlay with the failure message and leaves the
                // screen open.
                Log.d("velvidor_start","error");
                ProgressHUD.dismissProgress(VelvidorDeviceModifyInfoActivity.this, false,
                        getString(R.string.add_capsule_info_failure));
            }

            @Override
            public void onSuccess(String s) {
                // The holder is written to the local database on the io scheduler before the
                // server reply is read, so the cached copy is saved whatever the reply's error
                // value. The reply consumer runs on that io thread too.
                disposables.add(Single.just(1).flatMap(new Function<Integer, SingleSource<Long>>() {
                    @Override
                    public SingleSource<Long> apply(Integer integer) throws Exception {
                        return Single.just(VelvidorDatabase.getInstance(VelvidorDeviceModifyInfoActivity.this).velvidorDao().saveHolderBean(currentHolder.holderBeanVelvidor));
                    }
                }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        try {
                            JSONObject reply = new JSONObject(s);
                            int error;
                            error = reply.getInt("error");
                            // Only error 0 counts as saved; any other value closes the overlay
                            // with the failure message and leaves the screen open to save again.
                            if (error == 0) {
                                // The local copy is saved again with the values the server
                                // has just accepted.
                                currentHolder.holderBeanVelvidor.setName(name);
                                DevInfo info = currentHolder.holderBeanVelvidor.mDevInfo;
                                if (info != null && info.getData() != null) {
                                    Data data = info.getData();
                                    data.setUserName(name);
                                    data.setUserBirthday(birthdayValue);
                                    data.setUserSex(String.valueOf(sex));
                                    // An empty height or weight keeps the value already cached.
                                    data.setUserGrowth(StringUtil.isValid(height) ? Long.valueOf(height) : data.getUserGrowth());
                                    data.setUserWeight(StringUtil.isValid(weight) ? Long.valueOf(weight) : data.getUserWeight());
                                    // Stored as userClass, the same field initData reads gradeflag
                                    // from.
                                    data.setUserClass((long) gradeflag);
                                }
                                VelvidorDatabase.getInstance(VelvidorDeviceModifyInfoActivity.this).velvidorDao().saveHolderBean(currentHolder.holderBeanVelvidor);
                                // An avatar is uploaded only when a new photo was taken here; in
                                // that branch the screen closes only once the upload succeeds, and
                                // an upload failure closes the overlay with the failure message,
                                // leaving the screen open.
                                if(mCurrentPhotoPath!=null && !mCurrentPhotoPath.isEmpty()){
                                    SharedPreferencesHelper helper = new SharedPreferencesHelper(App.appContext);
                                    // A "+" in the token is sent as "%2B" so that URL decoding
                                    // does not turn it into a space.
                                    String session = helper.getToken().replace("+","%2B");
                                    String phoneNumber = currentHolder.getImei();
                                    String phoneNumberForLink;
                                    // A leading "+" in the phone number is encoded the same way.
                                    if(phoneNumber.startsWith("+")){
                                        phoneNumberForLink = phoneNumber.replace("+","%2B");
                                    }else {
                                        phoneNumberForLink = phoneNumber;
                                    }
                                    FileHelper.multipartRequest(ElariApi.TELEGRAM_BASE_URL + "save_post/3", mCurrentPhotoPath, "avatar","image/*", phoneNumberForLink, "kgm", session)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Consumer<String>() {
                                                @Override
                                                public void accept(String str) throws Exception {
                                                    Log.d("velvidor",str);
                                                    // The refresh broadcasts go out before the result is
                                                    // checked, so other screens reload even when the
                                                    // upload failed.
                                                    sendBroadcast(new Intent("refresh_holder"));
                                                    LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(new Intent("com.brasavel.capsule.intent.action.ACTION_HOLDER_INFO_CHANGE"));
                                                    // FileHelper answers "error" when the photo could not be sent.
                                                    if ("error".equals(str)) {
                                                        ProgressHUD.dismissProgress(VelvidorDeviceModifyInfoActivity.this, false,
                                                                getString(R.string.add_capsule_info_failure));
                                                        return;
                                                    }
                                                    finish();
                                                }
                                            }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    // An upload exception closes the overlay without a
                                                    // message and leaves the screen open.
                                                    Log.d("velvidor",throwable.toString());
                                                    ProgressHUD.dismissProgress(VelvidorDeviceModifyInfoActivity.this);
                                                }
                                            });
                                }else{
                                    // Without a new photo the screen closes as soon as the profile
                                    // is stored.
                                    sendBroadcast(new Intent("refresh_holder"));
                                    LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(new Intent("com.brasavel.capsule.intent.action.ACTION_HOLDER_INFO_CHANGE"));
                                    finish();
                                }
                            } else {
                                // This consumer runs on the io thread, so the overlay is closed
                                // through runOnUiThread.
                                runOnUiThread(() -> ProgressHUD.dismissProgress(VelvidorDeviceModifyInfoActivity.this, false,
                                        getString(R.string.add_capsule_info_failure)));
                            }
                        } catch (Error e) {
                            Log.d("telegram_test",e.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            runOnUiThread(() -> ProgressHUD.dismissProgress(VelvidorDeviceModifyInfoActivity.this, false,
                                    getString(R.string.add_capsule_info_failure)));
                        }
                    }
                }));
                Log.d("velvidor_start",s);
            }
        },currentHolder.getImei(), name, birthdayValue, (byte)sex, height,weight,gradeflag);

        // 自动隐藏输入法
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
    }

    private boolean isAdmin() {
        // Every admin check in onClick passes.
        return true;
    }

    private void prepareUI() {
        // The grade row is shown and the relationship row is hidden on this screen.
        ll_grade.setVisibility(View.VISIBLE);
        ll_relationship.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the ids and the compressed photo path across recreation.
        outState.putLong(SAVE_INSTANCE_MONITORID, monitorId);
        outState.putLong(SAVE_INSTANCE_HOLDERID, holderId);
        outState.putString(SAVE_INSTANCE_IMAGE_PATH, mCurrentPhotoPath);
    }

    /**
     * Fills the form from the holder's cached DevInfo without a network call.
     */
    private void getHolderDetail() {
        if (holderId == 0) {
            return;
        }
        showData(currentHolder.holderBeanVelvidor.mDevInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onStart(ApiEnum apiInt, Object tag) {
        // The holder update shows the "processing" text; every other API start shows "loading".
        switch (apiInt) {
            case UPDATE_HOLDER_INFO:
                ProgressHUD.showProgress(this, R.string.processing);
                break;

            default:
                ProgressHUD.showProgress(this, R.string.loading);
                break;
        }
    }

}
