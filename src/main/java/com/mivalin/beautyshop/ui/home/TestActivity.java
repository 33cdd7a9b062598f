/*
 * Bare activity that inflates the test layout and passes both setup hooks straight to BaseActivity
 * without adding any views or data of its own.
 */
package com.mivalin.beautyshop.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.test;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }
}
