/*
 * Holds an id and a longitude and latitude pair as doubles, with a toString that lists all three
 * for debugging.
 */
package com.mivalin.beautyshop.bean.response.map;

import java.io.Serializable;

public class MapStoresResponse implements Serializable {
    public int storeIdMap;
    public double longitude;
    public double latitude;


    @Override
    public String toString() {
        return "MapStoresResponse{" +
                "storeIdMap=" + storeIdMap +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }

}
