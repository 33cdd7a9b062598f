package com.mivalin.beautyshop.bean;

/**
 * A row object with the view type a multi-type adapter shows it with.
 */
public class RecycleViewTypeData<T> {
    private T t;
    private int dataType;

    public RecycleViewTypeData(T t, int dataType) {
        this.t = t;
        this.dataType = dataType;
    }

    public T getT() {
        return t;
    }

    public int getDataType() {
        return dataType;
    }
}
