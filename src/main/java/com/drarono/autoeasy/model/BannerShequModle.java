/*
 * Data holder for one banner entry, carrying its own fields plus a list of tag items.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class BannerShequModle {
    public int id;
    public String image;
    public String title;
    public String type;
    public String urlschema;
    public List<BannershequItem> tagslist;

}
