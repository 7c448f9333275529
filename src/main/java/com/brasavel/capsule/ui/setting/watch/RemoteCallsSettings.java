/*
 * Shows how many remote calls are left for a holder device and its call history, which come from
 * two ElariApi requests keyed by the device IMEI. onCreate checks the user and holder passed in
 * the intent, sets up an empty history list, then runs updateView. Each callback parses its JSON
 * reply with Gson and updates the screen only if parsing and the field reads succeed. Holders
 * whose MCC matches DeviceType.noSpyCountry get no requests at all.
 */
package com.brasavel.capsule.ui.setting.watch;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.login.model.response.LoginDetail;
import com.models.calls.callshistory.CallsHistoryList;
import com.models.calls.callshistory.History;
import com.models.calls.callsleft.Callsleft;
import com.brasavel.capsule.R;
import com.brasavel.capsule.adapter.CallsHistoryAdapter;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.constants.DeviceType;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RemoteCallsSettings extends BaseActivity {
    @ViewInject(R.id.rv_calls_history)
    private RecyclerView rvCallsHistory;

    @ViewInject(R.id.calls_count)
    private TextView lblCallsCount;
    CallsHistoryAdapter adapter;
    private User currentUser;
    private HolderBean currentHolder;
    private LoginDetail apexAcc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferencesHelper sp = new SharedPreferencesHelper(this);
        // The Apex account is read from shared preferences as JSON and parsed into a LoginDetail.
        apexAcc = new Gson().fromJson(sp.getApexAcc(), LoginDetail.class);

        currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null) {
            App.exitToLogin(this);
            return;
        }
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        // Without a holder there is no IMEI to ask about, so the screen closes.
        if (currentHolder == null) {
            finish();
            return;
        }

        setContentView(R.layout.remote_calls_settings, R.string.remote_call_settings, true);

        ViewUtils.inject(this);
        // The list starts empty and is filled later by the history callback.
        ArrayList<History> list = new ArrayList<>();

        rvCallsHistory.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new CallsHistoryAdapter(list);
        rvCallsHistory.setAdapter(adapter);

        updateView();


    }

    void updateView() {
        // Both requests are skipped when DeviceType.noSpyCountry returns true for the holder's
        // MCC, which leaves the count label and the list unchanged.
        if (currentHolder != null && !DeviceType.noSpyCountry(currentHolder.getMcc())) {
            String imei = currentHolder.getImei();

            // Request for the remaining-calls count.
            ElariApi.elariCallsTotalLeft(getLoaderManager(), getBaseContext(), new ElariApi.iElariApiCallBAck() {
                @Override
                public void onSuccess(String res) {
                    Callsleft callsleft = new Gson().fromJson(res, Callsleft.class);
                    try {
                        // The label changes only when the reply's error code is 0. Null fields or
                        // a failed parse throw inside the try, and the exception is printed.
                        if (callsleft.getError().longValue() == 0L) {
                            // a negative count is shown as "+"
                            if (callsleft.getCallsLast() < 0)
                                lblCallsCount.setText("+");
                            else
                                lblCallsCount.setText("" + callsleft.getCallsLast());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On error nothing happens, so the label keeps its previous text.
                @Override
                public void onError() {

                }
            }, imei);


            ElariApi.elariCallsHistory(getLoaderManager(), getBaseContext(), new ElariApi.iElariApiCallBAck() {
                @Override
                public void onSuccess(String res) {
                    CallsHistoryList callsHistoryList = new Gson().fromJson(res, CallsHistoryList.class);
                    try {
                        // Sorts the history ascending by call date, using compareTo on
                        // getCallDate, so the oldest calls come first.
                        Collections.sort(callsHistoryList.getHistory(), new Comparator<History>() {
                            @Override
                            public int compare(History o1, History o2) {
                                return o1.getCallDate().compareTo(o2.getCallDate());
                            }
                        });

                        // Replaces the adapter's data with the sorted list.
                        adapter.updateData(callsHistoryList.getHistory());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On error nothing happens, so the list keeps whatever it showed before.
                @Override
                public void onError() {

                }
            }, imei);

        }

    }

}
