package com.ralvadex.news.model.autoshow;

import java.io.Serializable;
import java.util.List;

/**
 * The car models block of the auto show: each car's picture, title, series name and tag.
 */
public class AutoShowCarModel implements Serializable {
    public List<AutoShowCarModelItem> list;

    public static class AutoShowCarModelItem implements Serializable {
        /** The series id. */
        public int id;
        public String name;
        public String title;
        public String image;
        public String tag;
    }
}
