/*
 * Shows a bar chart of device usage and opens the schedule screen for one device holder. onCreate
 * needs a User and a HolderBean as serializable extras "current_user" and "current_holder".
 * Without the user it exits to login, and without the holder it finishes; either way it returns
 * before anything but the back button is wired. The schedules card and the automatic launch build
 * the same four extras for ForbiddanceMenuActivity. initGraph fills the chart with fixed values
 * and does not depend on the user or holder.
 */
package com.brasavel.capsule.ui.setting.blockcontent.activitys.BlockContent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu.ForbiddanceMenuActivity;

import java.util.ArrayList;

public class BlockContentActivity extends BaseActivity{
    private User currentUser;
    private String currentImei;
    private HolderBean currentHolder;
    private CardView btnSchedules;
    BarChart useAppGraph;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_content);

        LinearLayout back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The user is checked before the holder, so an Intent missing both goes to login rather
        // than just finishing.
        currentUser = (User) getIntent().getSerializableExtra("current_user");
        if (currentUser == null ) {
            App.exitToLogin(BlockContentActivity.this);
            return;
        }
        currentHolder =(HolderBean) getIntent().getSerializableExtra("current_holder");
        if (currentHolder == null){
            finish();
            return;
        }
        // Copied from the holder; the launches below read the IMEI from currentHolder again rather
        // than from this field.
        currentImei = currentHolder.getImei();

        btnSchedules = (CardView) findViewById(R.id.schedules);
        useAppGraph = (BarChart) findViewById(R.id.use_app_graph);

        // The application context is used here only so initGraph can read the bar color resource.
        initGraph(getApplicationContext(),useAppGraph);

        btnSchedules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ForbiddanceMenuActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("imei", currentHolder.getImei());
                mBundle.putString("mDeviceType", currentHolder.getDevicetype());
                mBundle.putLong("mHolderId", currentHolder.getHolderId());
                mBundle.putInt("mUserId", currentUser.getId());
                // The activity is started from the application context, not from this activity,
                // and Android allows that only with FLAG_ACTIVITY_NEW_TASK; without the flag the
                // call throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(mBundle);
                getApplicationContext().startActivity(intent);
            }
        });

        // This launch opens the schedules when the screen is first opened, without a tap, and
        // passes the same extras as the button above. A re-creation does not open them again.
        Intent i = new Intent(getApplicationContext(), ForbiddanceMenuActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putString("imei",currentHolder.getImei() );
        mBundle.putString("mDeviceType", currentHolder.getDevicetype());
        mBundle.putLong("mHolderId", currentHolder.getHolderId());
        mBundle.putInt("mUserId", currentUser.getId());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(mBundle);
        if (savedInstanceState == null) {
            getApplicationContext().startActivity(i);
        }

    }

    /**
     * Static and given its Context, so it reads no activity state; the Context serves only to look
     * up the bar color.
     */
    public static void initGraph( Context cnt, BarChart useAppGraph ){
        // Five bars at x positions 1 through 5; the fifth, at x = 5, is the tallest with height
        // 70.
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(1f, 28f));
        entries.add(new BarEntry(2f, 11f));
        entries.add(new BarEntry(3f, 20f));
        entries.add(new BarEntry(4f, 33f));
        entries.add(new BarEntry(5f, 70f));

        BarDataSet set = new BarDataSet(entries, "Использование устройства, в минутах");
        useAppGraph.animateY(1000);
        final String[] dates = new String[]{"10/03","10/04","10/05","10/06","10/07","10/08"};
        BarData data = new BarData(set);
        useAppGraph.setData(data);
        XAxis axis = useAppGraph.getXAxis();
        // IndexAxisValueFormatter picks each x-axis label from dates using the integer part of the
        // axis value.
        axis.setValueFormatter(new IndexAxisValueFormatter(dates));

        YAxis left = useAppGraph.getAxisLeft();
        // Pins the left axis at 0 so it does not go below zero.
        left.setAxisMinimum(0f);

        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        axis.setCenterAxisLabels(true);
        // Granularity keeps labels from being placed at fractional steps between the whole-number
        // bar positions.
        axis.setGranularityEnabled(true);

        Description description = useAppGraph.getDescription();
        description.setEnabled(false);

        // A one-element color array paints every bar in the same color.
        set.setColors(new int[]{cnt.getResources().getColor(R.color.blue)});
        // Pinch and double-tap scaling are off, so all five bars stay in view.
        useAppGraph.setScaleEnabled(false);

        useAppGraph.setData(data);
        // Only the left axis, pinned at zero above, shows values.
        useAppGraph.getAxisRight().setEnabled(false);
    }
}
