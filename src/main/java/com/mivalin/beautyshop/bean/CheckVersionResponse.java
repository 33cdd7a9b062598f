package com.mivalin.beautyshop.bean;

import java.io.Serializable;

/**
 * Version info of the app (user/getVersionInfo). forceUpdate 0 means the update is optional.
 */
public class CheckVersionResponse implements Serializable {
    public String androidVersion;
    public String androidContent;
    public int forceUpdate;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAndroidContent() {
        return androidContent;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
