package com.ralvadex.carservice.bean;

import java.util.List;

/**
 * A car-service tool, or a category of tools (tagslist), as the use-car tags api returns it.
 */
public class FullServiceBean {

    public String title;
    public String image;
    public String urlschema;
    public List<Tagslist> tagslist;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrlschema() {
        return urlschema;
    }

    public List<Tagslist> getTagslist() {
        return tagslist;
    }

    /**
     * A tool of a category. categoryTitle and itemType are set on the client: itemType 1 is a
     * category header, 2 a blank cell closing the category, 0 a tool.
     */
    public class Tagslist {
        public String title;
        public String image;
        public String urlschema;
        public transient String categoryTitle;
        public transient int itemType;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getUrlschema() {
            return urlschema;
        }
    }
}
