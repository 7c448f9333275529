/*
 * Shows one page of blocking intervals as a list and lets the user add, copy, edit and delete
 * intervals through dialogs. newInstance stores the context, loader manager and activity in static
 * fields, and stores the page, imei and device type in the arguments. onCreate reads the arguments
 * back, and onCreateView builds the buttons, the list and its adapter. The list shown is the same
 * list object held in ForbiddanceMenuActivity.allDaysForbiddance for the page, so dialogs and
 * deletions that change that list change what this page shows.
 */
package com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu;

import android.app.LoaderManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.blockcontent.Models.ForbiddanceTimeElement;
import com.brasavel.capsule.ui.setting.blockcontent.dialogs.ChangeIntervalDialog;
import com.brasavel.capsule.ui.setting.blockcontent.dialogs.CopyIntervalDialog;
import com.brasavel.capsule.ui.setting.blockcontent.dialogs.YesNoDialog;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ForbiddancePageFragment extends Fragment {


    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String ARG_IMEI = "ARG_IMEI";
    public static final String ARG_DEVTYPE = "ARG_DEVTYPE";

    public RecyclerView recyclerView;
    public ForbiddanceRecyclerViewAdapter forbiddanceRecyclerAdapter;
    private String imei;
    private String devType;
    private int mPage;
    Button copyIntervals;
    Button addInterval;
    TextView id;
    ArrayList<ForbiddanceTimeElement> forbiddanceTimeElements;
    /**
     * These three fields are static, so every instance shares them. Each newInstance call
     * overwrites them for all pages, and they stay null until the first call.
     */
    private static Context cnt;
    private static LoaderManager lm;
    private static ForbiddanceMenuActivity menuActivity;


    /**
     * This must run before the fragment's view is built, because the click handlers and the
     * adapter read the static fields set here. The page is stored one higher than given: page 0 is
     * stored as 1, and that stored number is the key later looked up in allDaysForbiddance.
     */
    public static ForbiddancePageFragment newInstance(int page, Context context, ForbiddanceMenuActivity activity, LoaderManager manager, String imei,String devType) {
        cnt = context;
        lm = manager;
        menuActivity = activity;
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page+1);
        args.putString(ARG_IMEI, imei);
        args.putString(ARG_DEVTYPE, devType);
        ForbiddancePageFragment fragment = new ForbiddancePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mPage stays 0 and imei and devType stay null.
        if (getArguments() != null) {
            mPage = getArguments().getInt(ARG_PAGE);
            imei = getArguments().getString(ARG_IMEI);
            devType = getArguments().getString(ARG_DEVTYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forbiddance, container, false);

        copyIntervals = view.findViewById(R.id.btn_copy_interval);
        copyIntervals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy dialog gets the whole map of all pages plus this page's key.
                new CopyIntervalDialog(cnt,menuActivity,lm,imei,devType, ForbiddanceMenuActivity.allDaysForbiddance,mPage).show();
            }
        });

        addInterval = view.findViewById(R.id.btn_add_interval);
        addInterval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null from, to and element mean a new interval is being made; the dialog gets
                // this page's list to add to.
                new ChangeIntervalDialog(cnt,menuActivity,lm,imei,devType,null,null, forbiddanceTimeElements,null,mPage).show();
            }
        });

        recyclerView = view.findViewById(R.id.time_recycler);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager LayoutManager = new LinearLayoutManager(cnt);
        recyclerView.setLayoutManager(LayoutManager);
        // When the map has no entry for the page, an empty list is used so the adapter never
        // receives null; that list is not put into the map.
        forbiddanceTimeElements = ForbiddanceMenuActivity.allDaysForbiddance.get(mPage);
        if (forbiddanceTimeElements == null) {
            forbiddanceTimeElements = new ArrayList<>();
        }

        // The adapter sorts the list it receives in place by start time, so the map's list is
        // reordered too.
        forbiddanceRecyclerAdapter = new ForbiddanceRecyclerViewAdapter(forbiddanceTimeElements,cnt,getActivity(),lm,imei,devType,new ForbiddanceRecyclerViewAdapter.IClickGroupRecycler() {
            @Override
            public void delete(final int pos) {
                YesNoDialog yesNoDialog = new YesNoDialog(cnt, getResources().getString(R.string.delete_interval), new YesNoDialog.iYesNoInterface() {
                    @Override
                    public void yes() {
                        deleteInterval(pos);
                    }

                    @Override
                    public void no() {

                    }
                });
                yesNoDialog.show();
            }

            @Override
            public void edit(int pos) {
                // The position indexes this fragment's list, which is the same list the adapter
                // sorted and displays.
                ForbiddanceTimeElement el = forbiddanceTimeElements.get(pos);
                new ChangeIntervalDialog(cnt,menuActivity,lm,imei,devType,el.getFrom(),el.getTo(),ForbiddancePageFragment.this.forbiddanceTimeElements,el,mPage).show();
            }

            @Override
            public void onClick(int position) {

            }
        });
        recyclerView.setAdapter(forbiddanceRecyclerAdapter);
        // This runs after the adapter exists, because loadData calls updateDataSet on it.
        loadData(mPage);


        return view;
    }

    /**
     * Points both the fragment field and the adapter at the map's own list, or at the empty
     * fallback list when the page has no entry. A removal here, or a change made by a dialog, is
     * then what the adapter shows.
     */
    private void loadData(final int page) {
        ArrayList<ForbiddanceTimeElement> els = ForbiddanceMenuActivity.allDaysForbiddance.get(page);
        if (els == null) {
            els = forbiddanceTimeElements;
        }
        forbiddanceTimeElements = els;
        forbiddanceRecyclerAdapter.updateDataSet(els);
    }

    void deleteInterval(final int position) {
        // The element is captured before the request so the success handler removes this exact
        // object by identity, even if the list's order changes while the request is in flight.
        ForbiddanceTimeElement lastSelectedRemindElement = forbiddanceTimeElements.get(position);

        ElariApi.elariSchDeleteRanges(lm, getContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onError() {
                ToastUtil.show(cnt, "" + cnt.getResources().getString(R.string.unknown_network_error));
            }

            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int errNo = jsonObject.getInt("error");
                    // Error 0 means success: the element leaves the shared list and the whole list
                    // is redrawn. Codes 44 and 12 show the server's error_text, and any other code
                    // shows nothing.
                    if (errNo == 0) {
                        forbiddanceTimeElements.remove(lastSelectedRemindElement);
                        synchronized (forbiddanceRecyclerAdapter) {
                            forbiddanceRecyclerAdapter.notifyDataSetChanged();
                        }
                    } else if (errNo == 44) {
                        String errStr = jsonObject.getString("error_text");
                        ToastUtil.show(cnt, "" + errStr);
                    } else if (errNo == 12) {
                        String errStr = jsonObject.getString("error_text");
                        ToastUtil.show(cnt, "" + errStr);

                    }
                } catch (JSONException e) {
                    // A body that is not JSON or lacks "error" is only logged.
                    e.printStackTrace();
                }

            }
        }, "" + imei,ElariUtils.getDevTypeNameByCode(devType), lastSelectedRemindElement.getId());
    }

}
