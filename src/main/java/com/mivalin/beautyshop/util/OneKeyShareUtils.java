/*
 * Sends share requests through ShareSDK to WeChat chats, WeChat Moments, QQ, Sina Weibo and a
 * WeChat mini program. Each share method fills a fresh ShareParams from whichever arguments are
 * non-null, fetches the platform, registers this object as its action listener and calls share.
 * The platform later reports back through onComplete, onError or onCancel. These show a toast and
 * then forward to the optional listener from setDialogListener, which is read when the callback
 * arrives, so it must be set before then.
 */
package com.mivalin.beautyshop.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class OneKeyShareUtils implements PlatformActionListener {

    private Context context;
    private PlatformActionListener listener;

    public OneKeyShareUtils(Context context) {
        this.context = context;
    }

    /**
     * Null title, url or text are left unset rather than passed through, and a non-null url fills
     * both the link and the title link. type goes straight to setShareType, e.g.
     * Platform.SHARE_IMAGE from weChatShareImage.
     */
    public void weChatShare(String url, String shareTitle, String imageUrl, String text, int type) {
        Platform.ShareParams wechatsp = new Platform.ShareParams();
        if (shareTitle != null) {
            wechatsp.setTitle(shareTitle);
        }
        if (url != null) {
            wechatsp.setUrl(url);
            wechatsp.setTitleUrl(url);
        }

        if(text != null ) {
            wechatsp.setText(text);
        }
        //网络图片路径，本地图片
        if(imageUrl != null && imageUrl.startsWith("http")) {
            // Reached only when imageUrl starts with "http"; every other value, null included,
            // falls to setImagePath below as a local path.
            wechatsp.setImageUrl(imageUrl);
        } else {
            wechatsp.setImagePath(imageUrl);
        }

        wechatsp.setShareType(type);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        wechat.share(wechatsp);
    }

    /**
     * Shares a mini-program card: path is the page opened inside the mini program, webpageUrl is
     * the fallback link and text is an empty string. The share type is fixed to
     * SHARE_WXMINIPROGRAM whatever the arguments, and none of the four arguments is null-checked.
     */
    public void weSmallAppChatShare(String webpageUrl,String path,String title,String imageUrl) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText("");
        sp.setUrl(webpageUrl);               //兼容低版本的网页链接
        sp.setImageUrl(imageUrl);
        sp.setWxMiniProgramType(0);           //版本 ( 0 : 正式版; 1 : 测试版; 2 : 体验版 )
        sp.setWxPath(path);      //小程序页面路径
        sp.setWxUserName("gh_your_mini_program_id");    //小程序原始id
        sp.setWxWithShareTicket(true);
        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);

        Platform weChat =ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(this);
        weChat.share(sp);
    }

    /**
     * Image-only WeChat share: every field but the image is null, so weChatShare skips them and
     * sets only the image and SHARE_IMAGE.
     */
    public void weChatShareImage(String imgUrl) {
        weChatShare(null, null, imgUrl, null, Platform.SHARE_IMAGE);
    }

    /**
     * Weibo swaps roles compared with the other platforms: text becomes the title, and shareTitle
     * followed by postUrl becomes the body text. Empty strings are skipped here as well as null.
     */
    public void sinaWeiBoShare(String postUrl, String shareTitle, String imageUrl, String text, int type) {
        Platform.ShareParams sinasp = new Platform.ShareParams();
        if (text != null && !"".equals(text)) {
            // Titles are cut to their first 50 characters: an 80-character text keeps characters 0
            // to 49, while a 50-character one is kept whole.
            sinasp.setTitle(text.length() >= 50 ? text.substring(0, 50) : text);
        }
        if (shareTitle != null && !shareTitle.equals("") ) {
            sinasp.setText(shareTitle + postUrl);
        }

        // Same network-versus-local image split as in weChatShare.
        if(imageUrl != null && imageUrl.startsWith("http")) {
            sinasp.setImageUrl(imageUrl);
        } else {
            sinasp.setImagePath(imageUrl);
        }
        sinasp.setShareType(type);
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // Any still-valid Weibo login is removed before sharing, so each share goes through
        // authorization again.
        if (weibo.isAuthValid()) {
            weibo.removeAccount(true);
        }

        weibo.setPlatformActionListener(this);
        weibo.SSOSetting(true); //设置false表示使用SSO授权方式
        weibo.share(sinasp);
    }

    public void sinaWeiBoShareImage(String imagePath) {
        sinaWeiBoShare(null, null, imagePath, null, Platform.SHARE_IMAGE);
    }

    /**
     * Same flow, null skipping and image split as weChatShare, but addressed to the WeChat Moments
     * platform.
     */
    public void weChatMomentsShare(String url, String shareTitle, String imageUrl, String text, int type) {
        Platform.ShareParams wechatsp = new Platform.ShareParams();
        if (shareTitle != null) {
            wechatsp.setTitle(shareTitle);
        }
        if (url != null) {
            wechatsp.setUrl(url);
            wechatsp.setTitleUrl(url);
        }
        if(text != null ) {
            wechatsp.setText(text);
        }
        //网络图片路径，本地图片
        if(imageUrl != null && imageUrl.startsWith("http")) {
            wechatsp.setImageUrl(imageUrl);
        } else {
            wechatsp.setImagePath(imageUrl);
        }
        wechatsp.setShareType(type);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        wechat.setPlatformActionListener(this); // 设置分享事件回调
        wechat.share(wechatsp);
    }

    public void weChatMomentsShareImage(String imagePath) {
        weChatMomentsShare(null, null, imagePath, null, Platform.SHARE_IMAGE);
    }

    /**
     * Same null skipping and image split as weChatShare, addressed to QQ.
     */
    public void QQShare(String postUrl, String shareTitle, String imageUrl, String text, int type) {
        Platform.ShareParams qqsp = new Platform.ShareParams();
        if (shareTitle != null) {
            qqsp.setTitle(shareTitle);
        }
        if (postUrl != null) {
            qqsp.setUrl(postUrl);
            qqsp.setTitleUrl(postUrl);
        }
        if (text != null) {
            qqsp.setText(text);
        }
        //网络图片路径，本地图片
        if(imageUrl != null && imageUrl.startsWith("http")) {
            qqsp.setImageUrl(imageUrl);
        } else {
            qqsp.setImagePath(imageUrl);
        }

        qqsp.setShareType(type);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(this); // 设置分享事件回调
        qq.share(qqsp);
    }

    public void QQShareImage(String imagePath) {
        QQShare(null, null, imagePath, null, Platform.SHARE_IMAGE);
    }

    /**
     * ShareSDK calls this for any of the platforms above, since each registers this object. The
     * toast appears first, then the result is forwarded with the platform and action code
     * unchanged.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showLong("分享成功");
        if (listener != null) {
            listener.onComplete(platform, i, hashMap);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showLong("分享失败");
        if (listener != null) {
            listener.onError(platform, i, throwable);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showLong("分享取消");
        if (listener != null) {
            listener.onCancel(platform, i);
        }
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and passing null stops
     * forwarding.
     */
    public void setDialogListener(PlatformActionListener listener) {
        this.listener = listener;
    }
}
