// Stands in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends); not that library: only its name.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
