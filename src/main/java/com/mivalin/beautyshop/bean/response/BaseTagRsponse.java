/*
 * Serializable holder whose constructors fill different field groups: a store (storeId and
 * storeName), a typed tag (name and type), or an id-and-name tag. Fields a constructor leaves out
 * keep Java defaults: 0, null or false.
 */
package com.mivalin.beautyshop.bean.response;

import java.io.Serializable;

/**
 * A store from the server (storeId, storeName) that doubles as a selectable tab or filter tag
 * (name, id shown as a count, type, ischeck as the local selection flag).
 */
public class BaseTagRsponse implements Serializable {
    private int id;
    private String name;
    private int storeId;
    private String storeName;
    private int type;
    /**
     * Every constructor except the empty one sets this flag, and setIscheck changes it afterwards.
     */
    private boolean ischeck;

    /**
     * All fields keep their defaults: 0, null and false.
     */
    public BaseTagRsponse() {
    }

    /**
     * Store form: name, id and type stay at their defaults.
     */
    public BaseTagRsponse(boolean ischeck, int storeId, String storeName) {
        this.ischeck = ischeck;
        this.storeId = storeId;
        this.storeName = storeName;
    }

    /**
     * Typed tag form: id and the store fields stay unset.
     */
    public BaseTagRsponse(String name, boolean ischeck, int type) {
        this.name = name;
        this.ischeck = ischeck;
        this.type = type;
    }

    /**
     * Id-and-name form: type and the store fields stay unset.
     */
    public BaseTagRsponse(int id, String name, boolean ischeck) {
        this.id = id;
        this.name = name;
        this.ischeck = ischeck;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * storeName has no setter; only the store constructor or deserialisation fills it.
     */
    public String getStoreName() {
        return storeName;
    }

    public int getType() {
        return type;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
