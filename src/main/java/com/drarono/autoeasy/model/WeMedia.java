/*
 * Self-media article record that supplies its title and cover picture through BannerSourceData, on
 * top of CachedModel.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.CachedModel;

/**
 * 自媒体数据
 *
 */

public class WeMedia extends CachedModel implements BannerSourceData {
    public int newsId;
    public int type;
    public int commentCount;
    public String picCover;
    public String title;
    public String publishTime;
    public String mediaName;//自媒体名字
    public String lastModify;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPicCover() {
        return picCover;
    }

    @Override
    public String getUrlShema() {
        // Always returns null, so this item supplies no URL schema.
        return null;
    }
}
