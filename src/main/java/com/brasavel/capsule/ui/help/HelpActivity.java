/*
 * Shows a help screen where the user picks a country and an operator and then sends that
 * operator's code by SMS. onCreate injects the views, wires the button and country listeners, and
 * starts a loader that downloads the settings JSON into configStr. onLoadFinished parses that text
 * into config, fills the country spinner, enables the button and hides the progress bar. Selecting
 * a country refills the operator spinner. A click either opens an SMS app with the code or stores
 * the code and hands over to AddNextMobileNumberActivity.
 */
package com.brasavel.capsule.ui.help;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.ui.friend.AddNextMobileNumberActivity;
import com.brasavel.utils.ElariUtils;

public class HelpActivity extends BaseActivity {

    /**
     * Loader id; restartLoader with the same id replaces any earlier download instead of running a
     * second one.
     */
    private static final int LOADER_NEW_CODE_VERSION = 42;
    @ViewInject(R.id.spinner_country)
    private Spinner spinnerCountry;


    @ViewInject(R.id.spinner_operator)
    private Spinner spinnerOperator;

    @ViewInject(R.id.btn_send_sms)
    private Button btnSendSms;

    /**
     * Null until a download parses; configStr carries the raw text from the background loader to
     * onLoadFinished.
     */
    Config config;
    String configStr;
    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan_help, R.string.scan_code_help, true);
        ViewUtils.inject(this);

        btnSendSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("sms:"));
                // The country items come from config.getCountries, so find maps the selected text
                // back to its CountrySettings.
                CountrySettings setting = config.find(spinnerCountry.getSelectedItem().toString());
                if (setting != null) {
                    // The operator spinner was filled from setting.getOperators() in list order,
                    // so its position indexes getData() directly; for example, position 1 reads
                    // the second operator's code.
                    String body = setting.getData().get(spinnerOperator.getSelectedItemPosition()).getCode();
                    String operator = setting.getData().get(spinnerOperator.getSelectedItemPosition()).getOperator();
                    // Operators matched here get no SMS app; their code goes to
                    // AddNextMobileNumberActivity instead.
                    if (operator.toLowerCase().contains("next") && operator.toLowerCase().contains("next")) {
                        Intent nextmobileintent = new Intent(getApplicationContext(), AddNextMobileNumberActivity.class);
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(HelpActivity.this);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("nextmobile_sms_body", body);
                        // commit writes synchronously, so the stored body is in the preferences
                        // before the next screen starts.
                        editor.commit();
                        startActivity(nextmobileintent);
                        finish();
                    } else {
                        // The "sms_body" extra prefills the message text in the app opened by the
                        // empty "sms:" address, leaving the recipient to the user.
                        intent.putExtra("sms_body", body);
                        // Skip when no app can handle the intent.
                        if (intent.resolveActivity(getPackageManager()) == null) {
                            return;
                        }

                        startActivity(intent);
                    }
                }
            }
        });

        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each country selection rebuilds the operator adapter so that positions match
                // that country's data list; an unknown name leaves the old operators in place.
                CountrySettings setting = config.find(spinnerCountry.getSelectedItem().toString());
                if (setting != null) {
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(HelpActivity.this, android.R.layout.simple_spinner_item, setting.getOperators()); //selected item will look like a spinner set from XML
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerOperator.setAdapter(spinnerArrayAdapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        updateConfig(getApplicationContext(), getSupportLoaderManager());
    }


    public void updateConfig(final Context cnt, final LoaderManager lm) {

        if (lm == null) return;
        // forceLoad is needed because AsyncTaskLoader does not start loading by itself when
        // nothing overrides onStartLoading.
        lm.restartLoader(LOADER_NEW_CODE_VERSION, null, new LoaderManager.LoaderCallbacks<String>() {

            @Override
            public Loader<String> onCreateLoader(int id, Bundle args) {
                return new AsyncTaskLoader<String>(cnt) {

                    @Override
                    public String loadInBackground() {
                        String url = "https://cdn.vendor.example/app/settings/APN.json";
                        // The text goes into the configStr field and the loader returns null, so
                        // onLoadFinished ignores its data argument and reads the field instead.
                        configStr = ElariUtils.getUrlContent(HelpActivity.this, url);
                        return null;
                    }
                };
            }

            @Override
            public void onLoadFinished(Loader<String> loader, String data) {
                // A null or empty download leaves the progress bar showing and the button state
                // unchanged.
                if (configStr != null && !configStr.isEmpty()) {
                    ArrayAdapter<String> spinnerArrayAdapter;
                    try {
                        config = new Gson().fromJson(configStr, Config.class);
                        spinnerArrayAdapter = new ArrayAdapter<>(HelpActivity.this, android.R.layout.simple_spinner_item, config.getCountries()); //selected item will look like a spinner set from XML
                    } catch (RuntimeException e) {
                        return;
                    }
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerCountry.setAdapter(spinnerArrayAdapter);
                    // The button is enabled here, once config exists for the click handler to use.
                    btnSendSms.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoaderReset(Loader<String> loader) {

            }

        }).forceLoad();
    }


}
