/*
 * Lets a staff member view and edit profile settings: on start the presenter fetches the settings,
 * and updateInfo fills the rows and keeps the returned record in settingData. Tapping a row opens
 * a child screen with request code 200. onActivityResult tells the replies apart by the result
 * code each child sets, and refreshes the matching row. The avatar goes through a pick-or-shoot
 * dialog, then (for camera shots) a 750x750 crop, then a Base64 upload whose reply updateAvatar
 * stores and broadcasts. The nickname is saved on the keyboard's done action or on leaving, and
 * the isback flag decides whether the save's callback closes the screen.
 */
package com.mivalin.beautyshop.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.base.BaseApp;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.setting.MyCertResponse;
import com.mivalin.beautyshop.bean.response.setting.PhotoResponse;
import com.mivalin.beautyshop.bean.response.setting.SettingInfoResponse;
import com.mivalin.beautyshop.bean.response.setting.SkillTagResponse;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.timemanage.WorkTimeSettingActivity;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.ImgUpLoadUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.dialog.SelectPhotoDialog;
import com.kkmai.shopai.imageselector.ImageSelectorActivity;
import com.kkmai.shopai.imageselector.utils.ImageSelectorUtils;

import java.io.File;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：信息修改
 */
public class InfoSettingActivity extends BaseActivity<BeauticianSettingPresenterCompl> implements
        SelectPhotoDialog.OnSelectPicDialogListener, SettingContacts.IBeauticianSettingView {
    /**
     * Created in initStaticData. Its getFilePath is read both when the camera returns and when the
     * crop returns, so this one instance must live across both results.
     */
    private ImgUpLoadUtils imgUpLoadUtils;
    private SelectPhotoDialog dialog;

    private LinearLayout layout_avatar, layout_introduce, layout_specialty,
            layout_photo, layout_worktime, layout_qualifications;
    private EditText et_nick;
    private ImageView iv_avatar;
    private TextView tv_introduce, tv_specialty, tv_photo,
            tv_worktime, tv_name, tv_gender, tv_rank, tv_year;
    /**
     * Server record from the last settings reply; it is null until updateInfo runs, so every
     * reader checks for null. Nickname and certificate edits are written back into it so that
     * goBack compares against current values.
     */
    private SettingInfoResponse.SettingInfoResponseDto settingData;
    private String introduce;
    /**
     * A value of 1 means a schedule is set and the row shows dates and times; any other value
     * shows the fixed not-taking-orders label. It is sent to WorkTimeSettingActivity and read back
     * from its reply.
     */
    private int isWork;
    /**
     * Schedule strings forwarded to WorkTimeSettingActivity; they stay null until loaded or
     * returned.
     */
    private String startdate, enddate, starttime, endtime;
    /**
     * Set to true by goBack and to false by the done action; updateNickName reads it to decide
     * whether to finish after a save.
     */
    private boolean isback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_infosetting;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        MyToolBar myToolBar = initToolBar("设置");
        myToolBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // The presenter must exist before initStaticData calls getSettingInfo and before any
        // listener below can fire.
        createPresenter(new BeauticianSettingPresenterCompl(this));
        layout_avatar = findViewById(R.id.layout_avatar);
        iv_avatar = findViewById(R.id.iv_avatar);
        et_nick = findViewById(R.id.et_nick);
        layout_introduce = findViewById(R.id.layout_introduce);
        tv_introduce = findViewById(R.id.tv_introduce);
        layout_specialty = findViewById(R.id.layout_specialty);
        tv_specialty = findViewById(R.id.tv_specialty);
        layout_photo = findViewById(R.id.layout_photo);
        tv_photo = findViewById(R.id.tv_photo);
        layout_worktime = findViewById(R.id.layout_worktime);
        tv_worktime = findViewById(R.id.tv_worktime);
        tv_name = findViewById(R.id.tv_name);
        tv_gender = findViewById(R.id.tv_gender);
        tv_rank = findViewById(R.id.tv_replace_store);
        tv_year = findViewById(R.id.tv_year);
        layout_qualifications = findViewById(R.id.layout_qualifications);
        // Every row routes to this activity's onClick, which switches on the view id.
        layout_avatar.setOnClickListener(this);
        layout_introduce.setOnClickListener(this);
        layout_specialty.setOnClickListener(this);
        layout_photo.setOnClickListener(this);
        layout_worktime.setOnClickListener(this);
        layout_qualifications.setOnClickListener(this);
        et_nick.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isback = false;
                    // Updates the local copy first, so a later goBack finds no difference and does
                    // not save a second time. Before updateInfo has filled settingData there is no
                    // local copy to update.
                    if (settingData != null) {
                        settingData.setNickName(et_nick.getText().toString());
                    }
                    // The server gets the trimmed text, while the local copy above keeps the raw
                    // text.
                    mPresenter.saveNickname(et_nick.getText().toString().trim());
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // Fetches the profile; updateInfo is the view callback that fills the screen from the
        // reply.
        mPresenter.getSettingInfo();
        imgUpLoadUtils = new ImgUpLoadUtils();
        dialog = new SelectPhotoDialog(this);
        dialog.setOnDialogSelectListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_avatar://头像
                dialog.show();
                break;
            case R.id.layout_introduce://介绍
                if (introduce != null) {
                    bundle.putString("introduce", introduce);
                    // All child screens use request code 200, so their replies are told apart by
                    // result code in onActivityResult, not by this number.
                    startActivityForResult(IntroduceActivity.class, bundle, 200);
                } else {
                    startActivityForResult(IntroduceActivity.class,200);
                }
                break;
            case R.id.layout_specialty://专长
                startActivityForResult(SkillActivity.class, 200);
                break;
            case R.id.layout_photo://相册
                startActivityForResult(BeauticianAlbumActivity.class, 200);
                break;
            case R.id.layout_worktime://工作时间
                // Before the schedule has loaded, the four strings are null and isWork is 0.
                bundle.putInt("isWork", isWork);
                bundle.putString("startdate", startdate);
                bundle.putString("enddate", enddate);
                bundle.putString("starttime", starttime);
                bundle.putString("endtime", endtime);
                startActivityForResult(WorkTimeSettingActivity.class, bundle, 200);
                break;
            case R.id.layout_qualifications://证书
                // Only non-null paths are put, so QualificationsActivity finds a missing key
                // rather than a null value.
                if (settingData != null && settingData.getCertImg() != null) {
                    bundle.putString("certImg", settingData.getCertImg());
                }
                if (settingData != null && settingData.getHealthImg() != null) {
                    bundle.putString("healthImg", settingData.getHealthImg());
                }
                startActivityForResult(QualificationsActivity.class, bundle, 200);
                break;
        }
    }

    @Override
    public void startLocalGallery() {
        ImageSelectorUtils.openPhotoAndClip(this, MSG.PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void startTakePic() {
        imgUpLoadUtils.openCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is on resultCode first. RESULT_OK covers the photo flows, which are told apart
        // by requestCode, while child screens reply with their own result codes that carry the
        // edited values.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case MSG.PHOTO_REQUEST_GALLERY://本地获取
                        List<String> imgList = data.getStringArrayListExtra(ImageSelectorActivity.SELECT_RESULT);
                        // Only the first selected path is used.
                        Bitmap bm = imgUpLoadUtils.getPicToBitmap(imgList.get(0));
                        savePhoto(bm);
                        break;
                    case MSG.PHOTO_REQUEST_TAKEPHOTO:// 调用相机返回
                        // 将拍摄的图片交给裁剪
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(BaseApp.getContextObject(),
                                    "com.mivalin.beautyshop.fileprovider", new File(imgUpLoadUtils.getFilePath()));
                        } else {
                            uri = Uri.fromFile(new File(imgUpLoadUtils.getFilePath()));
                        }
                        // The cropped image is later read back from the same getFilePath in the
                        // PHOTO_REQUEST_CUT branch.
                        imgUpLoadUtils.startPhotoZoom(uri, this, 750, 750);
                        break;

                    case MSG.PHOTO_REQUEST_CUT:// 裁剪后返回
                        Bitmap croppedBitmap = imgUpLoadUtils.getPicToBitmap(imgUpLoadUtils.getFilePath());
                        savePhoto(croppedBitmap);
                        break;

                }

                break;
            case MSG.INTRODUCE_CODE:
                // Kept in introduce so the next tap on the row pre-fills IntroduceActivity.
                introduce = data.getExtras().getString("introduction");
                tv_introduce.setText(introduce);
                break;
            case MSG.SETSKILL_CODE:
                // Passes the result code on to this screen's own caller.
                setResult(MSG.SETSKILL_CODE);
                tv_specialty.setText("已选择" + data.getExtras().getInt("ids_size"));
                break;
            case MSG.SET_WOEKTIME_CODE://工作时间
                isWork = data.getExtras().getInt("isWork");
                if (isWork == 1) {
                    // For example, startDate 1, endDate 5, startTime 9:00 and endTime 18:00 give
                    // the row text 1-5 9:00-18:00.
                    tv_worktime.setText(data.getExtras().getString("startDate") + "-" + data.getExtras().getString("endDate") + " " + data.getExtras().getString("startTime") + "-" + data.getExtras().getString("endTime"));
                    startdate = data.getExtras().getString("startDate");
                    enddate = data.getExtras().getString("endDate");
                    starttime = data.getExtras().getString("startTime");
                    endtime = data.getExtras().getString("endTime");
                } else {
                    // For other isWork values the earlier schedule strings are left as they were.
                    tv_worktime.setText("不接单");
                }

                break;
            case MSG.PHOTO_CODE:
                setResult(MSG.PHOTO_CODE);
                // A count of zero turns the row back into the edit prompt.
                if (data.getExtras().getInt("photo_size") > 0) {
                    tv_photo.setText(data.getExtras().getInt("photo_size") + "张");
                } else {
                    tv_photo.setText("编辑");
                }

                break;
            case MSG.CHAGE_MYCERT://更新证书
                // Only the local record changes here; it is what the next tap on the
                // qualifications row forwards.
                if (settingData != null) {
                    settingData.setCertImg(data.getExtras().getString("certImg"));
                    settingData.setHealthImg(data.getExtras().getString("healthImg"));
                }
                break;
        }
    }

    private void savePhoto(Bitmap bm) {
        // The picked or cropped bitmap is sent as a Base64 string; the upload reply comes back in
        // updateAvatar.
        mPresenter.setAvatar(BitmapUtils.bitmapToBase64(bm));
    }

    @Override
    public void updateInfo(SettingInfoResponse settingInfoResponse) {
        // A reply without data leaves every row at its layout default and settingData null.
        if (settingInfoResponse.getData() != null) {
            settingData = settingInfoResponse.getData();
            EasyGlide.loadCircleImage(this, settingData.getAvatar(), iv_avatar);
            if (settingData.getNickName() != null) {
                et_nick.setText(settingData.getNickName());
            }
            //介绍
            if (settingData.getIntroduction() != null) {
                introduce = settingData.getIntroduction();
                tv_introduce.setText(settingData.getIntroduction());
            }
            //专长
            if (settingData.getSkillCount() > 0) {
                tv_specialty.setText("已选择" + settingData.getSkillCount());
            }
            //相册
            if (settingInfoResponse.getData().getImgCount() > 0) {
                tv_photo.setText(settingData.getImgCount() + "张");
            }
            // Name and rank come from stored preferences, not from this reply.
            tv_name.setText(PreUtils.getString("staffName", ""));

            // Any value other than 1 is shown as female.
            if (settingData.getStaffSex() == 1) {
                tv_gender.setText("男");
            } else {
                tv_gender.setText("女");
            }
            isWork = settingData.getIsWork();
            if (isWork == 1) {
                if (settingData.getStartDate() != null && settingData.getEndDate() != null && settingData.getStartTime() != null && settingData.getEndTime() != null) {
                    tv_worktime.setText(settingData.getStartDate() + "-" + settingData.getEndDate() + " " + settingData.getStartTime() + "-" + settingData.getEndTime());
                    startdate = settingData.getStartDate();
                    enddate = settingData.getEndDate();
                    starttime = settingData.getStartTime();
                    endtime = settingData.getEndTime();
                } else {
                    // When isWork is 1 but any of the four values is missing, the row shows
                    // 8:00-22:00 and those two times go to the schedule screen, while the dates
                    // stay unchanged.
                    starttime = "8:00";
                    endtime = "22:00";
                    tv_worktime.setText(starttime + "-" + endtime);
                }


            } else {
                tv_worktime.setText("不接单");
            }
            tv_rank.setText(PreUtils.getString("rankName", ""));
            if (settingData.getStaffYear() != null) {
                tv_year.setText(settingData.getStaffYear() + "年");
            }

        }

    }

    @Override
    public void updateAvatar(BaseResponse baseResponse) {
        // The reply's data is cast to a String and used as the new avatar image. It is stored for
        // other screens, and the EventBus message tells subscribers to refresh.
        PreUtils.putString("staffPhoto", (String) baseResponse.getData());
        EventBus.getDefault().post(MSG.SET_AVATAR);
        EasyGlide.loadCircleImage(this, (String) baseResponse.getData(), iv_avatar);
        ToastUtils.showLong( "上传成功");
    }

    @Override
    public void upDateSkills(SkillTagResponse skillTagResponse) {

    }

    @Override
    public void upDatePohto(PhotoResponse photoResponse) {

    }

    @Override
    public void deletePhoto() {

    }

    @Override
    public void saveMyCert(MyCertResponse myCertResponse) {

    }

    @Override
    public void updateNickName() {
        // Stores the untrimmed field text, although the server was sent the trimmed value.
        PreUtils.putString("nickName", et_nick.getText().toString());
        EventBus.getDefault().post(MSG.SET_NICKNAME);
        ToastUtils.showLong( "设置成功");
        // Only a save started from goBack closes the screen; a save from the done action keeps it
        // open.
        if (isback) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // goBack saves a changed nickname, and the save closes the screen, or else calls finish.
        goBack();
    }

    private void goBack() {
        // Set before saving so that updateNickName finishes the screen once the save reports
        // success.
        isback = true;
        // A save happens only when the settings have loaded and the typed text differs from the
        // loaded nickname, a missing nickname counting as empty. The comparison uses the untrimmed
        // text. In every other case the screen closes without saving.
        if (settingData != null && !et_nick.getText().toString().equals(settingData.getNickName() == null ? "" : settingData.getNickName())) {
            mPresenter.saveNickname(et_nick.getText().toString().trim());
        } else {
            finish();
        }
    }
}
