/*
 * Shows a staff member's promotion QR card and lets the user save or share it as an image. The
 * presenter created during view setup fetches the card data, which returns through getStaffQrCode
 * to fill the avatar, name and QR image. Both buttons run saveFile, which snapshots the card
 * layout into a JPEG under AppString.IMAGEPATH. Save then shows a toast, share hands the file path
 * to the share dialog, and both ask the media scanner to index the new file.
 */
package com.mivalin.beautyshop.ui.home;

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
import com.mivalin.beautyshop.bean.response.BeauticianCodeResponse;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.bzcoder.easyglide.EasyGlide;

public class BeauticianCodeActivity extends BaseActivity<BeauticianCodePresenterCompl> implements BeauticianCodeContacts.IBeauticianCodeView {


    private RelativeLayout layout_qrcode;
    private ImageView iv_photo;
    private TextView tv_name;
    private ImageView iv_qrcode;
    private LinearLayout layout_btn;
    private Button btn_save;
    private Button btn_share;
    private ShareDialog shareDialog;
    /**
     * Most recent snapshot written by saveFile; it is replaced on every save or share press.
     */
    private File file;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beaucitian_code_new;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("我的推广码");
        // initStaticData calls getStaffQrCode on the presenter created here, so the presenter must
        // exist by then.
        createPresenter(new BeauticianCodePresenterCompl(this));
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
        shareDialog = new ShareDialog(this, 2);
        // The request is asynchronous, so the name and QR image stay empty until the response
        // reaches getStaffQrCode.
        mPresenter.getStaffQrCode();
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
        }
    }

    /**
     * A toast value of 1 means save with a confirmation toast. Any other value, such as 2 from the
     * share button, opens the share dialog with the new file instead.
     */
    private void saveFile(int toast) {
        // hide the buttons so they are not part of the captured image
        layout_btn.setVisibility(View.GONE);
        file = BitmapUtils.saveFile(BitmapUtils.loadBitmapFromView(layout_qrcode), AppString.IMAGEPATH,
                getPhotoFileName());
        // The buttons are shown again as soon as the capture above has returned, so they stay
        // usable on screen.
        layout_btn.setVisibility(View.VISIBLE);
        if (toast == 1) {
            ToastUtils.showLong("保存成功");
        } else {
            shareDialog.setImagePath(file.getPath());
            shareDialog.show();
        }
        // Runs for both save and share so the new JPEG is indexed by the media scanner.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * The name comes from the clock to the second, so a capture at 14:05:09 ends in _140509.jpg.
     * Two presses within the same second produce the same name.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'Qr'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void getStaffQrCode(BeauticianCodeResponse beauticianCodeResponse) {
        // A null body leaves the views with their layout defaults.
        if (beauticianCodeResponse != null) {
            // ic_head is passed as the fallback image for the round avatar.
            EasyGlide.loadCircleImage(this, beauticianCodeResponse.staffAvatar, iv_photo, R.drawable.ic_head);
            tv_name.setText(beauticianCodeResponse.staffName);
            // miniCode arrives as Base64 text and is decoded to a bitmap here rather than loaded
            // from a URL.
            iv_qrcode.setImageBitmap(BitmapUtils.base64ToBitmap(beauticianCodeResponse.miniCode));
        }
    }


}
