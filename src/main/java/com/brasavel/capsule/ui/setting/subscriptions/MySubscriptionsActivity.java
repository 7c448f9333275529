/*
 * Screen that checks whether the current holder's device has a subscription, then shows either the
 * two subscription lists or the payment page in an embedded WebView. onCreate requires a logged-in
 * user and finishes without one. It reads the holder from the intent, derives the IMEI used in
 * payment URLs, wires the buttons and the two-tab pager, and calls checkSub. checkSub shows the
 * loading view and requests the subscription list for the user's mobile. On result code 0 it looks
 * for a returned device with the holder's IMEI, and afterLoadData then fills the pager or opens
 * the payment page. The pager's callback can rerun checkSub or open the cancel page.
 */
package com.brasavel.capsule.ui.setting.subscriptions;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.login.model.response.LoginDetail;
import com.brasavel.capsule.R;
import com.brasavel.capsule.base.App;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.capsule.bean.HolderBean;
import com.brasavel.capsule.bean.User;
import com.brasavel.capsule.http.ElariApi;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.AllDevice;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.Item;
import com.brasavel.capsule.ui.setting.subscriptions.models.subscriptions.Subscriptions;
import com.brasavel.utils.CommonUtils;
import com.brasavel.utils.SharedPreferencesHelper;
import com.brasavel.widget.ProgressHUD;

import java.util.ArrayList;

public class MySubscriptionsActivity extends BaseActivity {

    /**
     * Base address of the payment page; callers add the email and imei query parameters.
     */
    private static String BASE_URL_SUB = "https://payments-v2.vendor.example/tariff/list?";
    private static String URL_CANCEL_SUB = "https://my.cloudpayments.ru/";

    private TextView noSubText;
    private ConstraintLayout hasSub;
    private ConstraintLayout notSub;
    String currentImei;
    private TextView btnGetSub;
    private TextView btnGetNewSub;
    private HolderBean currentHolder;
    private LoginDetail apexAcc;
    private long mUserId;
    SubscriptionFragmentPagerAdapter subsAdapter;
    User user;
    private ViewPager viewPager;

    private WebView webview;
    ConstraintLayout loading;
    TextView errorText;
    /**
     * Set only by checkSub's success path and read through hasSub().
     */
    private boolean isHasSub = false;
    ArrayList<Item> subItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_subscriptions, R.string.my_subscriptions);
        ViewUtils.inject(this);

        // The holder may be null, in which case checkSub compares the devices against the literal
        // string "null".
        currentHolder = (HolderBean) getIntent().getSerializableExtra("current_holder");

        this.user = App.getUser(this);
        if (user == null) {
            finish();
            return;
        }
        this.mUserId = this.user.getId();

        String accJson = new SharedPreferencesHelper(this).getApexAcc();
        Gson gson = new Gson();
        this.apexAcc = gson.fromJson(accJson, LoginDetail.class);


        subItems = new ArrayList<>();

        initView();
        noSubText.setMovementMethod(LinkMovementMethod.getInstance());
        // A missing holder yields the literal "null". An empty IMEI falls back to the Velvidor man
        // id.
        currentImei = currentHolder == null ? "null" : currentHolder.getImei();
        if (currentImei == null || currentImei.isEmpty()) {
            currentImei = currentHolder.getHolderBeanVelvidor().getManId();
        }
        // The button lambdas capture this snapshot, so later changes to currentImei do not reach
        // the buttons.
        final String currentIMEI = currentImei;
        btnGetSub.setOnClickListener((View view) -> {
            // The payment URL is BASE_URL_SUB followed by "email=<converted mobile>&imei=<IMEI>".
            // openWebView escapes any '+' in it before loading.
            openWebView(BASE_URL_SUB + "email=" + CommonUtils.respaceJtoA(user.getMobile()) + "&imei=" + currentIMEI);
        });

        btnGetNewSub.setOnClickListener((View view) -> {
            openWebView(BASE_URL_SUB + "email=" + CommonUtils.respaceJtoA(user.getMobile()) + "&imei=" + currentIMEI);
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
         viewPager = findViewById(R.id.viewPager);
        // The pager starts with no items and gets them through updateData after a successful
        // check.
        subsAdapter = new SubscriptionFragmentPagerAdapter(getSupportFragmentManager(), getApplicationContext(), null, new iSubscribeActivity() {
            @Override
            public void btnCancelClick() {
                openWebView(URL_CANCEL_SUB);
            }

            @Override
            public void updateList() {
                checkSub();
            }
        });

        viewPager.setAdapter(subsAdapter);
        tabLayout.setupWithViewPager(viewPager);

        checkSub();
    }

    void checkSub() {
        beforeLoadData();
        // The match uses the holder's own IMEI, not currentImei, so the man-id fallback does not
        // apply to this comparison.
        String imei = currentHolder == null ? "null" : currentHolder.getImei();

        ElariApi.elariSubsciptionsList(getLoaderManager(), MySubscriptionsActivity.this, new ElariApi.iElariApiCallBAck() {
            @Override
            public void onSuccess(String res) {
                try {
                    Gson gson = new Gson();
                    // Reset before parsing, so a repeated check cannot keep a true value left from
                    // an earlier call.
                    isHasSub = false;
                    Subscriptions subscriptions = gson.fromJson(res, Subscriptions.class);
                    if (subscriptions.getCode() == 0) {

                        // Stops at the first device whose IMEI matches. A null response or a
                        // device with a null IMEI throws, and the catch reports it as an unknown
                        // error.
                        for (AllDevice item : subscriptions.getDevices()) {
                            if (item.getImei().equals(imei)) {
                                isHasSub = true;
                            }
                            if (isHasSub)
                                break;
                        }
                        // When no device matches, subItems keeps its previous contents.
                        if (isHasSub) {
                            subItems = subscriptions.getItems();
                        }
                        afterLoadData();
                    } else if (subscriptions.getCode() == 2000) {
                        errorLoadData(MySubscriptionsActivity.this.getResources().getString(R.string.сonnection_error_try_again));
                    } else {
                        errorLoadData(MySubscriptionsActivity.this.getResources().getString(R.string.unknown_error));
                    }
                } catch (Exception e) {
                    errorLoadData(MySubscriptionsActivity.this.getResources().getString(R.string.unknown_error));
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                errorLoadData(MySubscriptionsActivity.this.getResources().getString(R.string.unknown_error));
            }
        }, CommonUtils.respaceJtoA(user.getMobile()));
    }

    /**
     * With a subscription, it shows the lists and passes the items to the pager. Without one, it
     * leaves the no-subscription panel hidden and opens the payment page directly.
     */
    void updateView() {
        hasSub.setVisibility(hasSub() ? View.VISIBLE : View.GONE);
        notSub.setVisibility(View.GONE);
        if (hasSub())
            subsAdapter.updateData(subItems);
        else
            openWebView(BASE_URL_SUB + "email=" + CommonUtils.respaceJtoA(user.getMobile()) + "&imei=" + currentImei);
    }

    private void initView() {
        this.webview = (WebView) findViewById(R.id.webView);
        hasSub = (ConstraintLayout) findViewById(R.id.has_subscribe);
        notSub = (ConstraintLayout) findViewById(R.id.no_subscribe);
        btnGetSub = (TextView) findViewById(R.id.btn_get_sub);
        btnGetNewSub = (TextView) findViewById(R.id.btn_get_new_sub);
        loading = (ConstraintLayout) findViewById(R.id.load_layout);
        errorText = (TextView) findViewById(R.id.error);
        noSubText = (TextView) findViewById(R.id.no_sub_text);
    }

    private void openWebView(String url) {
        // In a query string, a '+' decodes as a space, so it is escaped as %2B before loading.
        url = url.replace("+", "%2B");
        hasSub.setVisibility(View.GONE);
        notSub.setVisibility(View.GONE);
        webview.setVisibility(View.VISIBLE);

        try {
            webview.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // This client replaces the plain one set above. It dismisses the progress dialog when
            // the page finishes loading or fails.
            webview.setWebViewClient(new WebViewClient() {

                                         @Override
                                         public void onPageFinished(WebView view, String url) {
                                             super.onPageFinished(webview, url);
                                             ProgressHUD.dismissProgress(MySubscriptionsActivity.this);
                                         }

                                         @Override
                                         public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                             ProgressHUD.dismissProgress(MySubscriptionsActivity.this);
                                         }
                                     }
            );
            // The progress dialog is shown before loading starts, and only the client callbacks
            // above dismiss it.
            ProgressHUD.showProgress(this, MySubscriptionsActivity.this.getResources().getString(R.string.loading), false);
            webview.loadUrl(url);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasSub(){
        return isHasSub;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Loading state: only the loading view is shown until checkSub reports a result.
     */
    private void beforeLoadData() {
        hasSub.setVisibility(View.GONE);
        notSub.setVisibility(View.GONE);
        webview.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
    }

    private void afterLoadData() {
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        updateView();
    }

    /**
     * Error state: everything except the error text is hidden.
     */
    private void errorLoadData(String txt) {
        hasSub.setVisibility(View.GONE);
        notSub.setVisibility(View.GONE);
        webview.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);

        errorText.setVisibility(View.VISIBLE);
        errorText.setText(txt);
    }

    /**
     * Callback passed to the pager. The list pages use it to open the cancel page or to reload the
     * subscription data.
     */
    public interface iSubscribeActivity {
        void btnCancelClick();
        void updateList();
    }
}
