// Stands in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo); not that library: only its name.
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
