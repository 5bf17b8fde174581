/*
 * Wraps one nested VideoDetAlert with heading, subheading, image and link strings plus a videoID
 * array.
 */
package com.ralvadex.interaction.model;

public class VideoDetAlertBean {
    public VideoDetAlert VideoDetAlert;

    public class VideoDetAlert {
        public String heading;
        public String subheading;
        public String ImageUrl;
        public String Url;
        public String[] videoID;
    }
}
