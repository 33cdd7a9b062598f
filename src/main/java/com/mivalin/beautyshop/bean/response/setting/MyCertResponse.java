/*
 * Serializable holder for a certificate image path and a health certificate image path, kept
 * private behind plain getters and setters. The underscore names match the keys in the sample
 * above.
 */
package com.mivalin.beautyshop.bean.response.setting;

import java.io.Serializable;

public class MyCertResponse implements Serializable {

    /**
     * cert_img : /ment/201605/20/__small-114151786980.jpg
     * health_img : /ment/201605/20/__small-7519265840977.jpg
     */

    private String cert_img;
    private String health_img;

    public String getCert_img() {
        return cert_img;
    }

    public void setCert_img(String cert_img) {
        this.cert_img = cert_img;
    }

    public String getHealth_img() {
        return health_img;
    }

    public void setHealth_img(String health_img) {
        this.health_img = health_img;
    }
}
