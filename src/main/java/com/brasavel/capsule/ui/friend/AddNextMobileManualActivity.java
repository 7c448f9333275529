/*
 * Takes a NextMobile SIM number (ICCID), pre-filled from the "iccid" intent extra, and on Next
 * sends it to the NextMobile service through NextMobileConnection with action id 15. Before
 * sending, it writes the number into default SharedPreferences under a global key and under a key
 * prefixed with MainContentFrag.currentHolderID. It also clears that holder's cached error, token,
 * const code and MSISDN, and can switch MainContentFrag's static views to a waiting panel. The
 * screen starts in STATE_ICCID, where Next runs checkICCID and back closes the screen. onApiResult
 * reads the reply code without acting on it.
 */
package com.brasavel.capsule.ui.friend;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.UrlBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.MainContentFrag;
import com.brasavel.capsule.ui.setting.freshdesk.SupportActivity;
import com.brasavel.capsule.ui.setting.nextmobile.NextMobileActivity;
import com.brasavel.capsule.ui.setting.nextmobile.NextMobileConnParams;
import com.brasavel.capsule.ui.setting.nextmobile.NextMobileConnection;
import com.brasavel.utils.StatusBarColorUtils;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.ProgressHUD;

import java.util.List;

/**
 * 添加NextMobile卡号
 */
public class AddNextMobileManualActivity extends BaseActivity {
    /**
     * Values of mState; onCreate sets STATE_ICCID.
     */
    public static final int STATE_IMEI = 0;
    public static final int STATE_PHONE = 1;
    public static final int STATE_ICCID = 2;
    public static final String EXTRA_IMEI = "imei";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_DEVICE_TYPE = "deviceType";
    public static final String EXTRA_CHANNEL_SMS = "channelSms";
    public static final String EXTRA_SMS_CONTEXT = "context";
    @ViewInject(R.id.AddNext_Hint)
    public static TextView hintTV;
    @ViewInject(R.id.AddNext_Input)
    private EditText mEditText;
    @ViewInject(R.id.imgBackToScan)
    public ImageView backButton;
    @ViewInject(R.id.imgHelpNextmobileActivity)
    public ImageView helButton;
    private int mState;
    private UrlBean mBean;
    private InputMethodManager mInputManager;
    /**
     * Starts as the intent extra and is replaced by the field text when checkICCID runs.
     */
    private String iccid;
    private String outStr;
    private boolean LOCAl_CONTENDOBSERVER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("NextMobile", "AddNextMobileManualActivity onCreate");
        setContentView(R.layout.act_add_nextmobile_manual);
		/*
		 * Цвет статусбара
		 */
        StatusBarColorUtils.setBaseActivityStatusBarColor(AddNextMobileManualActivity.this, ContextCompat.getColor(this, R.color.title_color));
        ViewUtils.inject(this);
        // The hint is set here because setViewState changes the hint only in the IMEI state.
        mEditText.setHint("Цифры под штрих-кодом");
        // Runs after injection because it touches the injected views; it also clears the field and
        // sets a 20-character limit.
        setViewState(STATE_ICCID);
        //弹出键盘
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mEditText.postDelayed(new Runnable() {

            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        }, 300);
        iccid = getIntent().getStringExtra("iccid");
        // Filled after setViewState has cleared the field; a missing extra leaves the field empty.
        mEditText.setText(iccid);

		/*
		 * кнопка возврата на предыдущую активити
		 */
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

		/*
		 * кнопка Помощи
		 */
        helButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user goes to the support screen as the "current_user" extra.
                Intent supportIntent = new Intent(AddNextMobileManualActivity.this, SupportActivity.class);
                supportIntent.putExtra("current_user", App.getUser(AddNextMobileManualActivity.this));
                startActivity(supportIntent);
            }
        });

    }

    /**
     * Only the IMEI state changes the hint and label; in every state the limit ends at 20
     * characters and the field is cleared.
     */
    private void setViewState(int state) {
        mState = state;
        if (state == STATE_IMEI) {
            mEditText.setHint(R.string.input_imei);
            hintTV.setText(R.string.imei_location);
            setMaxTextLength(16);

        } else {
            setMaxTextLength(20);
        }
        setMaxTextLength(20);
        mEditText.setText("");
    }

    private void setMaxTextLength(int length) {
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(length);
        InputFilter[] filters = {lengthFilter};
        mEditText.setFilters(filters);
    }

    @OnClick({R.id.addNext_Button})
    public void onClick(View view) {
        Log.i("NextMobile", "AddNextMobileManual AddNext_NextBtn onClick");
        if (view.getId() != R.id.addNext_Button) {
            return;
        }
        // In the IMEI state a valid, new 16-character code is bound with bindBabyW2; any other
        // state sends the ICCID.
        if (mState == STATE_IMEI) {
            String s = mEditText.getText().toString();
            if (!StringUtil.isIMEIOrBindCode(s)) {
                ToastUtil.show(this, R.string.input_imei);
            } else {
                if (isContainImei(s)) {
                    ToastUtil.show(AddNextMobileManualActivity.this, R.string.has_apply);
                } else {
                    if (s.length() == 16) {
                        SWHttpApi.bindBabyW2(this, App.getUser(this).getId(), mEditText.getText().toString());
                    }
                }
            }

        } else {
            checkICCID();
        }
    }

    /**
     * Same holder scan as the add screen: null imeis are skipped and the match is exact.
     */
    private boolean isContainImei(String imei) {
        List<HolderBean> holders = DBAdapter.getHolders(this);
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).getImei() != null) {
                if (holders.get(i).getImei().equals(imei)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * For input "12345" the body is {"iccid": "12345"}, built by plain string concatenation. With
     * currentHolderID 7, the keys written or removed are "7_ICCID", "7_NEXTERROR", "7_TOKEN",
     * "7_CONSTCODE" and "7_MSISDN".
     */
    private void checkICCID() {
        if (!StringUtil.isEmpty(mEditText.getText().toString())) {
            ProgressHUD.showProgress(AddNextMobileManualActivity.this, R.string.get_random_code);
            String login_URL = NextMobileActivity.NEXTMOBILE_BASE_URL + NextMobileActivity.NEXTMOBILE_CONSTCODE;
            iccid = mEditText.getText().toString();
            String jsonParams = "{\"iccid\": \"" + iccid + "\"}";
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("_ICCID_0", iccid);
            editor.putString(MainContentFrag.currentHolderID + "_ICCID", iccid);
            editor.remove(MainContentFrag.currentHolderID + "_NEXTERROR");
            editor.remove(MainContentFrag.currentHolderID + "_TOKEN");
            editor.remove(MainContentFrag.currentHolderID + "_CONSTCODE");
            editor.remove(MainContentFrag.currentHolderID + "_MSISDN");
            // apply() writes asynchronously; the getString below reads the in-memory value that
            // was just put.
            editor.apply();
            // The waiting panel is shown only when a holder is selected (id above 0) and a
            // NextMobile MSISDN is already stored.
            if (MainContentFrag.currentHolderID > 0) {
                if (sharedPreferences.getString("NextMobile_MSISDN", "").length() > 0) {
                    MainContentFrag.nextMobileWaitBlock.setVisibility(View.VISIBLE);
                    MainContentFrag.nextMobileBlock.setVisibility(View.GONE);
                    MainContentFrag.hideNextMobilePanel();
                    MainContentFrag.next_wait_txt.setText("Обновление\nинформации");
                }
            }
            Log.i("NextMobile", "editor.putString(" + MainContentFrag.currentHolderID + "_ICCID, " + iccid + ")");
            Log.i("NextMobile", "editor.putString(NextMobile_ICCID, " + iccid + ")");
            Log.i("NextMobile", "editor.getString(" + MainContentFrag.currentHolderID + "_ICCID, '0')=" + sharedPreferences.getString(MainContentFrag.currentHolderID + "_ICCID", "0"));

            // Request parameters: action 15, POST, the JSON body, an empty extra header, this
            // activity as context and the selected holder id.
            NextMobileConnParams aNextMobileConnParams = new NextMobileConnParams();
            aNextMobileConnParams.setActionId(15);
            aNextMobileConnParams.setMethod("POST");
            aNextMobileConnParams.setReqBody(jsonParams);
            aNextMobileConnParams.setX_header("");
            aNextMobileConnParams.setUrlString(login_URL);
            aNextMobileConnParams.setContext(AddNextMobileManualActivity.this);
            aNextMobileConnParams.setCurrHolderID(MainContentFrag.currentHolderID);
            Log.i("Nextmobile", "addnextmanual 283 " + aNextMobileConnParams.toString());
            new NextMobileConnection().execute(aNextMobileConnParams);

        } else {
            ToastUtil.show(AddNextMobileManualActivity.this, "Введите цифры под штрих-кодом NextMobile");
        }

    }


    @Override
    public void onBackPressed() {
        // From the ICCID state back closes the screen; from any other state it returns to the
        // ICCID state.
        if (mState == STATE_ICCID) {
            super.onBackPressed();
        } else {
            setViewState(STATE_ICCID);
        }

    }

    @Override
    public void onStart(ApiEnum apiInt, Object tag) {
        // Every request start shows the submit progress dialog.
        ProgressHUD.showProgress(this, R.string.submit);
    }

    @Override
    public void onApiResult(boolean success, String msg, ApiEnum apiInt, ReturnBean<?> result, Object tag) {
        if (result != null) {
            result.getCode();
        }

    }


    @Override
    protected void onDestroy() {
        // Hides the keyboard shown in onCreate before the screen is torn down.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.onDestroy();
    }

}
