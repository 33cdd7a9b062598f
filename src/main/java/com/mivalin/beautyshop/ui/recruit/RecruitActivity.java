/*
 * Shows the recruitment screen from the activity_recruit layout; beyond the base activity's setup
 * it only adds a toolbar titled with the recruitment-information text and loads no data.
 */
package com.mivalin.beautyshop.ui.recruit;

import android.content.Intent;
import android.os.Bundle;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;

public class RecruitActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruit;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("招聘信息");
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }
}
