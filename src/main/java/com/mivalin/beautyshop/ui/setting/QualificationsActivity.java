/*
 * Manages two certificate images: imgType 1 is the certificate, shown in the cert views, and
 * imgType 2 is the health certificate, shown in the health views. Each starts as a URL taken from
 * the intent extras. Tapping an empty image or a reset row sets imgType and opens a gallery/camera
 * chooser. The chosen picture is compressed, decoded to a Bitmap, Base64-encoded, and passed to
 * the presenter's saveMyCert in the slot that matches imgType. A delete row sets imgType and
 * confirms, then calls delMyCert(imgType); the deletePhoto() callback clears that image. Because
 * imgType is the only record of which image is being changed, it must be set before either dialog
 * opens. Server responses update the views and the result intent sent back to the caller.
 */
package com.mivalin.beautyshop.ui.setting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.setting.MyCertResponse;
import com.mivalin.beautyshop.bean.response.setting.PhotoResponse;
import com.mivalin.beautyshop.bean.response.setting.SettingInfoResponse;
import com.mivalin.beautyshop.bean.response.setting.SkillTagResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.CompressPhotoUtils;
import com.mivalin.beautyshop.util.ImgUpLoadUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.CustomProgressDialog;
import com.mivalin.beautyshop.widget.dialog.SelectPhotoDialog;
import com.kkmai.shopai.imageselector.ImageSelectorActivity;
import com.kkmai.shopai.imageselector.utils.ImageSelectorUtils;

import java.util.ArrayList;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class QualificationsActivity extends BaseActivity<BeauticianSettingPresenterCompl> implements SelectPhotoDialog.OnSelectPicDialogListener, SettingContacts.IBeauticianSettingView {

    private ImageView iv_certImg;
    private LinearLayout layout_certImg_edit;
    private TextView tv_certImg_reset, tv_certImg_delete, tv_certImg;
    private ImageView iv_healthImg;
    private LinearLayout layout_healthImg_edit;
    private TextView tv_healthImg_reset, tv_healthImg_delete, tv_healthImg;

    private SelectPhotoDialog dialog;

    /**
     * 1 = certificate image, 2 = health image; onClick writes it and savePhoto, the delete
     * confirmation and deletePhoto read it.
     */
    private int imgType;

    private ImgUpLoadUtils imgUpLoadUtils;

    /**
     * True while the edit rows are toggled on; saveMyCert and deletePhoto read it to decide
     * whether a row stays shown.
     */
    private boolean isVisible;//编辑状态是否展示

    private CenterDialog deleteDialog;

    private ProgressDialog progressDialog;

    /**
     * Null means no image yet: tapping the image then opens the chooser, and the edit toggle
     * leaves that image's row hidden.
     */
    private String certImg;
    private String healthImg;
    private CompressPhotoUtils compressUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qualifications;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();

        // The presenter is created here in initStaticView, so it already exists before any click
        // listener registered below can fire.
        createPresenter(new BeauticianSettingPresenterCompl(this));
        initToolBar("我的认证", new MyToolBar.ImageAction(R.drawable.icon_qualifications_edit) {
            @Override
            public void performAction(View view) {
                // Turning edit mode on shows only the rows for images that exist; turning it off
                // hides both rows.
                if (!isVisible) {
                    if (certImg != null) {
                        layout_certImg_edit.setVisibility(View.VISIBLE);
                    }
                    if (healthImg != null) {
                        layout_healthImg_edit.setVisibility(View.VISIBLE);
                    }
                    isVisible = true;
                } else {
                    isVisible = false;
                    layout_certImg_edit.setVisibility(View.GONE);
                    layout_healthImg_edit.setVisibility(View.GONE);
                }
            }
        });


        iv_certImg = (ImageView) findViewById(R.id.iv_certImg);
        layout_certImg_edit = (LinearLayout) findViewById(R.id.layout_certImg_edit);
        tv_certImg_reset = (TextView) findViewById(R.id.tv_certImg_reset);
        tv_certImg_delete = (TextView) findViewById(R.id.tv_certImg_delete);
        tv_certImg = (TextView) findViewById(R.id.tv_certImg);
        iv_healthImg = (ImageView) findViewById(R.id.iv_healthImg);
        layout_healthImg_edit = (LinearLayout) findViewById(R.id.layout_healthImg_edit);
        tv_healthImg_reset = (TextView) findViewById(R.id.tv_healthImg_reset);
        tv_healthImg_delete = (TextView) findViewById(R.id.tv_healthImg_delete);
        tv_healthImg = (TextView) findViewById(R.id.tv_healthImg);

        iv_certImg.setOnClickListener(this);
        tv_certImg_reset.setOnClickListener(this);
        tv_certImg_delete.setOnClickListener(this);
        iv_healthImg.setOnClickListener(this);
        tv_healthImg_reset.setOnClickListener(this);
        tv_healthImg_delete.setOnClickListener(this);

    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // Only non-null extras overwrite the fields, so a missing key leaves the image unset.
        if (intent.getExtras() != null) {
            if (intent.getExtras().getString("certImg") != null) {
                certImg = intent.getExtras().getString("certImg");
            }
            if (intent.getExtras().getString("healthImg") != null) {
                healthImg = intent.getExtras().getString("healthImg");
            }
        }

        if (certImg != null) {
            // Loads with a 16 corner radius, the same call used again after each successful
            // upload.
            EasyGlide.loadRoundCornerImage(this, certImg, 16, 0, iv_certImg);
            tv_certImg.setText("DAVID KKM美容师资格证");
        }
        if (healthImg != null) {
            EasyGlide.loadRoundCornerImage(this, healthImg, 16, 0, iv_healthImg);
            tv_healthImg.setText("美容师健康证");
        }

        imgUpLoadUtils = new ImgUpLoadUtils();
        dialog = new SelectPhotoDialog(this);
        dialog.setOnDialogSelectListener(this);

        deleteDialog = new CenterDialog(this, R.layout.dialog_two_button, new int[]{R.id.dialog_message, R.id.btn_left, R.id.btn_right});
        deleteDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.btn_left:
                        dismiss();
                        break;
                    case R.id.btn_right:
                        // Deletes whichever image imgType names; the result arrives through
                        // deletePhoto().
                        mPresenter.delMyCert(imgType);
                        break;

                    default:
                        break;
                }
            }
        });

        //提示加载框
        compressUtil = new CompressPhotoUtils();
        progressDialog = new CustomProgressDialog(this, "加载中...", R.style.MyDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // An existing image ignores taps; it can only be replaced or removed through its edit
            // row.
            case R.id.iv_certImg:
                if (certImg == null) {
                    imgType = 1;
                    dialog.show();
                }
                break;
            case R.id.tv_certImg_reset:
                imgType = 1;
                dialog.show();
                break;
            case R.id.tv_certImg_delete:
                imgType = 1;
                deleteDialog.show();
                // setDialogStyle runs every time the dialog is shown, setting the confirmation
                // text, the button colours and the delete label.
                setDialogStyle();
                break;
            case R.id.iv_healthImg:
                if (healthImg == null) {
                    imgType = 2;
                    dialog.show();
                }
                break;
            case R.id.tv_healthImg_reset:
                imgType = 2;
                dialog.show();
                break;
            case R.id.tv_healthImg_delete:
                imgType = 2;
                deleteDialog.show();
                setDialogStyle();
                break;
            default:
                break;
        }
    }

    private void setDialogStyle() {
        // Reads the message view and the two buttons from getViewList() entries 0, 1 and 2, which
        // follow the order of the ids given when deleteDialog was built.
        TextView dialog_message = (TextView) deleteDialog.getViewList().get(0).findViewById(R.id.dialog_message);
        Button btn_left = (Button) deleteDialog.getViewList().get(1).findViewById(R.id.btn_left);
        Button btn_right = (Button) deleteDialog.getViewList().get(2).findViewById(R.id.btn_right);
        dialog_message.setText("是否确认删除？");
        btn_left.setTextColor(getResources().getColor(R.color.txt_color_3974eb));
        btn_right.setTextColor(getResources().getColor(R.color.txt_color_e52319));
        btn_right.setText("删除");
    }

    @Override
    public void startLocalGallery() {
        // Opens the image selector with request code PHOTO_REQUEST_GALLERY, which onActivityResult
        // matches.
        ImageSelectorUtils.openPhoto(this, MSG.PHOTO_REQUEST_GALLERY, true, 1);
    }

    @Override
    public void startTakePic() {
        // Starts the camera; after capture, onActivityResult reads the saved file from
        // imgUpLoadUtils.getFilePath().
        imgUpLoadUtils.openCamera(QualificationsActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled pick, are ignored and no upload
        // starts.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case MSG.PHOTO_REQUEST_GALLERY:
                    // 获取返回的图片列表
                    final List<String> imgList = data.getStringArrayListExtra(ImageSelectorActivity.SELECT_RESULT);


                    //压缩图片
                    progressDialog.show();
                    // Empties the compressor's file list before each run, so only the current pick
                    // is compressed.
                    compressUtil.clearFileList();
                    compressUtil.CompressPhoto(this, imgList, new CompressPhotoUtils.CompressCallBack() {
                        @Override
                        public void success(List<String> list) {
                            progressDialog.dismiss();

                            // The bitmap is decoded from the first path the selector returned; the
                            // callback's list argument is not read.
                            Bitmap bm = imgUpLoadUtils.getPicToBitmap(imgList.get(0));
                            savePhoto(bm);
                        }
                    });

                    break;
                case MSG.PHOTO_REQUEST_TAKEPHOTO:
                    //处理拍照的回调
                    final List<String> cameraImgs = new ArrayList<>();
                    // The camera flow wraps the single captured file in a one-element list, so it
                    // can use the same compression call as the gallery flow.
                    cameraImgs.add(imgUpLoadUtils.getFilePath());

                    progressDialog.show();
                    compressUtil.clearFileList();
                    compressUtil.CompressPhoto(this, cameraImgs, new CompressPhotoUtils.CompressCallBack() {
                        @Override
                        public void success(List<String> list) {
                            progressDialog.dismiss();
                            Bitmap bm = imgUpLoadUtils.getPicToBitmap(cameraImgs.get(0));
                            savePhoto(bm);
                        }
                    });

                    break;

            }
        }

    }

    /**
     * Sends the Base64 image in the first argument for imgType 1 and in the second otherwise; for
     * example, imgType 2 sends saveMyCert(null, base64).
     */
    private void savePhoto(Bitmap bm) {
        if (imgType == 1) {

            mPresenter.saveMyCert(BitmapUtils.bitmapToBase64(bm), null);
        } else {

            mPresenter.saveMyCert(null, BitmapUtils.bitmapToBase64(bm));
        }

    }

    @Override
    public void updateInfo(SettingInfoResponse settingInfoResponse) {

    }

    @Override
    public void saveMyCert(MyCertResponse myCertResponse) {
        // A null response changes nothing. For each image the response returns, the field and view
        // are updated, that image's row is hidden, and the row is shown again only while edit mode
        // is on. One intent collects both keys when both images come back, and it is set as the
        // CHAGE_MYCERT result.
        if (myCertResponse != null) {
            ToastUtils.showLong("上传成功");
            Intent intent = new Intent();
            if (myCertResponse.getCert_img() != null) {
                certImg = myCertResponse.getCert_img();
                layout_certImg_edit.setVisibility(View.GONE);
                EasyGlide.loadRoundCornerImage(this, certImg, 16, 0, iv_certImg);
                tv_certImg.setText("DAVID KKM美容师资格证");
                intent.putExtra("certImg", certImg);
                setResult(MSG.CHAGE_MYCERT, intent);
                if (isVisible) {
                    layout_certImg_edit.setVisibility(View.VISIBLE);
                }
            }
            if (myCertResponse.getHealth_img() != null) {
                healthImg = myCertResponse.getHealth_img();
                layout_healthImg_edit.setVisibility(View.GONE);
                EasyGlide.loadRoundCornerImage(this, healthImg, 16, 0, iv_healthImg);
                tv_healthImg.setText("美容师健康证");
                intent.putExtra("healthImg", healthImg);
                setResult(MSG.CHAGE_MYCERT, intent);
                if (isVisible) {
                    layout_healthImg_edit.setVisibility(View.VISIBLE);
                }
            }

        }


    }


    @Override
    public void updateNickName() {

    }

    @Override
    public void updateAvatar(BaseResponse baseResponse) {

    }

    @Override
    public void deletePhoto() {

        // Clears the image named by imgType: it loads the placeholder drawable through an empty
        // URL and puts a null extra, so the caller learns that the image was removed.
        Intent intent = new Intent();
        if (imgType == 1) {
            certImg = null;
            EasyGlide.loadRoundCornerImage(this, "", 16, 0, iv_certImg, R.drawable.bg_qualifications);
            tv_certImg.setText("请上传DAVID KKM美容师资格证");
            intent.putExtra("certImg", certImg);
            setResult(MSG.CHAGE_MYCERT, intent);
            if (isVisible) {
                // A deleted image has nothing left to edit, so its row is hidden even while edit
                // mode stays on.
                layout_certImg_edit.setVisibility(View.GONE);
            }
        }

        if (imgType == 2) {
            healthImg = null;
            EasyGlide.loadRoundCornerImage(this, "", 16, 0, iv_healthImg, R.drawable.bg_qualifications);
            tv_healthImg.setText("请上传美容师健康证");
            intent.putExtra("healthImg", healthImg);
            setResult(MSG.CHAGE_MYCERT, intent);
            if (isVisible) {
                layout_healthImg_edit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Interface callbacks this screen does not use are left empty.
     */
    @Override
    public void upDateSkills(SkillTagResponse skillTagResponse) {

    }

    @Override
    public void upDatePohto(PhotoResponse photoResponse) {

    }
}
