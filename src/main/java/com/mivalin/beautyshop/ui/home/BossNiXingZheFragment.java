/*
 * Home-page card for the event poster: it loads a remote background image and, when tapped, opens
 * ShareWebActivity on a web page with the title set. It reuses fragment_boss_privilege, the layout
 * of BossPrivilegeFragment, and differs from that card only in the page, title and image it uses.
 * As with the other cards, the cache under AppString.IMAGEPATH is cleared before each image load.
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
 * 活动海报入口
 */
public class BossNiXingZheFragment extends BaseFragment {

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
                // The page address and the title are passed under the keys "url" and "title",
                // which ShareWebActivity must read by these same names; this address ends with
                // is_bottom=1, where the privilege card passes 0.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://web.shop.example/kkmnew/application/h5/ai/againstShare/againstShare.html#/?is_bottom=1");
                bundle.putString("title", "活动海报");
                startActivity(ShareWebActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        DataCleanManager.clearAllCache(mActivity, AppString.IMAGEPATH);
        EasyGlide.loadImage(mActivity, "http://203.0.113.10/images/kkmimg/kkmai/default/aiindex44.png", iv_bg);
    }
}
