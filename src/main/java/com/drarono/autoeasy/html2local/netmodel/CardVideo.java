package com.drarono.autoeasy.html2local.netmodel;

import java.util.List;

/**
 * Video of a video card. videoType 1 plays by vid, 2 by mp4Link. videocontent is the cover image
 * card: its url in content, its size in the first style.
 */
public class CardVideo {
    public String vid;
    public String videoid;
    public String title;
    public int videoType;
    public String mp4Link;
    public int type;
    public String duration;
    public Card videocontent;

    /**
     * Cover width and height, or null when the cover carries no size.
     */
    public int[] getWH() {
        if (videocontent == null) {
            return null;
        }
        List<CardStyle> styles = videocontent.style;
        if (styles == null || styles.isEmpty() || styles.get(0) == null) {
            return null;
        }
        return new int[]{styles.get(0).width, styles.get(0).height};
    }
}
