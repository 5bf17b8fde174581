/*
 * Holds a list of author users for an organization.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

public class OrgAuthorsModel {
    public List<UserMsg> list;
}
