/*
 * Holds a list of recommended icons, each with an image, a name, a link and a count.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class TopRecommendIcons {
    public List<TopRecommendIcon> list;

    public static class TopRecommendIcon {
        public String icon;
        public String name;
        public String urlSchema;
        public int count;
    }
}
