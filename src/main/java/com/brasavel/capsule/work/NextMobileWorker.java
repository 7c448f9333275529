/*
 * Runs as a WorkManager task that checks each stored holder's mobile line and posts notifications
 * for the problems it finds. doWork walks the holder IDs saved in preferences and loads each
 * holder from the database. It runs checkNextMobileProblems with the stored ICCID and MSISDN, then
 * asks NextApi to check the holder's phone and, when the returned IMEI matches, runs the check
 * again with the reply's ICCID. checkNextMobileProblems chains NextApi calls through nested
 * callbacks, each starting only on the previous one's success, and ends in notifyProblem. All
 * callbacks of a run share the problems list, context and workerId.
 */
package com.brasavel.capsule.work;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.brasavel.capsule.R;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.database.DBAdapter;
import com.brasavel.capsule.ui.setting.nextmobile.NextApi;
import com.brasavel.capsule.ui.setting.nextmobile.models.constcode.ConstCode;
import com.brasavel.capsule.ui.setting.nextmobile.models.dashboard.Dashboard;
import com.brasavel.capsule.ui.setting.nextmobile.models.problems_element.ProblemElement;
import com.brasavel.capsule.ui.setting.nextmobile.models.result_ai_status.ResultAIStatus;
import com.brasavel.capsule.ui.setting.nextmobile.models.tariff.Tariff;
import com.brasavel.capsule.ui.setting.nextmobile.models.token.Token;
import com.brasavel.capsule.ui.setting.nextmobile.notifications.NextMobileNotificationHelper;
import com.brasavel.utils.ElariUtils;
import com.brasavel.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class NextMobileWorker extends Worker {

    /**
     * Set from getApplicationContext at the start of doWork; the callbacks and notifyProblem read
     * it, so checkNextMobileProblems depends on doWork having set it first.
     */
    private Context context;
    /**
     * The WorkManager ID of this run, taken in the constructor and passed with the holder ID to
     * every sendNotify call.
     */
    UUID workerId = null;

    /**
     * Collects the problems found for all holders during one run; doWork empties it at the start
     * and each tariff callback appends to it.
     */
    ArrayList<ProblemElement> problems;
    /**
     * Holder IDs whose IMEI matched the phone check; created lazily, kept free of duplicates by a
     * contains check, and not emptied by doWork.
     */
    private ArrayList<Long> additionalProblemsHolders;

    public NextMobileWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        //random identifier of this worker (this is necessary for render unique id-s of notifications for problem)
        workerId = this.getId();
    }

    @NonNull
    @Override
    public Result doWork() {

        // Reuses the list if this instance already has one, emptying it so a new run starts with
        // no problems.
        if (problems == null){
            problems = new ArrayList<>();
        } else {
            problems.clear();
        }

        context = getApplicationContext();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();

        //get all holders
        String iccid = "";
        String msisdn = "";
        // The stored list holds Longs; the double cast through a raw ArrayList lets it be iterated
        // as Objects, with each entry cast back to Long below.
        ArrayList<Object> listIDs = (ArrayList<Object>) (ArrayList) new SharedPreferencesHelper(context).getSharedPreferenceLongList("holders_IDs");
        for (Object obj : listIDs){

            Long holderId = (Long)obj;
            final HolderBean holderBean = DBAdapter.getHolderById(context, holderId);

            try {
                // ICCID keys are prefixed with the holder ID, e.g. holder 42 reads "42_ICCID"; a
                // missing key gives the empty default.
                iccid = sp.getString("" + holderId + "_ICCID", "");
                if (iccid.length() == 0){
                    //try to find by old method
                    iccid = sp.getString("" + 0 + "_ICCID", "");
                    if (iccid.length() > 0){
                        //we found iccid - save under the holder's key
                        editor.putString("" + holderId + "_ICCID", iccid);
                        // Removing the legacy "0_ICCID" key means only the first holder without
                        // its own key inherits that value; later ones read an empty string.
                        editor.remove("" + 0 + "_ICCID");
                        editor.apply();
                    }
                }

                msisdn = sp.getString("" + holderId + "_MSISDN", "");

            } catch (Exception ignored){}

            // Holders listed in preferences but not found in the database are skipped before any
            // network call.
            if (holderBean == null){
                continue;
            }

            //check nextMobile problems
            checkNextMobileProblems(iccid, msisdn, holderBean);

            //check holder
            if (holderBean != null){

                // The holder's SIM field goes through ElariUtils.replaceRusianPhoneNumber8to7; the
                // result is both the phone to check and the MSISDN for the repeat problem check.
                final String phoneNumber = ElariUtils.replaceRusianPhoneNumber8to7(holderBean.getSim());
                NextApi.checkNextMobilePhone(null, context, new NextApi.iElariApiCallBAck() {
                    @Override
                    public void onSuccess(String resultText) {
                        // The reply is parsed with Jsoup as markup; a missing status, imei or
                        // iccid tag gives an empty string, so a reply without status OK is
                        // ignored.
                        Document doc = Jsoup.parse(resultText);
                        String status = doc.body().getElementsByTag("status").text();
                        String imeiFromApi = doc.body().getElementsByTag("imei").text();
                        String iccidFromApi = doc.body().getElementsByTag("iccid").text();
                        if ((status != null) && (status.equalsIgnoreCase("OK"))){
                            // Only the first 13 characters of the two IMEIs are compared, ignoring
                            // case; the API value needs at least 14 characters and the holder's
                            // IMEI at least 13.
                            if ((imeiFromApi != null) && (imeiFromApi.length() >= 14)){
                                if (imeiFromApi.substring(0, 13).equalsIgnoreCase(holderBean.getImei().substring(0, 13))){

                                    // Runs the whole problem chain again for this holder with the
                                    // reply's ICCID and the converted phone number, so one holder
                                    // can be checked twice in a run.
                                    checkNextMobileProblems(iccidFromApi, phoneNumber, holderBean);

                                    if (additionalProblemsHolders == null){
                                        additionalProblemsHolders = new ArrayList<>();
                                    }

                                    if (!additionalProblemsHolders.contains(holderBean.getHolderId())){
                                        additionalProblemsHolders.add(holderBean.getHolderId());
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorText) {
                        // A failed phone check is only logged; the check with the stored ICCID has
                        // already been started.
                        Log.e("!!!", "errorCode " + errorCode + " _ errorText "+ errorText);
                    }
                }, phoneNumber);
            }
        }

        // Returns success whatever the outcome of the NextApi calls.
        return Result.success();
    }

    /**
     * Does nothing unless the ICCID is non-null and non-empty and the MSISDN is non-empty. The
     * steps run in order: AI status for the ICCID, const code for the ICCID, login with the const
     * code's MSISDN and code, then dashboard and tariffs with the token, then problem detection.
     * The msisdn argument is used only in this guard.
     */
    private void checkNextMobileProblems(String iccid, String msisdn, final HolderBean holderBean){
        if ((iccid != null) && (!iccid.equals("")) && (!msisdn.isEmpty())){
            final Long holderId = holderBean.getHolderId();
            NextApi.checkAiStatus(null, context, new NextApi.iElariApiCallBAck() {
                @Override
                public void onSuccess(String resultText) {
                    Gson resultGsonObj = new Gson();
                    ResultAIStatus resultAIStatus = resultGsonObj.fromJson(resultText, ResultAIStatus.class);
                    if (resultAIStatus != null){

                        //not activated or failed status
                        if (((resultAIStatus.getData() != null) && (resultAIStatus.getData().getActivationstateid() != 11))
                                || (resultAIStatus.getStatus().equalsIgnoreCase("failed"))) {

                            // Any activation state other than 11, or a "failed" status, sends the
                            // nextmobile_msg_1_push message with the holder's name, and the chain
                            // stops here.
                            String notifyMsg = context.getResources().getString(R.string.nextmobile_msg_1_push, holderBean.getHolderName() + "");
                            // The notification ID is the holder ID narrowed to int, so every alert
                            // for the same holder uses the same ID.
                            NextMobileNotificationHelper.sendNotify(context, notifyMsg, holderBean.getHolderName(), holderId.intValue(), workerId);

                        } else {
                            //continue with getConstCode
                            NextApi.getConstCode(null, getApplicationContext(), new NextApi.iElariApiCallBAck() {
                                @Override
                                public void onSuccess(String resultText) {

                                    Gson resultGsonObj = new Gson();
                                    ConstCode constCode = resultGsonObj.fromJson(resultText, ConstCode.class);
                                    // Login needs a const code; without one the chain stops and
                                    // nothing is reported.
                                    if ((constCode != null) && (constCode.getConstcode() != null)){
                                        //login
                                        NextApi.login(null, getApplicationContext(), new NextApi.iElariApiCallBAck() {
                                            @Override
                                            public void onSuccess(String resultText) {

                                                Gson resultGsonObj = new Gson();
                                                Token token = resultGsonObj.fromJson(resultText, Token.class);
                                                if ((token != null) && (token.getToken() != null)){

                                                    //token is correct
                                                    //go to dashboard
                                                    NextApi.getDashboard(null, getApplicationContext(), new NextApi.iElariApiCallBAck() {
                                                        @Override
                                                        public void onSuccess(String resultText) {

                                                            Gson resultGsonObj = new Gson();
                                                            Dashboard dashboardObj = resultGsonObj.fromJson(resultText, Dashboard.class);
                                                            // ProblemElement.checkProblems receives the inner
                                                            // dashboard object, not the wrapper.
                                                            if ((dashboardObj != null) && (dashboardObj.getDashboard() != null)){
                                                                //get tariffs
                                                                Dashboard dashboard = dashboardObj.getDashboard();
                                                                NextApi.getTariffs(null, getApplicationContext(), new NextApi.iElariApiCallBAck() {
                                                                    @Override
                                                                    public void onSuccess(String resultText) {

                                                                        Gson resultGsonObj = new Gson();
                                                                        Tariff result = resultGsonObj.fromJson(resultText, Tariff.class);
                                                                        if ((result != null) && (result.getTariffs() != null)){

                                                                            // problems builds up across holders, so only this
                                                                            // holder's own problems are notified here, under this
                                                                            // holder's name.
                                                                            ArrayList<ProblemElement> problemList = ProblemElement.checkProblems(dashboard, result, holderBean, token.getToken());
                                                                            problems.addAll(problemList);

                                                                            notifyProblem(problemList, holderBean);
                                                                        }
                                                                    }

                                                                    // Errors from the tariff, dashboard, login and const
                                                                    // code steps are dropped, so a chain that fails past
                                                                    // the AI status step sends no notification.
                                                                    @Override
                                                                    public void onError(int errorCode, String errorText) {

                                                                    }
                                                                }, token.getToken());
                                                            }
                                                        }

                                                        @Override
                                                        public void onError(int errorCode, String errorText) {

                                                        }
                                                    }, token.getToken());
                                                }
                                            }

                                            @Override
                                            public void onError(int errorCode, String errorText) {

                                            }
                                        }, constCode.getMsisdn() + "", constCode.getConstcode() + "");
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String errorText) {

                                }
                            }, iccid);
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorText) {
                    // An AI status error sends the same not-activated notification, except for
                    // error code -1, which stays silent.
                    if (errorCode != -1){
                        String notifyMsg = context.getResources().getString(R.string.nextmobile_msg_1_push, holderBean.getHolderName() + "");
                        NextMobileNotificationHelper.sendNotify(context, notifyMsg, holderBean.getHolderName(), holderId.intValue(), workerId);
                    }
                }
            }, iccid);
        }
    }

    /**
     * Sends one notification per problem with the problem's push text, all under the holder's
     * name, the same holder-derived ID and the worker ID; an empty list sends nothing. The
     * parameter shadows the problems field, so only the given list is notified.
     */
    private void notifyProblem(ArrayList<ProblemElement> problems, HolderBean holderBean){

        //make notifications
        try {
            // Only Errors are caught here; an exception thrown by sendNotify still reaches the
            // caller.
            if (problems.size() > 0){
                for (ProblemElement problem : problems){

                    String notifyMsg = problem.getPushText();
                    NextMobileNotificationHelper.sendNotify(context, notifyMsg, holderBean.getHolderName(),
                            new Long(holderBean.getHolderId()).intValue(), workerId);
                }
            }
        } catch (Error ignored){
        }
    }
}
