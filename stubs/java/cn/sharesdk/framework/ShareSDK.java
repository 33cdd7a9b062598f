// Stands in for ShareSDK (cn.sharesdk.framework.ShareSDK); not that library: its platforms share
// nothing (see Platform).
package cn.sharesdk.framework;

public final class ShareSDK {
    private ShareSDK() {
    }

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
