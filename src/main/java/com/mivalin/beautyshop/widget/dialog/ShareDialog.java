/*
 * Shows a bottom-anchored share sheet for WeChat friends, WeChat Moments, QQ and Sina Weibo, and
 * hands the chosen platform to OneKeyShareUtils. Callers configure the content through a
 * constructor or the setters, any time before a platform is tapped. The share type then chooses
 * between an image share, a WeChat mini program share and a link share. After each click the
 * optional OnItemClickListener is told, and the dialog closes depending on isDismiss, except where
 * a missing app stops the click early.
 */
package com.mivalin.beautyshop.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.mivalin.beautyshop.R;
import com.mivalin.beautyshop.inter.OnItemClickListener;
import com.mivalin.beautyshop.util.AppInfoProvider;
import com.mivalin.beautyshop.util.OneKeyShareUtils;
import com.mivalin.beautyshop.util.ToastUtils;

/**
 * 分享页面
 */
public class ShareDialog extends Dialog implements View.OnClickListener {


    private String shareUrl;//分享Url
    private String shareTitle;//分享标题
    private String imageUrl;//分享图片Url
    private String imagePath;//分享图片本地文件
    /**
     * Only 2 and 3 are checked, so any other value, including this default of 1, shares a link;
     * type 3 is honoured only by the WeChat friends button.
     */
    private int shareType = 1;//分享类型：2为图片，3为小程序，其他为链接
    private String text;//分享内容
    private String wxShareTitle;//小程序分享标题
    private String wxShareImgUrl;//小程序分享图片
    private String pagePath;//小程序分享页面以及携带参数
    private LinearLayout layout;
    private Context mContext;
    private LinearLayout ll_wechat, ll_wechatmoments, ll_qq, ll_sinaweibo;//微信好友，微信朋友圈，QQ，新浪微博
    private TextView tv_canncel;//取消
    private LinearLayout linear_include;
    private OnItemClickListener onClickListener;
    private OneKeyShareUtils shareUtils;
    /**
     * When false, tapping a platform leaves the dialog open; the cancel button closes it
     * regardless.
     */
    private boolean isDismiss = true;

    public ShareDialog(Context context) {
        super(context, R.style.dialog);
        this.mContext = context;
        // The share helper is built once per dialog, so a listener passed to listenr stays
        // attached for every later share.
        shareUtils = new OneKeyShareUtils(context);
    }

    //设置分享类型
    public ShareDialog(Context context, int shareType) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.shareType = shareType;
        shareUtils = new OneKeyShareUtils(context);
    }

    public ShareDialog(Context context, String shareUrl, String shareTitle) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        shareUtils = new OneKeyShareUtils(context);
    }

    public ShareDialog(Context context, String shareUrl, String shareTitle, String text) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.text = text;
        shareUtils = new OneKeyShareUtils(context);
    }

    //是否进行关闭
    public ShareDialog(Context context, boolean isDismiss) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.isDismiss = isDismiss;
        shareUtils = new OneKeyShareUtils(context);
    }

    /**
     * Views exist only after this runs, so getIncludeLayout returns null until the dialog has been
     * shown.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setWindowAnimations(R.style.AnimBottom);
        setContentView(R.layout.one_key_share);

        // mContext must be an Activity here, or the cast throws ClassCastException; the window is
        // stretched to the full display width and sized to its content in height.
        WindowManager m = ((Activity) mContext).getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(p);
        setCanceledOnTouchOutside(true);

        layout = (LinearLayout) findViewById(R.id.layout);
        ll_wechat = (LinearLayout) findViewById(R.id.ll_wechat);
        ll_wechatmoments = (LinearLayout) findViewById(R.id.ll_wechatmoments);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_sinaweibo = (LinearLayout) findViewById(R.id.ll_sinaweibo);
        linear_include = (LinearLayout) findViewById(R.id.linear_include);
        tv_canncel = (TextView) findViewById(R.id.tv_cancel);

        ll_wechat.setOnClickListener(this);
        ll_wechatmoments.setOnClickListener(this);
        ll_qq.setOnClickListener(this);
        ll_sinaweibo.setOnClickListener(this);
        tv_canncel.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The link is copied into a local so the is_wei marker below never changes the shareUrl
        // field; a second click therefore appends it once, not twice.
        String url = shareUrl;
        // Starts from isDismiss; only the cancel branch overrides it.
        boolean close = isDismiss;
        switch (v.getId()) {
            case R.id.ll_wechat://分享微信好友
                // With WeChat missing, a toast is shown and the method returns, so neither the
                // item listener nor dismiss runs for this click.
                if (!AppInfoProvider.isWeixinAvilible(mContext)) {
                    ToastUtils.showLong("请先安装微信");
                    return;
                }
                if (shareType == 2) {
                    // A local file path wins over the image URL when both are set.
                    shareUtils.weChatShareImage(imagePath == null ? imageUrl : imagePath);
                } else if (shareType == 3) {
                    // The mini program title falls back to the general share title when no
                    // dedicated title was set; the share URL and mini program page path are passed
                    // as given.
                    shareUtils.weSmallAppChatShare(shareUrl, pagePath, wxShareTitle != null ? wxShareTitle : shareTitle, wxShareImgUrl);
                } else {
                    if (shareUrl != null) {
                        // Links containing this path get "&is_wei=1" for WeChat targets and
                        // "&is_wei=0" for QQ and Weibo, e.g. "...againstShare/againstShare?id=5"
                        // becomes "...?id=5&is_wei=1" here.
                        if (shareUrl.contains("againstShare/againstShare")) {
                            url = shareUrl + "&is_wei=1";
                        }
                    }

                    shareUtils.weChatShare(url, shareTitle, imageUrl, text, 4);
                }


                break;
            case R.id.ll_wechatmoments://分享微信朋友圈
                if (!AppInfoProvider.isWeixinAvilible(mContext)) {
                    ToastUtils.showLong("请先安装微信");
                    return;
                }
                // Moments has no mini program branch, so type 3 falls through to a plain link
                // share.
                if (shareType == 2) {
                    shareUtils.weChatMomentsShareImage(imagePath == null ? imageUrl : imagePath);
                } else {

                    if (shareUrl != null) {
                        if (shareUrl.contains("againstShare/againstShare")) {
                            url = shareUrl + "&is_wei=1";
                        }
                    }
                    shareUtils.weChatMomentsShare(url, shareTitle, imageUrl, text, 4);
                }

                break;
            case R.id.ll_qq://分享QQ
                if (!AppInfoProvider.isQQAvilible(mContext)) {
                    ToastUtils.showLong("请先安装QQ");
                    return;
                }
                if (shareType == 2) {
                    shareUtils.QQShareImage(imagePath == null ? imageUrl : imagePath);
                } else {
                    if (shareUrl != null) {
                        if (shareUrl.contains("againstShare/againstShare")) {
                            url = shareUrl + "&is_wei=0";
                        }
                    }

                    shareUtils.QQShare(url, shareTitle, imageUrl, text, 4);

                }
                break;
            case R.id.ll_sinaweibo://分享新浪微博
                if (!AppInfoProvider.isSinaWeiboAvilible(mContext)) {
                    ToastUtils.showLong("请先安装新浪微博");
                    return;
                }
                if (shareType == 2) {
                    shareUtils.sinaWeiBoShareImage(imagePath == null ? imageUrl : imagePath);
                } else {
                    if (shareUrl != null) {
                        if (shareUrl.contains("againstShare/againstShare")) {
                            url = shareUrl + "&is_wei=0";
                        }
                    }
                    shareUtils.sinaWeiBoShare(url, shareTitle, imageUrl, text, 4);
                }

                break;
            case R.id.tv_cancel:
                close = true;
                break;

        }

        // Fires for every handled click, cancel included, always with position 0; the caller tells
        // the buttons apart by the view's id.
        if (onClickListener != null) {
            onClickListener.onItemClick(v, 0);
        }

        if (close) {
            dismiss();
        }
    }


    //设置分享标题
    public void setShareTitle(String text) {
        this.shareTitle = text;
    }

    //设置跳转Url
    public void setShareUrl(String url) {
        this.shareUrl = url;
    }

    //设置图片Url
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    //设置内容
    public void setTextContent(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    //设置小程序标题
    public void setWxShareTitle(String wxShareTitle) {
        this.wxShareTitle = wxShareTitle;
    }

    //小程序图片
    public void setWxShareImgUrl(String wxShareImgUrl) {
        this.wxShareImgUrl = wxShareImgUrl;
    }

    /**
     * 设置小程序页面路径
     *
     * @param pagePath
     */
    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }


    /**
     * 分享监听
     *
     * @param listener
     */
    public void listenr(PlatformActionListener listener) {
        shareUtils.setDialogListener(listener);
    }


    public LinearLayout getIncludeLayout() {
        return linear_include;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        onClickListener = listener;
    }

}
