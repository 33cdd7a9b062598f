/*
 * Home-page entry card for the 99 privilege page: initView makes the whole card open
 * ShareWebActivity on that web page, and initData clears the cache under AppString.IMAGEPATH
 * before loading the card's background image with EasyGlide. It shares its layout with
 * BossNiXingZheFragment, so a change to fragment_boss_privilege alters both cards.
 */
package com.mivalin.beautyshop.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.ui.share.ShareWebActivity;
import com.mivalin.beautyshop.util.DataCleanManager;

import me.bzcoder.easyglide.EasyGlide;

/**
 * The 99 privilege entry
 */
public class BossPrivilegeFragment extends BaseFragment {

    private RelativeLayout layout_cotent;
    private ImageView iv_bg;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boss_privilege;
    }

    @Override
    protected void initView() {
        super.initView();
        layout_cotent = (RelativeLayout) findViewById(R.id.layout_cotent);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        layout_cotent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "url" and "title" keys must match what ShareWebActivity reads; this page
                // gets is_bottom=0, unlike the event poster card's is_bottom=1.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://web.shop.example/kkmnew/application/h5/ai/nines/index.html#/?is_bottom=0");
                bundle.putString("title", "99特权");
                startActivity(ShareWebActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        DataCleanManager.clearAllCache(mActivity, AppString.IMAGEPATH);
        // Only this image address and the page opened on tap set this card apart from the poster
        // card.
        EasyGlide.loadImage(mActivity, "http://203.0.113.10/images/kkmimg/kkmai/default/aiindex33.png", iv_bg);
    }
}
