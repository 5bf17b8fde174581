/*
 * A list of CheyouList entries together with the UserMsg they belong to.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.autoeasy.model.CheyouList;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

public class MyQuestionAndFocusModel {
    public List<CheyouList> list;
    public UserMsg user;
}
