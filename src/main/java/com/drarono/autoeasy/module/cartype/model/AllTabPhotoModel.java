/*
 * Groups the sections of a photo tab: five photo groups, one video album and one panorama album.
 * Each section extends AllTabBean, so it carries its own sort id and adapter style.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.cartype.data.PhotoBean;

import java.util.List;

public class AllTabPhotoModel {
    public GroupAlbumBean frontList;
    public GroupAlbumBean backList;
    public GroupAlbumBean graphList;
    public GalleryVideoAlbumBean videoList;
    public GroupAlbumBean govList;
    public VrAlbumBean panoAlbumList;
    public GroupAlbumBean bodyList;





    public static class GroupAlbumBean extends AllTabBean {
        public List<PhotoBean> photoList;
        public int albumType;
        /**
         * Count is taken from the data as received and is not computed from the size of photoList.
         */
        public int count;
        public int groupId;
        public String groupName;
    }
    public static class VrAlbumBean extends AllTabBean {
        public List<AllTabVrBean> list;
    }
    public static class GalleryVideoAlbumBean extends AllTabBean {
        public List<GalleryVideoBean> list;
    }
}
