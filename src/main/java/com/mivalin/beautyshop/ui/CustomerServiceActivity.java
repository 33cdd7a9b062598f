/*
 * Shows the customer-service screen with a toolbar and one call button; tapping the button passes
 * a fixed service number to Utils.callPhone.
 */
package com.mivalin.beautyshop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.util.Utils;

/**
 * 客服中心
 */
public class CustomerServiceActivity extends BaseActivity {

    private Button btn_call;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customerservice;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("客服中心");

        // The button is routed to this activity's onClick, so the id checked in the switch below
        // must match this view.
        btn_call = (Button) findViewById(R.id.btn_call);

        btn_call.setOnClickListener(this);
    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; this screen acts only on the call button id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_call:
                Utils.callPhone(this, "400-000-0000");
                break;
        }
    }
}
