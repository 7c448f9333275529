/*
 * Lets the user view and change how often a tracked holder device reports its location, using
 * frequency codes 0 to 4. onCreate checks the user and holder passed in the intent, shows the
 * cached frequency, then asks the server for the holder's details. The details bean becomes the
 * editable state: taps on a row change its frequency, and Save sends it to the server. Saving
 * frequency 3 on a device whose type is not "9" takes a longer chain. It fetches a location code,
 * sets the frequency, updates the holder and sends an SMS carrying the code. Every server reply
 * comes back through onApiResult, keyed by ApiEnum.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.HolderDetailBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.friend.AddCapsuleActivity;
import com.brasavel.utils.CommonUtils;
import com.brasavel.widget.ProgressHUD;

import java.util.ArrayList;

/**
 * Set the location frequency
 */
public class LocationModeActivity extends BaseActivity implements BaseApi.Callback, View.OnClickListener {
    //Rules for frequency: power saving 0; normal 1; fast 2; proximity self-protection 3; super power saving 4
    private User currentUser;
    /**
     * Copied from the holder in initData. getHolderDetail and the save requests use it, and the
     * detail request is skipped while it is zero.
     */
    private long monitorId;
    private long holderId;
    private HolderBean currentHolder;
    /**
     * Stays null until GET_HOLDER_DETAIL succeeds. Its frequency is the value being edited and the
     * one that Save submits.
     */
    private HolderDetailBean mHolderDetailBean;
    /**
     * Location code from the GET_LOCATION_CODE reply. It is kept here so the LOCATION_FREQ branch
     * can put it at the front of the tracking SMS.
     */
    private String code;
    @ViewInject(R.id.tv_power_save)
    private TextView tvPowerSave;//power saving mode
    @ViewInject(R.id.tv_frequency_normal)
    private TextView tvFrequencyNomal;//normal mode
    @ViewInject(R.id.tv_frequency_quick)
    private TextView tvFrequencyQuick;//fast mode
    @ViewInject(R.id.tv_track)
    private TextView tvTrack;//proximity self-protection mode
    @ViewInject(R.id.tv_high_power_save)
    private TextView tvHighPowerSave;//super power saving mode
    @ViewInject(R.id.iv_power_save)
    private ImageView ivPowerSave;//power saving mode
    @ViewInject(R.id.iv_frequency_nomal)
    private ImageView ivFrequencyNomal;//normal mode
    @ViewInject(R.id.iv_frequency_quick)
    private ImageView ivFrequencyQuick;//fast mode
    @ViewInject(R.id.iv_track)
    private ImageView ivTrank;//proximity self-protection mode
    @ViewInject(R.id.iv_high_power_save)
    private ImageView ivHighPowerSave;//super power saving mode
    /**
     * These two lists run in parallel: index i in each belongs to the same row. The add order
     * matches the frequency codes 0 to 4.
     */
    private ArrayList<TextView> tvList;
    private ArrayList<ImageView> ivList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user is required, so without one the screen goes back to login and returns before any
        // layout is set.
        currentUser = (User) getIntent().getSerializableExtra("current_user");//user
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");//Holder
        if (currentHolder == null) {//Holder does not exist
            startActivity(new Intent(LocationModeActivity.this, AddCapsuleActivity.class));
            finish();
            return;
        }
        // Only admins get the Save button in the title bar; onClick also ignores taps from
        // non-admins.
        if (currentHolder.isAdmin()) {
            setContentViewWithRightText(R.layout.act_loc_mode, R.string.set_frag_positioning_mode, R.string.save, this, true);
        } else {
            setContentView(R.layout.act_loc_mode, R.string.set_frag_positioning_mode, true);
        }
        ViewUtils.inject(this);
        initData();
        // The cached frequency is shown at once and replaced when the server details arrive.
        setViewState(currentHolder.getFrequency());
        getHolderDetail();
    }

    private void initData() {
        monitorId = currentHolder.getMonitorId();

        holderId = currentHolder.getHolderId();
        // The order of the adds must match the frequency codes, because setViewSelect pairs text
        // and image by index.
        tvList = new ArrayList<TextView>();
        tvList.add(tvPowerSave);
        tvList.add(tvFrequencyNomal);
        ivList = new ArrayList<ImageView>();
        tvList.add(tvFrequencyQuick);
        tvList.add(tvTrack);
        tvList.add(tvHighPowerSave);
        ivList.add(ivPowerSave);
        ivList.add(ivFrequencyNomal);
        ivList.add(ivFrequencyQuick);
        ivList.add(ivTrank);
        ivList.add(ivHighPowerSave);

    }

    /**
     * Get additional details
     */
    private void getHolderDetail() {
        // If either id is zero, no request is sent, so mHolderDetailBean stays null and the rows
        // never respond to taps.
        if (holderId != 0 && monitorId != 0) {
            SWHttpApi.getHolderDetail(this, monitorId, holderId);
            ProgressHUD.showProgress(this, R.string.get_capsule);
        }
    }

    /**
     * Highlights the selected option and shows its check mark
     *
     * @param selected the text view of the selected option
     */
    private void setViewSelect(View selected) {
        // Highlights the matching row and resets all others. For example, tvTrack is found at
        // index 3, so ivList[3] (ivTrank) is shown and the other four check marks are hidden.
        for (int i = 0; i < tvList.size(); i++) {
            if (selected.equals(tvList.get(i))) {
                tvList.get(i).setTextColor(getResources().getColor(R.color.main_color));
                ivList.get(i).setVisibility(android.view.View.VISIBLE);
            } else {
                tvList.get(i).setTextColor(getResources().getColor(R.color.main_text_color));
                ivList.get(i).setVisibility(android.view.View.GONE);
            }
        }
    }

    /**
     * Set view display state
     */
    private void setViewState(int frequency) {
        // Any value outside 0 to 4 leaves the current highlight as it is.
        if (frequency == 0) {
            setViewSelect(tvPowerSave);
        } else if (frequency == 1) {
            setViewSelect(tvFrequencyNomal);
        } else if (frequency == 2) {
            setViewSelect(tvFrequencyQuick);
        } else if (frequency == 3) {
            setViewSelect(tvTrack);
        } else if (frequency == 4) {
            setViewSelect(tvHighPowerSave);
        }
    }


    @Override
    @OnClick({R.id.ll_power_save, R.id.ll_frequency_normal, R.id.ll_frequency_quick, R.id.ll_track, R.id.ll_high_power_save})
    public void onClick(View v) {
        // Taps are dropped until the details have loaded, and always dropped for non-admins.
        if (mHolderDetailBean == null || currentHolder == null || !currentHolder.isAdmin()) {
            return;
        }
        switch (v.getId()) {
            // Save. For frequency 3 on a device type other than "9", the location code is fetched
            // first, and setFrequency follows in the GET_LOCATION_CODE branch. Every other case
            // sets the frequency directly.
            case R.id.act_abs_btn_right:
                if (mHolderDetailBean.getFrequency() == 3 && !"9".equals(currentHolder.getDevicetype())) {
                    SWHttpApi.getLocationCode(this, currentUser.getId());
                } else {
                    SWHttpApi.setFrequency(this, String.valueOf(holderId), String.valueOf(monitorId), mHolderDetailBean.getFrequency());
                }
                ProgressHUD.showProgress(this, R.string.submiting);
                break;
            // Row taps only change the local bean and the highlight; nothing is sent until Save.
            case R.id.ll_power_save:
                mHolderDetailBean.setFrequency(0);
                setViewSelect(tvPowerSave);
                break;
            case R.id.ll_frequency_normal:
                mHolderDetailBean.setFrequency(1);
                setViewSelect(tvFrequencyNomal);
                break;
            case R.id.ll_frequency_quick:
                mHolderDetailBean.setFrequency(2);
                setViewSelect(tvFrequencyQuick);
                break;
            case R.id.ll_high_power_save:
                mHolderDetailBean.setFrequency(4);
                setViewSelect(tvHighPowerSave);
                break;
            case R.id.ll_track:
                mHolderDetailBean.setFrequency(3);
                setViewSelect(tvTrack);
                break;
        }
    }

    @Override
    public void onApiResult(boolean success, String statusCode, ApiEnum apiInt, ReturnBean<?> result,
                            Object tag) {
        // The branch for each request shows its own message, and the call after the switch
        // dismisses the progress again with the default failure text.
        if (!success) {
            switch (apiInt) {
                case GET_HOLDER_DETAIL://Get details of the capsule
                    ProgressHUD.dismissProgress(this, false, R.string.progress_dialog_msg_failed_default);
                    break;
                case UPDATE_HOLDER_INFO://update device
                    ProgressHUD.dismissProgress(this, false, R.string.submit_failure);
                    break;
                case LOCATION_FREQ://Set location frequency
                    ProgressHUD.dismissProgress(this, false, R.string.submit_failure);
                    break;
                default:
                    break;
            }
            ProgressHUD.dismissProgress(this, false, R.string.progress_dialog_msg_failed_default);
            return;
        }
        switch (apiInt) {
            case GET_HOLDER_DETAIL:

                // The server value becomes the source of truth: it is copied into the holder,
                // saved to the local database and shown.
                mHolderDetailBean = (HolderDetailBean) result.getObject();
                currentHolder.setFrequency(mHolderDetailBean.getFrequency());
                DBAdapter.updateHolder(this, currentHolder);
                setViewState(mHolderDetailBean.getFrequency());
                ProgressHUD.dismissProgress(this);
                break;
            // Last step of a save: the new frequency is saved locally and the screen closes.
            case UPDATE_HOLDER_INFO:
                currentHolder.setFrequency(mHolderDetailBean.getFrequency());
                DBAdapter.updateHolder(this, currentHolder);

                ProgressHUD.dismissProgress(this);
                finish();
                break;
            // The frequency was accepted, so the holder details are pushed next; their reply
            // arrives as UPDATE_HOLDER_INFO. In tracking mode an SMS is also sent to the device
            // SIM, joining the code, a fixed command word and the user's mobile with commas.
            case LOCATION_FREQ:

                SWHttpApi.updateHolderDetail(this, mHolderDetailBean);
                if (mHolderDetailBean.getFrequency() == 3 && !"9".equals(currentHolder.getDevicetype())) {
                    CommonUtils.sendSmsBySystemApp(this, mHolderDetailBean.getSim(), code + "," + "u_sms_tracking"
                                            + "," + currentUser.getMobile(),
                                    mHolderDetailBean.getChannelSms(), "定位频率");
                }
                break;
            // Part of the tracking-mode chain: after the code arrives, the frequency request is
            // sent and the code is kept for the SMS.
            case GET_LOCATION_CODE:
                SWHttpApi.setFrequency(this, String.valueOf(holderId), String.valueOf(monitorId), mHolderDetailBean.getFrequency());
                code = result.getObject().toString();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
