/*
 * Edits the personal introduction. Text passed in under the key introduce pre-fills the field, and
 * the save button sends non-empty text to the presenter's setIntroduction. Every view callback
 * this class implements has an empty body.
 */
package com.mivalin.beautyshop.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.BaseResponse;
import com.mivalin.beautyshop.bean.response.setting.MyCertResponse;
import com.mivalin.beautyshop.bean.response.setting.PhotoResponse;
import com.mivalin.beautyshop.bean.response.setting.SettingInfoResponse;
import com.mivalin.beautyshop.bean.response.setting.SkillTagResponse;
import com.mivalin.beautyshop.util.ToastUtils;

/**
 * 文件描述：个人简介
 */
public class IntroduceActivity extends BaseActivity<BeauticianSettingPresenterCompl> implements SettingContacts.IBeauticianSettingView {
    private EditText et_cotent;
    private Button btn_save;
    private String introduce;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("简介");
        // Created before the click listener can call setIntroduction.
        createPresenter(new BeauticianSettingPresenterCompl(this));
        et_cotent = findViewById(R.id.et_cotent);
        btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is refused; text made only of spaces is sent as is.
                if ("".equals(et_cotent.getText().toString())) {
                    ToastUtils.showLong("请填写自己的个性简介");
                } else {
                    mPresenter.setIntroduction(et_cotent.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        // The extras are absent when the caller passes none, as InfoSettingActivity does before an
        // introduction has loaded, so the field starts blank.
        if (intent.getExtras() != null) {
            introduce = intent.getExtras().getString("introduce");
            et_cotent.setText(introduce);
        }
    }

    @Override
    public void updateInfo(SettingInfoResponse settingInfoResponse) {

    }

    @Override
    public void updateAvatar(BaseResponse baseResponse) {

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

    }
}
