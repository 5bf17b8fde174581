/*
 * Data holder for a list of activity entries, each with an image URL, id, scheme and title.
 */
package com.ralvadex.personalcenter.model;

import java.util.List;

public class ActivityArea {
    public List<ActivityArray> activityArea;

    public class ActivityArray {
        public String ImageUrl;
        public String activityId;
        public String scheme;
        public String title;
    }
}
