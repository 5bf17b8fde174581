/*
 * Car verification data with user and owner ids, a key and value, a message and an int iden.
 * VERIFIED_STATUS fixes the value 1.
 */
package com.drarono.autoeasy.module.user.model;

public class MyCarsVerifyModel {
    public static final int VERIFIED_STATUS = 1;

    public int userId;
    public String key;
    public String value;
    public int iden;
    public String msg;
    public int ownerId;
}
