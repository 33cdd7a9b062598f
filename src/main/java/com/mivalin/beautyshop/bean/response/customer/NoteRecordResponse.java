package com.mivalin.beautyshop.bean.response.customer;

import java.io.Serializable;

/**
 * A note kept on a customer: its id, text and the time it was added.
 */
public class NoteRecordResponse implements Serializable {
    private String id;
    private String note;
    private String add_time;

    public String getId() {
        return id;
    }

    public String getNote() {
        return note;
    }

    public String getAdd_time() {
        return add_time;
    }
}
