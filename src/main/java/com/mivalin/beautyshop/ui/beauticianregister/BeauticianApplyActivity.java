/*
 * Collects a beautician's application in three steps within one activity: a details form, a photo
 * step and a result page. Every form edit, picker choice and returned result recomputes the submit
 * button through checkTextNull. A passing isEditCorrect copies the text into the shared
 * BeauticianApplyInfo and switches to the photo step. Each photo tap records photo_type and opens
 * SelectPhotoDialog; the gallery or camera result is scaled, shown and stored as Base64 in the
 * same object. The photo submit sends it to the presenter, whose showResult moves to the last
 * step, and launch extras with status 0 or 2 open that step directly.
 */
package com.mivalin.beautyshop.ui.beauticianregister;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.inter.MSG;
import com.mivalin.beautyshop.ui.setting.SkillActivity;
import com.mivalin.beautyshop.ui.setting.WebActivity;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.ImgUpLoadUtils;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.widget.dialog.MyNumberPickerDialog;
import com.mivalin.beautyshop.widget.dialog.SelectPhotoDialog;
import com.mivalin.beautyshop.widget.wheel.CityPicker;
import com.kkmai.shopai.imageselector.ImageSelectorActivity;
import com.kkmai.shopai.imageselector.utils.ImageSelectorUtils;

import java.util.ArrayList;

/**
 * 美容报名信息收集
 */
public class BeauticianApplyActivity extends BaseActivity<BeauticianApplyPresenter> implements TextWatcher, BeauticianApplyContract.IBeauticianApplyView, SelectPhotoDialog.OnSelectPicDialogListener {

    private ImgUpLoadUtils imgUpLoadUtils;
    private Button btn_submit;
    private EditText et_name;
    private TextView tv_gender;
    private EditText et_phone;
    private EditText et_idnum;
    private EditText et_pws;
    private EditText et_confirm_pws;
    private TextView tv_address;
    private TextView tv_hobby;
    private CheckBox checkbox;
    private TextView tv_protocol;
    private TextView tv_privacy_policy;
    /**
     * Picker labels indexed by the picker position; showsexPicker turns position 0 into gender 2
     * and position 1 into gender 1.
     */
    private String[] sex = {"女", "男"};
    /**
     * Agreement checkbox state, starting as checked; checkTextNull requires it to be true.
     */
    private boolean isChecked_protocol = true;
    /**
     * 0 means no gender picked yet, which keeps the submit button disabled; the picker only ever
     * stores 1 or 2.
     */
    private int gender = 0;
    /**
     * Selects what setPageContent draws: 1 is the photo step, 2 the result step, and 0 leaves the
     * initial form untouched.
     */
    private int title_tag = 0;
    /**
     * Initial selection handed to the city picker; province and city are overwritten by each pick,
     * the district never is.
     */
    private String provinceName = "北京";
    private String cityName = "北京市";
    private String districtName = "东城区";
    private ImageView iv_idcard_positive, iv_idcard_otherside, iv_beautician_certificate, iv_idcard3;
    private ImageView iv_beautician_healthcertificate;
    private Button btn_submit_photo;
    private SelectPhotoDialog dialog;
    /**
     * One request object filled across the steps: text fields by saveInfo, region ids by the city
     * picker, skill ids by the skill result and images by savePhoto.
     */
    private BeauticianApplyInfo beauticianApplyInfo;
    private EditText et_invitation_code;
    /**
     * Skill ids returned by SkillActivity, also sent back to it so the earlier choice can be
     * shown; must be non-empty for submit.
     */
    private ArrayList<Integer> hobbyIds;
    /**
     * Slot for the next photo result: 1 iv_idcard_positive, 2 iv_idcard_otherside, 3
     * iv_beautician_certificate, 4 iv_beautician_healthcertificate, 5 iv_idcard3, as set in
     * onClick.
     */
    private int photo_type = 1;
    private TextView tv_status1, tv_status2, tv_status3;
    /**
     * Application state from the launch extras; it stays 1 when there are no extras, so the form
     * step is shown.
     */
    private int status = 1;
    private String why;
    private ImageView iv_status1, iv_status3;
    private View line1, line2;
    private TextView tv_name_1, tv_name_2, tv_name_3;
    private LinearLayout layout_cotent1, layout_cotent2, layout_cotent3;
    private ImageView iv_status2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_beautician_apply;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        createPresenter(new BeauticianApplyPresenter(this));
        initToolBar("申请美容师资格");

        iv_status1 = (ImageView) findViewById(R.id.iv_status1);
        line1 = findViewById(R.id.line1);
        iv_status2 = (ImageView) findViewById(R.id.iv_status2);
        line2 = findViewById(R.id.line2);
        iv_status3 = (ImageView) findViewById(R.id.iv_status3);
        tv_name_1 = (TextView) findViewById(R.id.tv_name_1);
        tv_name_2 = (TextView) findViewById(R.id.tv_name_2);
        tv_name_3 = (TextView) findViewById(R.id.tv_name_3);
        layout_cotent1 = (LinearLayout) findViewById(R.id.layout_cotent1);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_idnum = (EditText) findViewById(R.id.et_idnum);
        et_pws = (EditText) findViewById(R.id.et_pws);
        et_confirm_pws = (EditText) findViewById(R.id.et_confirm_pws);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_hobby = (TextView) findViewById(R.id.tv_hobby);
        checkbox = (CheckBox) findViewById(R.id.checkbox);
        tv_protocol = (TextView) findViewById(R.id.tv_protocol);
        tv_privacy_policy = (TextView) findViewById(R.id.tv_privacy_policy);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        layout_cotent2 = (LinearLayout) findViewById(R.id.layout_cotent2);

        iv_idcard_positive = (ImageView) findViewById(R.id.iv_idcard_positive);
        iv_idcard_otherside = (ImageView) findViewById(R.id.iv_idcard_otherside);
        iv_idcard3 = (ImageView) findViewById(R.id.iv_idcard3);

        iv_beautician_certificate = (ImageView) findViewById(R.id.iv_beautician_certificate);
        iv_beautician_healthcertificate = (ImageView) findViewById(R.id.iv_beautician_healthcertificate);
        btn_submit_photo = (Button) findViewById(R.id.btn_submit_photo);

        layout_cotent3 = (LinearLayout) findViewById(R.id.layout_cotent3);
        tv_status1 = (TextView) findViewById(R.id.tv_status1);
        tv_status2 = (TextView) findViewById(R.id.tv_status2);
        tv_status3 = (TextView) findViewById(R.id.tv_status3);

        //邀请码
        et_invitation_code = (EditText) findViewById(R.id.et_invitation_code);

        et_name.addTextChangedListener(this);
        et_phone.addTextChangedListener(this);
        et_idnum.addTextChangedListener(this);
        et_pws.addTextChangedListener(this);
        et_confirm_pws.addTextChangedListener(this);
        et_invitation_code.addTextChangedListener(this);
        tv_gender.setOnClickListener(this);
        tv_hobby.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        tv_privacy_policy.setOnClickListener(this);

        iv_idcard_positive.setOnClickListener(this);
        iv_idcard_otherside.setOnClickListener(this);
        iv_idcard3.setOnClickListener(this);
        iv_beautician_certificate.setOnClickListener(this);
        iv_beautician_healthcertificate.setOnClickListener(this);
        btn_submit_photo.setOnClickListener(this);

        // Unchecking the agreement disables submit at once, while checking it re-runs the full
        // field check.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isChecked_protocol = true;
                } else {
                    isChecked_protocol = false;
                }
                btn_submit.setEnabled(checkTextNull());
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

        // Bundle.getInt returns 0 for a missing key, so extras without a status value also lead to
        // the result step below.
        if (intent.getExtras() != null) {
            status = intent.getExtras().getInt("status");
            why = intent.getExtras().getString("why");
        }

        // 0 or 2 skip the form and photo steps; the failure texts are written only for 2. This
        // relies on the views found in initStaticView already being bound.
        if (status == 0 || status == 2) {
            title_tag = 2;
            setPageContent();
        }
        hobbyIds = new ArrayList<>();
        imgUpLoadUtils = new ImgUpLoadUtils();
        beauticianApplyInfo = new BeauticianApplyInfo();
        // This activity is registered as the dialog's listener, so the user's gallery or camera
        // choice comes back here.
        dialog = new SelectPhotoDialog(this);
        dialog.setOnDialogSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A fresh bundle is made for each click; only the skill and web-page branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_submit:
                // Submit is enabled only when every field is non-empty, and isEditCorrect then
                // checks the formats. On success the page moves to the photo step and the form
                // text is copied into beauticianApplyInfo.
                if (isEditCorrect()) {
                    title_tag = 1;
                    setPageContent();
                    saveInfo();
                }
                break;
            case R.id.tv_gender:
                showsexPicker();
                break;
            case R.id.tv_hobby:
                // Request code 200; onActivityResult recognises the answer by the result code
                // MSG.SETSKILL_CODE, not by this request code.
                bundle.putBoolean("isregister", true);
                bundle.putIntegerArrayList("hobbyIds", hobbyIds);
                startActivityForResult(SkillActivity.class, bundle, 200);
                break;
            case R.id.tv_address:
                showCityPicker();
                break;
            case R.id.tv_protocol:
                bundle.putString("title", "用户协议");
                bundle.putString("url", "http://web.example/h5/beauticianagreement/index.html#/");
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.tv_privacy_policy:
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "http://web.example/h5/privacyPolicy/index.html");
                startActivity(WebActivity.class, bundle);
                break;
            // Each image view sets photo_type before opening the same dialog, so savePhoto knows
            // which slot the returned bitmap fills.
            case R.id.iv_idcard_positive:
                photo_type = 1;
                dialog.show();
                break;
            case R.id.iv_idcard_otherside:
                photo_type = 2;
                dialog.show();
                break;
            case R.id.iv_idcard3:
                photo_type = 5;
                dialog.show();
                break;
            case R.id.iv_beautician_certificate:
                photo_type = 3;
                dialog.show();
                break;
            case R.id.iv_beautician_healthcertificate:
                photo_type = 4;
                dialog.show();
                break;
            case R.id.btn_submit_photo:
                // Sends whatever beauticianApplyInfo holds at this point; savePhoto enables this
                // button once the three id card images are set.
                mPresenter.registerBeautician(beauticianApplyInfo);
                break;
        }
    }

    private void saveInfo() {
        beauticianApplyInfo.setStaffName(et_name.getText().toString());
        beauticianApplyInfo.setStaffSex(gender);
        beauticianApplyInfo.setTelephone(et_phone.getText().toString());
        beauticianApplyInfo.setStaffPwd(et_pws.getText().toString());
        beauticianApplyInfo.setIdcardNum(et_idnum.getText().toString());
        // An empty invitation code leaves that field of beauticianApplyInfo unset instead of
        // storing an empty string.
        if (!"".equals(et_invitation_code.getText().toString())) {
            beauticianApplyInfo.setInviteCode(et_invitation_code.getText().toString());
        }
    }

    private void showsexPicker() {
        MyNumberPickerDialog sexPicker = MyNumberPickerDialog.getInstance(this);
        sexPicker.setOnPickerClickListener(new MyNumberPickerDialog.OnPickerClickListener() {
            @Override
            public void OnPickerView(String content, int position) {
                // Position 0 is the first label in sex, so it stores 2; position 1 stores 1.
                if (position == 0) {
                    gender = 2;
                } else {
                    gender = 1;
                }
                tv_gender.setText(sex[position]);
                btn_submit.setEnabled(checkTextNull());
            }
        });
        sexPicker.showNumberPicker(sex);
        sexPicker.setRightText("确定");
    }

    //显示城市选择器
    private void showCityPicker() {
        // Only the province and city wheels are shown, starting at the stored names.
        CityPicker cityPicker = new CityPicker.Builder(this).textSize(18)
                .titleTextColor("#333333").backgroundPop(0xa0000000)
                .confirTextColor("#fe357b").cancelTextColor("#333333")
                .onlyShowProvinceAndCity(true)
                .province(provinceName).city(cityName).district(districtName)
                .textColor(Color.parseColor("#000000")).provinceCyclic(false).cityCyclic(false)
                .districtCyclic(false).visibleItemsCount(7).itemPadding(10).build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Indexes 0 and 1 are names used for display, while indexes 3 and 4 are parsed as
                // numeric province and city ids; a non-numeric value there throws
                // NumberFormatException.
                provinceName = citySelected[0];
                cityName = citySelected[1];
                tv_address.setText(provinceName + cityName);
                btn_submit.setEnabled(checkTextNull());
                beauticianApplyInfo.setProv(Integer.parseInt(citySelected[3]));
                beauticianApplyInfo.setCity(Integer.parseInt(citySelected[4]));

                checkTextNull();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results need RESULT_OK. The skill screen reports through its own result code, so
        // any request returning MSG.SETSKILL_CODE is handled as a skill selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case MSG.PHOTO_REQUEST_GALLERY:
                    // Only the first selected path is read, since the gallery is opened for a
                    // single image.
                    Bitmap bm = BitmapUtils.getSmallBitmap(data.getStringArrayListExtra(ImageSelectorActivity.SELECT_RESULT).get(0));
                    savePhoto(bm);
                    break;
                case MSG.PHOTO_REQUEST_TAKEPHOTO:
                    // The camera wrote to the path kept by imgUpLoadUtils, so the same instance
                    // that opened the camera must read it back.
                    Bitmap cameraBitmap = BitmapUtils.getSmallBitmap(imgUpLoadUtils.getFilePath());
                    savePhoto(cameraBitmap);
                    break;
            }
        } else if (resultCode == MSG.SETSKILL_CODE) {
            hobbyIds = data.getExtras().getIntegerArrayList("ids");
            // The count label uses ids_size from the result rather than the list length.
            tv_hobby.setText("已选择" + data.getExtras().getInt("ids_size") + "个");
            beauticianApplyInfo.setSkillsIds(hobbyIds);
            btn_submit.setEnabled(checkTextNull());
        }
    }

    /**
     * Shows the bitmap in the slot chosen by photo_type and stores its Base64 form on the matching
     * field; an unknown photo_type stores nothing but still runs the enable check.
     */
    private void savePhoto(Bitmap bm) {
        if (photo_type == 1) {
            iv_idcard_positive.setImageBitmap(bm);
            beauticianApplyInfo.setIdcard1(BitmapUtils.bitmapToBase64(bm));
        } else if (photo_type == 2) {
            iv_idcard_otherside.setImageBitmap(bm);
            beauticianApplyInfo.setIdcard2(BitmapUtils.bitmapToBase64(bm));
        } else if (photo_type == 3) {
            iv_beautician_certificate.setImageBitmap(bm);
            beauticianApplyInfo.setCertImg(BitmapUtils.bitmapToBase64(bm));
        } else if (photo_type == 4) {
            iv_beautician_healthcertificate.setImageBitmap(bm);
            beauticianApplyInfo.setHealthImg(BitmapUtils.bitmapToBase64(bm));
        } else if (photo_type == 5) {
            iv_idcard3.setImageBitmap(bm);
            beauticianApplyInfo.setIdcard3(BitmapUtils.bitmapToBase64(bm));
        }
        // Only the three id card images gate the photo submit button; the certificate images do
        // not, and nothing here disables the button again.
        if (beauticianApplyInfo.getIdcard1() != null && beauticianApplyInfo.getIdcard2() != null && beauticianApplyInfo.getIdcard3() != null) {
            btn_submit_photo.setEnabled(true);
        }
    }

    /**
     * Redraws the step indicator and shows one content layout: title_tag 1 marks step one done and
     * step two current, 2 marks both done and step three current, and other values change nothing.
     */
    private void setPageContent() {
        if (title_tag == 1) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_end));
            line1.setBackgroundColor(getResources().getColor(R.color.txt_color_6bbedc));
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_conducting));
            line2.setBackgroundColor(getResources().getColor(R.color.txt_color_e5e5e5));
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_unconduct));

            tv_name_1.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            tv_name_2.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            tv_name_3.setTextColor(getResources().getColor(R.color.txt_color_cccccc));


            layout_cotent1.setVisibility(View.GONE);
            layout_cotent2.setVisibility(View.VISIBLE);
            layout_cotent3.setVisibility(View.GONE);

        } else if (title_tag == 2) {
            iv_status1.setBackground(getResources().getDrawable(R.drawable.icon_step_end));
            line1.setBackgroundColor(getResources().getColor(R.color.txt_color_6bbedc));
            iv_status2.setBackground(getResources().getDrawable(R.drawable.icon_step_end));
            line2.setBackgroundColor(getResources().getColor(R.color.txt_color_6bbedc));
            iv_status3.setBackground(getResources().getDrawable(R.drawable.icon_step_conducting));

            tv_name_1.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            tv_name_2.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));
            tv_name_3.setTextColor(getResources().getColor(R.color.txt_color_6bbedc));

            layout_cotent1.setVisibility(View.GONE);
            layout_cotent2.setVisibility(View.GONE);
            layout_cotent3.setVisibility(View.VISIBLE);

            // Only status 2 rewrites the result texts, using the reason from the launch extras or
            // a default message; other paths keep the layout's texts.
            if (status == 2) {
                tv_status1.setText("您上传的资质审核失败");
                if (why != null) {
                    tv_status2.setText("审核结果：" + why);
                } else {
                    tv_status2.setText("审核结果：资质不全，不予通过认证。");
                }
                tv_status3.setText("请重新提交审核资料，或联系客服400-000-0000咨询");
            }
        }
    }

    /**
     * True only if all six edit fields are non-empty, a gender is picked, at least one skill is
     * chosen, an address is set and the agreement is checked; formats are left to isEditCorrect.
     */
    private boolean checkTextNull() {
        return !"".equals(et_name.getText().toString())
                && gender != 0
                && !"".equals(et_phone.getText().toString())
                && !"".equals(et_idnum.getText().toString())
                && !"".equals(et_pws.getText().toString())
                && !"".equals(et_confirm_pws.getText().toString())
                && (hobbyIds != null && hobbyIds.size() > 0)
                && !"".equals(tv_address.getText().toString())
                && isChecked_protocol
                && !"".equals(et_invitation_code.getText().toString());
    }

    /**
     * Checks run in order and only the first failure shows a toast. For example, password "abc12"
     * fails the 6 to 12 length rule, while "abcdef12" against confirmation "abcdef13" passes
     * length but fails the match check; NumberUtils.isPassword runs last.
     */
    public boolean isEditCorrect() {
        boolean correct = false;
        if (et_name.getText().toString().length() > 10) {
            ToastUtils.showLong("姓名最多输入10个字");
        } else if (!NumberUtils.isPhone(et_phone.getText().toString())) {
            ToastUtils.showLong("请输入真实手机号");
        } else if (!NumberUtils.isLegalId(et_idnum.getText().toString())) {
            ToastUtils.showLong("请输入正确身份证号码");
        } else if (et_pws.getText().toString().length() < 6 || et_pws.getText().toString().length() > 12) {
            ToastUtils.showLong("请设置6-12位包含数字与字母的密码");
        } else if (!et_pws.getText().toString().equals(et_confirm_pws.getText().toString())) {
            ToastUtils.showLong("两次密码输入不同，请重新输入");
        } else if (!NumberUtils.isPassword(et_pws.getText().toString())) {
            ToastUtils.showLong("请设置6-12位包含数字与字母的密码");
        } else {
            correct = true;
        }
        return correct;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for each of the six watched edit fields, so the submit button follows every edit.
        btn_submit.setEnabled(checkTextNull());
    }

    @Override
    public void showResult() {
        // Called back by the presenter after registration; status stays as launched, so a fresh
        // application from status 1 shows no failure texts.
        title_tag = 2;
        setPageContent();
    }

    @Override
    public void startLocalGallery() {
        // Opens the gallery for one image; the result comes back as MSG.PHOTO_REQUEST_GALLERY with
        // the paths under ImageSelectorActivity.SELECT_RESULT.
        ImageSelectorUtils.openPhoto(this, MSG.PHOTO_REQUEST_GALLERY, false, 1);
    }

    @Override
    public void startTakePic() {
        // The camera target path is kept in imgUpLoadUtils for the MSG.PHOTO_REQUEST_TAKEPHOTO
        // result.
        imgUpLoadUtils.openCamera(this);
    }
}
