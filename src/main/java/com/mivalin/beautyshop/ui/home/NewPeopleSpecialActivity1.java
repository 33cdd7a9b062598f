/*
 * Shows a shareable store card whose background height follows the remote image's aspect ratio.
 * initStaticData starts a worker thread that reads the image's width and height and the screen
 * width, stores the scaled height in ivHeight, and posts message 0. The main-thread handler then
 * sizes iv_background, loads the image, requests the code and creates the share dialog. Save and
 * share clicks render the card to a timestamped JPEG. WeChatCodeForUrl later fills in the logo,
 * store name and decoded QR image.
 */
package com.mivalin.beautyshop.ui.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.mivalin.beautyshop.util.ViewUtils;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;
import com.kkmai.shopai.imageselector.utils.ImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.bzcoder.easyglide.EasyGlide;

public class NewPeopleSpecialActivity1 extends BaseActivity<StoreCodePresenterCompl> implements StoreCodeContacts.IStoreCodeContactsView {
    private File file;
    private ShareDialog shareDialog;
    /**
     * Pixel height for iv_background. The measuring thread writes it, and the handler reads it
     * after message 0 arrives.
     */
    private int ivHeight;

    private RelativeLayout layout_qrcode;
    private LinearLayout layout_btn;

    private ImageView iv_background;
    private ImageView iv_photo;
    private TextView tv_name;
    private ImageView iv_qrcode;
    private Button btn_save;
    private Button btn_share;

    @Override
    public int getLayoutId() {
        return R.layout.activity_newpeople_special1;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("你听说过无人美容院吗？");


        createPresenter(new StoreCodePresenterCompl(this));
        layout_qrcode = (RelativeLayout) findViewById(R.id.layout_qrcode);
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
        // Held in a final local so the anonymous Runnable can capture it.
        final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Fallback of 1650 dp in pixels, kept when the window manager is null, the screen width is
        // not positive, or measuring throws.
        this.ivHeight=ViewUtils.dip2px(this,1650);
        // Measure the remote background image off the main thread, then scale its height to the screen width
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(wm!=null) {
                        // Screen width in pixels, used as the background's target width.
                        int sw = wm.getDefaultDisplay().getWidth();
                        int[] wh=ImageUtil.getImgWH(NewPeopleSpecialActivity1.this,"http://203.0.113.10/images/kkmimg/kkmai/default/yidongduan.png");
                        if(sw>0) {
                            // Scales the image height to the screen width and adds 30 px. For
                            // example, a 750×3000 image on a 1080 px screen gives 3000*1080/750 +
                            // 30 = 4350. Multiplying before dividing leaves integer truncation to
                            // the last step.
                            ivHeight=wh[1] * sw / wh[0]  +30 ;
                        }
                    }
                    // Posted whether or not a height was computed, so loading continues on the
                    // main thread in both the normal and the exception path.
                    handler.sendEmptyMessage(0);
                }catch (Exception e){
                    e.printStackTrace();
                    // The default height is applied on the main thread too: views and Glide may not be touched here
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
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
     * toast 1 saves and shows a toast. Any other value also opens the share dialog, which is
     * created here if the measuring thread has not finished yet.
     */
    private void saveFile(int toast) {
        // The button row is hidden only while layout_qrcode is drawn into a bitmap, then restored.
        layout_btn.setVisibility(View.GONE);
        file = BitmapUtils.saveFile(BitmapUtils.loadBitmapFromView(layout_qrcode), AppString.IMAGEPATH, getPhotoFileName());
        layout_btn.setVisibility(View.VISIBLE);
        if (toast == 1) {
            ToastUtils.showLong("保存成功");
        } else {
            if (shareDialog == null) {
                shareDialog = new ShareDialog(NewPeopleSpecialActivity1.this, 2);
            }
            shareDialog.setImagePath(file.getPath());
            shareDialog.show();
        }

        // Asks the media scanner to index the new JPEG so gallery apps list it, after both save
        // and share.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
    }

    /**
     * Yields Qr_, an 8-digit date, an underscore, a 6-digit time and .jpg, because the quoted Qr
     * is literal. Saves within one second get the same name.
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
     * Null leaves every view unchanged. Otherwise the storelogo preference logo, with ic_head as
     * fallback, and the store name are shown. A data-URI prefix, if present, is stripped before
     * the base64 payload is decoded into the QR image.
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



    /**
     * Created with the activity on the main thread, so handleMessage runs there and may change
     * views. Message 0 holds every step that must wait for ivHeight.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Width fills the parent, and the height is the measured or fallback ivHeight.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ivHeight);
                    iv_background.setLayoutParams(params);
                    EasyGlide.loadImage(NewPeopleSpecialActivity1.this, "http://203.0.113.10/images/kkmimg/kkmai/default/yidongduan.png",
                            iv_background, R.drawable.yidongduan,false);
                    mPresenter.getWeChatCodeForUrl("packageB/pages/storeIntro/storeIntro");
                    // Replaces any dialog saveFile created while measuring was still running.
                    shareDialog = new ShareDialog(NewPeopleSpecialActivity1.this, 2);
                    break;
                default:
                    break;
            }
        }
    };

}
