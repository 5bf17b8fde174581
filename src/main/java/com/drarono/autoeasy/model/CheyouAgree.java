/*
 * Holds a UserMsg plus a separate userId field. getUserId reads user rather than that field and
 * returns -1 when user is null.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.io.Serializable;

public class CheyouAgree implements Serializable {
	private static final long serialVersionUID = -7241681684957638982L;
	public UserMsg user;
	public int userId;
	public int getUserId() {
		return user == null ? -1 : user.userId;
	}
	
	public String getUserAvatar() {
        return user == null ? null : user.userAvatar;
    }
	
	public void setUserAvatar(String url) {
        // Does nothing when user is null, so the avatar is silently not stored.
        if(user!=null)
            user.userAvatar = url;
    }
}
