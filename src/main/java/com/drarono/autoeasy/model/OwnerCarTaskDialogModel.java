/*
 * Serializable dialog content: tip text, its link and a list of task items.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.module.user.model.UserCenterTaskItemData;

import java.io.Serializable;
import java.util.ArrayList;

public class OwnerCarTaskDialogModel implements Serializable {

	public String tip;
	public ArrayList<UserCenterTaskItemData> tasks;
	public String tipUrl;
	
}
