/*
 * Home-page card that shows a remote background image and opens StoreShareManagerActivity when
 * tapped. initView binds the card and its click handler, and initData clears the cache under
 * AppString.IMAGEPATH before loading the image into iv_bg with EasyGlide.
 */
package com.mivalin.beautyshop.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.ui.share.StoreShareManagerActivity;
import com.mivalin.beautyshop.util.DataCleanManager;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Entry card for store sharing
 */
public class BossItemShareFragment extends BaseFragment {

    /**
     * The whole card is the tap target, not only the image.
     */
    private RelativeLayout layout_cotent;
    private ImageView iv_bg;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boss_itemshare;
    }

    @Override
    protected void initView() {
        super.initView();
        layout_cotent = (RelativeLayout) findViewById(R.id.layout_cotent);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        layout_cotent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(StoreShareManagerActivity.class);
            }
        });
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // The cache is cleared each time initData runs, before the image load starts.
        DataCleanManager.clearAllCache(mActivity, AppString.IMAGEPATH);
        EasyGlide.loadImage(mActivity, "http://203.0.113.10/images/kkmimg/kkmai/default/aiindex11.png", iv_bg);
    }
}
