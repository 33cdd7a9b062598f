/*
 * Shows the store owner's profile page (store logo, name, star rating, income totals, revenue
 * ranking and invite code) and links to other screens. initView binds the views, attaches a hidden
 * share poster layout and routes taps to onClick. initData builds the share and help dialogs, and
 * onResume asks BossInfoPresenterCompl for the profile and the poster content. The presenter
 * answers through upDateMineInfo, which fills the main page, and updateUI, which fills the poster.
 * Tapping the share icon renders the poster container to an image file and hands its path to the
 * share dialog.
 */
package com.mivalin.beautyshop.ui.my;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.base.BaseFragment;
import com.mivalin.beautyshop.bean.response.my.BossInfoResponse;
import com.mivalin.beautyshop.bean.response.store.ShareResponse;
import com.mivalin.beautyshop.global.AppString;
import com.mivalin.beautyshop.ui.CustomerServiceActivity;
import com.mivalin.beautyshop.ui.facerecog.FaceRecogActivity;
import com.mivalin.beautyshop.ui.opinion.OpinionActivity;
import com.mivalin.beautyshop.ui.setting.SettingActivity;
import com.mivalin.beautyshop.ui.store.ReplaceStoreActivity;
import com.mivalin.beautyshop.ui.storecode.StorePosterActivity;
import com.mivalin.beautyshop.util.BitmapUtils;
import com.mivalin.beautyshop.util.NumberUtils;
import com.mivalin.beautyshop.util.PreUtils;
import com.mivalin.beautyshop.util.ToastUtils;
import com.mivalin.beautyshop.util.Utils;
import com.mivalin.beautyshop.widget.MyToolBar;
import com.mivalin.beautyshop.widget.RatingBar;
import com.mivalin.beautyshop.widget.dialog.CenterDialog;
import com.mivalin.beautyshop.widget.dialog.ShareDialog;

import java.io.File;

import me.bzcoder.easyglide.EasyGlide;

/**
 * 店主我的
 */

public class BMyFagment extends BaseFragment<BossInfoPresenterCompl> implements BossInfoContacts.IBossInfoView {


    private ImageView iv_help, iv_img, iv_share,
            iv_switch_store, img_store_photo, img_qr_code;
    private TextView tv_date, tv_store_name, radianTextView,
            tv_star, tv_money, tv_copycode, tv_invitationcode,
            tv_canuse_money, tv_txmoney, tv_store_ranking, tv_share_store_name, tv_share_store_content;

    private LinearLayout layout_qrcode, layout_custom_service,
            layout_setting, layout_opinion, linear_share_store, layout_my_face;
    private MyToolBar toolbar;

    /**
     * Inflated share poster. It lives inside linear_share_store so that it has a laid-out parent
     * and can be captured as a bitmap in shareStore.
     */
    private View shareView;
    private RatingBar ratingbar;
    /**
     * Copied to the clipboard by the copy button. It is set only in upDateMineInfo, so it stays
     * null until the first profile response arrives.
     */
    private String inviteCode;
    private CenterDialog helpDialog;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_boss_my;
    }

    @Override
    protected void initView() {
        super.initView();
        // onResume calls mPresenter directly, so it depends on this presenter having been created
        // here first.
        createPresenter(new BossInfoPresenterCompl(mActivity));

        toolbar = initoolbar("", 0, null);
        toolbar.setDividerHeight(0);
        toolbar.setBackground(getResources().getDrawable(R.drawable.icon_home_titlebar));

        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        tv_star = (TextView) findViewById(R.id.tv_star);
        iv_switch_store = (ImageView) findViewById(R.id.iv_switch_store);
        layout_qrcode = (LinearLayout) findViewById(R.id.layout_qrcode);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_store_ranking = (TextView) findViewById(R.id.tv_store_ranking);
        layout_custom_service = (LinearLayout) findViewById(R.id.layout_custom_service);

        layout_setting = (LinearLayout) findViewById(R.id.layout_setting);
        linear_share_store = (LinearLayout) findViewById(R.id.linear_share_store);//隐藏视图用于分享
        layout_opinion = (LinearLayout) findViewById(R.id.layout_opinion);
        tv_invitationcode = (TextView) findViewById(R.id.tv_invitationcode);
        tv_copycode = (TextView) findViewById(R.id.tv_copycode);
        iv_help = (ImageView) findViewById(R.id.iv_help);
        tv_canuse_money = (TextView) findViewById(R.id.tv_canuse_money);
        tv_txmoney = (TextView) findViewById(R.id.tv_txmoney);
        layout_my_face = (LinearLayout) findViewById(R.id.layout_my_face);


        //分享海报与逻辑
        shareView = LayoutInflater.from(mActivity).inflate(R.layout.layout_share_store, null);
        img_store_photo = (ImageView) shareView.findViewById(R.id.img_store_photo);
        tv_share_store_name = (TextView) shareView.findViewById(R.id.tv_share_store_name);
        radianTextView = (TextView) shareView.findViewById(R.id.radianTextView);
        tv_date = (TextView) shareView.findViewById(R.id.tv_date);
        tv_share_store_content = (TextView) shareView.findViewById(R.id.tv_share_store_content);
        img_qr_code = (ImageView) shareView.findViewById(R.id.img_qr_code);
        // Adding the poster to the page container lets it be measured and laid out with the rest
        // of the fragment, which the capture in shareStore reads.
        linear_share_store.addView(shareView);

        // Every view registered here is dispatched by id in onClick below.
        layout_qrcode.setOnClickListener(this);
        iv_switch_store.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        layout_custom_service.setOnClickListener(this);
        layout_setting.setOnClickListener(this);
        layout_opinion.setOnClickListener(this);
        tv_copycode.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        layout_my_face.setOnClickListener(this);
    }

    private ShareDialog shareDialog;

    @Override
    protected void initData(Bundle arguments) {
        super.initData(arguments);
        // Both dialogs are built once and reused for every tap, and onClick assumes they already
        // exist.
        shareDialog = new ShareDialog(mActivity, 2);

        //金额管理的提示
        helpDialog = new CenterDialog(mActivity, R.layout.dailog_moneymanager_hint, new int[]{R.id.tv_title, R.id.dialog_message, R.id.btn_enter});
        helpDialog.setOnCenterItemClickListener(new CenterDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog dialog, View button) {
                switch (button.getId()) {
                    case R.id.bottom_button_view:
                        helpDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Runs on each return to this fragment, so coming back from the screens opened in onClick
     * requests the profile and the poster data again. The two requests are independent and may
     * complete in either order.
     */
    @Override
    public void onResume() {
        super.onResume();

        //店主我的
        mPresenter.getMineInfo();
        //商店二维码分享
        mPresenter.getShareContent();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_qrcode:
                startActivity(StorePosterActivity.class);
                break;
            case R.id.iv_help:
                // The dialog is shown first and then its text is set. getViewList indices 0 and 1
                // are read in the same order in which tv_title and dialog_message were passed to
                // the CenterDialog in initData.
                helpDialog.show();
                TextView tv_title = ((TextView) helpDialog.getViewList().get(0).findViewById(R.id.tv_title));
                TextView dialog_message = ((TextView) helpDialog.getViewList().get(1).findViewById(R.id.dialog_message));

                tv_title.setText("提示");
                dialog_message.setText("店铺累计收益：店铺开业到现在的总收益，等于可提现金额加上已提现金额。\n\n" +
                        "可提现：可提现是已经入账的金额，可在资金管理-更多筛选-已入账查询。\n\n" +
                        "已提现：已经累计提现的金额。");

                break;
            case R.id.iv_switch_store:
                startActivity(ReplaceStoreActivity.class);
                break;
            case R.id.iv_share://app的底层分享
                shareStore();
                break;
            case R.id.layout_my_face:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("dateType", 0);
                startActivity(FaceRecogActivity.class, bundle1);
                break;
            case R.id.layout_custom_service:
                startActivity(CustomerServiceActivity.class);
                break;
            case R.id.layout_opinion:
                startActivity(OpinionActivity.class);
                break;
            case R.id.tv_copycode:
                //复制
                Utils.CopyText(mActivity, inviteCode);
                ToastUtils.showLong("复制成功");
                break;
            case R.id.layout_setting:
                startActivity(SettingActivity.class);
                break;

        }
    }

    /**
     * Makes the hidden poster container visible just for the capture, draws it into a bitmap,
     * saves it under AppString.IMAGEPATH with the name sharestore, passes the absolute path to the
     * share dialog, then hides the container again. Every step runs synchronously on the tap, so
     * the image shows whatever updateUI last wrote into the poster, or the layout defaults if
     * updateUI has not run yet.
     */
    private void shareStore() {
        linear_share_store.setVisibility(View.VISIBLE);
        Bitmap loadBitmapFromView = BitmapUtils.loadBitmapFromView(linear_share_store);
        File file = BitmapUtils.saveFile(loadBitmapFromView, AppString.IMAGEPATH, "sharestore");
        shareDialog.setImagePath(file.getAbsolutePath());
        shareDialog.show();
        // INVISIBLE rather than GONE keeps the container's size and position in the layout for the
        // next capture.
        linear_share_store.setVisibility(View.INVISIBLE);
    }

    @Override
    public void upDateMineInfo(BossInfoResponse bossInfoResponse) {
        // Null data leaves every view with its previous values, and inviteCode keeps its previous
        // value too.
        if (bossInfoResponse != null) {
            EasyGlide.loadCircleImage(mActivity, bossInfoResponse.logoimg, iv_img);
            tv_store_name.setText(bossInfoResponse.storeName);
            ratingbar.setStar(bossInfoResponse.storeStar);
            tv_star.setText(String.valueOf(bossInfoResponse.storeStar));
            tv_money.setText(NumberUtils.resetPrice(Integer.valueOf(bossInfoResponse.totalIncome)));

            
            // Multiplying by 100.0 turns the fraction in rankRate into a percentage, so a rate of
            // 0.8765 appears as about 87.65%.
            double v = NumberUtils.mul(Double.valueOf(bossInfoResponse.rankRate), 100.0, 2, 4).doubleValue();
            // The percentage and rankNum are wrapped in font tags so that Html.fromHtml below
            // colours them. Both values are inserted as received.
            String textStr = "店铺营收打败了全国" +
                    "<font color='#ff6764'>" + v + "%</font>" +
                    "的店铺，排名" +
                    "<font color='#ff6764'>" + bossInfoResponse.rankNum + "</font>名";
            // Html.fromHtml treats raw line breaks as plain whitespace, so CRLF pairs are turned
            // into br tags before parsing.
            textStr = textStr.replace("\r\n", "<br />").replace(" ", " ");

            tv_canuse_money.setText(NumberUtils.resetPrice(Integer.valueOf(bossInfoResponse.canUseMoney)));
            tv_txmoney.setText(NumberUtils.resetPrice(Integer.valueOf(bossInfoResponse.txMoney)));
            tv_store_ranking.setText(Html.fromHtml(textStr));
            // Kept in a field because the copy button in onClick reads it later.
            inviteCode = bossInfoResponse.inviteCode;
            tv_invitationcode.setText(inviteCode);
        }
    }

    /**
     * Fills the off-screen poster that shareStore captures. The logo and store name come from
     * stored preferences under storelogo and storeName, with empty defaults. The date, content and
     * QR code image come from the response.
     */
    @Override
    public void updateUI(ShareResponse shareResponse) {

        EasyGlide.loadCircleWithBorderImage(mActivity,
                PreUtils.getString("storelogo", ""), 2, getResources().getColor(R.color.white), img_store_photo);
        tv_share_store_name.setText(PreUtils.getString("storeName", ""));
        tv_date.setText(shareResponse.date);
        tv_share_store_content.setText(shareResponse.content);
        EasyGlide.loadRoundCornerImage(mActivity, shareResponse.qrCode, img_qr_code);

        // A positive totalAmount shows the national rank, for example rankNum 12 gives the rank-12
        // text. A zero or negative totalAmount shows the not-ranked message instead, and rankNum
        // is not used.
        if (shareResponse.totalAmount > 0) {
            radianTextView.setText("全国排名第" + shareResponse.rankNum + "名");
        } else {
            radianTextView.setText("未进入排名，继续努力");
        }

    }

}
