/*
 * Holds a list of brand zone entries, each with a master id, link, description, title and image
 * URL.
 */
package com.drarono.autoeasy.model;

import java.util.List;

/**
 * 品牌区
 */

public class BrandZoneModle {

    public List<BrandZone> brandZone;

    public class BrandZone{
        public int masterid;
        public String url;
        public String description;
        public String title;
        public String imageurl;
    }


}
