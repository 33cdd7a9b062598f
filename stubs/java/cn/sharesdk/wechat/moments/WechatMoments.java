// Stands in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments); not that library: only its name.
package cn.sharesdk.wechat.moments;

public final class WechatMoments {
    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
