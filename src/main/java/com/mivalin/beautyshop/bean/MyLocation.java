/*
 * Holds a coordinate pair and an optional address. Being Serializable lets it travel in an Intent
 * or Bundle extra.
 */
package com.mivalin.beautyshop.bean;

import java.io.Serializable;

/**
 * A point (latitude, longitude) with its address, handed to the navigation chooser.
 */
public class MyLocation implements Serializable {
    public double latitude;
    public double longitude;
    public String address;

    /**
     * address stays null until setAddress is called.
     */
    public MyLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
