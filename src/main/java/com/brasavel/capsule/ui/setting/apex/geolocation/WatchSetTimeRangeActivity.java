package com.brasavel.capsule.ui.setting.apex.geolocation;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.databinding.ActApexGeolocationBinding;
import com.brasavel.capsule.databinding.GeolocationPeriodItemBinding;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.ProgressHUD;
import com.brasavel.widget.TimeRangeDialog;
import com.evvirio.ApexUtils;
import com.evvirio.api.ApexApi;
import com.evvirio.api.CommandList;
import com.evvirio.model.CommandBody;
import com.evvirio.model.CommandItem;
import com.evvirio.model.CommandListRequest;
import com.google.gson.Gson;
import com.login.model.response.LoginDetail;

import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Care time of an Apex watch: how often it reports its place (GEOLOCATION_PERIOD, minutes) and the
 * hours it does so (GEOLOCATION_RANGE, "on,HHmm,HHmm", e.g. "1,0800,2000"), as the first binding
 * sets them. A tap on a period or on the range sends it at once.
 */
public class WatchSetTimeRangeActivity extends BaseActivity {

    private final CompositeDisposable disposable = new CompositeDisposable();
    private ActApexGeolocationBinding binding;
    private HolderBean currentHolder;
    private LoginDetail apexAcc;
    private int[] periods;
    private String range = "08:00-20:00";
    private TimeRangeDialog rangeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActApexGeolocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot(), R.string.focus_time);
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        if (App.getUser(this) == null || currentHolder == null || currentHolder.holderBeanApex == null) {
            finish();
            return;
        }
        apexAcc = new Gson().fromJson(new SharedPreferencesHelper(this).getApexAcc(), LoginDetail.class);

        String[] times = new String[24 * 12];
        for (int i = 0; i < times.length; i++) {
            times[i] = String.format(Locale.US, "%02d:%02d", i / 12, i % 12 * 5);
        }
        rangeDialog = new TimeRangeDialog(this, R.string.special_time_choose, times);
        binding.watchSetTvInfo.setText(R.string.apex_geolocation_info);
        binding.watchSetRangTvDisable.setText(R.string.apex_geolocation_range_on);
        binding.twentyFourHoursLayout.setVisibility(View.GONE);
        binding.watchSetRangLayoutGap.setVisibility(View.GONE);

        periods = getResources().getIntArray(R.array.apex_geolocation_periods);
        binding.periods.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.periods.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return periods.length;
            }

            @Override
            public Object getItem(int position) {
                return periods[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GeolocationPeriodItemBinding item = convertView == null
                        ? GeolocationPeriodItemBinding.inflate(getLayoutInflater(), parent, false)
                        : GeolocationPeriodItemBinding.bind(convertView);
                item.getRoot().setText(getString(R.string.apex_geolocation_period, periods[position]));
                item.getRoot().setActivated(binding.periods.isItemChecked(position));
                return item.getRoot();
            }
        });
        binding.periods.setOnItemClickListener((parent, view, position, id) ->
                send(CommandList.GEOLOCATION_PERIOD, String.valueOf(periods[position])));
        binding.watchSetRangChkDisable.setOnClickListener(v -> sendRange());
        binding.watchSetRangTv.setOnClickListener(v -> rangeDialog.show(range, (start, startStr, end, endStr) -> {
            range = startStr + "-" + endStr;
            sendRange();
        }));
        showRange(false);
        loadData();
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    private void showRange(boolean on) {
        binding.watchSetRangChkDisable.setChecked(on);
        binding.watchSetRangTv.setText(range);
        binding.watchSetRangLayoutSettings.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    private void sendRange() {
        String[] ends = range.replace(":", "").split("-");
        send(CommandList.GEOLOCATION_RANGE, (binding.watchSetRangChkDisable.isChecked() ? "1," : "0,") + ends[0] + "," + ends[1]);
    }

    private String language() {
        return getResources().getConfiguration().locale.getLanguage() + "-" + Locale.getDefault().getCountry();
    }

    /** Shows the watch's period and hours as the server keeps them. */
    private void loadData() {
        CommandListRequest request = new CommandListRequest();
        request.setDeviceId((long) currentHolder.holderBeanApex.getId());
        request.setIsNewCmdFormat(1L);
        request.setLanguage(language());
        disposable.add(ApexApi.getInstance().getApexInterface().getCommandList(apexAcc.getAccessToken(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> ProgressHUD.showProgress(this, R.string.getting_infomation))
                .doFinally(() -> ProgressHUD.dismissProgress(this))
                .subscribe(list -> {
                    if (list.getItems() == null) {
                        return;
                    }
                    for (CommandItem item : list.getItems()) {
                        String value = item.getCmdValue();
                        if (CommandList.GEOLOCATION_PERIOD.equals(item.getCode()) && value != null) {
                            for (int i = 0; i < periods.length; i++) {
                                binding.periods.setItemChecked(i, String.valueOf(periods[i]).equals(value.trim()));
                            }
                        } else if (CommandList.GEOLOCATION_RANGE.equals(item.getCode()) && value != null) {
                            String[] parts = value.split(",");
                            if (parts.length == 3 && parts[1].length() == 4 && parts[2].length() == 4) {
                                range = parts[1].substring(0, 2) + ":" + parts[1].substring(2) + "-"
                                        + parts[2].substring(0, 2) + ":" + parts[2].substring(2);
                            }
                            showRange("1".equals(parts[0]));
                        }
                    }
                }, throwable -> {
                    Log.d("apex_api", throwable.toString());
                    Toast.makeText(this, R.string.load_error, Toast.LENGTH_SHORT).show();
                    finish();
                }));
    }

    /** Sends one command; the screen then shows the server's answer and the values it keeps. */
    private void send(String code, String params) {
        CommandBody body = new CommandBody();
        body.setCmdCode(code);
        body.setDeviceId((long) currentHolder.holderBeanApex.getId());
        body.setIsNewCmdFormat(1L);
        body.setDeviceModel(Integer.toString(currentHolder.holderBeanApex.getModel()));
        body.setUserId(apexAcc.getItem().getUserId());
        body.setLanguage(language());
        body.setParams(params);
        disposable.add(ApexApi.getInstance().getApexInterface().sendCommand(apexAcc.getAccessToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> ProgressHUD.showProgress(this, R.string.sos_seting))
                .subscribe(response -> ProgressHUD.dismissProgress(this, ApexUtils.isApexApiResultCorrect(response.getState()),
                        String.valueOf(response.getMessage()), hud -> loadData()),
                        throwable -> ProgressHUD.dismissProgress(this, false, R.string.load_error)));
    }
}
