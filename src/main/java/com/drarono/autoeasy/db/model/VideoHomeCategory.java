/*
 * Holds one video category: icon URL, name and group id.
 */
package com.drarono.autoeasy.db.model;

public class VideoHomeCategory {
    public String iconurl;
    public String name;
    public int groupid;
}
