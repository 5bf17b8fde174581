/*
 * Plain data for an entry with an icon, schema link, title and an integer enabled flag.
 */
package com.drarono.autoeasy.model;

public class ActivityModel {

    public String Icon;
    public String Schema;
    public String Title;
    public int Enabled;
}
