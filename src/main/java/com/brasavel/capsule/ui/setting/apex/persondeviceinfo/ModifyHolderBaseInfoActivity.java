/*
 * Lets a user view and edit a device holder's profile (name, SIM number, gender, birthday, height,
 * weight, grade, relationship and avatar) and save it to the remote API. onCreate reads the holder
 * from the launching intent, initView shapes the screen for the device type and admin rights, and
 * getHolderDetail fetches the profile and fills the views through showData. Edits from dialogs,
 * pickers, text watchers and child activities update the views and the shared deviceInfo object
 * and set the isChanged flag. The save button checks that flag and the required fields, then
 * save() sends the profile, writes the updated holder to the local database, broadcasts a refresh
 * and closes the screen.
 */
package com.brasavel.capsule.ui.setting.apex.persondeviceinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import com.evvirio.api.ApexApi;
import com.evvirio.database.ApexDatabase;
import com.evvirio.model.deviceprofile.DeviceInfo;
import com.evvirio.model.deviceprofile.DeviceInfoRequest;
import com.evvirio.model.deviceprofile.PersonDeviceRequest;
import com.evvirio.model.deviceprofile.PersonDeviceResponse;
import com.evvirio.model.deviceprofile.SaveDeviceProfileRequest;
import com.evvirio.model.deviceprofile.SaveDeviseProfileResponse;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.loopj.android.http.Base64;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.PictureActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderDetailBean;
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
import com.brasavel.widget.DateWindow;
import com.brasavel.widget.ProgressHUD;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyHolderBaseInfoActivity extends PictureActivity implements View.OnClickListener,
        TextWatcher {
    /**
     * Request code for SexChooseActivity; its "sex_result" extra is read in onActivityResult.
     */
    public static final int REQUEST_CHOOSE_SEX = 11;

    public static final int REQUEST_RELATION = 2001;// 关系

    public static final int REQUEST_QR = 2002;
    /**
     * Intent extra keys; the detail-bean and holder-bean keys are the ones this screen puts into
     * the RelationActivity launch intent.
     */
    public static final String EXTRA_HOLDER_DETAIL_MONITORID = "extra_monitor_id";
    public static final String EXTRA_HOLDER_DETAIL_HOLDERID = "extra_holder_id";
    public static final String EXTRA_HOLDER_DETAIL_IMEI = "extra_imei";
    public static final String EXTRA_HOLDERDETAIL_BEAN = "holder_detailbean";

    public static final String EXTRA_HOLDERBEAN = "holderbean";
    /**
     * Bundle keys under which onSaveInstanceState stores the two ids and the pending photo path.
     */
    public static final String SAVE_INSTANCE_HOLDERID = "instance_holder_id";
    public static final String SAVE_INSTANCE_MONITORID = "instance_monitor_id";
    public static final String SAVE_INSTANCE_IMAGE_PATH = "save_instance_image_path";
    /**
     * Created in getHolderDetail and disposed in onDestroy; the load request and both save
     * requests are added to it so they stop when the screen goes away.
     */
    private CompositeDisposable disposables;
    @ViewInject(R.id.birthday)
    private TextView tv_birthday;
    private DateWindow dateWin;

    /**
     * Path of the compressed photo from handleTakePicture; while it is null, save() sends no
     * avatar.
     */
    private String mCurrentPhotoPath;// 当前图片的路径

    /**
     * Localised male and female labels; the sex text view is compared with these strings to work
     * out the current gender.
     */
    private String maleUnit;
    private String femalelUnit;// 男和女

    /**
     * Unit suffixes appended to the height and weight texts and stripped off again in save().
     */
    private String heightHint;
    private String weightHint;

    @ViewInject(R.id.name)
    private EditText ed_name;
    @ViewInject(R.id.tv_height)
    private TextView tv_height;
    @ViewInject(R.id.tv_weight)
    private TextView tv_weight;
    @ViewInject(R.id.tv_grade)
    private TextView tv_grade;
    @ViewInject(R.id.tv_sex)
    private TextView tv_Sex;

    @ViewInject(R.id.tv_relation)
    private TextView tv_relation;// 关系的Text

    @ViewInject(R.id.avatar)
    private ImageView avatarView;// 头像

    /**
     * 设备的监护者ID
     */
    private long monitorId;
    /**
     * 设备的ID
     */
    private long holderId;

    @ViewInject(R.id.layout_man)
    private View layoutMan;

    @ViewInject(R.id.layout_femail)
    private View layoutFemail;
    @ViewInject(R.id.ll_relationship)
    private LinearLayout ll_relationship; // 关系
    @ViewInject(R.id.ll_height)
    private LinearLayout ll_height;// 身高
    @ViewInject(R.id.ll_weight)
    private LinearLayout ll_weight;// 体重
    @ViewInject(R.id.ll_grade)
    private LinearLayout ll_grade;
    /**
     * The most recently opened choice dialog; each click on a choosable row replaces it with a new
     * instance.
     */
    private MyChooseDialog myChooseDialog = null;
    /**
     * The literal text "null" is treated like a missing value by every set...Text helper.
     */
    private String nullValue = "null";

    @ViewInject(R.id.ic_avatar)
    private ImageView ic_avatar;
    @ViewInject(R.id.ic_name)
    private ImageView ic_name;
    @ViewInject(R.id.ic_relationship)
    private ImageView ic_relationship;
    @ViewInject(R.id.icSex)
    private View icSex;
    @ViewInject(R.id.icBirthday)
    private View icBirthday;
    @ViewInject(R.id.icHeight)
    private View icHeight;
    @ViewInject(R.id.icWeight)
    private View icWeight;
    @ViewInject(R.id.icGrade)
    private View icGrade;

    /**
     * Holder passed in the "current_holder" extra; when it is absent the activity finishes and
     * onCreate stops before initView runs.
     */
    private HolderBean currentHolder = null;
    private HolderDetailBean holderDetailBean;

    @ViewInject(R.id.phone_number)
    private EditText etPhoneNumber;

    /**
     * Gender index for the sex dialog and the sex result: 0 male, 1 female, -1 unknown.
     */
    private int sexInt;
    /**
     * Dirty flag set by any edit; the save button does nothing while it is false.
     */
    private boolean isChanged;
    private String deviceType;
    @ViewInject(R.id.layout_content)
    private LinearLayout layoutContent;
    /**
     * Profile returned by the server; it stays null until the load request answers, so the sex,
     * grade and birthday editors check it first.
     */
    private DeviceInfo deviceInfo;
    /**
     * Logged-in account parsed from shared preferences in getHolderDetail; supplies the access
     * token and user id for both API calls.
     */
    private LoginDetail apexAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData may call finish(), so the early return below keeps initView and the network
        // load from running without a holder.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_holder_settings, R.string.detail_jbxx, true);
        ViewUtils.inject(this);
        initData();
        if (currentHolder == null) {
            return;
        }
        initView();
        getHolderDetail();
    }

    private void initView() {
        // Row visibility depends on the device type, and editing rights on isAdmin(); the save
        // button in the title bar appears only for admins.
        switchParticularDeviceType(deviceType);
        switchToParticularPerssion(deviceType, isAdmin() ? 1 : 0);
        etPhoneNumber.addTextChangedListener(this);
        // The birthday picker is built once here and reused; showData later sets its date from the
        // loaded profile.
        dateWin = new DateWindow(this, DateWindow.BIRTHDAY_YEAR_VALUE);
        dateWin.setDataListener(new DateWindow.DataListener() {

            @Override
            public void setData(String date) {
                // Dates later than now are rejected with a toast. If the text does not parse with
                // the yyyy-MM-dd pattern, the exception is printed and the date is still applied.
                // Example: picking tomorrow shows the toast and leaves deviceInfo and the view
                // untouched.
                if (!TextUtils.isEmpty(date)) {
                    try {
                        if (new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() > System.currentTimeMillis()) {
                            ToastUtil.show(ModifyHolderBaseInfoActivity.this, R.string.birthday_after_today);
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The picked date is stored both on deviceInfo and in the text view; save()
                    // reads it back from the text view.
                    deviceInfo.setBirthday(date);
                    tv_birthday.setText(date);
                    isChanged = true;
                }
            }
        });
    }

    private void initData() {
        // Reads the holder handed over by the caller; its SIM number is shown right away, before
        // any network data arrives.
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        } else {
            setPhoneText(currentHolder.getHolderBeanApex().getSim());
        }
        maleUnit = getResources().getString(R.string.add_capsule_m);
        femalelUnit = getResources().getString(R.string.add_capsule_w);

        heightHint = getResources().getString(R.string.hight_hint);
        weightHint = getResources().getString(R.string.weight_hint);

        monitorId = currentHolder.getMonitorId();
        holderId = currentHolder.getHolderId();
        deviceType = currentHolder.getDevicetype();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the phone text fires afterTextChanged and would mark the screen as edited, so
        // the flag is saved first and restored after, keeping a plain return to this screen from
        // counting as a change.
        boolean changed = isChanged;
        etPhoneNumber.setText(currentHolder.getHolderBeanApex().getSim());
        isChanged = changed;
        // ★★★★限制昵称最大输入字符数
        EditTextUtils.limitInput(ed_name, 16);
    }

    //显示页面
    private void showData(DeviceInfo deviceInfo) {
        // Only gender 1 maps to male; any other stored value shows the female label.
        setSexText(deviceInfo.getGender() == 1 ? "male" : "woman");
        if (!isDestroyed())
            GlideUtil.showImage(this, avatarView, currentHolder);
        // Height is cut to an int before display and the unit suffix is added by setHeightText.
        // Example: 120.7 shows as "120" plus the height hint, while weight 25.5 keeps its decimal.
        setHeightText((int) deviceInfo.getHeight() + "");
        setWeightText(deviceInfo.getWeight() + "");
        setBirthDayText(deviceInfo.getBirthday());
        dateWin.setDate(deviceInfo.getBirthday());
        setGradeText(deviceInfo.getGrade());
        setNameText(deviceInfo.getNickname());
    }

    private void switchToParticularPerssion(String type, int adminType) {
        // adminType is 1 for an admin and 0 otherwise. The phone field is editable only for Gen2
        // devices with an admin; for every other device type it stays read-only.
        if (adminType == 1) {
            setTitleRightMode(3, R.string.save, this);
        } else {
            setTitleRightMode(0, 0, null);
            hideArrowSymbol();
        }
        ed_name.setEnabled(adminType == 1);
        ed_name.setClickable(adminType == 1);
        if (App.isGen2(type)) {
            etPhoneNumber.setEnabled(adminType == 1);
            etPhoneNumber.setClickable(adminType == 1);
        } else {
            etPhoneNumber.setEnabled(false);
            etPhoneNumber.setClickable(false);
        }
    }

    /**
     * Non-admins get no edit arrows on the rows; the relationship arrow is not part of this list.
     */
    private void hideArrowSymbol() {
        ic_avatar.setVisibility(View.INVISIBLE);
        ic_name.setVisibility(View.INVISIBLE);
        icBirthday.setVisibility(View.INVISIBLE);
        icGrade.setVisibility(View.INVISIBLE);
        icHeight.setVisibility(View.INVISIBLE);
        icSex.setVisibility(View.INVISIBLE);
        icWeight.setVisibility(View.INVISIBLE);
    }

    private void setNameText(String name) {
        // The watcher is detached while text is set so a programmatic fill does not set isChanged;
        // the empty branch still removes and re-adds it so exactly one registration is left either
        // way.
        if (!TextUtils.isEmpty(name)) {
            ed_name.removeTextChangedListener(this);
            ed_name.setText(name);
            ed_name.addTextChangedListener(this);
        } else {
            ed_name.removeTextChangedListener(this);
            ed_name.addTextChangedListener(this);
        }
    }

    private void setPhoneText(String phone) {
        // A missing or "null" number leaves the field empty but still registers the watcher, so
        // later typing marks the screen as changed.
        if (!StringUtil.isValid(phone) || nullValue.equals(phone)) {
            etPhoneNumber.removeTextChangedListener(this);
            etPhoneNumber.addTextChangedListener(this);
            return;
        }
        etPhoneNumber.removeTextChangedListener(this);
        etPhoneNumber.setText(phone);
        etPhoneNumber.addTextChangedListener(this);
    }

    private void setHeightText(String height) {
        if (!StringUtil.isValid(height) || nullValue.equals(height)) {
            return;
        }
        tv_height.setText(height + heightHint);
    }

    private void setWeightText(String weight) {
        if (!StringUtil.isValid(weight) || nullValue.equals(weight)) {
            return;
        }
        tv_weight.setText(weight + weightHint);
    }

    /**
     * A grade made only of digits is an index into the grade array and is shown only when in
     * range; any other text is shown as given. Example: "2" shows the third entry, "99" leaves the
     * view unchanged, and "Year 3" is shown literally.
     */
    private void setGradeText(String grade) {
        if (!StringUtil.isValid(grade) || nullValue.equals(grade)) {
            return;
        }
        Pattern pattern = Pattern.compile("[\\d]+");
        Matcher matcher = pattern.matcher(grade);
        String[] grads = getResources().getStringArray(
                R.array.add_capsule_grade);
        if (matcher.matches()) {
            int i = Integer.valueOf(grade);
            if (i >= 0 && i < grads.length) {
                tv_grade.setText(grads[i]);
            }
        } else {
            if (!TextUtils.isEmpty(grade)) {
                tv_grade.setText(grade);
            } else {
                tv_grade.setText(grads[0]);
            }
        }
    }

    private void setSexText(String gender) {
        if (!StringUtil.isValid(gender) || nullValue.equals(gender)) {
            tv_Sex.setText("");
            return;
        }
        if ("male".equals(gender)) {
            tv_Sex.setText(maleUnit);
        } else if ("woman".equals(gender)) {
            tv_Sex.setText(femalelUnit);
        } else {
            tv_Sex.setText("");
        }
    }

    private void setBirthDayText(String birthday) {
        if (!StringUtil.isValid(birthday) || nullValue.equals(birthday)) {
            return;
        }
        tv_birthday.setText(birthday);
    }

    /**
     * A numeric relationship is treated as an index into the relationship array, other text is
     * shown as is; the index path silently ignores out-of-range values.
     */
    private void setRelationshipText(String relation) {
        if (!StringUtil.isValid(relation) || nullValue.equals(relation)) {
            return;
        }
        Pattern pattern = Pattern.compile("[\\d]+");
        Matcher matcher = pattern.matcher(relation);
        if (matcher.matches()) {
            setIndexRelationshipText(Integer.valueOf(relation));
        } else {
            tv_relation.setText(relation);
        }
    }

    private void setIndexRelationshipText(int relation) {
        String[] relations = getResources().getStringArray(
                R.array.add_capsule_relation);
        if (relation >= 0 && relation < relations.length) {
            tv_relation.setText(relations[relation]);
        }
    }

    /**
     * Linear search for an exact label match; returns -1 when the label is not in the array.
     */
    private int getRelationshipIndex(String relation) {
        String[] relations = getResources().getStringArray(
                R.array.add_capsule_relation);
        for (int i = 0; i < relations.length; i++) {
            if (relations[i].equals(relation)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any holder that carries an Apex bean counts as an admin; only holders without one fall back
     * to the holder's own admin flag.
     */
    private boolean isAdmin() {
        boolean result;
        if (currentHolder.holderBeanApex != null) {
            result = true;
        } else {
            result = currentHolder.isAdmin();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Dismissing the open picker and disposing the pending requests keeps callbacks from
        // touching the views after the activity is gone.
        if (dateWin != null && dateWin.isShowing()) {
            dateWin.dismiss();
        }
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.ll_grade, R.id.birthday_button, R.id.layout_Sex, R.id.name_button,
            R.id.ll_height, R.id.ll_weight, R.id.ll_relationship, R.id.ll_avatar, R.id.name_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_relationship:
                // Hands the detail bean, the holder and its current relationship to
                // RelationActivity; "need_save" is true only when the holder's admin value is 1.
                // The chosen index comes back through onActivityResult with REQUEST_RELATION.
                Intent intent = new Intent(this, RelationActivity.class);
                intent.putExtra(EXTRA_HOLDERDETAIL_BEAN, holderDetailBean);
                intent.putExtra(EXTRA_HOLDERBEAN, currentHolder);
                intent.putExtra("need_save",
                        currentHolder != null
                                && currentHolder.getIsAdmin() == 1);
                intent.putExtra("relation",
                        currentHolder.getRelation());
                startActivityForResult(intent, REQUEST_RELATION);
                break;
            case R.id.birthday_button:
                if (isAdmin() && deviceInfo != null)
                    dateWin.show(deviceInfo.getBirthday());
                break;
            case R.id.name_button:
                // Places the cursor before the last character. Example: for "Anna" (length 4) the
                // selection goes to index 3.
                if (ed_name.getText().length() > 0) {
                    ed_name.setSelection(ed_name.getText().length() - 1);
                }
                break;
            case R.id.ll_avatar:
                if (isAdmin()) {
                    showPopupMenu();
                }
                break;
            case R.id.layout_Sex:
                if (isAdmin() && deviceInfo != null) {
                    Intent i = new Intent(this, SexChooseActivity.class);
                    // The current gender is derived from the displayed label rather than from
                    // deviceInfo, so the dialog opens on what the user last saw.
                    if (maleUnit.equals(tv_Sex.getText().toString())) {
                        sexInt = 0;
                    } else if (femalelUnit.equals(tv_Sex.getText().toString())) {
                        sexInt = 1;
                    } else {
                        sexInt = -1;
                    }
                    myChooseDialog = new MyChooseDialog(this, ChooseDialog.TYPE_SEX);
                    myChooseDialog.show();
                    myChooseDialog.setCurrent(sexInt);
                }
                break;
            case R.id.ll_height:
                if (isAdmin()) {
                    myChooseDialog = new MyChooseDialog(this, ChooseDialog.TYPE_HEIGHT);
                    myChooseDialog.show();
                    // Height and weight dialogs receive the full displayed text, unit suffix
                    // included, as their starting value.
                    myChooseDialog.setCurrent(tv_height.getText().toString());
                }
                break;
            case R.id.ll_weight:
                if (isAdmin()) {
                    myChooseDialog = new MyChooseDialog(this, ChooseDialog.TYPE_WEIGHT);
                    myChooseDialog.show();
                    myChooseDialog.setWeightCurrent(tv_weight.getText().toString());
                }
                break;
            case R.id.ll_grade:
                if (isAdmin() && deviceInfo != null) {
                    myChooseDialog = new MyChooseDialog(this, ChooseDialog.TYPE_GRADE);
                    myChooseDialog.show();
                    myChooseDialog.setGradeCurrent(tv_grade.getText().toString());
                }
                break;
            // Save button set up by switchToParticularPerssion. The checks run in order: nothing
            // edited means nothing happens, then an empty SIM number and then an empty name each
            // stop the save with a toast.
            case R.id.act_abs_btn_right:
                if (!isChanged) {
                    return;
                }
                if (StringUtil.isEmpty(etPhoneNumber.getText().toString())) {
                    ToastUtil.show(this, R.string.set_capsuleinfo_sim_hint, Toast.LENGTH_LONG);
                    return;
                }
                if (StringUtil.isEmpty(ed_name.getText().toString())) {
                    ToastUtil.show(this, R.string.name_null_value_remide, Toast.LENGTH_LONG);
                    return;
                }
                save();
                break;

            default:
                break;
        }
    }

    /**
     * Choice dialog whose result writes the chosen value back into the matching row and marks the
     * screen as changed.
     */
    class MyChooseDialog extends ChooseDialog {

        public MyChooseDialog(Context context, int dataType) {
            super(context, dataType);
        }

        @Override
        protected void onResult(int type, String value, int current) {
            switch (type) {
                case ChooseDialog.TYPE_SEX:
                    tv_Sex.setText(value);
                    // Maps the label back to the server code: male is 1, female is 2, and any
                    // unmatched label also falls back to 1.
                    if (maleUnit.equals(value)) {
                        deviceInfo.setGender((byte) 1);
                    } else if (femalelUnit.equals(value)) {
                        deviceInfo.setGender((byte) 2);
                    } else {
                        deviceInfo.setGender((byte) 1);
                    }
                    isChanged = true;
                    break;
                case ChooseDialog.TYPE_HEIGHT:
                    // Strips a space-separated unit from the dialog value and appends the unit
                    // without the space. Height and weight are only held in their text views,
                    // which save() reads.
                    String height = value.replace(" " + heightHint, "");
                    tv_height.setText(height + heightHint);
                    isChanged = true;
                    break;
                case ChooseDialog.TYPE_WEIGHT:
                    String weight = value.replace(" " + weightHint, "");
                    tv_weight.setText(weight + weightHint);
                    isChanged = true;
                    break;
                case ChooseDialog.TYPE_GRADE:
                    tv_grade.setText(value);
                    // Grade is stored as the displayed label on deviceInfo, but save() sends the
                    // text view's value.
                    deviceInfo.setGrade(value);
                    isChanged = true;
                    break;
            }
        }
    }

    @Override
    public void handleTakePicture(String mImagePath) {
        // The photo is compressed first and its path kept for save(); Glide shows the new image at
        // once with a placeholder background.
        String picPath = BitmapUtil.compressImage(mImagePath);
        GlideUtil.showImage(this, mCurrentPhotoPath = picPath, avatarView, R.drawable.head_iamge_bg);
        isChanged = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child activities change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHOOSE_SEX:
                if (data == null) {
                    return;
                }
                // Result 0 means male and 1 means female; any other value leaves the labels as
                // they were but still marks the screen as changed.
                sexInt = data.getIntExtra("sex_result", -1);
                if (sexInt == 0) {
                    tv_Sex.setText(maleUnit);
                    holderDetailBean.setGender("male");
                } else if (sexInt == 1) {
                    tv_Sex.setText(femalelUnit);
                    holderDetailBean.setGender("woman");
                }
                isChanged = true;
                break;
            case REQUEST_RELATION:
                // The chosen relationship index is stored as a string on the holder and mirrored
                // onto the detail bean; the label appears only for an index inside the array.
                int index = data.getIntExtra("relation", -1);
                currentHolder.setRelation(String.valueOf(index));
                if (holderDetailBean != null) {
                    holderDetailBean.setRelation(currentHolder.getRelation());
                }
                String[] relations = getResources().getStringArray(R.array.add_capsule_relation);
                if (index >= 0 && index < relations.length) {
                    tv_relation.setText(relations[index]);
                }
                isChanged = true;
                break;
        }
    }

    private void save() {
        // Text values are taken from the views, and the height and weight have their unit suffix
        // removed and are trimmed. Example: "120" plus the height hint is sent as "120".
        String birthday = tv_birthday.getText().toString();
        String nameStr = ed_name.getText().toString().trim();
        if (deviceInfo != null) {
            Log.d("apex_api", "start sending");
            DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest();
            deviceInfoRequest.setBirthday(birthday);
            deviceInfoRequest.setNickname(nameStr);
            deviceInfoRequest.setHeight(tv_height.getText().toString().replace(heightHint, "").trim());
            deviceInfoRequest.setWeight(tv_weight.getText().toString().replace(weightHint, "").trim());
            deviceInfoRequest.setSim(etPhoneNumber.getText().toString());
            deviceInfoRequest.setAddress(deviceInfo.getAddress());
            deviceInfoRequest.setGrade(tv_grade.getText().toString());
            deviceInfoRequest.setDeviceID(currentHolder.holderBeanApex.getId());
            deviceInfoRequest.setUserId(apexAcc.getItem().getUserId());
            deviceInfoRequest.setGender(deviceInfo.getGender());
            // A new photo is decoded, re-encoded as JPEG at quality 100 and sent as Base64 text in
            // the avatar field.
            if (mCurrentPhotoPath != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Bitmap bitmap = BitmapFactory.decodeFile(mCurrentPhotoPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                deviceInfoRequest.setAvatar(Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT));
            }

            SaveDeviceProfileRequest saveDeviceProfileRequest = new SaveDeviceProfileRequest();
            // Language tag is the app's locale language joined with the default locale country,
            // for example "en-US".
            saveDeviceProfileRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
            saveDeviceProfileRequest.setDeviceInfo(deviceInfoRequest);
            disposables.add(ApexApi.getInstance().getApexInterface().savePersonDeviceProfile(apexAcc.getAccessToken(), saveDeviceProfileRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> {
                        ProgressHUD.showProgress(this, R.string.processing);
                    })
                    .doFinally(() ->
                            ProgressHUD.dismissProgress(this)
                    ).subscribe(new Consumer<SaveDeviseProfileResponse>() {
                        @Override
                        public void accept(SaveDeviseProfileResponse saveDeviseProfileResponse) throws Exception {
                            Log.d("apex_api", saveDeviseProfileResponse.getMessage());
                            // State 0 means success; any other state shows the server's message
                            // and keeps the screen open so the user can retry.
                            if (saveDeviseProfileResponse.getState() != 0) {
                                Toast.makeText(ModifyHolderBaseInfoActivity.this, saveDeviseProfileResponse.getMessage(), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // On success the holder's Apex bean takes the new name, SIM number and
                            // the avatar URL returned by the server before it is stored.
                            currentHolder.holderBeanApex.setName(nameStr);
                            currentHolder.holderBeanApex.setAvatar(saveDeviseProfileResponse.getAvatarUrl());
                            currentHolder.holderBeanApex.setSim(etPhoneNumber.getText().toString());
                            currentHolder.holderBeanApex.setNickName(nameStr);
                            // The database write runs on the io scheduler; only after it finishes
                            // are the global and local refresh broadcasts sent and the screen
                            // closed, so listeners reload data that is already stored.
                            disposables.add(Single.just(saveDeviseProfileResponse.getState() == 0)
                                    .flatMap(new Function<Boolean, SingleSource<Long>>() {
                                        @Override
                                        public SingleSource<Long> apply(Boolean aBoolean) throws Exception {
                                            return Single.just(ApexDatabase.getInstance(ModifyHolderBaseInfoActivity.this).apexDao().saveHolderBean(currentHolder.holderBeanApex));
                                        }
                                    })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(number -> {
                                        Log.d("db_test", "" + number);
                                        sendBroadcast(new Intent("refresh_holder"));
                                        LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(new Intent("com.brasavel.capsule.intent.action.ACTION_HOLDER_INFO_CHANGE"));
                                        finish();
                                    })
                            );
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d("apex_api", throwable.toString());
                        }
                    }));
        }
        // The soft keyboard is hidden after every save attempt, whether or not a request was sent.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView()
                .getWindowToken(), 0);
    }

    private void switchParticularDeviceType(String type) {
        // Candy devices hide grade, relationship and their divider line; Gen1 shows both rows;
        // every other type shows grade only.
        if (App.isCandy(type)) {
            ll_grade.setVisibility(View.GONE);
            ll_relationship.setVisibility(View.GONE);
            findViewById(R.id.holder_detail_line).setVisibility(View.GONE);
        } else if (App.isGen1(type)) {
            ll_grade.setVisibility(View.VISIBLE);
            ll_relationship.setVisibility(View.VISIBLE);
        } else {
            ll_grade.setVisibility(View.VISIBLE);
            ll_relationship.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the two ids and any pending photo path under the SAVE_INSTANCE keys.
        outState.putLong(SAVE_INSTANCE_MONITORID, monitorId);
        outState.putLong(SAVE_INSTANCE_HOLDERID, holderId);
        outState.putString(SAVE_INSTANCE_IMAGE_PATH,
                mCurrentPhotoPath);
    }

    private void getHolderDetail() {
        // Without a holder id no request is made and disposables is not created here.
        if (holderId == 0) {
            return;
        }
        disposables = new CompositeDisposable();
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this);
        // The stored account JSON is parsed again on each load to get the token and user id used
        // by this call and by save().
        apexAcc = new Gson().fromJson(sharedPreferencesHelper.getApexAcc(), LoginDetail.class);
        PersonDeviceRequest personDeviceRequest = new PersonDeviceRequest();
        personDeviceRequest.setDeviceId(currentHolder.holderBeanApex.getId());
        personDeviceRequest.setUserId(apexAcc.getItem().getUserId());
        disposables.add(ApexApi.getInstance().getApexInterface().getPersonDeviceProfile(apexAcc.getAccessToken(), personDeviceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    ProgressHUD.showProgress(this, R.string.loading);
                })
                .doFinally(() -> {
                    ProgressHUD.dismissProgress(this);
                })
                .subscribe(new Consumer<PersonDeviceResponse>() {
                    @Override
                    public void accept(PersonDeviceResponse personDeviceResponse) throws Exception {
                        // A response without device info leaves deviceInfo null, which keeps the
                        // sex, grade and birthday editors disabled.
                        if (personDeviceResponse.getDeviceInfo() != null) {
                            deviceInfo = personDeviceResponse.getDeviceInfo();
                            showData(deviceInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.d("apex_api", throwable.toString());
                    }
                }));

    }

    /**
     * Progress callback keyed by ApiEnum: a holder-info update shows the "processing" text, every
     * other API shows "loading".
     */
    @Override
    public void onStart(ApiEnum api, Object data) {
        switch (api) {
            case UPDATE_HOLDER_INFO://修改Holder个人信息
                ProgressHUD.showProgress(this, R.string.processing);
                break;
            default:
                ProgressHUD.showProgress(this, R.string.loading);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Any edit to a watched field (the phone number, and the name once a nickname has been loaded)
     * marks the screen as changed.
     */
    @Override
    public void afterTextChanged(Editable s) {
        isChanged = true;
    }
}
