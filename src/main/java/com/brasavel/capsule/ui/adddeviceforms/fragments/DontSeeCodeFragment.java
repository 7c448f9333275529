/*
 * Lets the user pick a country and mobile operator from APN settings loaded from the server, then
 * routes to the next add-device step. getAPN shows a loading state, parses the response into
 * config and fills the country spinner. Choosing a country refills the operator spinner from
 * config, and choosing an operator shows or hides the number field. The Next button reads both
 * choices and the typed number, then navigates to one of three screens: the "other" screen, a Next
 * Mobile video screen after storing the SMS code, or the another-operator screen with code and
 * number in the bundle. Until the load succeeds config is null, and the handlers that use it check
 * for that first.
 */
package com.brasavel.capsule.ui.adddeviceforms.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.brasavel.capsule.R;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.adddeviceforms.AddDeviceActivity;
import com.brasavel.capsule.ui.help.APNSettings;
import com.brasavel.capsule.ui.help.Config;
import com.brasavel.capsule.ui.help.CountrySettings;

import java.util.ArrayList;

public class DontSeeCodeFragment extends BaseFragmentsAddDevice {

    private String deviceType;
    private Spinner countries;
    private Spinner operators;
    private ConstraintLayout loading;
    private LinearLayout content;
    private TextView errorText;
    private Button btnNextStep;
    private EditText etNumber;
    /**
     * Parsed server response, set only in getAPN's onSuccess.
     */
    private Config config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Requires arguments carrying WEAR_MODEL. The value is sent with the APN request and
        // copied into every outgoing navigation bundle.
        deviceType = args.getString(AddDeviceActivity.WEAR_MODEL);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dont_see_code, container, false);

        setTopicText(getString(R.string.choose_operator));
        initView(view);
        initDefaultBackPress(view);
        // Rebuilding the operator adapter on each country change keeps the operator list in step
        // with the chosen country.
        countries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (config != null) {
                    ArrayList<String> operatorsList = getOperators(config, countries.getSelectedItem().toString());
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                            getContext(), R.layout.spinner_item, operatorsList);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    operators.setAdapter(dataAdapter);
                    // The text watcher only rewrites the number while typing, so a number typed
                    // before Russia was chosen is fixed here: "89161234567" becomes
                    // "+79161234567".
                    if (countries.getSelectedItem().toString().equals("Russia")) {
                        if (etNumber.getText() != null && etNumber.getText().toString().startsWith("8")) {
                            String replaceString = etNumber.getText().toString().replaceFirst("8", "+7");
                            etNumber.setText(replaceString);
                            // setText moves the caret, so it is put back at the end of the new
                            // text.
                            etNumber.setSelection(replaceString.length());
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        operators.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Hidden because the Russia / Next Mobile branch of the Next button never reads
                // the number.
                if (operators.getSelectedItem().toString().equals("Next Mobile")) {
                    etNumber.setVisibility(View.GONE);
                } else {
                    if (etNumber.getVisibility() == View.GONE) {
                        etNumber.setVisibility(View.VISIBLE);
                    }
                }
                getAPNSms();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Started after both listeners are attached, so the adapters set by onSuccess reach them.
        getAPN(deviceType);
        setButtonClickListener();
        return view;
    }

    void initView(View view) {
        countries = view.findViewById(R.id.spinner_countries);
        operators = view.findViewById(R.id.spinner_operators);
        loading = view.findViewById(R.id.load_layout);
        errorText = view.findViewById(R.id.error);
        content = view.findViewById(R.id.content);
        btnNextStep = view.findViewById(R.id.btnNextFromStep6);
        etNumber = view.findViewById(R.id.etNumber);
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //replace Russia phone number code from 8 to +7
                if (countries.getSelectedItem() != null && countries.getSelectedItem().toString().equals("Russia")) {
                    // setText inside onTextChanged runs this watcher again, but the second pass
                    // sees "+7..." rather than a leading "8", so the recursion stops after one
                    // replacement.
                    if (etNumber.getText().toString().startsWith("8")) {
                        String replaceString = etNumber.getText().toString().replaceFirst("8", "+7");
                        etNumber.setText(replaceString);
                        etNumber.setSelection(replaceString.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns config's country list with the localized "other" entry appended, or an empty list
     * when config is null. The Next button relies on that entry to choose the other-operator
     * route.
     */
    private ArrayList<String> getCountries(Config config) {
        ArrayList<String> countries = new ArrayList<>();
        if (config != null) {
            countries = (ArrayList<String>) config.getCountriesList();
            countries.add(getString(R.string.other));
        }

        return countries;
    }

    /**
     * Looks up the country in config. An unknown name, such as the appended "other" entry, leaves
     * the list empty, so the result is just ["other"].
     */
    private ArrayList<String> getOperators(Config config, String country) {
        ArrayList<String> operators = new ArrayList<>();
        if (config != null) {
            CountrySettings countrySettings = config.find(country);
            if (countrySettings != null)
                operators = (ArrayList<String>) countrySettings.getOperatorsList();
            operators.add(getString(R.string.other));
        }
        return operators;
    }

    /**
     * Together with afterLoadData and errorLoadData, switches between three mutually exclusive
     * states: loading, content and error. The number field is shown only with content.
     */
    private void beforeLoadData() {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        etNumber.setVisibility(View.GONE);
    }

    private void afterLoadData() {
        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        etNumber.setVisibility(View.VISIBLE);
    }

    private void errorLoadData(String text) {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(text);
        etNumber.setVisibility(View.GONE);
    }

    /**
     * Requests APN settings for the device type through the activity's loader manager. onError
     * shows the load_error text, and onSuccess parses the JSON, fills the country spinner and
     * reveals the content.
     */
    private void getAPN(String deviceType) {
        beforeLoadData();
        ElariApi.elariGetAPNSettings(getActivity().getLoaderManager(),
                getContext(), new ElariApi.iElariApiCallBAck() {
                    @Override
                    public void onError() {
                        errorLoadData(getResources().getString(R.string.load_error));
                    }


                    @Override
                    public void onSuccess(String res) {
                        config = new Gson().fromJson(res, Config.class);
                        ArrayList<String> countiesList = getCountries(config);
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                                getContext(), R.layout.spinner_item, countiesList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        countries.setAdapter(dataAdapter);
                        afterLoadData();
                    }
                }, deviceType);

    }

    /**
     * Returns the SMS code for the selected country and operator, or "" when config, the country
     * or the operator is not found.
     */
    private String getAPNSms() {
        String code = "";
        if (config != null) {
            CountrySettings countrySettings = config.find(countries.getSelectedItem().toString());
            if (countrySettings != null) {
                APNSettings apnSettings = countrySettings.find(operators.getSelectedItem().toString());
                if (apnSettings != null) {
                    code = apnSettings.getCode();
                }
            }
        }
        return code;
    }

    private void setButtonClickListener() {
        btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (config != null) {
                    String countryName = countries.getSelectedItem().toString();
                    String operatorName = operators.getSelectedItem().toString();
                    Bundle bundle = new Bundle();
                    bundle.putString(AddDeviceActivity.WEAR_MODEL, deviceType);
                    // The localized "other" entry is compared case-insensitively in either spinner
                    // and wins over every other route.
                    if (countryName.equalsIgnoreCase(getString(R.string.other)) ||
                            operatorName.equalsIgnoreCase(getString(R.string.other))) {
                        try {
                            // A navigation failure is printed and swallowed, so the tap simply
                            // does nothing.
                            AddDeviceActivity.navController.navigate(R.id.action_start_other_operator, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CountrySettings country = config.find(countries.getSelectedItem().toString());
                        if (country != null) {
                            // Picks the operator by spinner position in getData(), which assumes
                            // the spinner order (from getOperatorsList) matches that list. The
                            // trailing "other" entry never reaches this point because it was
                            // routed away above.
                            APNSettings apnSettings = country.getData().get(operators.getSelectedItemPosition());
                            String smsCode = apnSettings.getCode();
                            //store sms body for Next Mobile
                            if (countryName.equalsIgnoreCase("Russia")
                                    && operatorName.equalsIgnoreCase("Next Mobile")) {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                SharedPreferences.Editor editor = preferences.edit();
                                // Written synchronously with commit before navigating, so the
                                // stored code is in place before the next screen opens.
                                editor.putString("nextmobile_sms_body", smsCode);
                                editor.commit();
                                try {
                                    AddDeviceActivity.navController.navigate(R.id.action_start_nextmobile_video, bundle);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // The number goes into the bundle and preferences only when
                                // non-empty. Otherwise sms_number is absent from the bundle.
                                String number = etNumber.getText().toString();
                                if (number != null && !number.equals("")) {
                                    bundle.putString("sms_number", number);
                                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("number_from_add_form", number);
                                    editor.apply();
                                }
                                // The code is added whether or not a number was entered.
                                bundle.putString("sms_code", smsCode);
                                try {
                                    AddDeviceActivity.navController.navigate(R.id.action_start_another_operator, bundle);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
