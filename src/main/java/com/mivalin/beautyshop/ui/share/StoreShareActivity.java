/*
 * Shows a store's ranking card, filled from values saved in preferences, and lets the user share a
 * rendered image of a second, off-screen card. initStaticView binds the views and the presenter,
 * and initStaticData then fills them, asks the presenter for share content and inflates the share
 * layout. A click renders that layout to a bitmap, saves it as a file and hands the path to a
 * ShareDialog. The view callbacks from IStoreShareView are all empty, so presenter results leave
 * the screen unchanged.
 */
package com.mivalin.beautyshop.ui.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseActivity;
import com.mivalin.beautyshop.bean.response.goods.GoodsInfoResponse;
import com.mivalin.beautyshop.bean.response.goods.YiMeiItemInfoResponse;
import com.mivalin.beautyshop.bean.response.info.BeautityResponse;
import com.mivalin.beautyshop.bean.response.store.CouponResponse;
import com.mivalin.beautyshop.bean.response.store.OverGroupResponse;
import com.mivalin.beautyshop.bean.response.store.SecondsKillResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;
import com.mivalin.beautyshop.bean.response.store.StoreGoodsInfo;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.PrintLog;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;

import java.io.File;
import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

public class StoreShareActivity extends BaseActivity<StoreSharePresenterCompl> implements IStoreShareContacts.IStoreShareView {

    private TextView tv_store_name;
    private TextView tv_store_ranking;
    private TextView tv_store_rankRate;
    private TextView tv_price;
    private ImageView img_store_photo;
    private LinearLayout linear_share;
    private ConstraintLayout constraintLayout;
    private RelativeLayout relative_store;

    /**
     * Inflated but never attached to the window, so it is only drawn through BitmapUtils when
     * sharing.
     */
    private View shareView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_share;
    }

    @Override
    protected void initStaticView() {
        super.initStaticView();
        initToolBar("店铺排行");
        // The presenter is created here, so initStaticData can call mPresenter after this method
        // has run.
        createPresenter(new StoreSharePresenterCompl(this));

        tv_store_name = findViewById(R.id.tv_store_name);
        tv_store_ranking = findViewById(R.id.tv_store_ranking);
        tv_store_rankRate = findViewById(R.id.tv_store_rankRate);
        tv_price = findViewById(R.id.tv_price);
        img_store_photo = findViewById(R.id.img_store_photo);
        linear_share = findViewById(R.id.linear_share);
        constraintLayout = findViewById(R.id.constraintLayout);
        // The activity itself is the listener, so onClick below handles this layout's taps.
        linear_share.setOnClickListener(this);
    }

    /**
     * Built once in initStaticData and reused on every share click.
     */
    private ShareDialog shareDialog;

    @Override
    protected void initStaticData(Intent intent, Bundle savedInstanceState) {
        super.initStaticData(intent, savedInstanceState);
        mPresenter.getShareContent();
        tv_store_name.setText(PreUtils.getString("storeName", ""));
        tv_price.setText(NumberUtils.resetPrice(PreUtils.getInt("storeprice", 0)));
        // Appending "" turns the int into a String. Passing the bare int would call setText(int),
        // which looks it up as a string resource ID.
        tv_store_ranking.setText(PreUtils.getInt("storeRanking", 1) + "");
        // Missing keys give an empty rate and rank 1, e.g. "高于全国%的美容店，排名第1名".
        tv_store_rankRate.setText("高于全国" + PreUtils.getString("rankRate", "") + "%的美容店，排名第" + PreUtils.getInt("storeRanking", 1) + "名");
        EasyGlide.loadCircleImage(this, PreUtils.getString("storelogo", ""), img_store_photo);

        shareDialog = new ShareDialog(this, 2);

        // Off-screen view rendered into the shared image
        shareView = LayoutInflater.from(this).inflate(R.layout.layout_share_store, constraintLayout,false);
        ViewGroup.LayoutParams params = shareView.getLayoutParams();
        // Only the requested size changes; no measure or layout pass runs here.
        params.height = 500;
        params.width = 300;
        shareView.setLayoutParams(params);

        // The view has not been measured or laid out yet, so both logs print 0.
        PrintLog.e("width===" + shareView.getWidth());
        PrintLog.e("height===" + shareView.getHeight());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A new bitmap is rendered on each click, so it reflects the share view as it is at that
        // moment.
        Bitmap shareBitmap = BitmapUtils.loadBitmapFromView(shareView);
        // The file name is the same on every click, so each share writes to the same name in that
        // folder.
        File imageFile = BitmapUtils.saveFile(shareBitmap, AppString.IMAGEPATH, "sharestore");
        shareDialog.setImagePath(imageFile.getAbsolutePath());
        shareDialog.show();
    }

    /**
     * The share content requested in initStaticData reaches this callback but is not shown
     * anywhere.
     */
    @Override
    public void updateUI(ShareResponse shareResponse) {

    }

    @Override
    public void updateUI(List<StoreGoodsInfo> storeGoodsInfoList) {

    }

    @Override
    public void updateBeautianUI(List<BeautityResponse> beauticians) {

    }

    @Override
    public void updateSecondKillUI(List<SecondsKillResponse> secondKills) {

    }

    @Override
    public void updateCouponUI(List<CouponResponse> coupons) {

    }

    @Override
    public void updataOverGroupUI(List<OverGroupResponse> overGroups) {

    }

    @Override
    public void updateGoodsUI(List<GoodsInfoResponse> goodsInfoResponse) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void updateYimeiItem(List<YiMeiItemInfoResponse> yiMeiItemInfoResponses) {

    }
}
