/*
 * Loads the page from the url extra in a WebView with JavaScript and DOM storage enabled. A
 * ProgressHUD is shown while the page loads and is dismissed when a page finishes or a load error
 * is reported.
 */
package com.brasavel.capsule.ui.setting.nextmobile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.BaseActivity;
import com.brasavel.widget.ProgressHUD;

public class NextMobileWebView extends BaseActivity {
    int step = 0;
    private WebView webview;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nextmobile_webview);
        step = 0;
        final Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String token = intent.getStringExtra("token");
        String msisdn = intent.getStringExtra("msisdn");

        try {
            webview = (WebView)findViewById(R.id.NextMobile_webView);
            webview.setWebViewClient(new WebViewClient());
            final WebSettings webSettings = webview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // This client replaces the plain one set just above; onPageFinished fires for each
            // page that finishes, so the dismiss call can run more than once.
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Passes the field rather than the view argument; with a single WebView using
                    // this client, both refer to the same object.
                    super.onPageFinished(webview, url);

                    ProgressHUD.dismissProgress(NextMobileWebView.this);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    // Dismissing here keeps a failed load from leaving the HUD on screen.
                    ProgressHUD.dismissProgress(NextMobileWebView.this);
                }
            });
            // The message says in Russian that the page is loading.
            ProgressHUD.showProgress(this,"Идёт загрузка страницы",false);
            webview.loadUrl(url);

        }catch (Exception e){
            // Any exception during setup is only logged under the Nextmobile tag, and the activity
            // stays open.
            Log.e("Nextmobile","WebView "+e.toString());
        }
    }

}
