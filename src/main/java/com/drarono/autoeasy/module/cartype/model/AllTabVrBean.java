/*
 * One panorama entry with image and link addresses, a style id, an id and a name.
 */
package com.drarono.autoeasy.module.cartype.model;

public class AllTabVrBean extends AllTabBean {
    public String photoUrl;
    public String url;
    public int styleId;
    public int id;
    public String name;
}
