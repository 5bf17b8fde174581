/*
 * Holds a user's numeric id alongside its rongId string.
 */
package com.drarono.autoeasy.model;

public class GroupChatGetUserIdModel {
    public int userId;
    public String rongId;
}
