/*
 * Interface for items that report the name of the group they belong to.
 */
package com.drarono.ycbaselib.model;

public interface Groupable {
    public String getGroupName();
}
