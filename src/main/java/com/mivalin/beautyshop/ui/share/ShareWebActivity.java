/*
 * Shows a web page whose script supplies share details, which a button then passes to a
 * ShareDialog. The incoming URL is extended with store or staff ids for two known page paths. The
 * page calls AndroidtoshareAd through the toshareAd JavaScript bridge to store the share fields on
 * the activity, and the share button reads them when clicked. Links with mail, map, phone or SMS
 * schemes are handed to other apps, and a loading dialog is shown after the load starts and
 * dismissed when a page finishes.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;

public class ShareWebActivity extends BaseActivity {

    private String url;
    private Button btn_share;
    private WebView webview;
    private ShareDialog shareDialog;

    /**
     * Written only by the JavaScript bridge, so they stay null until the page calls it.
     */
    private String share_url;
    private String nav_title;
    private String img_url;
    private String share_title;
    private String text_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        webview = (WebView) findViewById(R.id.webview);
        btn_share =  (Button) findViewById(R.id.btn_share);

        // shareDialog is created in initStaticData, so a click needs that to have run first.
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.setImageUrl(img_url);
                shareDialog.setShareTitle(share_title);
                shareDialog.setTextContent(text_content);
                shareDialog.setShareUrl(share_url);
                shareDialog.show();
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The extras must hold "url"; a missing bundle or a missing url throws
        // NullPointerException at the contains check.
        Bundle bundle = intent.getExtras();
        url = bundle.getString("url");
        // The ids are appended with '&' only, so the incoming URL should already carry a query
        // part. A creator (isStaffCreator 1) gets the store id; anyone else gets their staff id
        // plus a store_id of 0.
        if (url.contains("againstShare/againstShare.html#")) {
            if (PreUtils.getInt("isStaffCreator", 0) == 1) {
                url = url + "&store_id=" + StatusUtils.getStore_id();
            } else {
                url = url + "&staff_id=" + StatusUtils.getStaff_id() + "&store_id=" + "0";
            }
        }
        // Same rule for a second page, except that non-creators get no store_id. A URL containing
        // both paths has both sets of ids appended.
        if (url.contains("nines/index.html")) {
            if (PreUtils.getInt("isStaffCreator", 0) == 1) {
                url = url + "&store_id=" + StatusUtils.getStore_id();
            } else {
                url = url + "&staff_id=" + StatusUtils.getStaff_id();
            }
        }

        String title = bundle.getString("title");
        initToolBar(title);

        shareDialog = new ShareDialog(this,1);
        //支持屏幕缩放
        WebSettings setting = webview.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        // Required for the page script to reach the toshareAd bridge.
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Only methods annotated with @JavascriptInterface on this object can be called from the
        // page.
        webview.addJavascriptInterface(new WebViewNative(this),"toshareAd"); //web调起分享
        // Used to decode pages that declare no charset.
        setting.setDefaultTextEncodingName("GBK");
        webview.loadUrl(url);
        showLoadingDialog();
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for every other scheme, http included, lets the WebView load the
                // link itself.
                boolean handled = false;
                if (ShareWebActivity.this != null && (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")
                        || url.startsWith("smsto:"))) {
                    // 处理相关通讯应用打开的逻辑
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // With no installed app for the scheme the link is ignored instead of crashing.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    handled = true; // RETURN TRUE 不交给 WebView 进行处理。
                }
                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs each time a page load finishes.
                dismiss();
                super.onPageFinished(view, url);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy so that the WebView is released with nothing
        // still attached.
        if (webview != null) {
            webview.removeAllViews();
            webview.destroy();
        }

    }


    public class WebViewNative {
        Context mContext;

        WebViewNative(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void AndroidtoshareAd(String share_url, String nav_title, String img_url, String shareTitle, String textContent) {
            ShareWebActivity.this.share_url = share_url;
            ShareWebActivity.this.nav_title = nav_title;
            ShareWebActivity.this.img_url = img_url;
            ShareWebActivity.this.share_title = shareTitle;
            ShareWebActivity.this.text_content = textContent;

        }

    }

}
