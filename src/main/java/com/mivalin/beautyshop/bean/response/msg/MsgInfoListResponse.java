package com.mivalin.beautyshop.bean.response.msg;

import java.io.Serializable;

/**
 * One message of a message list: title, time (epoch seconds), read flag (1 = read) and the ids the
 * message points to (order, appointment, store).
 */
public class MsgInfoListResponse implements Serializable {
    public int mesId;
    public String title;
    public long dateTime;
    public int isRead;
    public int otherId;
    public int yuyueId;
    public int storeId;

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
