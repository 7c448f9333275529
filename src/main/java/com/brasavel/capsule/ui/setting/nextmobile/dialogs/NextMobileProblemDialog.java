/*
 * Shows a full-width dialog anchored to the bottom of the screen. It lists ProblemElement items in
 * a vertical RecyclerView and lets the user toggle the
 * NextMobileNotificationHelper.IS_NEED_NOTIFICATION preference. All setup runs in the constructor
 * in a fixed order, each step needing the one before: window features, content view, view lookup
 * in initViews, then listeners and the adapter. Tapping a PROBLEM row or the close view dismisses
 * the dialog, and both the checkbox and its surrounding row write the preference immediately.
 */
package com.brasavel.capsule.ui.setting.nextmobile.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.ui.setting.nextmobile.models.problems_element.ProblemElement;
import com.brasavel.capsule.ui.setting.nextmobile.notifications.NextMobileNotificationHelper;
import com.brasavel.capsule.ui.setting.nextmobile.recycler_adapters.NextMobileProblemsRecyclerViewAdapter;

import java.util.ArrayList;

public class NextMobileProblemDialog extends Dialog {
    TextView close;
    RecyclerView problemsRecycler;
    ArrayList<ProblemElement> problems;

    LinearLayout disableNextNotification;
    CheckBox checkBoxDisableNextNotification;

    Context context;
    Activity activity;

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies the full-screen size every time the dialog is shown, in addition to the call
        // made in the constructor.
        getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public NextMobileProblemDialog(@NonNull final Context context, Activity activity, ArrayList<ProblemElement> problems) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.problems = problems;

        try {
            // Window features have to be requested before setContentView below, or the platform
            // throws. Any Error from this block is swallowed, and the dialog then keeps its
            // default window settings.
            requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        } catch (Error ignore) {
        }


        setContentView(R.layout.nextmobile_problems_dialog);

        // initViews must follow setContentView because findViewById searches the content view just
        // set; called earlier, every view field would be null.
        initViews();

        SharedPreferences dps = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = dps.edit();
        // An absent preference reads as true, so on first use the box shows checked.
        boolean isNeedToNotification = dps.getBoolean(NextMobileNotificationHelper.IS_NEED_NOTIFICATION, true);
        checkBoxDisableNextNotification.setChecked(isNeedToNotification);

        disableNextNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the opposite of the current state and then flips the box, so the saved
                // value and the box stay equal. For example, a checked box stores false and then
                // becomes unchecked.
                edit.putBoolean(NextMobileNotificationHelper.IS_NEED_NOTIFICATION, !checkBoxDisableNextNotification.isChecked());
                edit.apply();

                checkBoxDisableNextNotification.setChecked(!checkBoxDisableNextNotification.isChecked());
            }
        });

        checkBoxDisableNextNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;

                // By the time this listener runs, the CheckBox has already toggled itself, so
                // isChecked() gives the new state to save.
                edit.putBoolean(NextMobileNotificationHelper.IS_NEED_NOTIFICATION, cb.isChecked());
                edit.apply();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView.LayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        problemsRecycler.setLayoutManager(linearLayoutManager);

        // Only clicks on PROBLEM elements close the dialog; other element types and long clicks do
        // nothing here.
        problemsAdapter = new NextMobileProblemsRecyclerViewAdapter(problems, getContext(), activity, new NextMobileProblemsRecyclerViewAdapter.iElementClickListener() {
            @Override
            public void onClick(int pos, NextMobileProblemsRecyclerViewAdapter.ElementType btn) {

                if (btn == NextMobileProblemsRecyclerViewAdapter.ElementType.PROBLEM) {
                    NextMobileProblemDialog.this.dismiss();
                }
            }

            @Override
            public void onLongClick() {
            }
        });

        problemsRecycler.setAdapter(problemsAdapter);
    }

    NextMobileProblemsRecyclerViewAdapter problemsAdapter;

    /**
     * Binds the views from R.layout.nextmobile_problems_dialog. An id missing from that layout
     * leaves its field null, and the constructor's listener setup would then fail on it.
     */
    private void initViews() {
        close = findViewById(R.id.close);

        problemsRecycler = findViewById(R.id.problems_recycler);

        disableNextNotification = findViewById(R.id.disable_next_notification);
        checkBoxDisableNextNotification = findViewById(R.id.check_box_disable_next_notification);
    }

}
