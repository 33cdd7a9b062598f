/*
 * Shows the store's promotion poster. On start it asks the presenter for a mini-program code for
 * the index page, and the storeCode callback fills in the logo, the store name and the code image.
 * The save and share buttons both render the poster layout to a JPEG through saveFile. saveFile
 * then either shows a toast or hands the file path to the share dialog, and finally asks the media
 * scanner to index the file.
 */
package com.mivalin.beautyshop.ui.storecode;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.home.BStoreCodeResponse;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.bzcoder.easyglide.EasyGlide;

public class StorePosterActivity extends BaseActivity<StoreCodePresenterCompl> implements StoreCodeContacts.IStoreCodeContactsView {
    private RelativeLayout layout_qrcode;
    private TextView tv_name;
    private ImageView iv_photo;
    private ImageView iv_qrcode;
    private LinearLayout layout_btn;
    private Button btn_save;
    private Button btn_share;
    private ShareDialog shareDialog;
    /**
     * Most recently saved poster, overwritten on each save; saveFile reads its path for sharing
     * and for the scan broadcast.
     */
    private File file;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_new;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("我的推广码");
        createPresenter(new StoreCodePresenterCompl(this));

        layout_qrcode = findViewById(R.id.layout_qrcode);
        iv_photo = findViewById(R.id.iv_photo);
        tv_name = findViewById(R.id.tv_name);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        layout_btn = findViewById(R.id.layout_btn);
        btn_save = findViewById(R.id.btn_save);
        btn_share = findViewById(R.id.btn_share);
        btn_save.setOnClickListener(this);
        btn_share.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The argument is a mini-program page path; the resulting code comes back through the view
        // callbacks, not as a return value.
        mPresenter.getWeChatCodeForUrlNew("pages/index/index");
        shareDialog = new ShareDialog(this, 2);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both buttons run the same capture, so the shared image is identical to the saved one;
        // the int passed to saveFile only selects what happens afterwards.
        switch (v.getId()) {
            case R.id.btn_save:
                saveFile(1);
                break;
            case R.id.btn_share:
                saveFile(2);
                break;
        }
    }

    private void saveFile(int toast) {
        // Hide the buttons so they are not captured in the saved poster image
        layout_btn.setVisibility(View.GONE);
        // Only layout_qrcode is captured, so anything outside it never appears in the image; the
        // file name comes from getPhotoFileName.
        file = BitmapUtils.saveFile(BitmapUtils.loadBitmapFromView(layout_qrcode), AppString.IMAGEPATH, getPhotoFileName());
        layout_btn.setVisibility(View.VISIBLE);
        if (toast == 1) {
            ToastUtils.showLong("保存成功");
        } else {
            shareDialog.setImagePath(file.getPath());
            shareDialog.show();
        }
        // The scan broadcast runs after either branch, so the image reaches gallery apps whether
        // it was saved or shared.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * Builds the name from the current time with one-second resolution: the quoted Qr literal, an
     * underscore, an 8-digit date, an underscore, a 6-digit time, then .jpg, 22 characters in all.
     * Two saves within the same second produce the same name.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'Qr'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


    @Override
    public void storeCode(BStoreCodeResponse storeCodeResponse) {
        // A null response leaves the whole poster untouched, including the logo and the name.
        if (storeCodeResponse != null) {
            EasyGlide.loadCircleImage(this, PreUtils.getString("storelogo", ""), iv_photo, R.drawable.ic_head);
            tv_name.setText(StatusUtils.getStoreName());
            if (storeCodeResponse.miniImg != null){
                // miniImg may arrive with or without the data-URI prefix; the prefix text is
                // removed before decoding, otherwise the string is decoded as it is. A null
                // miniImg keeps whatever code image was already shown.
                if (storeCodeResponse.miniImg.contains("data:image/png;base64")) {
                    iv_qrcode.setImageBitmap(BitmapUtils.base64ToBitmap(storeCodeResponse.miniImg.replace("data:image/png;base64","")));
                }else{
                    iv_qrcode.setImageBitmap(BitmapUtils.base64ToBitmap(storeCodeResponse.miniImg));
                }
            }
        }
    }

    /**
     * Not used by this screen; only storeCode updates the poster.
     */
    @Override
    public void WeChatCodeForUrl(String data) {

    }
}
