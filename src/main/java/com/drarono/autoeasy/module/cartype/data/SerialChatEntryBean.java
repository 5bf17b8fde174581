/*
 * One intent group: an int modelId with a String group id and name.
 */
package com.drarono.autoeasy.module.cartype.data;

/**
 *
 * 一个意向群
 *
 */

public class SerialChatEntryBean {
    public int modelId;
    public String groupId;
    public String groupName;
}
