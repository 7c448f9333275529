/*
 * Bottom-anchored dialog that creates or edits one time interval for a day. The two fields show
 * times as "HH   :   MM" and are filled from a TimePickerDialog. On confirm, intervalCorrect
 * parses both fields and checks them against the day's other intervals. It then sends
 * elariSchModifyRanges, using id -1 and empty cids when elem is null, and dismisses at once. The
 * server response is handled later: on success it calls activity.loadData, and some error codes
 * show the server's text.
 */
package com.brasavel.capsule.ui.setting.blockcontent.dialogs;

import android.app.Dialog;
import android.app.LoaderManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brasavel.capsule.R;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.blockcontent.Models.ForbiddanceTimeElement;
import com.brasavel.capsule.ui.setting.blockcontent.activitys.ForbiddanceMenu.ForbiddanceMenuActivity;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.ToastUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeIntervalDialog extends Dialog {

    /**
     * Hold times in the spaced display form; every reader removes spaces, and removes colons when
     * it needs an integer.
     */
    EditText from, to;
    /**
     * Other intervals of the same day, read only by intervalCorrect for the intersection check.
     */
    ArrayList<ForbiddanceTimeElement> forbiddanceTimeElements;
    @Override
    public void onStart() {
        super.onStart();
        // Sets the full-size layout again once the dialog is starting, in addition to the same
        // call made in the constructor.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    /**
     * elem null means a new interval; dow is the day number sent to the server and mapped to a
     * 0-based index for the reload.
     */
    public ChangeIntervalDialog(final Context context, final ForbiddanceMenuActivity activity, final LoaderManager lm, final String imei, final String devType, String from, String to, ArrayList<ForbiddanceTimeElement> forbiddanceTimeElements, final ForbiddanceTimeElement elem, final int dow) {
        super(context);

        this.forbiddanceTimeElements = forbiddanceTimeElements;

        try{
            // Android requires requestWindowFeature before setContentView, so these window calls
            // come first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            getWindow().setGravity(Gravity.BOTTOM);
        }catch(Error e)
        {

        }
        setContentView(R.layout.change_interval_dialog);

        TextView btn_yes = (TextView) findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(intervalCorrect(elem)){
                    // Removing spaces turns "08   :   30" into "08:30", the form sent to the
                    // server.
                    String fromTime = ChangeIntervalDialog.this.from.getText().toString().replace(" ",""), toTime = ChangeIntervalDialog.this.to.getText().toString().replace(" ","");
                    ArrayList<Integer> cids;
                    if(elem == null)cids = new ArrayList<>(); else cids = elem.getCids();
                    int id;
                    // -1 is the id sent when creating a new interval instead of editing one.
                    if(elem == null)id = -1; else id = elem.getId();
                    ElariApi.elariSchModifyRanges(lm, getContext(), new ElariApi.iElariApiCallBAck() {
                        @Override
                        public void onError() {
                            ToastUtil.show(context, ""+context.getResources().getString(R.string.unknown_network_error));
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                int err = object.getInt("error");
                                if(err == 0){
                                    // Maps dow 1..7 to a 0-based index (dow 3 gives 2); any other
                                    // dow reloads index 0.
                                    activity.loadData(0, dow > 0 && dow <= 7 ? dow - 1 : 0);
                                }
                                else if(err == 44){
                                    String errDes = object.getString("error_text");
                                    ToastUtil.show(context, "" + errDes);
                                }
                                else if(err == 12){
                                    String errDes = object.getString("error_text");
                                    ToastUtil.show(context, "" + errDes);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, "" + imei, dow, id, fromTime, toTime, cids, ElariUtils.getDevTypeNameByCode(devType));

                    // Runs right after the request is queued, without waiting for it; the callback
                    // uses the captured context and activity.
                    ChangeIntervalDialog.this.dismiss();
                }

            }
        });

        TextView btn_no = (TextView) findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeIntervalDialog.this.dismiss();
            }
        });

        this.from = (EditText)findViewById(R.id.from);
        this.to = (EditText)findViewById(R.id.to);

        // Converts server "HH:MM" into the spaced display form, so later parsing strips the same
        // characters.
        if(from != null)this.from.setText(from.replace(":", "   :   "));
        if(to != null)this.to.setText(to.replace(":", "   :   "));

        this.from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTimePicker((EditText)v);
            }
        });
        this.to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTimePicker((EditText)v);
            }
        });
    }
    /**
     * Picker opens at 00:00 in 24-hour mode and writes zero-padded values; hour 7, minute 5
     * becomes "07   :   05".
     */
    private void callTimePicker(final EditText et){
        TimePickerDialog dialog = new TimePickerDialog(getContext(),
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String h =  (hourOfDay > 9 ? "" : "0") + hourOfDay, m = (minute > 9 ? "" + minute : "0" + minute);
                et.setText(h + "   :   " + m);
            }
        }, 0, 0, true);
        dialog.show();
    }

    /**
     * Turns each time into an HHMM integer ("08   :   30" becomes 830). Because minutes always
     * have two digits, comparing these integers orders times correctly. Shows a toast and returns
     * false on empty, reversed or intersecting input.
     */
    private boolean intervalCorrect(ForbiddanceTimeElement checkidElem){

        String from = this.from.getText().toString().replace(" ","").replace(":", "");
        String to = this.to.getText().toString().replace(" ","").replace(":", "");

        // After stripping, an empty string means the field was never set, which leads to the
        // empty_interval toast in the else branch.
        if(from != null && !from.isEmpty() && to != null && !to.isEmpty()){

            int f = Integer.parseInt(from);
            int t = Integer.parseInt(to);

            // Equal or reversed ends are rejected; 10:00-10:00 gives f == t.
            if(f >= t){
                ToastUtil.show(getContext(), ""+getContext().getResources().getString(R.string.incorrect_interval));
                return false;
            }

            boolean intervalCorrect = true;

            for (ForbiddanceTimeElement elem:forbiddanceTimeElements) {
                // Entries without both ends are skipped and cannot block the new interval.
                if(elem.getFrom() != null && !elem.getFrom().isEmpty() && elem.getTo() != null && !elem.getTo().isEmpty()){
                    // When editing, skips the interval being edited so that it is not compared
                    // against its own old times.
                    if(checkidElem != null && checkidElem.getId() == elem.getId())continue;

                    String _from = elem.getFrom().replace(" ","").replace(":", "");
                    String _to = elem.getTo().replace(" ","").replace(":", "");
                    int _f = Integer.parseInt(_from);
                    int _t = Integer.parseInt(_to);

                    // Endpoints are inclusive: 08:00-09:00 against an existing 09:00-10:00 fails
                    // because t = 900 equals _f.
                    if(f >= _f && f <= _t){
                        intervalCorrect = false;
                    }
                    if(t >= _f && t <= _t){
                        intervalCorrect = false;
                    }
                    // Catches the new interval fully enclosing an existing one, which the two
                    // endpoint checks above miss.
                    if(f <= _f && t >= _t){
                        intervalCorrect = false;
                    }
                }
            }

            // Every entry is checked before the toast, so at most one intersection message
            // appears.
            if(!intervalCorrect){
                ToastUtil.show(getContext(), ""+getContext().getResources().getString(R.string.intersection_intervals));
            }

            return intervalCorrect;
        }
        else {
            ToastUtil.show(getContext(), ""+getContext().getResources().getString(R.string.empty_interval));
        }


        return false;
    }

}
