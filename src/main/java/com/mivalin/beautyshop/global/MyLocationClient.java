/*
 * Wraps one AMapLocationClient. The constructor first seeds latitude and longitude from the last
 * known fix. It then starts high-accuracy updates roughly every 2000 ms, with this object as the
 * listener. Each update refreshes the stored position only if it carries no error, but it is
 * passed to the callback either way. Updates continue until destoryLocation stops and releases the
 * client.
 */
package com.mivalin.beautyshop.global;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Locates the device with the AMap location client, keeps the last position and hands every new
 * one to the OnLocationCallBack.
 */
public class MyLocationClient implements AMapLocationListener {
    /**
     * Null when the constructor failed or after destoryLocation. destoryLocation checks for null,
     * so calling it twice does nothing the second time.
     */
    private AMapLocationClient locationClient;
    private OnLocationCallBack callBack;
    /**
     * Both values stay 0.0 until a fix arrives if there was no last known location.
     */
    private double latitude;
    private double longitude;

    public interface OnLocationCallBack {
        void onLocationChanged(AMapLocation location);
    }

    public MyLocationClient(Context context) {
        try {
            // The application context is used so that the long-lived client does not keep an
            // Activity alive.
            locationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            // The client refuses to start (e.g. privacy terms not agreed): no position then.
            e.printStackTrace();
            // Returning here leaves locationClient null and the coordinates at 0.0.
            return;
        }
        AMapLocation last = locationClient.getLastKnownLocation();
        if (last != null) {
            latitude = last.getLatitude();
            longitude = last.getLongitude();
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setInterval(2000);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    public void setOnLocationCallback(OnLocationCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code of 0 means the fix succeeded. A failed or null fix keeps the previous
        // coordinates.
        if (location != null && location.getErrorCode() == 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        // The callback also receives null or failed locations, so it must check the error code
        // itself.
        if (callBack != null) {
            callBack.onLocationChanged(location);
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void destoryLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
