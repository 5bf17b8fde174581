/*
 * Pairs a list of users with an int index.
 */
package com.drarono.ycbaselib.model.homepage;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

public class RecommendGroupModel {
    public int index;
    public List<UserMsg> list;
}
