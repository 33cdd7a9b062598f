/*
 * Shows a goods detail page in a WebView loaded from the url extra and, when the caller also
 * supplies goodsData and shopInfo, a share card. With goodsData present it shows the share-buy
 * price and asks the presenter for a QR code, which later arrives in goodsEnjoy and is kept in
 * qrcode. Tapping layout_share fills a CenterDialog with shop, goods, prices and that QR code; its
 * two share buttons render the card's QR layout to a JPEG once and reuse that file. A JavaScript
 * bridge named toshareAd lets the page store share parameters in this activity's fields.
 */
package com.mivalin.beautyshop.ui.goods;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.smallshop.GoodSuitResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopGoodsResponse;
import com.mivalin.beautyshop.bean.response.smallshop.SmallShopInfoResponse;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.ui.CustomerServiceActivity;
import com.mivalin.beautyshop.ui.smallshop.home.GoodsSuitContects;
import com.mivalin.beautyshop.ui.smallshop.home.GoodsSuitPresenterCompl;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.OneKeyShareUtils;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class GoodsShareWebActivity extends BaseActivity<GoodsSuitPresenterCompl> implements GoodsSuitContects
        .IGoodsSuitView {

    private WebView webview;    
    private String url;
    
    private LinearLayout layout_phone;
    private LinearLayout layout_share;
    private TextView tv_sharebuy;

    /**
     * Both optional extras; GoodsListActivity puts neither, only url, title and id.
     */
    private SmallShopGoodsResponse goodsData;
    private SmallShopInfoResponse shopInfo;

    private OneKeyShareUtils shareUtils;
    /**
     * Created on the first share tap and then reused, so later taps send the same image even if
     * the card has changed.
     */
    private File file;
    /**
     * Null until goodsEnjoy delivers the presenter's result.
     */
    private String qrcode;
    private CenterDialog dialog;

    private ShareDialog shareDialog;
    
    private String share_url;
    private String nav_title;
    private String img_url;
    private String share_title;
    private String text_content;
    private String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodsshare_webview;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new GoodsSuitPresenterCompl(this));
        webview = findViewById(R.id.webview);
        layout_phone = findViewById(R.id.layout_phone);
        layout_share = findViewById(R.id.layout_share);
        tv_sharebuy = findViewById(R.id.tv_sharebuy);
        
        layout_share.setOnClickListener(this);
        layout_phone.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // getExtras() is null when the intent carries no extras, so callers must always supply at
        // least url.
        Bundle bundle = intent.getExtras();
        url = bundle.getString("url");
        id = bundle.getString("id");
        shopInfo = (SmallShopInfoResponse) bundle.getSerializable("shopInfo");
        goodsData = (SmallShopGoodsResponse) bundle.getSerializable("goodsData");
        if (goodsData != null) {
            tv_sharebuy.setText("¥" + NumberUtils.resetPrice(goodsData.shareBuy));
        }
        
        String title = bundle.getString("title");
        initToolBar(title);
        
        if (goodsData != null) {
            // The QR request is made only with goodsData, whose id it needs; without goodsData,
            // qrcode stays null.
            mPresenter.goodsEnjoy(goodsData.id);
        }

        shareDialog = new ShareDialog(this,3);
        
        //适配屏幕宽度
        WebSettings setting = webview.getSettings();
        // Wide viewport plus overview mode scale the page to the screen width; JavaScript must be
        // on for the toshareAd bridge to be callable.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        //Js交互方法
        webview.addJavascriptInterface(new WebViewNative(this), "toshareAd");

        //默认编码
        setting.setDefaultTextEncodingName("GBK");
        // Loading starts before the client below is set; its onPageFinished calls dismiss(),
        // pairing with showLoadingDialog() on the next line.
        webview.loadUrl(url);
        showLoadingDialog();
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(GoodsShareWebActivity.this != null){
                    // These schemes go to an external app through ACTION_VIEW; if none can handle
                    // them, the exception is only logged.
                    if (url.startsWith("mailto:") || url.startsWith("geo:") ||url.startsWith("tel:") ||url.startsWith("smsto:") ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            GoodsShareWebActivity.this.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        // Returning true stops the WebView from trying to load the scheme itself.
                        return true;
                    }
                }
                // Any other URL, http included, is loaded by the WebView as usual.
                return false;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                dismiss();
                super.onPageFinished(view, url);
            }
        });
        shareUtils = new OneKeyShareUtils(this);

        // Indices later passed to getViewList() match positions in this id array (1 is
        // layout_qrcode, 9 is iv_qrcode), so the array and those indices must change together.
        dialog = new CenterDialog(this, R.layout.dialog_smallshop_sharegoods, new int[]{R.id.iv_close, R.id.layout_qrcode, R.id.iv_photo,
                R.id.tv_name, R.id.iv_itemimg, R.id.tv_itemname, R.id.tv_price, R.id.tv_privilege_price, R.id.tv_oriprice, R.id.iv_qrcode, R.id.layout_wechat,R.id.layout_wechatmoments});
        dialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_close:
                        dismiss();
                        break;
                    case R.id.layout_wechat:
                        // The QR layout is rendered to a bitmap and saved under
                        // AppString.IMAGEPATH only on the first tap of either share button; both
                        // buttons then share that file.
                        if (file == null) {
                            LinearLayout layout_qrcode = (LinearLayout) dialog.getViewList().get(1).findViewById(R.id
                                    .layout_qrcode);
                            file = BitmapUtils.saveFile(BitmapUtils.loadBitmapFromView(layout_qrcode), AppString
                                    .IMAGEPATH, getPhotoFileName());
                        }
                        shareUtils.weChatShareImage(file.getPath());
                        break;
                    case R.id.layout_wechatmoments:
                        if (file == null) {
                            LinearLayout layout_qrcode = (LinearLayout) dialog.getViewList().get(1).findViewById(R.id
                                    .layout_qrcode);
                            file = BitmapUtils.saveFile(BitmapUtils.loadBitmapFromView(layout_qrcode), AppString
                                    .IMAGEPATH, getPhotoFileName());
                        }
                        shareUtils.weChatMomentsShareImage(file.getPath());
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first; only the two layouts below are handled
        // here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_phone:
                startActivity(CustomerServiceActivity.class);
                break;
            case R.id.layout_share:
                setDialogData();
                break;
        }
    }

    private void setDialogData() {
        // With either object missing, the dialog is not shown at all.
        if(shopInfo!= null && goodsData !=null){
            dialog.show();
            ImageView iv_photo = (ImageView) dialog.getViewList().get(2).findViewById(R.id.iv_photo);
            TextView tv_name = (TextView) dialog.getViewList().get(3).findViewById(R.id.tv_name);
            ImageView iv_itemimg = (ImageView) dialog.getViewList().get(4).findViewById(R.id.iv_itemimg);
            TextView tv_itemname = (TextView) dialog.getViewList().get(5).findViewById(R.id.tv_itemname);
            TextView tv_price = (TextView) dialog.getViewList().get(6).findViewById(R.id.tv_price);
            TextView tv_privilege_price = (TextView) dialog.getViewList().get(7).findViewById(R.id.tv_privilege_price);
            TextView tv_oriprice = (TextView) dialog.getViewList().get(8).findViewById(R.id.tv_oriprice);
            ImageView iv_qrcode = (ImageView) dialog.getViewList().get(9).findViewById(R.id.iv_qrcode);

            EasyGlide.loadImage(this, shopInfo.customPhoto, iv_photo);
            tv_name.setText(shopInfo.customName);
            EasyGlide.loadImage(this, goodsData.icon, iv_itemimg);
            tv_itemname.setText(goodsData.name);
            tv_price.setText(NumberUtils.resetPrice(goodsData.price));
            // Rounded down by the int cast: a price of 1999 gives 1759.12, shown as 1759, the same
            // figure the list's integer formula gives.
            tv_privilege_price.setText(NumberUtils.resetPrice((int) (goodsData.price * 0.88)));
            tv_oriprice.setText("¥"+NumberUtils.resetPrice(goodsData.oriPrice));
            // This replaces the paint's whole flag set with strike-through alone.
            tv_oriprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // If goodsEnjoy has not returned yet, the QR view is left as it was.
            if(qrcode!=null){
                // The data-URI prefix text is removed so that only the encoded part reaches
                // base64ToBitmap.
                if(qrcode.contains("data:image/png;base64")){
                    iv_qrcode.setImageBitmap(BitmapUtils.base64ToBitmap(qrcode.replace("data:image/png;base64","")));
                }else{
                    iv_qrcode.setImageBitmap(BitmapUtils.base64ToBitmap(qrcode));
                }
            }
        }
    }

    @Override
    public void goodsSuit(List<GoodSuitResponse> datas) {
    }

    @Override
    public void goodsEnjoy(String data) {
        // Stored only; it is read on the next layout_share tap, not pushed into an open dialog.
        qrcode = data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(webview!=null){
            webview.removeAllViews();
            // false clears only the in-memory cache and keeps disk files.
            webview.clearCache(false);
            webview.destroy();
        }
    }
    
    public class WebViewNative{
        Context mContext;

        /** Instantiate the interface and set the context */
        WebViewNative(Context c) {
            mContext = c;
        }
        /** JS 调用 Android方法，保存分享参数 */
        @JavascriptInterface
        public void AndroidtoshareAd(String url, String navtitle, String imgUrl, String shareTitle, String textContent){
            // Called by page script on a WebView thread rather than the UI thread, so these fields
            // should not be used to touch views directly.
            share_url = url;
            nav_title = navtitle;
            img_url = imgUrl;
            share_title = shareTitle;
            text_content = textContent;
        }
    }

    /**
     * 使用系统当前日期加以调整作为照片的名称
     */
    public String getPhotoFileName() {
        Date                date       = new Date(System.currentTimeMillis());
        // The quoted Qr is literal, so names look like Qr_ followed by date and time digits and
        // .jpg; two saves within the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'Qr'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
   
}
