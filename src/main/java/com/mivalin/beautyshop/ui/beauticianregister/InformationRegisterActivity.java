/*
 * Shows a registration choice screen with two image buttons. One opens an in-app web page titled
 * "我要开店", and the other opens the beautician application screen. The activity itself is the click
 * listener, and onClick routes each click by view id.
 */
package com.mivalin.beautyshop.ui.beauticianregister;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.ui.setting.WebActivity;

public class InformationRegisterActivity extends BaseActivity {

    private ImageView iv_join_boss;

    private ImageView iv_join_beautician;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information_register;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("信息注册");

        iv_join_boss = (ImageView) findViewById(R.id.iv_join_boss);
        iv_join_beautician = (ImageView) findViewById(R.id.iv_join_beautician);
        // Both images use this activity as their listener, so onClick below must handle each of
        // their ids.
        iv_join_boss.setOnClickListener(this);
        iv_join_beautician.setOnClickListener(this);


    }

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.iv_join_boss: {
                // WebActivity receives the page title and address through the bundle keys "title"
                // and "url".
                Bundle bundle = new Bundle();
                bundle.putString("title", "我要开店");

                bundle.putString("url", "http://web.salon.example/kkmnew/application/h5/ai/attractAnvestment/index.html#/");

                startActivity(WebActivity.class, bundle);
            }
            break;
            case R.id.iv_join_beautician:
                // The beautician button starts the application screen with no extras.
                startActivity(BeauticianApplyActivity.class);
                break;
        }
    }
}
