package com.ralvadex.news.model;

import java.util.List;

/**
 * The home header material: background picture, icon row and focus banners.
 */
public class NewTabHeadModel {
    public BackGroundPicture backGroundPicture;
    public List<TangDouBean> tabList;
    public List<IndexHeaderBannerBean> focusList;

    public static class BackGroundPicture {
        public String image;
        public int isWhite;

        public String getImage() {
            return image;
        }

        public int getIsWhite() {
            return isWhite;
        }
    }
}
