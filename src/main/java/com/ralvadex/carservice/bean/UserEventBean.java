package com.ralvadex.carservice.bean;

/**
 * A user event passed between the modules as JSON on the bundle event bus (type 1005): eventCode
 * says what happened (2 and 4 change the user's cars), remark adds a note.
 */
public class UserEventBean {

    public int eventCode;
    public String remark;

    public UserEventBean(int eventCode, String remark) {
        this.eventCode = eventCode;
        this.remark = remark;
    }
}
