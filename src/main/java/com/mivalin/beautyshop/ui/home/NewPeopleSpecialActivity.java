/*
 * Shows a shareable store card: a background image, the store logo and name, and a QR image
 * decoded from a base64 string passed to WeChatCodeForUrl. initStaticView binds the views and
 * presenter, and initStaticData starts the background load and the code request. The save and
 * share buttons both go through saveFile, which draws the card into a JPEG under
 * AppString.IMAGEPATH, then shows a toast or hands the file path to the share dialog.
 */
package com.mivalin.beautyshop.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.home.BStoreCodeResponse;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.ui.storecode.StoreCodeContacts;
import com.mivalin.beautyshop.ui.storecode.StoreCodePresenterCompl;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.StatusUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.bzcoder.easyglide.EasyGlide;

public class NewPeopleSpecialActivity extends BaseActivity<StoreCodePresenterCompl> implements StoreCodeContacts.IStoreCodeContactsView {
    private File file;
    private ShareDialog shareDialog;

    private LinearLayout layout_qrcode;
    private LinearLayout layout_btn;

    private ImageView iv_background;
    private ImageView iv_photo;
    private TextView tv_name;
    private ImageView iv_qrcode;
    private Button btn_save;
    private Button btn_share;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newpeople_special;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("你听说过无人美容院吗？");


        createPresenter(new StoreCodePresenterCompl(this));
        layout_qrcode = (LinearLayout) findViewById(R.id.layout_qrcode);
        iv_background = (ImageView) findViewById(R.id.iv_background);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        layout_btn = (LinearLayout) findViewById(R.id.layout_btn);
        btn_save = (Button) findViewById(R.id.btn_save);
        btn_share = (Button) findViewById(R.id.btn_share);

        btn_save.setOnClickListener(this);
        btn_share.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        EasyGlide.loadImage(this, "http://203.0.113.10/images/kkmimg/kkmai/default/yidongduan.png",
                iv_background, R.drawable.yidongduan,false);
        // Until WeChatCodeForUrl receives a non-null string, the logo, name and QR views stay as
        // the layout defines them.
        mPresenter.getWeChatCodeForUrl("packageB/pages/storeIntro/storeIntro");
        // Built once and reused by every share click, which only swaps in the new image path.
        shareDialog = new ShareDialog(this, 2);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_save:
                saveFile(1);
                break;
            case R.id.btn_share:
                saveFile(2);
                break;
            default:
                break;
        }

    }

    /**
     * toast 1 saves and confirms with a toast; any other value opens the share dialog. The button
     * row is hidden only while layout_qrcode is drawn into a bitmap, then shown again.
     */
    private void saveFile(int toast) {
        layout_btn.setVisibility(View.GONE);
        file = BitmapUtils.saveFile(BitmapUtils.loadBitmapFromView(layout_qrcode), AppString.IMAGEPATH, getPhotoFileName());
        layout_btn.setVisibility(View.VISIBLE);
        if (toast == 1) {
            ToastUtils.showLong("保存成功");
        } else {
            shareDialog.setImagePath(file.getPath());
            shareDialog.show();
        }

        // Asks the media scanner to index the new JPEG so gallery apps list it; this runs after
        // both save and share.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * The quoted Qr is literal, so the name is Qr_, an 8-digit date, an underscore, a 6-digit time
     * and .jpg; saves within the same second get the same name.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'Qr'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }


    /**
     * Left empty; this screen fills its views only from WeChatCodeForUrl.
     */
    @Override
    public void storeCode(BStoreCodeResponse storeCodeResponse) {
    }

    /**
     * Null leaves every view unchanged. Otherwise the logo from the storelogo preference, with
     * ic_head as fallback, and the store name are shown, and a data-URI prefix is stripped if
     * present so only the base64 payload is decoded.
     */
    @Override
    public void WeChatCodeForUrl(String data) {
        if (data != null) {
            EasyGlide.loadCircleImage(this, PreUtils.getString("storelogo", ""), iv_photo, R.drawable.ic_head);
            tv_name.setText(StatusUtils.getStoreName());
            if (data.contains("data:image/png;base64")) {
                iv_qrcode.setImageBitmap(BitmapUtils.base64ToBitmap(data.replace("data:image/png;base64", "")));
            } else {
                iv_qrcode.setImageBitmap(BitmapUtils.base64ToBitmap(data));
            }

        }
    }

}
