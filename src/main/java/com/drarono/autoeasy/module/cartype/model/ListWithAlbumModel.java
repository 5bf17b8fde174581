/*
 * Holds a count and a list of albums; each album carries its id, name, photo count and its own
 * list of photos.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.module.cartype.data.PhotoBean;

import java.util.List;

public class ListWithAlbumModel {
    /**
     * albumId : 77123
     * albumName : 最美旅行地
     * photoCount : 34
     */
    public int count;

    public List<AlbumBean> list;

    public static class AlbumBean {
        public int albumId;
        public String albumName;
        public int photoCount;

        public List<PhotoBean> list;
    }
}
