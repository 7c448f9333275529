/*
 * Dialog that copies the chosen intervals of one day onto the other six days. It lists the source
 * day's intervals as checkboxes, and every one starts in checkingIntervals. Each tap updates that
 * selection and calls changeOverlapInterval, which rebuilds intervalsToDelete and its list of
 * other-day intervals that overlap the selection. On confirm, it sends a delete request for each
 * listed interval and a create request (id -1) for each selected interval on each other day, then
 * dismisses without waiting. The activity reloads when the last create request issued succeeds.
 */
package com.brasavel.capsule.ui.setting.blockcontent.dialogs;

import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasavel.capsule.R;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.blockcontent.Models.ForbiddanceTimeElement;
import com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu.ForbiddanceMenuActivity;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CopyIntervalDialog extends Dialog {

    Context cnt;
    ForbiddanceMenuActivity activity;
    LoaderManager lm;
    String imei;
    /**
     * Source day's intervals, the currently selected subset, and the other-day intervals that will
     * be deleted; the last two change with every checkbox tap.
     */
    ArrayList<ForbiddanceTimeElement> forbiddanceTimeElements, checkingIntervals, intervalsToDelete;
    LinearLayout intervals, overlapIntervals;


    @Override
    public void onStart() {
        super.onStart();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    public CopyIntervalDialog(final Context context, final ForbiddanceMenuActivity activity, final LoaderManager lm, final String imei, final String devType, final HashMap<Integer, ArrayList<ForbiddanceTimeElement>> allDaysForbiddance, final int checkDay) {
        super(context);
        this.cnt = context;
        this.activity = activity;
        this.lm = lm;
        this.imei = imei;

        // Map keys are day numbers, checkDay among them; getDayname names keys 1..7.
        forbiddanceTimeElements = allDaysForbiddance.get(checkDay);
        checkingIntervals = new ArrayList<>();
        intervalsToDelete = new ArrayList<>();

        try{
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        }catch(Error e)
        {

        }
        setContentView(R.layout.copy_interval_dialog);

        TextView btn_yes = (TextView) findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes are sent one after another without waiting for responses; a success does
                // nothing, and an error shows a toast.
                for (final ForbiddanceTimeElement deleteElem:intervalsToDelete) {
                    ElariApi.elariSchDeleteRanges(lm, getContext(), new ElariApi.iElariApiCallBAck() {
                        @Override
                        public void onError() {
                            ToastUtil.show(cnt, ""+cnt.getResources().getString(R.string.unknown_network_error));
                        }

                        @Override
                        public void onSuccess(String response) {

                        }
                    }, "" + imei, ""+ ElariUtils.getDevTypeNameByCode(devType), deleteElem.getId());
                }


                // the last day receiving a copy triggers the reload
                final int lastDay = checkDay == 7 ? 6 : 7;
                // Loops over days 1..7, skipping the source day, and sends each selected interval
                // with id -1 so that it is created. tmp is the interval's 1-based position.
                // Example: checkDay 3 with 2 selected gives 12 requests, and the reload is tied
                // only to the day 7, tmp 2 request succeeding.
                for (int i = 1; i < 8; i++) {
                    if(i == checkDay)continue;
                    int tmp = 1;
                    for (final ForbiddanceTimeElement elem:checkingIntervals) {
                        final int finalI = i;
                        final int finalTmp = tmp;
                        ElariApi.elariSchModifyRanges(lm, getContext(), new ElariApi.iElariApiCallBAck() {
                            @Override
                            public void onError() {
                                ToastUtil.show(context, ""+context.getResources().getString(R.string.unknown_network_error));
                            }

                            @Override
                            public void onSuccess(String response) {
                                if(finalI != lastDay || finalTmp != checkingIntervals.size())return;
                                // Reloads with checkDay - 1 as the 0-based index, so the source
                                // day stays shown.
                                activity.loadData(0, checkDay - 1);
                            }
                        }, "" + imei, i, -1 , elem.getFrom(), elem.getTo(), elem.getCids(), ElariUtils.getDevTypeNameByCode(devType));
                        tmp++;
                    }

                }
                // Dismisses right after queuing every request; the callbacks use the captured
                // context and activity.
                CopyIntervalDialog.this.dismiss();
            }
        });

        TextView btn_no = (TextView) findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyIntervalDialog.this.dismiss();
            }
        });

        intervals = (LinearLayout) findViewById(R.id.intervals);
        intervals.removeAllViews();


        for (ForbiddanceTimeElement elem:forbiddanceTimeElements) {
            View view = getLayoutInflater().inflate(R.layout.forbidden_copy_interval, intervals, false);
            CheckBox checkBox = (CheckBox)view.findViewById(R.id.chbx);
            // The tag holds the id as a string; the click handler parses it back to find the
            // interval.
            checkBox.setTag(""+elem.getId());
            // Every interval is added up front, so all count as selected before any tap.
            checkingIntervals.add(elem);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = (CheckBox)v;
                    if(checkBox.isChecked()){
                        // Looks up the interval in the source list to add it and in
                        // checkingIntervals to remove it, so the object removed is the one that
                        // was added.
                        ForbiddanceTimeElement intr = getElementByID(forbiddanceTimeElements, Integer.parseInt(checkBox.getTag().toString()));
                        if(intr != null){
                            checkingIntervals.add(intr);
                        }
                        changeOverlapInterval(allDaysForbiddance, checkDay);

                    }
                    else{
                        ForbiddanceTimeElement intr = getElementByID(checkingIntervals, Integer.parseInt(checkBox.getTag().toString()));
                        if(intr != null){
                            checkingIntervals.remove(intr);
                        }
                        changeOverlapInterval(allDaysForbiddance, checkDay);
                    }
                }
            });
            checkBox.setText(elem.getFrom()+" - "+elem.getTo());
            intervals.addView(view);
        }


        // First overlap listing, computed with every interval selected.
        changeOverlapInterval(allDaysForbiddance, checkDay);

    }

    /**
     * Matches by id rather than by object identity.
     */
    private boolean isIntervalCheckin(ForbiddanceTimeElement currentInterval){
        for (ForbiddanceTimeElement interval:checkingIntervals) {
            if(currentInterval.getId() == interval.getId()){
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilt from scratch on each call: clears the views and intervalsToDelete, then tests each
     * selected source interval against every other day's intervals. The contains check stops one
     * target interval from being listed twice when it overlaps several selected intervals.
     */
    private void changeOverlapInterval(HashMap<Integer, ArrayList<ForbiddanceTimeElement>> list, int checkDay){
        overlapIntervals = (LinearLayout) findViewById(R.id.overlap_intervals);
        overlapIntervals.removeAllViews();
        intervalsToDelete.clear();
        for (ForbiddanceTimeElement currentInterval:this.forbiddanceTimeElements) {
            if(isIntervalCheckin(currentInterval)){
                for (Map.Entry<Integer, ArrayList<ForbiddanceTimeElement>> entry:list.entrySet()) {
                    Integer day = entry.getKey();
                    ArrayList<ForbiddanceTimeElement> intervals = entry.getValue();
                    // day is an Integer; comparing it with the int checkDay unboxes it, so this
                    // compares values.
                    if(day == checkDay)continue;
                    for (ForbiddanceTimeElement interval:intervals) {
                        if(!isIntervalOverlap(currentInterval.getFrom(),currentInterval.getTo(), interval.getFrom(),interval.getTo()) || intervalsToDelete.contains(interval))continue;
                        View view = getLayoutInflater().inflate(R.layout.forbidden_copy_overlap_interval, overlapIntervals, false);
                        TextView tv = (TextView)view.findViewById(R.id.text);
                        tv.setText(getDayname(day)+" "+interval.getFrom()+" - "+interval.getTo());
                        overlapIntervals.addView(view);
                        intervalsToDelete.add(interval);
                    }
                }
            }
        }
    }
    /**
     * Maps 1..7 to day abbreviations from resources; any other value falls back to the Monday
     * string.
     */
    private String getDayname(Integer day){
        String name = "";
        switch ((int)day){
            case 1:
                name = getContext().getResources().getString(R.string.Mo);
                break;
            case 2:
                name = getContext().getResources().getString(R.string.Tu);
                break;
            case 3:
                name = getContext().getResources().getString(R.string.We);
                break;
            case 4:
                name = getContext().getResources().getString(R.string.Th);
                break;
            case 5:
                name = getContext().getResources().getString(R.string.Fr);
                break;
            case 6:
                name = getContext().getResources().getString(R.string.Sa);
                break;
            case 7:
                name = getContext().getResources().getString(R.string.Su);
                break;
            default:
                name = getContext().getResources().getString(R.string.Mo);
                break;
        }
        return name;

    }
    /**
     * Compares HHMM integers with inclusive ends, so intervals that only touch count as
     * overlapping: 08:00-09:00 and 09:00-10:00 share 900. If the first interval is empty or not
     * increasing, the method returns true for any second interval.
     */
    private boolean isIntervalOverlap(String from, String to, String _from, String _to){

        from = from.toString().replace(" ","").replace(":", "");
        to = to.toString().replace(" ","").replace(":", "");

        if(from == null || from.isEmpty() || to == null || to.isEmpty())return true;

        int f = Integer.parseInt(from);
        int t = Integer.parseInt(to);

        if(f >= t){
            return true;
        }

        boolean isOverlap = false;


        _from = _from.toString().replace(" ","").replace(":", "");
        _to = _to.toString().replace(" ","").replace(":", "");
        int _f = Integer.parseInt(_from);
        int _t = Integer.parseInt(_to);

        if(f >= _f && f <= _t){
            isOverlap = true;
        }
        if(t >= _f && t <= _t){
            isOverlap = true;
        }
        // These two checks catch the second interval lying inside the first, which the endpoint
        // checks on the first interval miss.
        if(_f >= f && _f <= t){
            isOverlap = true;
        }
        if(_t >= f && _t <= t){
            isOverlap = true;
        }
        return isOverlap;
    }
    /**
     * Linear search that returns the first interval with the id, or null if there is none.
     */
    private ForbiddanceTimeElement getElementByID(ArrayList<ForbiddanceTimeElement> intervals, int id){
        for (ForbiddanceTimeElement interval:intervals) {
            if(interval.getId() == id){
                return interval;
            }
        }
        return null;
    }

}
