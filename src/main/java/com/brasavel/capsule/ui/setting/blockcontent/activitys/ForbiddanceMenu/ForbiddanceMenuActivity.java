/*
 * Shows a device's content-blocking schedule as seven weekday tabs, plus a checkbox that blocks
 * everything, built from three server requests made in a chain. onCreate reads the IMEI, user id,
 * holder id and device type from extras, resets the two static collections and calls loadData.
 * loadData fills baseAppsElem from the content list and calls loadIntervals, which files intervals
 * by day of week, builds the pager and tabs, and calls loadGlobalForbidden, which sets the
 * checkbox and finally reveals the content. A failure at any step stops the chain on the error
 * label. Toggling the checkbox sends the new state, and a "block" push follows once the server
 * accepts it.
 */
package com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.http.ApiEnum;
import com.brasavel.capsule.http.BaseApi;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.http.SWHttpApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.setting.blockcontent.Models.AppTreeViewElement;
import com.brasavel.capsule.ui.setting.blockcontent.Models.ForbiddanceTimeElement;
import com.brasavel.capsule.ui.setting.blockcontent.Models.contents.Contents;
import com.brasavel.capsule.ui.setting.blockcontent.Models.contents.Datum;
import com.brasavel.capsule.ui.setting.blockcontent.Models.intervals.Intervals;
import com.brasavel.utils.ElariUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ForbiddanceMenuActivity extends BaseActivity{

    LinearLayout content;
    ViewPager viewpager;
    TabLayout tabLayout;
    /**
     * Static, so every instance shares it and it is readable without one; onCreate replaces it
     * with an empty list, and loadData refills that list in place with clear().
     */
    public static ArrayList<AppTreeViewElement> baseAppsElem;
    /**
     * Keyed by day of week 1 to 7 after a successful loadIntervals; each reply replaces the whole
     * map, so a reference to an earlier map is not updated.
     */
    public static HashMap<Integer,ArrayList<ForbiddanceTimeElement>> allDaysForbiddance;
    CheckBox forbiddenAll;
    ConstraintLayout loadLayout;
    TextView errorLbl;
    private String currentImei;
    /**
     * These three and currentImei come from the launching Intent's extras; with no extras at all
     * they keep their defaults, 0 and null.
     */
    int mUserId;
    Long mHolderId;
    String mDeviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forbiddance_menu);

        LinearLayout back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main tabs in a new task without finishing this activity, unlike
                // onBackPressed below.
                Intent intent = new Intent(getApplicationContext(), MainTabActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        });

        // getExtras returns null when the Intent carries no extras, so each read is guarded.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            currentImei = mBundle.getString("imei");
        }
        if (mBundle != null) {
            mUserId = mBundle.getInt("mUserId");
        }
        if (mBundle != null) {
            mHolderId = mBundle.getLong("mHolderId");
        }
        if (mBundle != null) {
            mDeviceType = mBundle.getString("mDeviceType");
        }

        loadLayout = (ConstraintLayout) findViewById(R.id.load_layout);
        errorLbl = (TextView) findViewById(R.id.error);
        content = (LinearLayout)findViewById(R.id.content);
        allDaysForbiddance = new HashMap<>();
        baseAppsElem = new ArrayList<>();

        // Starts on tab 0; the first argument is passed on only to the ranges request.
        loadData(0,0);

        // A "block" push is sent on every creation, whatever the loads return, and its result is
        // ignored.
        SWHttpApi.sendElariPush(new BaseApi.Callback() {
            @Override
            public void onSuccess(Object res, ApiEnum apiEnum, Object tag) {

            }

            @Override
            public void onFailure(Exception e, ApiEnum apiEnum, Object tag) {

            }
        }, mUserId, mHolderId, "block");
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first, then the main tabs are started;
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an activity,
        // starts them.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    /**
     * startLoad, stopLoad and both errorLoad variants each leave exactly one of the loading
     * layout, the error label and the content visible.
     */
    void startLoad(){
        loadLayout.setVisibility(View.VISIBLE);
        errorLbl.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
    }

    void stopLoad(){
        loadLayout.setVisibility(View.GONE);
        errorLbl.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves errorLbl's current text as it is, so a message set earlier by the other variant stays
     * shown.
     */
    void errorLoad(){
        loadLayout.setVisibility(View.GONE);
        errorLbl.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    void errorLoad(String error){
        loadLayout.setVisibility(View.GONE);
        errorLbl.setVisibility(View.VISIBLE);
        errorLbl.setText(error);
        content.setVisibility(View.GONE);
    }

    /**
     * dowPage must be a tab index from 0 to 6, since loadIntervals selects that tab from the
     * seven-page pager.
     */
    public void loadData(final int day, final int dowPage) {
        startLoad();
        ElariApi.elariSchLs(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                errorLoad();
            }

            @Override
            public void onSuccess(String res) {
                Contents contents = new Gson().fromJson(res, Contents.class);
                if (contents != null) {
                    if (contents.getError() == 0) {
                        ArrayList<Datum> contentsList = (ArrayList<Datum>) contents.getData();
                        // Cleared only after a reply with error 0, so a failed load keeps the
                        // previous list.
                        baseAppsElem.clear();
                        if (contentsList != null) {
                            for (Datum item: contentsList){
                                // Every entry starts checked and visible, and a parent id of 0
                                // marks it as a group.
                                AppTreeViewElement newAppElem = new AppTreeViewElement().setName(item.getName()).setIsCheck(true).setVisible(true).setIsGroup(item.getParent() == 0).setId(item.getCid()).setIcon(item.getIcon()).setParentId(item.getParent());
                                baseAppsElem.add(newAppElem);
                            }
                            // groups first, each followed by its children
                            Comparator groupsFirst = new Comparator<AppTreeViewElement>() {
                                @Override
                                public int compare(AppTreeViewElement cat1, AppTreeViewElement cat2) {
                                    // Sorts by a key that is a group's own id or a child's parent
                                    // id, so a group and its children share a key; the first two
                                    // branches put a group before its own child. E.g. group 5,
                                    // child 9 of 5, group 3, child 7 of 3 have keys 5, 5, 3, 3 and
                                    // sort to group 3, child 7, group 5, child 9. Children of one
                                    // group compare equal, and Collections.sort is stable, so they
                                    // keep server order.
                                    if (cat1.getParentId() != 0 && cat2.getParentId() == 0 && cat1.getParentId() == cat2.getId()){
                                        return 1;
                                    }else if (cat2.getParentId() != 0 && cat1.getParentId() == 0 && cat2.getParentId() == cat1.getId()){
                                        return -1;
                                    }
                                    int parent1 = cat1.getParentId();
                                    int parent2 = cat2.getParentId();
                                    return (( parent1 == 0 ? cat1.getId(): parent1 ) - ( parent2 == 0 ? cat2.getId() : parent2 ));
                                }
                            };
                            Collections.sort(baseAppsElem, groupsFirst);
                        }
                        // Intervals are requested only after a successful list reply, so every
                        // later step depends on this one.
                        loadIntervals(day, dowPage);

                    } else {
                        // Codes 7 and 12 get their own string resources; any other code shows the
                        // label with whatever text it already has.
                        switch (contents.getError()) {
                            case 7:
                                errorLoad(getResources().getString(R.string.invalid_token));
                                break;
                            case 12:
                                errorLoad(getResources().getString(R.string.device_not_found_error));
                                break;
                            default:
                                errorLoad();
                                break;
                        }
                    }

                } else {
                    errorLoad();
                }
            }
        }, currentImei, ElariUtils.getDevTypeNameByCode(mDeviceType));

    }

    public void loadIntervals(final int day, final int dowPage){

        ElariApi.elariSchGetRanges(getLoaderManager(), day, getApplicationContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                errorLoad();
            }

            @Override
            public void onSuccess(String res) {
                Intervals contents = new Gson().fromJson(res, Intervals.class);
                if (contents != null) {
                    // A fresh map is made for any parsed reply, so with a nonzero error code the
                    // pager is still built, over a map with no days.
                    allDaysForbiddance = new HashMap<>();
                    if (contents.getError() == 0) {
                        ArrayList<com.brasavel.capsule.ui.setting.blockcontent.Models.intervals.Datum> contnetsList = (ArrayList<com.brasavel.capsule.ui.setting.blockcontent.Models.intervals.Datum>) contents.getData();
                        // Days 1 to 7 are created up front so each has a list even with no
                        // intervals; an interval whose dow falls outside 1 to 7 finds no list and
                        // is dropped.
                        allDaysForbiddance.put(1, new ArrayList<>());
                        allDaysForbiddance.put(2, new ArrayList<>());
                        allDaysForbiddance.put(3, new ArrayList<>());
                        allDaysForbiddance.put(4, new ArrayList<>());
                        allDaysForbiddance.put(5, new ArrayList<>());
                        allDaysForbiddance.put(6, new ArrayList<>());
                        allDaysForbiddance.put(7, new ArrayList<>());

                        if (contnetsList != null) {
                            for (com.brasavel.capsule.ui.setting.blockcontent.Models.intervals.Datum item: contnetsList){
                                if (allDaysForbiddance.get(item.getDow()) != null) {
                                    allDaysForbiddance.get(item.getDow()).add(ElariApi.addForbiddanceElem(item.getFrom(), item.getTo(), item.getId(), item.getDow(), item.getCids()));
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.load_error), Toast.LENGTH_LONG).show();
                    }
                    // The pager, tabs and checkbox listener are set up again on each successful
                    // reply, not once in onCreate, so each reply replaces the adapter.
                    viewpager = (ViewPager) findViewById(R.id.viewpager);
                    viewpager.setAdapter(new SampleFragmentPagerAdapter(getSupportFragmentManager(), ForbiddanceMenuActivity.this));

                    tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
                    tabLayout.setupWithViewPager(viewpager);
                    // dowPage picks the tab; e.g. 0 selects the first tab, titled by R.string.Mo.
                    TabLayout.Tab tab = tabLayout.getTabAt(dowPage);
                    tab.select();

                    forbiddenAll = findViewById(R.id.forbidden_all_chkbox);
                    forbiddenAll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CheckBox cb = (CheckBox) v;
                            setGlobalForbidden(cb.isChecked());
                        }
                    });
                    // The content stays hidden behind the loading layout until this last request
                    // completes.
                    loadGlobalForbidden();
                } else {
                    errorLoad();
                }
            }
        }, "" + currentImei, ElariUtils.getDevTypeNameByCode(mDeviceType));

    }

    public void loadGlobalForbidden(){
        ElariApi.elariGetGlobalForbidden(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                errorLoad();
            }

            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // An app_disabled above 0, e.g. 1, checks the box and hides the pager; 0
                    // unchecks it and shows the pager.
                    if (jsonObject.getInt("error") == 0) {
                        int app_disabled = jsonObject.getInt("app_disabled");
                        forbiddenAll.setChecked(app_disabled > 0 ? true : false);
                        viewpager.setVisibility(app_disabled > 0 ? View.GONE : View.VISIBLE);

                    } else {
                        // Returns before stopLoad, so a nonzero error leaves the error label
                        // showing instead of the content.
                        errorLoad();
                        return;
                    }
                } catch (Error e) {
                    Log.e("ELARI", "" + e);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                stopLoad();
            }
        }, currentImei, ElariUtils.getDevTypeNameByCode(mDeviceType));

    }

    /**
     * state is the checkbox value after the click; the request carries it, and the callbacks
     * restore !state when the change is refused.
     */
    public void setGlobalForbidden(Boolean state){
        ElariApi.elariSetGlobalForbidden(getLoaderManager(), getApplicationContext(), new ElariApi.iElariApiCallBAck() {
            // A failed request changes nothing, so the checkbox goes back to its previous state.
            @Override
            public void onError() {
                forbiddenAll.setChecked(!state);
            }

            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("error") == 0) {
                        // The reply's app_disabled is the same number as at load, and the UI
                        // follows the server's value rather than the click.
                        Boolean app_disabled = jsonObject.getInt("app_disabled") > 0;
                        forbiddenAll.setChecked(app_disabled);
                        viewpager.setVisibility(app_disabled ? View.GONE : View.VISIBLE);

                        // The push goes out only after the server confirms with error 0.
                        SWHttpApi.sendElariPush(new BaseApi.Callback() {
                            @Override
                            public void onSuccess(Object res, ApiEnum apiEnum, Object tag) {

                            }

                            @Override
                            public void onFailure(Exception e, ApiEnum apiEnum, Object tag) {

                            }
                        }, mUserId, mHolderId, "block");
                    } else {
                        forbiddenAll.setChecked(!state);
                    }
                } catch (Error e) {
                    Log.e("ELARI", "" + e);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, currentImei, "" + ElariUtils.getDevTypeNameByCode(mDeviceType), state);
    }
    /**Fragment adapter realisation*/
    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Seven pages, one per weekday; getPageTitle maps positions 0 to 6 to the titles Mo
         * through Su.
         */
        final int PAGE_COUNT = 7;
        private Context context;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page it does not already hold, so each
            // fragment gets the activity's current IMEI and device type.
            return ForbiddancePageFragment.newInstance(position, ForbiddanceMenuActivity.this, ForbiddanceMenuActivity.this, getLoaderManager(), currentImei, mDeviceType);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The list is rebuilt on every call, and position indexes it directly, so position 3
            // gives R.string.Th.
            ArrayList<Integer> tabTitles = new ArrayList<>();
            tabTitles.add(new Integer(R.string.Mo));
            tabTitles.add(new Integer(R.string.Tu));
            tabTitles.add(new Integer(R.string.We));
            tabTitles.add(new Integer(R.string.Th));
            tabTitles.add(new Integer(R.string.Fr));
            tabTitles.add(new Integer(R.string.Sa));
            tabTitles.add(new Integer(R.string.Su));
            return getResources().getString(tabTitles.get(position));
        }
    }

}
