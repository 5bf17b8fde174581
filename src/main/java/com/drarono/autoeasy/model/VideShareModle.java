/*
 * Holds a shared video's url, title, id and first picture.
 */
package com.drarono.autoeasy.model;

public class VideShareModle {
    public String url;
    public String title;
    public int id;
    public String firstPic;
}
