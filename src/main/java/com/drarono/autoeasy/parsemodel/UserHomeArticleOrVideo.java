/*
 * Pairs a UserMsg with a list of HeadNews items; fields only, no behaviour.
 */
package com.drarono.autoeasy.parsemodel;

import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

public class UserHomeArticleOrVideo {

    public UserMsg user;
    public List<HeadNews> list;

}
