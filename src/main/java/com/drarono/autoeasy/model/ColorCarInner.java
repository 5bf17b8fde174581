/*
 * Plain holder for one color's value, id, name and count.
 */
package com.drarono.autoeasy.model;

public class ColorCarInner {
    public String ColorValue;
    public int ColorId;
    public String ColorName;
    public int Count;
}
