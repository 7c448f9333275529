package com.brasavel.capsule.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brasavel.capsule.R;
import com.brasavel.capsule.base.LazyFragment;
import com.brasavel.capsule.bean.HolderBean;

/**
 * The services tab: the partners' services page (services_url) in a web view. A page that is not
 * found, or fails to load, is reported to the host activity (OnPageNotFoundListener).
 */
public class ServiceFrag extends LazyFragment implements MainTabActivity.UpdateAble {

    private WebView webView;
    private String url;
    private boolean isPrepared;

    public static ServiceFrag newInstance(String servicesUrl) {
        ServiceFrag frag = new ServiceFrag();
        Bundle args = new Bundle();
        args.putString("services_url", servicesUrl);
        frag.setArguments(args);
        return frag;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_discover, container, false);
        url = getArguments().getString("services_url");
        webView = root.findViewById(R.id.frag_discover_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request.isForMainFrame() && getActivity() instanceof OnPageNotFoundListener) {
                    if (errorResponse.getStatusCode() == 404) {
                        ((OnPageNotFoundListener) getActivity()).on404Error();
                    } else {
                        ((OnPageNotFoundListener) getActivity()).onOtherError();
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && getActivity() instanceof OnPageNotFoundListener) {
                    ((OnPageNotFoundListener) getActivity()).onOtherError();
                }
            }
        });
        isPrepared = true;
        lazyLoad();
        return root;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || url == null) {
            return;
        }
        if (webView.getUrl() == null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void hideHandle() {
    }

    @Override
    public int getTitleRes() {
        return R.string.services;
    }

    @Override
    public void onUpdate(HolderBean holder) {
    }
}
