/*
 * A full-screen country picker dialog, anchored at the bottom of the screen. It reads a country
 * list from a JSON string resource with Gson, shows it through CountryRecyclerViewAdapter and
 * filters it as the user types. Each change to the search text clears the selection and gives the
 * adapter either the full list or a new list of matching Country objects. The full list itself is
 * never filtered, so clearing the text brings it back. Next hands the chosen Country to the
 * callback and closes the dialog.
 */
package com.brasavel.capsule.ui.dialogs.getcountrydialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.dialogs.getcountrydialog.dao.Countries;
import com.brasavel.capsule.ui.dialogs.getcountrydialog.dao.Country;
import com.brasavel.capsule.ui.setting.freshdesk.models.task.Result;

import java.util.ArrayList;

public class GetCountryDialog extends Dialog {
    RecyclerView countryRecyclerView;
    ImageView btnClear;
    TextView btnClose, btnNext;
    EditText etSearch;
    ArrayList<Country> fullListCountries;
    Activity hostActivity;
    CountryRecyclerViewAdapter rv;
    iGetCountryDialog countryCallback;

    public static interface iGetCountryDialog{
        public void returnCountry(Country c);
    }

    @Override
    public void onStart(){
        super.onStart();
        // Applies the constructor's full-screen sizing again each time the dialog starts.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    public GetCountryDialog(@NonNull final Context context, Activity hostActivity, iGetCountryDialog countryCallback) {
        super(context);
        this.countryCallback = countryCallback;
        this.hostActivity = hostActivity;
        // requestWindowFeature has to run before setContentView below, so this block comes first.
        // Only Error is caught here; exceptions still propagate.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error err) {
        }

        setContentView(R.layout.dialog_get_country);
        // Must follow setContentView, because findViewById only searches the content that has been
        // set.
        initView();
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        String ctsJsonFile = context.getString(R.string.countrys_list_json);

        Gson gson = new Gson();
        Countries cts = gson.fromJson(ctsJsonFile, Countries.class);
        // The cast needs the parsed list to be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        fullListCountries = (ArrayList<Country>) cts.getCountries();
        rv = new CountryRecyclerViewAdapter(fullListCountries, getContext(), getOwnerActivity(), new CountryRecyclerViewAdapter.iElementClickListener() {
            @Override
            public void onLongClick() {
            }

            @Override
            public void onClick(Result task) {

            }
        });

        countryRecyclerView.setAdapter(rv);


        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, a toast is shown and the dialog stays open.
                if(rv.getChooseCountry()==null){
                    Toast.makeText(context, R.string.choose_your_country, Toast.LENGTH_SHORT).show();
                }
                else {
                    countryCallback.returnCountry(rv.getChooseCountry());
                    dismiss();
                }



            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    return;
                }
                if (s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }

                // Selection is dropped on every keystroke, so the chosen country is always one the
                // user picked from the list now on screen.
                rv.clearCheck();

                if (s.length() <= 0) {

                    rv.updateData(fullListCountries);

                } else {
                    // A country matches when its name contains every space-separated key
                    String[] keys = s.toString().split(" ");

                    ArrayList<Country> filterData = new ArrayList<>();
                    filterData.clear();
                        // Text made only of spaces splits into zero keys, because trailing empty
                        // strings are dropped, so the list becomes empty.
                        if (keys.length > 0)
                            for (Country data : fullListCountries) {
                                int i = 0;
                                for ( i = 0; i < keys.length; i++) {
                                    if (data.getName().toLowerCase().contains(keys[i].toLowerCase())) {

                                    } else {
                                        // Nulling the loop variable marks the country as rejected,
                                        // and break skips the remaining keys. Only countries that
                                        // survive every key are added.
                                        data = null;
                                        break;
                                    }
                                }
                                if (data != null)
                                    filterData.add(data);
                            }


                    // The filtered list is handed to the adapter through the host activity's UI
                    // thread.
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rv.updateData(filterData);
                        }
                    });
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Setting empty text fires onTextChanged, which hides this button and restores the full
        // list.
        btnClear.setOnClickListener(v -> etSearch.setText(""));

    }

    private void initView() {
        countryRecyclerView = (RecyclerView) findViewById(R.id.countryRecyclerView);
        btnClear = (ImageView) findViewById(R.id.et_btn_clear);
        btnClose = (TextView) findViewById(R.id.btnClose);
        btnNext = (TextView) findViewById(R.id.btnNext);
        etSearch = (EditText) findViewById(R.id.et_search);
    }

}
