/*
 * Shows the tariff, balance and remaining minutes, SMS and data of one mobile line. All values are
 * read from default shared preferences under keys that begin with the current holder ID. onCreate
 * settles which holder is current and reads its ICCID, MSISDN and token. With no ICCID it sends
 * the user to add a number; otherwise it starts a NextMobileConnection with a POST to the
 * constcode endpoint and paints the screen from stored values. setUIFromSharedPref turns those
 * stored strings into texts, progress bars and red or normal styling. goWebView opens the operator
 * cabinet page chosen by the tapped view's tag.
 */
package com.brasavel.capsule.ui.setting.nextmobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.ui.MainContentFrag;
import com.brasavel.capsule.ui.friend.AddNextMobileNumberActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NextMobileActivity extends BaseActivity {
    /**
     * Base address; each endpoint constant below is a relative path appended to it, as the
     * constcode request in onCreate does.
     */
    public static String NEXTMOBILE_BASE_URL = "https://api.backend.example/";

    public static String NEXTMOBILE_LOGIN = "api/v1/auth/login/";
    public static String NEXTMOBILE_DASHBOARD = "api/v1/dashboard/";
    public static String NEXTMOBILE_CONSTCODE = "api/v1/auth/constcode/";
    public static String NEXTMOBILE_CHECK_AI_STATUS = "api/v1/auth/regsim/check_ai_status/";

    EditText msisdn_edittxt;
    EditText iccid_edittxt;
    EditText balance_edittxt;
    /**
     * msisdn, token and iccid are read from preferences in onCreate and read again in goWebView,
     * so they follow whatever is stored for the current holder at that moment.
     */
    String msisdn;
    String token;
    String iccid;
    @ViewInject(R.id.tv_explained)
    private HolderBean currentHolder;
    /**
     * Fallbacks taken from the launching intent, used only when preferences hold no ICCID or
     * MSISDN for the holder.
     */
    String defaultMsisdn;
    String defaultIccid;
    String outStr = "";
    /**
     * These view references are static and are overwritten in every onCreate, so they point at the
     * views of the most recently created instance; setUIFromSharedPref fills them.
     */
    public static TextView balance_label_txt;
    public static TextView tarif_name_txt;
    public static TextView act_date_txt;
    public static TextView price_used_num_txt;
    public static TextView longread_txt;
    public static TextView check_result_txt;

    public static TextView constcode_result_txt;
    //Dashboard
    public static TextView bal_result_txt;
    public static TextView pay_date_txt;
    public static TextView internet_num_txt;
    public static TextView sms_num_txt;
    public static TextView minutes_num_txt;
    public static ProgressBar minutesPB;
    public static ProgressBar smsPB;
    public static ProgressBar inetPB;
    public static TextView min_txt_pb;
    public static TextView sms_txt_pb;
    public static TextView inet_txt_pb;
    public static TextView min_pb_tv;
    public static TextView sms_pb_tv;
    public static TextView inet_pb_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nextmobile,R.string.nextmobile,true);
        // The empty defaults are replaced at once by the extras below, so a missing extra still
        // leaves them null.
        defaultMsisdn = "";
        defaultIccid = "";
        defaultMsisdn = getIntent().getStringExtra("nextmobile_MSISDN");
        defaultIccid = getIntent().getStringExtra("nextmobile_iccid");
        // A holder passed in becomes the current one; without it, the ID already in
        // MainContentFrag.currentHolderID is used for every preference key.
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");
        tarif_name_txt = (TextView) findViewById(R.id.tarif_name);
        act_date_txt = (TextView) findViewById(R.id.activation_date);
        act_date_txt.setText("");
        price_used_num_txt = (TextView) findViewById(R.id.price_used_num);
        balance_label_txt = (TextView) findViewById(R.id.balance_lbl);
        price_used_num_txt.setText("");
        longread_txt = (TextView) findViewById(R.id.longread);

        check_result_txt = (TextView) findViewById(R.id.check_result);

        constcode_result_txt = (TextView) findViewById(R.id.constcode_result);

        msisdn_edittxt = (EditText) findViewById(R.id.editTextMsisdn);
        iccid_edittxt = (EditText) findViewById(R.id.editTextIccid);
        balance_edittxt = (EditText) findViewById(R.id.editTextBalanceMSISDN);
        //Dashboard
        bal_result_txt = (TextView) findViewById(R.id.bal_result);
        pay_date_txt = (TextView)findViewById(R.id.pay_date);
        internet_num_txt = (TextView)findViewById(R.id.internet_num);
        sms_num_txt = (TextView)findViewById(R.id.sms_num);
        minutes_num_txt = (TextView)findViewById(R.id.minutes_num);
        inet_txt_pb = (TextView)findViewById(R.id.inet_txt_pb);
        sms_txt_pb = (TextView)findViewById(R.id.sms_txt_pb);
        min_txt_pb = (TextView)findViewById(R.id.min_txt_pb);
        inetPB = (ProgressBar)findViewById(R.id.inet_pb);
        minutesPB =  (ProgressBar)findViewById(R.id.min_pb);
        smsPB =  (ProgressBar)findViewById(R.id.sms_pb);
        inet_pb_tv = (TextView)findViewById(R.id.inet_pb_tv);
        min_pb_tv = (TextView)findViewById(R.id.min_pb_tv);
        sms_pb_tv = (TextView)findViewById(R.id.sms_pb_tv);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The holder ID is written to the static field that the key lookups below read, and to
        // preferences; commit writes synchronously, so the write is done before those reads.
        if(currentHolder!=null){
            MainContentFrag.currentHolderID = currentHolder.getHolderId();
            editor.putLong("current_holder_ID",currentHolder.getHolderId());
            editor.commit();
        }


        // Each key is the holder ID followed by a suffix, e.g. holder 42 reads 42_ICCID, 42_MSISDN
        // and 42_TOKEN.
        iccid = sharedPref.getString(MainContentFrag.currentHolderID+"_ICCID", defaultIccid);
        msisdn = sharedPref.getString(MainContentFrag.currentHolderID+"_MSISDN",defaultMsisdn);
        token = sharedPref.getString(MainContentFrag.currentHolderID+"_TOKEN","");
        // With no ICCID stored or passed in (the extra absent reads null), the user is sent to add
        // a number and this screen closes.
        if(iccid==null||iccid.length()<1){
            startActivity(new Intent(NextMobileActivity.this,AddNextMobileNumberActivity.class));
            finish();
        }else{
            // This ICCID text lasts only until setUIFromSharedPref below sets tarif_name_txt to
            // the stored tariff name, which is empty when none is stored.
            tarif_name_txt.setText("\nICCID = "+iccid+"\n");
            String urlString = NEXTMOBILE_BASE_URL+NEXTMOBILE_CONSTCODE;
            // Example: ICCID 8901 gives the body {"iccid": "8901"}.
            String reqBody = "{\"iccid\": \""+iccid+"\"}";
            // Every request setting travels in one NextMobileConnParams object handed to execute.
            NextMobileConnParams nextMobileConnParams = new NextMobileConnParams();
            nextMobileConnParams.setActionId(12);
            nextMobileConnParams.setMethod("POST");
            nextMobileConnParams.setReqBody(reqBody);
            nextMobileConnParams.setX_header("");
            nextMobileConnParams.setUrlString(urlString);
            nextMobileConnParams.setContext(this);
            nextMobileConnParams.setCurrHolderID(MainContentFrag.currentHolderID);
            NextMobileConnection nextmobileConn = new NextMobileConnection();
            nextmobileConn.execute(nextMobileConnParams);
            // The screen is filled from stored values now, and again by the connection once the
            // operator's dashboard is in; nothing here waits for a network reply.
            setUIFromSharedPref();
        }
    }

    /**
     * Handler for the cabinet buttons; it reads token and MSISDN again so that any value stored
     * since onCreate is used.
     */
    public void goWebView(View view){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        iccid = sharedPref.getString(MainContentFrag.currentHolderID+"_ICCID", defaultIccid);
        msisdn = sharedPref.getString(MainContentFrag.currentHolderID+"_MSISDN",defaultMsisdn);
        token = sharedPref.getString(MainContentFrag.currentHolderID+"_TOKEN","");
        String url="";
        // A view without a tag makes toString throw a NullPointerException; a tag other than the
        // three cases leaves url empty, and the empty URL is still sent.
        String tag = view.getTag().toString();
        switch (tag){
            case "purchase":
                // Token and phone go in the query string, and the part after the hash selects the
                // cabinet page.
                url = "https://cabinet.operator.example/?token="+token+"&phone="+msisdn+"#/cabinet/addpackage";
                break;
            case "add_balance":
                url = "https://cabinet.operator.example/?token="+token+"&phone="+msisdn+"#/pay";
                break;
            case "change_tarif":
                url = "https://cabinet.operator.example/?token="+token+"&phone="+msisdn+"#/services";
                break;
        }

        // The target screen gets the URL, plus the token and MSISDN as separate extras.
        Intent intent = new Intent(this,NextMobileWebView.class);
        intent.putExtra("url",url);
        intent.putExtra("token",token);
        intent.putExtra("msisdn",msisdn);
        startActivity(intent);
    }

    /**
     * Every value is read with a default of an empty string, so missing data shows as empty text
     * and 0% progress, and the three quota blocks take the red low styling.
     */
    public void setUIFromSharedPref(){

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // Balance
        String balance = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"BALANCE","");
        String currency = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"CURRENCY","");
        // Balance and currency are joined with no space, e.g. 150 and $ show as 150$.
        price_used_num_txt.setText(balance+currency);

        //Tarif name
        String tarif_name = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"TARIF_NAME","");
        tarif_name_txt.setText(tarif_name);
        //Minutes
        String minutes_remain = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"CALLS_REMAIN","");
        String minutes_unit = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"CALLS_UNIT","");
        String minutes_base = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"CALLS_BASE","");
        minutes_num_txt.setText(minutes_remain + " " + minutes_unit);
        // The bar caption reads remain/base unit, e.g. 30/300 min.
        min_txt_pb.setText( minutes_remain+"/"+minutes_base+" "+minutes_unit);
        // perc is shared by all three blocks. If a parse throws, it is reset to 0 and the bar
        // is set to 0, and that value picks the colours.
        float perc = 0;
        try{
            // Non-digits are stripped from remain and base. Example:
            // remain "30" over base "300 min" gives 30*100/300 = 10.
            if(minutes_remain.replaceAll("[^0-9.]","").length()>0)
                perc = Float.parseFloat(minutes_remain.replaceAll("[^0-9.]",""))*100 / Float.parseFloat(minutes_base.replaceAll("[^0-9.]",""));
            else
                perc = 0;
            // Math.round turns 12.6 into 13; a base of 0 gives Infinity, which rounds to
            // Integer.MAX_VALUE and leaves the block styled normal.
            minutesPB.setProgress(Math.round(perc));
        }catch(Exception e){
            // Reached when the base has no digits, since parseFloat of an empty string throws, or
            // when a stripped value such as 1.2.3 is not a number.
            perc = 0;
            minutesPB.setProgress(0);
        }
        //Check progress value and set styles (text red or black | icon red or normal | progress red or blue)
        if(perc<10){
            min_txt_pb.setTextColor(Color.RED);
            min_pb_tv.setTextColor(Color.RED);
            min_pb_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_phone,0,0,0);
            minutesPB.setProgressTintList(ColorStateList.valueOf(Color.RED));

        }else{
            min_txt_pb.setTextColor(Color.BLACK);
            min_pb_tv.setTextColor(Color.BLACK);
            min_pb_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone,0,0,0);
            minutesPB.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
        }

        //SMS
        String sms_remain = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"SMS_REMAIN","");
        String sms_unit = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"SMS_UNIT","");
        String sms_base = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"SMS_BASE","");
        sms_num_txt.setText(sms_remain + " " + sms_unit);

        // The SMS block mirrors the minutes block with the SMS_ keys; perc still holds the minutes
        // value here, but the branches below always set it again or reset it to 0.
        try{
            if(sms_remain.replaceAll("[^0-9.]","").length()>0)
                perc = Float.parseFloat(sms_remain.replaceAll("[^0-9.]",""))*100 / Float.parseFloat(sms_base.replaceAll("[^0-9.]",""));
            else
                perc = 0;
            smsPB.setProgress(Math.round(perc));
        }catch(Exception e){
            perc = 0;
            smsPB.setProgress(0);
        }
        sms_txt_pb.setText(sms_remain+"/"+sms_base+" "+sms_unit);
        //Check progress value and set styles (text red or black | icon red or normal | progress red or blue)
        if(perc<10){
            sms_txt_pb.setTextColor(Color.RED);
            sms_pb_tv.setTextColor(Color.RED);
            sms_pb_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_sms,0,0,0);
            smsPB.setProgressTintList(ColorStateList.valueOf(Color.RED));

        }else{
            sms_txt_pb.setTextColor(Color.BLACK);
            sms_pb_tv.setTextColor(Color.BLACK);
            sms_pb_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sms,0,0,0);
            smsPB.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
        }


        //Internet
        String inet_remain = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"INET_REMAIN","");
        String inet_unit = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"INET_UNIT","");
        String inet_base = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"INET_BASE","");
        // The renewal date is shown as the pay date and also decides the balance colour; the
        // default 0.0.0 does not match yyyy-MM-dd, so parsing throws and the balance colours are
        // left as they were.
        String inet_renewal = sharedPref.getString(MainContentFrag.currentHolderID+"_"+"INET_RENEWAL","0.0.0");
        pay_date_txt.setText(inet_renewal);
        // Balance turns red once the renewal date has passed
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date inet_renewal_date = null;
        try{
            // The parsed date is midnight of that day, so the balance turns red for a renewal date
            // earlier than today and also for today's date once the day has begun.
            inet_renewal_date = sdf.parse(inet_renewal);
            if(inet_renewal_date.compareTo(new Date())<0){
                price_used_num_txt.setTextColor(Color.RED);
                balance_label_txt.setTextColor(Color.RED);
                Drawable draw = getResources().getDrawable(R.drawable.ic_red_average);
                // setCompoundDrawables needs explicit bounds, here 70 by 60 pixels, unlike the
                // IntrinsicBounds variant used for the quota icons.
                draw.setBounds(0, 0, 70, 60);
                balance_label_txt.setCompoundDrawables(draw, null, null, null);
            }else{
                price_used_num_txt.setTextColor(Color.BLACK);
                balance_label_txt.setTextColor(Color.BLACK);
                Drawable draw = getResources().getDrawable(R.drawable.ic_average);
                draw.setBounds(0, 0, 70, 60);
                balance_label_txt.setCompoundDrawables(draw, null, null, null);
            }
        }catch(Exception e){}
        // The internet texts are set after the date check, so they still appear when the date
        // cannot be parsed.
        inet_txt_pb.setText(inet_remain+"/"+inet_base+" "+inet_unit);
        internet_num_txt.setText(inet_remain+" "+inet_unit);
        try{
            if(inet_remain.replaceAll("[^0-9.]","").length()>0)
                perc = Float.parseFloat(inet_remain.replaceAll("[^0-9.]",""))*100 / Float.parseFloat(inet_base.replaceAll("[^0-9.]",""));
            else
                perc = 0;
            inetPB.setProgress(Math.round(perc));
        }catch(Exception e){
            perc = 0;
            inetPB.setProgress(0);
        }
        //Check progress value and set styles (text red or black | icon red or normal | progress red or blue)
        if(perc<10){
            inet_txt_pb.setTextColor(Color.RED);
            inet_pb_tv.setTextColor(Color.RED);
            inet_pb_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_internet,0,0,0);
            inetPB.setProgressTintList(ColorStateList.valueOf(Color.RED));

        }else{
            inet_txt_pb.setTextColor(Color.BLACK);
            inet_pb_tv.setTextColor(Color.BLACK);
            inet_pb_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_internet,0,0,0);
            inetPB.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
        }


    }

}
