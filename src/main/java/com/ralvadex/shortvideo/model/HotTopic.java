package com.ralvadex.shortvideo.model;

import java.util.List;

/**
 * A group of hot topics of the short-video home (the use-car tags api): its tags are the topics.
 */
public class HotTopic {
    public int id;
    public String title;
    public List<Item> tagslist;

    public List<Item> getTagslist() {
        return tagslist;
    }

    /** One hot topic: style 1 is the picture-only entry; urlschema is where a tap goes. */
    public static class Item {
        public int id;
        public String image;
        public String title;
        public String urlschema;
        public int isneedlogin;
        public int style;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public boolean needlogin() {
            return isneedlogin == 1;
        }
    }
}
