/*
 * Entry screen of the Ariel section. It sends the current user's mobile number to the server
 * through elariArielCheckbound and reacts to the reply. Error code 1 reveals this screen's
 * content, any other code moves on to the main screen, and a failed request or unparseable reply
 * shows an error text. The next button sends the user to a Telegram bot with the Base64-encoded
 * mobile as the start parameter when Telegram is installed, and otherwise offers to install it
 * from the Play Store. Back from here returns to MainTabActivity.
 */
package com.brasavel.capsule.ui.ariel.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.loopj.android.http.Base64;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.MainTabActivity;
import com.brasavel.capsule.ui.ariel.ArielActivity;
import com.brasavel.capsule.ui.dialogs.ArielDialog;
import com.brasavel.utils.CommonUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class ArielStartFragment extends BaseFragmentsAriel {

    /**
     * One package name serves the install check, pins the bot-link intent to that app, and is
     * appended to both store addresses.
     */
    private String TELEGRAM_PACKAGE_NAME = "org.telegram.messenger";
    /**
     * The encoded mobile is appended directly after this prefix.
     */
    private final String TELEGRAM_BOT_BASE_LINK = "https://t.me/SampleAssistantBot?start=";
    private ConstraintLayout loading, content;
    private TextView errorText;
    private TextView startArielText3, btnNext;

    public User currentUser;

    void initView(View view) {
        loading = view.findViewById(R.id.load_layout);
        errorText = view.findViewById(R.id.error);
        content = view.findViewById(R.id.content);
        startArielText3 = view.findViewById(R.id.start_ariel_text_3);
        btnNext = view.findViewById(R.id.btn_next);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_start_ariel, container, false);
        // checkAccount and the next-button dialog both call getMobile on this user, so App.getUser
        // must return a user here.
        currentUser = App.getUser(getContext());
        initView(view);
        initBtnHelp(view);
        // LinkMovementMethod makes link spans in this text respond to taps; without it they render
        // but ignore touches.
        startArielText3.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());

        // Same back behaviour as ArielMainFragment: while this view exists, back leaves the
        // section for MainTabActivity with CMD_TO_MAIN instead of popping the stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Intent intent = new Intent(getContext(), MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("holderId", ArielActivity.holderId);
                intent.putExtra("cmd", ArielActivity.CMD_TO_MAIN);
                startActivity(intent);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

        btnNext.setOnClickListener((v) -> {
            // Checked on every tap, so an install or removal made while this screen is open takes
            // effect on the next tap.
            boolean isTelegramInstalled = isAppInstalled(getContext(), TELEGRAM_PACKAGE_NAME);

            if (isTelegramInstalled) {
                new ArielDialog(getContext(), null,
                        getString(R.string.go_to_telegram_to_get_id),
                        getString(R.string.cancel),
                        getString(R.string.next),
                        new ArielDialog.iArielDialog() {
                            @Override
                            public void applayBtnClick() {
                                String mobile = CommonUtils.respaceJtoA(currentUser.getMobile());
                                try {
                                    // UTF-8 is always supported, so this catch is not expected to
                                    // fire; if it does, the exception is rethrown unchecked.
                                    String encodedNumber = Base64.encodeToString(mobile.getBytes("UTF-8"), Base64.DEFAULT);
                                    String telegramBotLink = TELEGRAM_BOT_BASE_LINK + encodedNumber;

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.parse(telegramBotLink));
                                    // Restricts resolution to the Telegram app, so the link opens
                                    // there directly. NEW_TASK above starts it in its own task.
                                    intent.setPackage("org.telegram.messenger");

                                    // The dialog callback can run after the fragment is detached,
                                    // and in that case the start is skipped.
                                    if(getActivity()!=null){
                                        getActivity().startActivity(intent);
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                ).show();
            } else {
                new ArielDialog(getContext(), null,
                        getString(R.string.telegram_not_installed_text),
                        getString(R.string.cancel),
                        getString(R.string.install_telegram),
                        new ArielDialog.iArielDialog() {
                            @Override
                            public void applayBtnClick() {
                                openAppInPlayStore();
                            }
                        }
                ).show();
            }
        });

        checkAccount();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks whenever the screen returns to the foreground, so a changed server answer
        // moves on to the main screen. Because onCreateView also calls checkAccount, the first
        // display sends two requests.
        checkAccount();
    }

    void checkAccount(){
        // Passes the activity's LoaderManager, the callback and the mobile after
        // CommonUtils.respaceJtoA. The result arrives in onSuccess or onError.
        ElariApi.elariArielCheckbound(requireActivity().getLoaderManager(), getContext(), new ElariApi.iElariApiCallBAck() {
            @Override
            public void onSuccess(String res) {
                // Concatenating with "" yields a non-null string. An empty reply is replaced with
                // a JSON object whose error is 0, which leads to the main screen.
                String resStr = res + "";
                JSONObject jsonObject;
                try {
                    if (resStr == null || resStr.isEmpty()) {
                        resStr = "{\"error\":0, \"message\":\"\"}";
                    }
                    jsonObject = new JSONObject(resStr);
                    // getInt throws when "error" is missing or not numeric. For example, "{}"
                    // raises a JSONException that the catch below turns into the error text.
                    int error = jsonObject.getInt("error");
                    // Only error 1 keeps the start screen; any other code navigates to the main
                    // screen. Parse failures and onError show the error text in place of the
                    // content.
                    if (error == 1) {
                        afterLoadData();
                    } else {
                        ArielActivity.navController.navigate(R.id.action_arielStartFragment_to_arielMainFragment);
                    }
                } catch (Exception e) {
                    errorLoadData("Unable to check the account. Please try again later.");
                }
            }

            @Override
            public void onError() {
                errorLoadData("Unable to check the account. Please try again later.");
            }
        }, CommonUtils.respaceJtoA(currentUser.getMobile()));
    }

    /**
     * Each of the three state helpers sets all of content, loading and error, so the helper that
     * runs last fully decides which one is visible.
     */
    private void beforeLoadData() {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    private void afterLoadData() {
        content.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
    }

    private void errorLoadData(String txt) {
        content.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(txt);
    }

    /**
     * Returns true only when the package manager finds the package. NameNotFoundException, thrown
     * for an absent package, maps to false after its stack trace is printed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Tries the market scheme first. resolveActivity returns null when no installed app handles
     * it, and then the same package page is opened over https by whatever app handles that.
     */
    private void openAppInPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + TELEGRAM_PACKAGE_NAME);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);

        if (marketIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(marketIntent);
        } else {
            // Если Play Store не установлен, откройте веб-версию
            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + TELEGRAM_PACKAGE_NAME);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
            startActivity(webIntent);
        }
    }

}
