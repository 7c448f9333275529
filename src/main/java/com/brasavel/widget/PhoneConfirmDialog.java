/*
 * Shows a dialog for confirming the current user's phone number with a code sent by SMS. Its two
 * buttons each read the stored token and the user's phone at click time and call
 * ElariApi.elariCheckMSISDN with the fixed argument 1. The Dialog_resend_sms button passes an
 * empty code, while the Dialog_check button passes the text typed into the code field. Each JSON
 * reply is read for an integer "error" field, which picks a toast or, when it is 0, stores
 * "confirm", starts a new login and closes the dialog.
 */
package com.brasavel.widget;

import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneConfirmDialog extends Dialog {
    TextView phoneLbl;
    Button btn_send;
    Button btn_take_code;
    EditText et_code;

    public PhoneConfirmDialog(final Context context, final LoaderManager lm) {
        super(context);
        // requestWindowFeature must run before setContentView, or the framework throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.phone_conf_dialog);
        phoneLbl = (TextView) findViewById(R.id.Dialog_phoneLbl);
        btn_send = (Button) findViewById(R.id.Dialog_check);
        btn_take_code = (Button) findViewById(R.id.Dialog_resend_sms);
        et_code=(EditText)findViewById(R.id.edit_text_code);
        String confirmPhone = context.getResources().getString(R.string.confirm_phone);
        // The label is built once, when the dialog is constructed, so it shows the phone number as
        // it was at that moment.
        phoneLbl.setText(confirmPhone + "\n" + App.getUser(context).getTel());
        btn_take_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token and phone are read on each click, not at construction, so every
                // request uses the currently stored values.
                String token = new SharedPreferencesHelper(App.appContext).getToken();
                String tel = App.getUser(context).getTel();
                ElariApi.elariCheckMSISDN(lm, context, new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jObj = new JSONObject(data);
                            int error = jObj.getInt("error");
                            // Only error 22 is handled for this button. Its reply also carries
                            // "timeout", which is shown in a retry-later toast:
                            // {"error":22,"timeout":60} shows 60 seconds. Every other code, 0
                            // included, shows nothing.
                            if (error == 22) {
                                int timeout = jObj.getInt("timeout");
                                ToastUtil.show(context, "Попробуйте позже, через " + timeout + " секунд");
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or that lacks "error" or "timeout", throws
                            // here. The trace is only printed, so the user sees nothing.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, token, tel, 1, "");
            }
        });
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = new SharedPreferencesHelper(App.appContext).getToken();
                String tel = App.getUser(context).getTel();
                // The code is sent exactly as typed, with no trimming or length check. An empty
                // field sends "", the same value the other button uses.
                String code=et_code.getText().toString();
                ElariApi.elariCheckMSISDN(lm, context, new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject jObj = new JSONObject(data);
                            int error = jObj.getInt("error");
                            if (error == 0) {
                                // Error 0 means the code was accepted. "confirm" is stored as its
                                // decimal text, so 1 becomes "1".
                                int confirm=jObj.getInt("confirm");
                                SharedPreferencesHelper sharedPreferencesHelper=new SharedPreferencesHelper(App.appContext);
                                sharedPreferencesHelper.setCustomValue("confirm",confirm+"");
                                // The login reuses the token captured at click time. The null
                                // arguments include the callback, so its result is not handled by
                                // this dialog.
                                ElariApi.elariLogin(lm,context,null,null,null,token,"");
                                // The dialog closes only on error 0. Errors 3, 4 and 5 show a
                                // toast for a failed SMS send, a wrong code, or used-up attempts,
                                // and the dialog stays open for another try.
                                dismiss();
                            } else if (error == 3) {
                                ToastUtil.show(context, "Ошибка отправки СМС");
                            } else if (error == 4) {
                                ToastUtil.show(context, "Код подтверждения ошибочный");
                            } else if (error == 5) {
                                ToastUtil.show(context, "Истекли попытки ввода, повторите попозже");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                }, token, tel, 1, code);
            }
        });
    }
}
