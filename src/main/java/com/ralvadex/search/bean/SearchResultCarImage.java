package com.ralvadex.search.bean;

import java.util.List;

/**
 * The picture card of a searched serial: its picture groups (outside, front and rear interior,
 * VR).
 */
public class SearchResultCarImage {
    public int serialId;
    public String title;
    public List<AlbumGroup> albumGroup;

    /**
     * One picture group: its id (6 outside, 7 front, 8 rear, 9 VR), cover url with a "{0}" size
     * placeholder, title and picture count.
     */
    public static class AlbumGroup {
        public int groupId;
        public String url;
        public String title;
        public int photoCount;
    }
}
