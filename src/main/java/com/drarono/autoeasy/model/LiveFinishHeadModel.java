/*
 * Holds three users, each paired with a coin count, plus a succnums count.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.UserMsg;

public class LiveFinishHeadModel {

    public int coins1;
    public int coins2;
    public int coins3;
    public UserMsg user1;
    public UserMsg user2;
    public UserMsg user3;
    public int succnums;
}
