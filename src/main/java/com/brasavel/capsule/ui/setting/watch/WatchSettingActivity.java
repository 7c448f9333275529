/*
 * Shows and edits the settings of one watch (the holder) passed in through the launching Intent,
 * choosing which rows are visible from the holder's device type code. onCreate checks the user and
 * holder extras, loads the cached time zone list and asks the server for the list and, on gen2
 * devices only, for the device parameters. initViewContent runs on every resume and again when the
 * parameters arrive. Until then mHolderSetting is null and rows fall back to the database copy of
 * the holder. Checkbox clicks become setHolderParam requests tagged with a Pair of row code and
 * previous state, which onApiResult uses to record the new value on success or restore the box on
 * failure.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.orhanobut.hawk.Hawk;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderSetting;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.TimeZone;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.JsonUtil;
import com.brasavel.utils.ScreenUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.widget.ChooseDialog;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.textview.SuperTextView;

import java.util.List;

public class WatchSettingActivity extends BaseActivity {

    /**
     * Key of the boolean extra read from the result Intent in onActivityResult.
     */
    public static final String EXTRA_BOOLEAN = "bool";

    /**
     * Request code for the class-time range screen (launched with type 0); onActivityResult uses
     * it to update the disable-in-class row.
     */
    public static final int REQUEST_CLASS = 1;

    /**
     * Request code for the special-time range screen (launched with type 1); onActivityResult uses
     * it to update the special-time row.
     */
    public static final int REQUEST_SPECIAL = 2;

    /**
     * One listener instance shared by every checkbox row; setCheckState detaches and reattaches it
     * around each programmatic change.
     */
    private SuperTextViewCheckboxClickListener onSuperTextViewClickListener;

    @ViewInject(R.id.stvTimezone)
    private SuperTextView stvTimezone;
    @ViewInject(R.id.stvAutomaticAnswer)
    private SuperTextView stvAutomaticAnswer;
    @ViewInject(R.id.stvReportCallLocation)
    private SuperTextView stvReportCallLocation;
    @ViewInject(R.id.stvSavePower4Emergency)
    private SuperTextView stvSavePower4Emergency;
    @ViewInject(R.id.stvShutdownReportLocation)
    private SuperTextView stvShutdownReportLocation;
    @ViewInject(R.id.stvRefuseUnkown)
    private SuperTextView stvRefuseUnkown;
    /**
     * Container hidden for device type 1, types 3 and 9, gen1 devices and types 54, 60 and 61.
     */
    @ViewInject(R.id.gen2Layout)
    private View gen2Layout;
    /**
     * Container hidden for types 3 and 9, BabyK8 devices and gen2 devices.
     */
    @ViewInject(R.id.gen1Layout)
    private View gen1Layout;

    @ViewInject(R.id.stvLocationMode)
    private SuperTextView stvLocationMode;

    @ViewInject(R.id.stvMotionReminder)
    private SuperTextView stvMotionReminder;
    @ViewInject(R.id.stvFallOffReminder)
    private SuperTextView stvFallOffReminder;
    @ViewInject(R.id.stvDisableInClass)
    private SuperTextView stvDisableInClass;
    @ViewInject(R.id.stvSpecialTime)
    private SuperTextView stvSpecialTime;
    @ViewInject(R.id.stvForbidvideo)
    private SuperTextView mForVider;

    @ViewInject(R.id.stvSceneMode)
    private SuperTextView stvSceneMode;

    @ViewInject(R.id.watch_language_setting)
    private SuperTextView stvLanguageSetting;

    /**
     * Taken from the holder extra; while positive, initViewContent re-reads the holder from the
     * database by this id.
     */
    private long mHolderId;

    private HolderBean mHolderBean;

    /**
     * Stays null until GET_DEVICE_PARAMS succeeds, and that request is only sent for gen2 devices;
     * while null, rows read their values from mHolderBean.
     */
    private HolderSetting mHolderSetting;

    @ViewInject(R.id.restart_setting)
    private SuperTextView restartSetting;

    private ChooseDialog mTimeZoneDialog;

    /**
     * Time zone value currently shown. The dialog sets it before the change is sent, and a
     * successful SET_TIME_ZONE copies it into the holder.
     */
    private String mTimeZone;

    /**
     * Null when nothing is cached and the server list has not arrived yet; it is handed to the
     * dialog as is.
     */
    private List<TimeZone> mTimeZoneList;

    private User currentUser;

    /**
     * A missing user sends the app back to login and a missing holder closes the screen, both
     * before any field is set, so no later code runs with null extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_watch_setting, R.string.watch_setting, true);
        ViewUtils.inject(this);
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        mHolderBean = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (mHolderBean == null) {
            finish();
            return;
        }
        mHolderId = mHolderBean.getHolderId();

        mTimeZoneDialog = new TimeZoneDialog(this);
        // The cached list lets the time zone dialog open before the fresh list arrives from the
        // server.
        mTimeZoneList = readTimeZone();

        onSuperTextViewClickListener = new SuperTextViewCheckboxClickListener();
        // Only gen2 devices fetch full parameters; for others mHolderSetting stays null for the
        // life of the activity.
        if (App.isGen2(mHolderBean.getDevicetype())) {
            SWHttpApi.getHolderParams(this, currentUser.getId(), mHolderId);
        }
        SWHttpApi.getTimeZoneList(this, currentUser.getId(), mHolderId);
    }

    /**
     * The holder is re-read from the database and the layout redone each time the screen returns
     * to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initViewContent();
    }

    /**
     * The type branches are tested in order, so type codes 1, 3 and 9 win over the isGen1,
     * isBabyK8 and isGen2 checks. The block for 54, 60 and 61 at the end then overrides whatever
     * the earlier branch set.
     */
    private void initViewContent() {
        if (mHolderId > 0) {
            // If the lookup returns null, the method returns below without touching any view.
            mHolderBean = DBAdapter.getHolderById(this, mHolderId);
        }
        if (mHolderBean == null) {
            return;
        }

        if (mHolderBean.getDevicetype().equals("44")) {
            stvReportCallLocation.setVisibility(View.GONE);
        }

        if (mHolderBean.getDevicetype().equals("44")) {
            stvSavePower4Emergency.setVisibility(View.GONE);
        }
        // The server parameters take precedence over the stored holder for the time zone. The raw
        // value is kept in mTimeZone, and only the part inside the brackets is displayed.
        if (mHolderSetting != null) {
            mTimeZone = mHolderSetting.getTimeZone();
            stvTimezone.setRightString(splitTimeZone(mHolderSetting.getTimeZone()));
        } else {
            mTimeZone = mHolderBean.getTimeZone();
            stvTimezone.setRightString(splitTimeZone(mHolderBean.getTimeZone()));
        }

        // Devices in the S17 group always show the time zone row; other Android-based devices hide
        // it.
        if (DeviceType.isS17Group(mHolderBean.getDevicetype())) {
            stvTimezone.setVisibility(View.VISIBLE);
        } else {
            stvTimezone.setVisibility(App.isAndroidDevice(mHolderBean.getDevicetype()) ? View.GONE : View.VISIBLE);
        }

        // Default visibility for auto-answer, from the holder's MCC and the isRus check; the
        // branches below may hide it again.
        stvAutomaticAnswer.setVisibility(DeviceType.noSpyCountry(
            mHolderBean.getMcc()) || ElariUtils.isRus(getApplicationContext()) ?
            View.GONE : View.VISIBLE);
        if ("1".equals(mHolderBean.getDevicetype())) {
            stvAutomaticAnswer.setVisibility(View.GONE);
            gen2Layout.setVisibility(View.GONE);
            stvSceneMode.setVisibility(View.GONE);
            stvLocationMode.setRightString(getLocationModeStr(mHolderBean));
            stvLocationMode.setVisibility(View.GONE);
            stvMotionReminder.setBothLineMargin(0);
        } else if ("3".equals(mHolderBean.getDevicetype()) || "9".equals(mHolderBean.getDevicetype())) {
            gen2Layout.setVisibility(View.GONE);
            gen1Layout.setVisibility(View.GONE);
            stvLocationMode.setRightString(getLocationModeStr(mHolderBean));
            stvAutomaticAnswer.setBothLineMargin(0);
            if (mHolderSetting != null) {
                setCheckState(stvAutomaticAnswer, mHolderSetting
                    .isAnswer());
            } else {
                setCheckState(stvAutomaticAnswer, mHolderBean.isAutoAnswer());
            }
        } else if (App.isGen1(mHolderBean.getDevicetype())) {
            stvAutomaticAnswer.setVisibility(View.GONE);
            gen2Layout.setVisibility(View.GONE);
            stvLocationMode.setRightString(getLocationModeStr(mHolderBean));
            stvLocationMode.setVisibility(View.GONE);
            // The stored audio type is read as a 1-based index into the scene_mode array and
            // defaults to 1 when it does not parse. For example, "3" shows entry index 2.
            stvSceneMode.setRightString(getSceneItems()[StringUtil.toInt(mHolderBean.getAduiotype(), 1) - 1]);
            stvMotionReminder.setTopLineMargin(0);
            stvMotionReminder.setBothLineMargin(10);
        } else if (App.isBabyK8(mHolderBean.getDevicetype())) {
            stvAutomaticAnswer.setVisibility(View.GONE);
            stvReportCallLocation.setVisibility(View.GONE);
            stvShutdownReportLocation.setVisibility(View.GONE);
            gen1Layout.setVisibility(View.GONE);
            stvRefuseUnkown.setVisibility(View.VISIBLE);
            stvLanguageSetting.setVisibility(View.GONE);
            stvFallOffReminder.setVisibility(View.GONE);
            stvSpecialTime.setVisibility(View.GONE);
            stvAutomaticAnswer.setVisibility(View.GONE);
            stvReportCallLocation.setMargin(0, ScreenUtils.dpToPxInt(this, 15), 0, 0);
            stvReportCallLocation.setTopLineMargin(0);
            stvReportCallLocation.setBothLineMargin(10);
            stvShutdownReportLocation.setMargin(0, 0, 0, 0);
            stvShutdownReportLocation.setTopLineMargin(10);
            stvShutdownReportLocation.setBothLineMargin(0);
            if (mHolderSetting != null) {
                setCheckState(stvRefuseUnkown, mHolderSetting.isRefusePhone());
            }
        } else if (App.isGen2(mHolderBean.getDevicetype())) {
            gen1Layout.setVisibility(View.GONE);
            // Bit mask of the visible optional rows, used to pick the margins below
            int billFlag = 0;
            if ("43".equals(mHolderBean.getDevicetype()) || "17".equals(mHolderBean.getDevicetype())) {
                if (!"16".equals(mHolderBean.getDevicetype())) {
                    stvShutdownReportLocation.setVisibility(View.VISIBLE);
                    stvRefuseUnkown.setVisibility(View.VISIBLE);
                    billFlag |= 1;
                } else {
                    stvShutdownReportLocation.setVisibility(View.GONE);
                    stvRefuseUnkown.setVisibility(View.GONE);
                }
            }

            if (App.isBabyK7(mHolderBean.getDevicetype())) {
                stvFallOffReminder.setVisibility(View.VISIBLE);
                billFlag |= 2;
            } else {
                stvFallOffReminder.setVisibility(View.GONE);
            }

            if (App.isBabyK5(mHolderBean.getDevicetype())) {
                billFlag |= 4;
                stvDisableInClass.setVisibility(View.VISIBLE);
            } else {
                stvDisableInClass.setVisibility(View.GONE);
            }

            // Special time is shown for devices with concern time, except BabyK7 and the listed
            // type codes.
            if (App.hasConcernTime(mHolderBean.getDevicetype())
                && !App.isBabyK7(mHolderBean.getDevicetype())
                && !"11".equals(mHolderBean.getDevicetype()) && !"8".equals(mHolderBean.getDevicetype())
                && !"34".equals(mHolderBean.getDevicetype()) && !"42".equals(mHolderBean.getDevicetype())
                && !"44".equals(mHolderBean.getDevicetype())) {

                billFlag |= 16;
                stvSpecialTime.setVisibility(View.VISIBLE);
            } else {
                stvSpecialTime.setVisibility(View.GONE);
            }

            // The language row is shown to admins of volume-capable devices or type 34, and always
            // for types 42 and 44.
            if ((mHolderBean.isAdmin() && (App.hasVolume(mHolderBean.getDevicetype()) || "34".equals(
                mHolderBean.getDevicetype()))) || "42".equals(mHolderBean.getDevicetype()) || "44".equals(
                mHolderBean.getDevicetype())) {
                billFlag |= 8;
                stvLanguageSetting.setVisibility(View.VISIBLE);
            } else {
                stvLanguageSetting.setVisibility(View.GONE);
            }

            // Only the listed combinations get margin changes; any other value leaves margins
            // unchanged. For example, a BabyK7 alone gives 2, so the fall-off row gets a 15dp top
            // margin and no divider margins. Type 43 that is both K5 and K7 gives 1|2|4 = 7, which
            // zeroes the bottom divider of the disable-in-class row.
            switch (billFlag) {
                case 1:
                    stvRefuseUnkown.setBottomLineMargin(0);
                    break;
                case 2:
                    stvFallOffReminder.setMargin(0, ScreenUtils.dpToPxInt(this, 15), 0, 0);
                    stvFallOffReminder.setBothLineMargin(0);
                    break;
                case 3:
                    stvFallOffReminder.setBottomLineMargin(0);
                    break;
                case 4:
                    stvDisableInClass.setMargin(0, ScreenUtils.dpToPxInt(this, 15), 0, 0);
                    stvDisableInClass.setBothLineMargin(0);
                    break;
                case 7:
                    stvDisableInClass.setBottomLineMargin(0);
                    break;
                case 8:
                    stvLanguageSetting.setBottomLineMargin(0);
                    break;
                case 15:
                    stvLanguageSetting.setBottomLineMargin(0);
                    break;
                case 16:
                    stvSpecialTime.setMargin(0, ScreenUtils.dpToPxInt(this, 15), 0, 0);
                    stvSpecialTime.setBothLineMargin(0);
                    break;
                case 23:
                    stvSpecialTime.setBottomLineMargin(0);
                    break;
                case 32:
                    stvSpecialTime.setBottomLineMargin(0);
                    break;
                default:
                    break;
            }

            // With server parameters every toggle is restored, and the two range rows show opened
            // or closed. Without them only auto-answer is restored, from the stored holder.
            if (mHolderSetting != null) {
                setCheckState(stvAutomaticAnswer, mHolderSetting.isAnswer());
                setCheckState(stvReportCallLocation, mHolderSetting.isCallLocation());
                setCheckState(stvSavePower4Emergency, mHolderSetting.isElectricProtect());
                setCheckState(stvShutdownReportLocation, mHolderSetting.isPowerOffLocation());
                setCheckState(stvRefuseUnkown, mHolderSetting.isRefusePhone());
                setCheckState(stvFallOffReminder, mHolderSetting.isDeviceOffAlarm());
                setCheckState(stvLanguageSetting, mHolderSetting.isLanguageFlag());
                stvDisableInClass.setRightString(mHolderSetting.isClassTimeProtect()
                                                     ? getString(R.string.opened) : getString(R.string.cloased));
                stvSpecialTime.setRightString(mHolderSetting.isConcernTimeProtect()
                                                  ? getString(R.string.opened) : getString(R.string.cloased));
            } else {
                setCheckState(stvAutomaticAnswer, mHolderBean.isAutoAnswer());
            }
        }

        // These three types hide the gen2 rows and force the time zone row visible, whatever the
        // branches above decided.
        if (mHolderBean.getDevicetype().equals("54")
            || mHolderBean.getDevicetype().equals("60")
            || mHolderBean.getDevicetype().equals("61")) {
            stvAutomaticAnswer.setVisibility(View.GONE);
            gen2Layout.setVisibility(View.GONE);
            stvLocationMode.setVisibility(View.GONE);
            stvMotionReminder.setVisibility(View.GONE);
            stvSceneMode.setVisibility(View.GONE);
            stvTimezone.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The shared listener is removed while the box is set from code and reattached afterwards, so
     * this change is not passed to the listener and no request is sent; the box is left clickable.
     */
    private void setCheckState(SuperTextView stv, boolean isCheck) {
        stv.setRightCheckboxIsClickable(false);
        stv.setOnSuperTextViewClickListener(null);
        stv.setRightCheckboxIsClickable(true);
        stv.setCbChecked(isCheck);
        stv.setOnSuperTextViewClickListener(onSuperTextViewClickListener);
    }

    /**
     * Frequency codes 0 to 4 map to their own labels; any other value shows the same label as 1
     * (normal).
     */
    private String getLocationModeStr(HolderBean holderBean) {
        int mode = holderBean.getFrequency();
        switch (mode) {
            case 0:
                return getString(R.string.freq_model_save);
            case 1:
                return getString(R.string.freq_model_normal);
            case 2:
                return getString(R.string.freq_model_high);
            case 3:
                return getString(R.string.freq_model_track);
            case 4:
                return getString(R.string.freq_model_jsave);
            default:
                return getString(R.string.freq_model_normal);
        }
    }

    private String[] getSceneItems() {
        return getResources().getStringArray(R.array.scene_mode);
    }

    /**
     * Returns the text between the first "(" and the last character. For example, "Beijing
     * (GMT+08:00)" gives "GMT+08:00", and empty input gives "". With no "(" the index is -1, so
     * the whole string minus its last character is returned.
     */
    private String splitTimeZone(String timeZoneText) {
        if (StringUtil.isEmpty(timeZoneText)) return "";
        int index = timeZoneText.indexOf("(");
        return timeZoneText.substring(index + 1, timeZoneText.length() - 1);
    }

    /**
     * Caches the list as JSON under "timeZoneList" so readTimeZone can restore it on the next
     * launch.
     */
    private void saveTimeZone(List<TimeZone> timeZones) {
        Hawk.put("timeZoneList", JsonUtil.toJson(timeZones));
    }

    /**
     * Returns null when nothing is cached. The TypeToken keeps the TimeZone element type, so the
     * JSON is parsed into TimeZone objects.
     */
    private List<TimeZone> readTimeZone() {
        String json = Hawk.get("timeZoneList", null);
        if (!TextUtils.isEmpty(json)) {
            return (List<TimeZone>) JsonUtil.toBean(json, new TypeToken<List<TimeZone>>() {}.getType());
        }
        return null;
    }

    /**
     * Only RESULT_OK results are used. Without server parameters just the label changes; otherwise
     * the in-memory setting is updated too, and nothing is sent to the server here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;

        boolean bool = data.getBooleanExtra(EXTRA_BOOLEAN, false);
        if (requestCode == REQUEST_CLASS) {
            if (mHolderSetting != null) {
                mHolderSetting.setClassTimeProtect(bool);
            }

            stvDisableInClass.setRightString(bool ? getString(R.string.opened)
                                                 : getString(R.string.cloased));
        } else if (requestCode == REQUEST_SPECIAL) {
            if (mHolderSetting != null) {
                mHolderSetting.setConcernTimeProtect(bool);
            }
            stvSpecialTime.setRightString(bool ? getString(R.string.opened)
                                              : getString(R.string.cloased));
        }
    }

    /**
     * The two time-range rows open the same screen with type 0 or 1 and wait for its result.
     * Restart, location mode, motion and scene open other screens without waiting for a result.
     * The time zone row opens the dialog with the current value and list.
     */
    @OnClick({R.id.stvTimezone, R.id.stvLocationMode,
              R.id.stvMotionReminder, R.id.stvSceneMode,
              R.id.stvDisableInClass, R.id.stvSpecialTime, R.id.restart_setting})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.restart_setting:
                Intent restartIntent = new Intent(v.getContext(), RemoteRestartActivity.class);
                restartIntent.putExtra("current_holder", mHolderBean);
                restartIntent.putExtra("current_user", currentUser);
                startActivity(restartIntent);
                break;
            case R.id.stvDisableInClass:
                Intent clazzIntent = new Intent(this, WatchSetTimeRangeActivity.class);
                clazzIntent.putExtra("type", 0);
                clazzIntent.putExtra("current_holder", mHolderBean);
                startActivityForResult(clazzIntent, REQUEST_CLASS);
                break;

            case R.id.stvSpecialTime:
                Intent specialintent = new Intent(this, WatchSetTimeRangeActivity.class);
                specialintent.putExtra("type", 1);
                specialintent.putExtra("current_holder", mHolderBean);
                startActivityForResult(specialintent, REQUEST_SPECIAL);
                break;

            case R.id.stvLocationMode:
                Intent settingIntent = new Intent(v.getContext(), LocationModeActivity.class);
                settingIntent.putExtra("current_holder", mHolderBean);
                settingIntent.putExtra("current_user", currentUser);
                startActivity(settingIntent);
                break;
            case R.id.stvMotionReminder:
                Intent sportIntent = new Intent(v.getContext(), SportRemindActivity.class);
                sportIntent.putExtra("current_holder", mHolderBean);
                startActivity(sportIntent);
                break;
            case R.id.stvSceneMode:
                Intent modelIntent = new Intent(v.getContext(), SceneModeActivity.class);
                modelIntent.putExtra("current_holder", mHolderBean);
                startActivity(modelIntent);
                break;
            case R.id.stvTimezone:
                mTimeZoneDialog.show(mTimeZone, mTimeZoneList);
                break;
        }
    }

    /**
     * Only these three calls show the progress overlay; the time zone calls do not show it here.
     */
    @Override
    public void onStart(ApiEnum apiInt, Object tag) {
        if (isFinishing()) return;

        switch (apiInt) {
            case SET_AUDIO_TYPE:
            case SET_DEVICE_PARAM:
            case GET_DEVICE_PARAMS:
                ProgressHUD.showProgress(this, R.string.sos_seting);
                break;
        }

    }

    /**
     * Failures undo the checkbox change and show an error overlay. GET_TIMEZONE_LIST failures are
     * left silent, since that request runs in the background.
     */
    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> object, Object tag) {
        if (isFinishing()) return;

        if (!success) {
            if (apiInt == ApiEnum.SET_DEVICE_PARAM) {
                // Restore the checkbox to its state before the failed request
                Pair<Integer, Boolean> pair = (Pair<Integer, Boolean>) tag;
                if (pair != null) {
                    switch (pair.first) {
                        case 0:
                            setCheckState(stvAutomaticAnswer, pair.second);
                            break;
                        case 1:
                            setCheckState(stvReportCallLocation, pair.second);
                            break;
                        case 2:
                            setCheckState(stvSavePower4Emergency, pair.second);
                            break;
                        case 3:
                            setCheckState(stvShutdownReportLocation, pair.second);
                            break;
                        case 4:
                            setCheckState(stvRefuseUnkown, pair.second);
                            break;
                        case 5:
                            setCheckState(stvFallOffReminder, pair.second);
                            break;
                        case 6:
                            setCheckState(stvLanguageSetting, pair.second);
                            break;
                    }
                }
            }
            // Dismisses any progress overlay with the failure message, even for calls that never
            // showed it.
            if (apiInt != ApiEnum.GET_TIMEZONE_LIST) ProgressHUD.dismissProgress(this, false,
                                                                                 R.string.message_operation_failed);
            return;
        }
        switch (apiInt) {
            // pair.second is the state before the click, so !pair.second is the new value. Type 0
            // is the only one that falls back to updating and saving the holder when server
            // parameters are absent; the other types change nothing without mHolderSetting.
            case SET_DEVICE_PARAM:
                ProgressHUD.dismissProgress(this);
                Pair<Integer, Boolean> pair = (Pair<Integer, Boolean>) tag;
                if (pair != null) {
                    switch (pair.first) {
                        case 0:
                            if (mHolderSetting != null) {
                                mHolderSetting.setAnswer(!pair.second);
                            } else {
                                mHolderBean.setAnswer(!pair.second ? 1 : 0);
                                DBAdapter.updateHolder(this, mHolderBean);
                            }
                            break;
                        case 1:
                            if (mHolderSetting != null) {
                                mHolderSetting.setCallLocation(!pair.second);
                            }
                            break;
                        case 2:
                            if (mHolderSetting != null) {
                                mHolderSetting.setElectricProtect(!pair.second);
                            }
                            break;
                        case 3:

                            if (mHolderSetting != null) {
                                mHolderSetting.setPowerOffLocation(!pair.second);
                            }
                            break;
                        case 4:

                            if (mHolderSetting != null) {
                                mHolderSetting.setRefusePhone(!pair.second);
                            }
                            break;
                        case 5:

                            if (mHolderSetting != null) {
                                mHolderSetting.setDeviceOffAlarm(!pair.second);
                            }
                            break;
                        case 6:

                            if (mHolderSetting != null) {
                                mHolderSetting.setLanguageFlag(!pair.second);
                            }
                            break;
                    }
                }
                break;
            // Refreshes the scene label from the holder's audio type and saves the holder to the
            // database.
            case SET_AUDIO_TYPE:
                ProgressHUD.dismissProgress(this);
                stvSceneMode.setRightString(getSceneItems()[StringUtil.toInt(mHolderBean.getAduiotype(),
                                                                            1) - 1]);
                DBAdapter.updateHolder(this, mHolderBean);
                break;
            // Stores the parameters and lays the screen out again, so server values replace the
            // database fallbacks.
            case GET_DEVICE_PARAMS:
                mHolderSetting = (HolderSetting) object.getObject();
                initViewContent();
                ProgressHUD.dismissProgress(this);
                break;
            // Shows and saves the zone chosen in the dialog, which was placed in mTimeZone before
            // the request.
            case SET_TIME_ZONE:
                stvTimezone.setRightString(splitTimeZone(mTimeZone));
                mHolderBean.setTimeZone(mTimeZone);
                DBAdapter.updateHolder(this, mHolderBean);
                ProgressHUD.dismissProgress(this);
                break;
            // A null list keeps the previous one; a non-null list replaces it and refreshes the
            // cache.
            case GET_TIMEZONE_LIST:
                List<TimeZone> timeZones = (List<TimeZone>) object.getObject();
                if (timeZones != null) {
                    mTimeZoneList = timeZones;
                    saveTimeZone(timeZones);
                }
                break;
        }
    }

    /**
     * Time zone picker. The chosen value is stored in mTimeZone first and then sent with the
     * holder and monitor ids; the SET_TIME_ZONE result in onApiResult updates the label and the
     * database.
     */
    class TimeZoneDialog extends ChooseDialog {

        public TimeZoneDialog(Context context) {
            super(context, 3);
        }

        @Override
        protected void onResult(int type, String value, int position) {
            mTimeZone = value;
            if (mHolderBean != null) {
                SWHttpApi.setTimeZone(WatchSettingActivity.this, mHolderBean.getHolderId(),
                                      mHolderBean.getMonitorId(), mTimeZone);
            }
        }
    }

    /**
     * Maps the clicked row to the type code that onApiResult's switches expect. The auto-answer
     * row has no case of its own and keeps the default 0. The value sent is the state after the
     * click, and the tag carries the state before it.
     */
    class SuperTextViewCheckboxClickListener extends SuperTextView.OnSuperTextViewClickListener {

        @Override
        public void onRightChoeckBoxClick(SuperTextView superTextView) {
            boolean value = superTextView.getCbisChecked();
            int type = 0;
            switch (superTextView.getId()) {
                case R.id.stvRefuseUnkown:
                    type = 4;
                    break;
                case R.id.stvShutdownReportLocation:
                    type = 3;
                    break;
                case R.id.stvReportCallLocation:
                    type = 1;
                    break;
                case R.id.stvSavePower4Emergency:
                    type = 2;
                    break;
                case R.id.stvFallOffReminder:
                    type = 5;
                    break;
                case R.id.watch_language_setting:
                    type = 6;
                    break;
            }

            SWHttpApi.setHolderParam(WatchSettingActivity.this, currentUser.getId(), mHolderId,
                                     type, value, new Pair<>(type, !value));
        }
    }
}
