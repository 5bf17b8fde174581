/*
 * Result of adding a user to a group: a code, the group id and a message.
 */
package com.drarono.autoeasy.model;

public class AddUserToGroupModel {
    public int code;
    public String groupId;
    public String msg;
}
