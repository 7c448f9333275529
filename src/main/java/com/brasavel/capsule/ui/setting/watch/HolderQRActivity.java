/*
 * Shows a device holder's QR code, IMEI and bind code, and lets the user unbind or unfollow that
 * holder. onCreate reads the user and holder from the intent and sizes the views to the screen. It
 * then either requests QR data through SWHttpApi, answered in onApiResult, or builds that data
 * locally from the apex holder. setQRImage draws the bitmap and setLayoutState picks which codes
 * to show. The cancel button opens UnboundDialog flows that end in simpleUnbound, whose success
 * paths return to MainTabActivity. The two bitmaps and the RxJava disposable are released in
 * onDestroy.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvirio.api.ApexApi;
import com.evvirio.database.ApexDatabase;
import com.evvirio.model.chat.MessageResponse;
import com.evvirio.model.unbound.UnboundRequest;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.login.model.response.LoginDetail;
import com.orhanobut.hawk.Hawk;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.QRCodeInfo;
import com.brasavel.capsule.bean.ReturnBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.chat.AmrManager;
import com.brasavel.capsule.ui.dialogs.UnboundDialog;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.QRCodeUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.StringUtil;
import com.brasavel.utils.ToastUtil;
import com.brasavel.widget.MessageDialog;
import com.brasavel.widget.ProgressHUD;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

//二维码界面,带解绑按钮
public class HolderQRActivity extends BaseActivity implements BaseApi.Callback {

    @ViewInject(R.id.holder_bind_code)
    private TextView tvBindCode;
    @ViewInject(R.id.holder_imei_code_lbl)
    private TextView tvIMEICodeLbl;
    @ViewInject(R.id.holder_imei_code)
    private TextView tvIMEICode;
    @ViewInject(R.id.bind_code_layout)
    private LinearLayout bindCodeLayout;
    /**
     * Read from the "current_user" extra; its id is one of the two keys used to clear chat
     * messages after an unbind or unfollow.
     */
    private User currentUser;
    private MessageDialog dialog;//提示弹窗
    /**
     * Read from the "current_holder" extra; every display and unbind decision branches on it.
     */
    private HolderBean currentHolder;
    @ViewInject(R.id.code_to_settings_layout)
    private LinearLayout codeToSettingsLayout;
    @ViewInject(R.id.code_to_settings_code)
    private TextView codeToSettingsCode;
    @ViewInject(R.id.cancel_button)
    private Button btnCancel;
    @ViewInject(R.id.icapsoo_image)
    private ImageView ivQRCode;

    /**
     * Logo drawn into the QR image; decoded lazily, once, in setQRImage and recycled in onDestroy.
     */
    private Bitmap mLogBitmap;
    /**
     * The QR bitmap currently shown; each setQRImage call replaces it and recycles the previous
     * one.
     */
    private Bitmap mQRBitmap;

    /**
     * Same object as this, kept for use as the Context inside callbacks.
     */
    private HolderQRActivity act;
    /**
     * Holds the apex unbind subscription so that onDestroy can dispose it if the activity closes
     * mid-request.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Set only in onCreate's apex branch. simpleUnbound's apex path runs under the same condition
     * (not VelviDor, holderBeanApex present), so the value is there when it reads the user id and
     * access token.
     */
    private LoginDetail apexAcc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_qrcode, R.string.device_info, true);
        ViewUtils.inject(this);
        act = this;
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        // Without a user the screen cannot work, so the app goes back to login. Without a holder
        // the activity just closes.
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null) {
            finish();
            return;
        }
        // Must come after ViewUtils.inject, because it reads the layout params of the injected
        // views.
        setViewDimension(getScreenWidth());
        //管理员解绑
        if (currentHolder.isAdmin() || (currentHolder.holderBeanApex != null && !currentHolder.holderBeanApex.isIsShared())) {
            // Uses the same condition as showDialog: admins and owners of non-shared apex devices
            // see the unbound label, and others keep the layout's default text.
            btnCancel.setText(getResources().getString(R.string.unbound));
        }

        // Stays hidden until setLayoutState finds a bind code.
        bindCodeLayout.setVisibility(View.GONE);
        tvIMEICode.setText(currentHolder.getImei());
        // The label reads phone for VelviDor holders and IMEI for all others. The value shown is
        // the holder IMEI either way.
        tvIMEICodeLbl.setText(getResources().getString(currentHolder.getHolderBeanVelvidor() == null ? R.string.setting_IMEI : R.string.setting_phone));
        // VelviDor devices get no QR image, so no request is made for them.
        if (App.isVelviDor(currentHolder.getDevicetype())) {
            ivQRCode.setVisibility(View.GONE);
        } else {
            if (currentHolder.holderBeanApex == null) {
                // Non-apex holders fetch QR data from the server. The GET_QR_CODE_2 result in
                // onApiResult dismisses this progress and calls setQRImage.
                SWHttpApi.getDeviceQRCodeInfo(this, currentHolder.getHolderId());
                ProgressHUD.showProgress(act, R.string.getting_infomation);
            } else {
                // Apex holders need no request. The QR info is built from stored fields, and the
                // serial number fills both bind code and IMEI, so the QR always encodes the serial
                // number.
                apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);
                QRCodeInfo codeInfo = new QRCodeInfo();
                codeInfo.setSim(currentHolder.holderBeanApex.getSim());
                codeInfo.setBindCode(currentHolder.holderBeanApex.getSerialNumber());
                codeInfo.setDeviceType(currentHolder.holderBeanApex.getDeviceType() + "");
                codeInfo.setImei(currentHolder.holderBeanApex.getSerialNumber());
                // apexAcc must parse to a LoginDetail with an item here, because getItem() is
                // dereferenced directly.
                codeInfo.setHolderId(apexAcc.getItem().getUserId());
                setQRImage(codeInfo);
            }
        }
        // Only these device type codes also show a settings code from ElariUtils. For other types
        // the layout keeps the visibility set in XML.
        if ("52".equals(currentHolder.getDevicetype()) ||
                "71".equals(currentHolder.getDevicetype()) ||
                "70".equals(currentHolder.getDevicetype()) ||
                "41".equals(currentHolder.getDevicetype()) ||
                "55".equals(currentHolder.getDevicetype()) ||
                "54".equals(currentHolder.getDevicetype())) {
            codeToSettingsLayout.setVisibility(View.VISIBLE);
            codeToSettingsCode.setText(ElariUtils.getCodeToSettings(currentHolder.getDevicetype()));
        }
    }

    /**
     * Encodes the bind code, or the IMEI when the bind code is empty, into a 220dp square QR with
     * the logo. For example, at a density of 2.0 that is 440 px. The old bitmap is recycled only
     * after the ImageView holds the new one, so the view never draws a recycled bitmap.
     */
    private void setQRImage(QRCodeInfo codeInfo) {
        if (mLogBitmap == null) {
            mLogBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo);
        }
        Bitmap oldCode = mQRBitmap;
        if (StringUtil.isEmpty(codeInfo.getBindCode())) {
            //没有绑定码时用IMEI生成
            mQRBitmap = QRCodeUtils.createImage(codeInfo.getImei(), CommonUtils
                    .dip2px(this, 220), CommonUtils.dip2px(this, 220), mLogBitmap);
        } else {
            //有绑定码时用绑定码生成
            mQRBitmap = QRCodeUtils.createImage(codeInfo.getBindCode(), CommonUtils
                    .dip2px(this, 220), CommonUtils.dip2px(this, 220), mLogBitmap);
        }
        ivQRCode.setImageBitmap(mQRBitmap);
        if (oldCode != null) {
            oldCode.recycle();
        }
        setLayoutState(codeInfo);
    }

    /*显示IMEI码,有绑定码且不是apex设备时才显示绑定码*/
    private void setLayoutState(QRCodeInfo codeInfo) {
        // Guards against a null holder; onCreate already finishes before any call in that case.
        if (currentHolder == null) {
            return;
        }
        tvIMEICode.setText(codeInfo.getImei());
        if (StringUtil.isEmpty(codeInfo.getBindCode())) {
            bindCodeLayout.setVisibility(View.GONE);
        } else {
            bindCodeLayout.setVisibility(View.VISIBLE);
            tvBindCode.setText(codeInfo.getBindCode());
        }
        // Apex holders never show the bind code row, even when they have a bind code, so this
        // overrides the branch above.
        if (currentHolder.holderBeanApex != null) {
            bindCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Width of the default display in pixels.
     */
    private int getScreenWidth() {
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        return manager.getDefaultDisplay().getWidth();
    }

    private void setViewDimension(int screenWidth) {
        ViewGroup.LayoutParams imageParams = ivQRCode.getLayoutParams();
        // The QR image is made square, and both it and the cancel button take 80% of the screen
        // width. For example, a 1080 px screen gives 864 px.
        imageParams.width = imageParams.height = (int) (0.8 * screenWidth);
        ivQRCode.setLayoutParams(imageParams);

        ViewGroup.LayoutParams buttonParams = btnCancel.getLayoutParams();
        buttonParams.width = (int) (0.8 * screenWidth);
        btnCancel.setLayoutParams(buttonParams);
    }

    /**
     * xUtils binds this handler when ViewUtils.inject runs; only the cancel button is routed here.
     */
    @OnClick(R.id.cancel_button)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_button://解绑
                showDialog();
                break;
        }
    }

    private void showDialog() {
        //管理员或非共享的apex设备显示完整的解绑选项，其他只显示简单解绑
        if (currentHolder.isAdmin() || (currentHolder.holderBeanApex != null && !currentHolder.holderBeanApex.isIsShared())) {
            // The MAIN dialog offers two choices, and each opens a second confirmation dialog.
            // Each confirmation implements only the callback it needs and leaves the other empty.
            UnboundDialog dialog = new UnboundDialog(this, UnboundDialog.DialogType.MAIN, new UnboundDialog.iUnboundDialog() {
                @Override
                public void clickUnboundAndDelete() {
                    //解绑并删除的确认弹窗
                    UnboundDialog newDialog = new UnboundDialog(HolderQRActivity.this, UnboundDialog.DialogType.UNBOUND_AND_DELETE, new UnboundDialog.iUnboundDialog() {
                        @Override
                        public void clickUnbound() {

                        }

                        @Override
                        public void clickUnboundAndDelete() {
                            // The reset request is started right after the unbind request, without
                            // waiting for its result. Its callbacks do nothing.
                            simpleUnbound();
                            //reset设备
                            ElariApi.elariResetDevice(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                                @Override
                                public void onSuccess(String res) {

                                }

                                @Override
                                public void onError() {

                                }
                            }, currentHolder.getImei());
                        }
                    });
                    newDialog.show();
                }

                @Override
                public void clickUnbound() {
                    //简单解绑
                    UnboundDialog newDialog = new UnboundDialog(HolderQRActivity.this, UnboundDialog.DialogType.UNBOUND, new UnboundDialog.iUnboundDialog() {
                        @Override
                        public void clickUnboundAndDelete() {

                        }

                        @Override
                        public void clickUnbound() {
                            simpleUnbound();
                        }
                    });
                    newDialog.show();
                }
            });
            dialog.show();
        } else {
            //其他类型的
            UnboundDialog newDialog = new UnboundDialog(HolderQRActivity.this, UnboundDialog.DialogType.UNBOUND, new UnboundDialog.iUnboundDialog() {
                @Override
                public void clickUnboundAndDelete() {

                }

                @Override
                public void clickUnbound() {
                    simpleUnbound();
                }
            });
            newDialog.show();
        }

    }

    /**
     * There are three paths: VelviDor unbinds by manId, apex goes through the apex API, and the
     * rest use SWHttpApi, whose results arrive in onApiResult.
     */
    public void simpleUnbound() {
        // VelviDor holders must carry holderBeanVelvidor, because its manId is read without a null
        // check.
        if (App.isVelviDor(currentHolder.getDevicetype())) {
            //KidGram设备解绑
            ElariApi.unboundeDevice(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
                @Override
                public void onSuccess(String res) {
                    ProgressHUD.dismissProgress(HolderQRActivity.this);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // CLEAR_TOP removes the activities above an existing MainTabActivity. The
                    // REFRESH_DEVICE_LIST extra is passed on the same way as on every other
                    // success path.
                    Intent intent = new Intent(HolderQRActivity.this, MainTabActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("com.brasavel.capsule.REFRESH_DEVICE_LIST", true);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError() {
                    ToastUtil.show(act, R.string.request_failure);
                }
            }, currentHolder.holderBeanVelvidor.getManId());
        } else {
            //apex,elari网络请求二合一
            if (currentHolder.holderBeanApex == null) {
                App.AddLastCallTime(currentHolder.getHolderId(), -1); // 取消关注删除lastcalltime
                if (currentHolder.isAdmin()) {//管理员解绑
                    // Admin unbind uses the database's current holder rather than currentHolder.
                    // It needs a non-zero id and a non-empty IMEI; otherwise the user is asked to
                    // log in again.
                    HolderBean holderBean = DBAdapter.getCurrentHolder(act);
                    if (holderBean.getHolderId() != 0 && holderBean.getImei() != null && !holderBean.getImei().equals("")) {
                        ProgressHUD.showProgress(act, R.string.unbound);
                        SWHttpApi.unBoundDevice(act, holderBean.getHolderId(), holderBean.getImei());
                    } else {
                        Toast.makeText(act, R.string.set_again_login, Toast.LENGTH_SHORT).show();
                    }
                } else {//普通用户取消关注
                    // Unfollow sends the logged-in user's id and currentHolder's id. It only
                    // checks that some current holder exists in the database.
                    User user = App.getUser(act);
                    String userid = user.getId() + "";
                    if (DBAdapter.getCurrentHolder(act) != null) {
                        ProgressHUD.showProgress(act, R.string.canceling);
                        SWHttpApi.cancelFollow(act, userid, currentHolder.getHolderId() + "");
                    } else {
                        ToastUtil.show(act, R.string.set_again_login);
                    }
                }
            } else {//apex解绑
                UnboundRequest unboundRequest = new UnboundRequest();
                unboundRequest.setDeviceId(currentHolder.holderBeanApex.getId());
                unboundRequest.setUserGroupId(currentHolder.holderBeanApex.getUserGroupId());
                // Joins the app locale's language with the default locale's country. For example,
                // "en" and "US" give "en-US".
                unboundRequest.setLanguage(App.appContext.getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry());
                unboundRequest.setUserId(apexAcc.getItem().getUserId());
                // The request runs on the io scheduler. flatMap turns state 0 into true after
                // deleting the holder from ApexDatabase, and any other state into false, so the
                // local row is removed only on server success. The result is handled on the main
                // thread.
                disposable.add(ApexApi.getInstance().getApexInterface().unboundDevice(apexAcc.getAccessToken(), unboundRequest)
                        .flatMap(new Function<MessageResponse, SingleSource<Boolean>>() {
                            @Override
                            public SingleSource<Boolean> apply(MessageResponse messageResponse) throws Exception {
                                return Single.create(new SingleOnSubscribe<Boolean>() {
                                    @Override
                                    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                                        if (messageResponse.getState() == 0) {
                                            ApexDatabase.getInstance(HolderQRActivity.this).apexDao().delete(currentHolder.holderBeanApex);
                                            emitter.onSuccess(true);
                                        } else {
                                            emitter.onSuccess(false);
                                        }
                                    }
                                });
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> ProgressHUD.showProgress(act, R.string.unbound))
                        .subscribe(b -> {
                            // True navigates like the other success paths. False and thrown errors
                            // both show the request failure message.
                            if (b) {
                                ProgressHUD.dismissProgress(HolderQRActivity.this);
                                Intent intent = new Intent(HolderQRActivity.this, MainTabActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("com.brasavel.capsule.REFRESH_DEVICE_LIST", true);
                                startActivity(intent);
                                finish();
                            } else {
                                ProgressHUD.dismissProgress(HolderQRActivity.this, false, R.string.request_failure);
                            }
                        }, e -> {
                            ProgressHUD.dismissProgress(HolderQRActivity.this, false, R.string.request_failure);
                        }));
            }
        }

    }

    /**
     * Receives SWHttpApi results for GET_QR_CODE_2, CANCEL_FOLLOW and UNBOUND_DEVICE. Every
     * success dismisses the progress first. A failure shows rBean's message when rBean exists,
     * otherwise the generic failure text.
     */
    @Override
    public void onApiResult(boolean requestState, String message,
                            ApiEnum apiEnum, ReturnBean<?> rBean, Object tag) {
        if (requestState) {
            ProgressHUD.dismissProgress(this);
            switch (apiEnum) {
                case CANCEL_FOLLOW:
                    // Deletes the database's current holder, this holder's chat messages and its
                    // push data. If no holders remain, all local data is wiped.
                    DBAdapter.delHolder(this, DBAdapter.getCurrentHolder(this));
                    AmrManager.getManager(this).clearMessage(
                            String.valueOf(currentUser.getId()),
                            String.valueOf(currentHolder.getHolderId()));
                    DBAdapter.deletePushDataByHolderId(this, currentHolder.getHolderId());
                    if (DBAdapter.getHolders(this).size() == 0) {
                        DBAdapter.delAllData(this);
                    }
                    Toast.makeText(
                            this,
                            getResources().getString(
                                    R.string.cancel_succeed), Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent(this, MainTabActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("com.brasavel.capsule.REFRESH_DEVICE_LIST", true);
                    // Removes the per-holder cache stored under "key_cache_" plus the holder id.
                    Hawk.delete("key_cache_" + currentHolder.getHolderId());
                    startActivity(intent);
                    this.finish();
                    break;
                // Unlike CANCEL_FOLLOW, this clears all push messages rather than only this
                // holder's, and shows no toast.
                case UNBOUND_DEVICE:
                    AmrManager.getManager(this).clearMessage(
                            String.valueOf(currentUser.getId()),
                            String.valueOf(currentHolder.getHolderId()));
                    DBAdapter.clearPushMessage(this);
                    DBAdapter.delHolder(this, DBAdapter.getCurrentHolder(this));
                    Hawk.delete("key_cache_" + currentHolder.getHolderId());
                    if (DBAdapter.getHolders(this).size() == 0) {
                        DBAdapter.delAllData(this);
                    }
                    intent = new Intent(this, MainTabActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("com.brasavel.capsule.REFRESH_DEVICE_LIST", true);
                    startActivity(intent);
                    this.finish();
                    break;
                case GET_QR_CODE_2:
                    // The reply can arrive after the activity has started finishing; in that case
                    // drawing is skipped.
                    if (!isFinishing()) {
                        setQRImage((QRCodeInfo) rBean.getObject());
                    }
                    break;
            }
        } else {
            if (rBean != null) {
                ProgressHUD.dismissProgress(this, false, rBean.getMessage());
            } else {
                ProgressHUD.dismissProgress(this, false, R.string.request_failure);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending apex unbind from calling back into the closing activity.
        disposable.dispose();
        if (mLogBitmap != null) {
            mLogBitmap.recycle();
            mLogBitmap = null;
        }
        if (mQRBitmap != null) {
            mQRBitmap.recycle();
            mQRBitmap = null;
        }
        super.onDestroy();
    }

}
