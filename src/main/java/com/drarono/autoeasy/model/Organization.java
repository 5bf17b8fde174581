/*
 * A UserMsg that also carries an organization name.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

public class Organization extends UserMsg {
    public String orgName;
}
