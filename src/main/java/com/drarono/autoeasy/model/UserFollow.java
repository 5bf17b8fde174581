/*
 * Holds a follow event: its type, an error flag, whether it adds, and the UserMsg involved.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

public class UserFollow {

	public int followType;
	public boolean error;
	public boolean isAdd;
	public UserMsg user;
}
