/*
 * Plain result holder with a numeric code, a message and a String group id.
 */
package com.drarono.autoeasy.model;

public class CreateGroupChatModel {
    public int code;
    public String msg;
    public String groupId;
}
