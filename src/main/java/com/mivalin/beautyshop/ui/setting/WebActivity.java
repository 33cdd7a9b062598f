/*
 * Shows a web page in a WebView. The layout's WebView is looked up in initStaticView, and
 * initStaticData then sets the toolbar title from the "title" extra and loads the "url" extra.
 * Back walks the page history before it leaves the screen, and the WebView is destroyed with the
 * activity.
 */
package com.mivalin.beautyshop.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;

/**
 * Shows an H5 page (agreements, privacy policy, notices, "我要开店") in a WebView, titled by the
 * "title" extra, loading the "url" extra.
 */
public class WebActivity extends BaseActivity {

    private WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        webview = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        initToolBar(intent.getStringExtra("title"));
        WebSettings setting = webview.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDomStorageEnabled(true);
        // JavaScript and DOM storage are on so H5 pages can run their scripts and keep local data,
        // and the wide viewport with overview mode fits the page's width to the screen.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // links open inside this page
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages opened inside the WebView, and it closes the activity
        // only when no earlier page is left.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.destroy();
    }
}
