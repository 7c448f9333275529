/*
 * Hosts a top-up payment page inside a WebView. onCreateView binds the views, wires help and back
 * press, then calls openWebView with the fixed BASE_URL. The WebViewClient callbacks switch the
 * screen from the loading panel to the page when it finishes loading. If loading fails, they
 * switch it to the error text with the description the WebView reports.
 */
package com.brasavel.capsule.ui.ariel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brasavel.capsule.R;

public class ArielTopupFragment extends BaseFragmentsAriel {
    private WebView webview;
    private ConstraintLayout loading;
    private TextView errorText;

    /**
     * Start address of the payment page; it is static and not final, so every instance shares one
     * value.
     */
    private static String BASE_URL = "https://my.cloudpayments.ru/";

    void initView(View view){
        loading = view.findViewById(R.id.load_layout);
        errorText = view.findViewById(R.id.error);
        webview = view.findViewById(R.id.webview);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_topup_ariel, container, false);
        initView(view);
        initBtnHelp(view);
        initDefaultBackPress(view);


        openWebView(BASE_URL);



        return view;
    }

    private void openWebView(String url){
        // Escapes each literal plus sign as %2B so it is not read as an encoded space; for example
        // a+b becomes a%2Bb.
        String str_url = url.replace("+", "%2B");
        webview.setVisibility(View.VISIBLE);

        try {
            webview.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webview.getSettings();
            // JavaScript and DOM storage are turned on so the page's scripts and web storage can
            // run inside the WebView.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);


            // Shows the loading panel before loadUrl, so the WebView stays hidden until
            // onPageFinished calls afterLoadData.
            beforeLoadData();
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webview, url);
                    afterLoadData();

                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Hides the WebView and the loading panel and shows the description text the
                    // WebView reported for the failure.
                    errorLoadData(description);

                }

            });
            webview.loadUrl(str_url);

        }catch (Exception ex){
            // Any exception while configuring or loading is only printed, and the visibility state
            // set so far stays as it is.
            ex.printStackTrace();
        }
    }


    private void beforeLoadData(){
        webview.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);

    }

    private void afterLoadData(){
        webview.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);

    }

    private void errorLoadData(String errorMessage){
        webview.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(errorMessage);

    }

}
