/*
 * Plain holder of an icon, schema, title and integer Enabled flag.
 */
package com.drarono.autoeasy.model;

public class YanZhiXuanCheModle {

    public String Icon;

    public String Schema;

    public String Title;

    public int Enabled;
}
