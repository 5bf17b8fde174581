/*
 * Describes a news item that is shared into a list: its id, image, title, url, numeric type and an
 * app link (schema) built from the type, id and date. generateSchemaByType maps each known type
 * code to a link path and returns null for any other code. The six-argument constructor stores
 * that result in schema, and setExtra optionally attaches video or picture details.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.tool.ListItem;

import java.io.Serializable;
import java.util.List;

public class ShareInfo implements ListItem, Serializable {
    /**
     * Type codes switched on by generateSchemaByType; codes 1, 5 and 6 are also handled there, but
     * as bare literals without named constants.
     */
    public static final int TYPE_NORMAL_NEWS = 0;
    public static final int TYPE_VIDEO_NEWS = 2;
    public static final int TYPE_PICS_NEWS = 3;
    public static final int TYPE_PICS_NEWS_23 = 23;
    public static final int TYPE_VIDEO_NEWS_2 = 4;
    public static final int TYPE_VIDEO_NEWS_8 = 8;
    public int newsId;
    public String imgUrl;
    public String title;
    public String url;
    public String schema;
    public int type;
    public Extra extra;

    /**
     * Leaves every field at its default, so schema stays null until it is assigned directly.
     */
    public ShareInfo() {
    }

    public ShareInfo(int newsId, String imgUrl, String title, String url, int type, String date) {
        this.newsId = newsId;
        this.imgUrl = imgUrl;
        this.title = title;
        this.url = url;
        this.type = type;
        // The link is computed once here; changing type or newsId later does not update schema.
        this.schema = generateSchemaByType(newsId,type,date);
    }

    /**
     * Returns this so the call can be chained directly onto the constructor in one expression.
     */
    public ShareInfo setExtra(Extra extra) {
        this.extra = extra;
        return this;
    }

    @Override
    public int getListType() {
        // Fixed list type value that marks this row kind among ListItem rows.
        return 11;
    }

    /**
     * date is used only by type 3 and type 5, as the ts parameter; if it is null there, the link
     * gets the text null. Example: newsId 42 with type 4 falls into the video case and yields the
     * video.xiangqing path with id=42. Types 6 and 23 share the speciallist path, and 23 adds
     * tye=23.
     */
    public static  String generateSchemaByType(int newsId,int type,String date) {
        String urlSchema;
        switch (type) {
            case TYPE_NORMAL_NEWS:
                urlSchema = "ralvadex.yicheapp://drarono.app/news.xiangqing?id=" + newsId
                        + "&from=come_from_shequ_share&news_urlschem_tag=17";
                break;
            case 1:
                urlSchema = "ralvadex.yicheapp://drarono.app/ycnews.xiangqing?id=" + newsId
                        + "&from=come_from_shequ_share&news_urlschem_tag=17";
                break;
            case TYPE_VIDEO_NEWS:
            case TYPE_VIDEO_NEWS_2:
            case TYPE_VIDEO_NEWS_8:
                urlSchema = "ralvadex.yicheapp://drarono.app/video.xiangqing?id=" + newsId
                        + "&from=come_from_shequ_share&news_urlschem_tag=17";
                break;
            case TYPE_PICS_NEWS:
                urlSchema = "ralvadex.yicheapp://drarono.app/album.xiangqing?ts=" + date + "&id=" + newsId
                        + "&from=come_from_shequ_share&tye=3&news_urlschem_tag=17";
                break;
            case 5:
                urlSchema = "ralvadex.yicheapp://drarono.app/medianews.xiangqing?ts=" + date + "&id=" + newsId
                        + "&from=come_from_shequ_share&news_urlschem_tag=17";
                break;
            case 6:
                urlSchema = "ralvadex.yicheapp://drarono.app/news.speciallist?id=" + newsId
                        + "&from=come_from_shequ_share&news_urlschem_tag=17";
                break;
            case TYPE_PICS_NEWS_23:
                urlSchema = "ralvadex.yicheapp://drarono.app/news.speciallist?id=" + newsId
                        + "&from=come_from_shequ_share&tye=23&news_urlschem_tag=17";
                break;
            // An unknown code such as 7 ends here, so the method returns null and schema is null.
            default:
                urlSchema = null;
                break;
        }
        return urlSchema;
    }
    public String getSchemaWithFrom() {
        return schema + "&from=come_from_shequ_share&news_urlschem_tag=17";
    }
    /**
     * Same shape as getSchemaWithFrom, but it uses a different from value and tag.
     */
    public String getSchemaWithFromYCMedia() {
        return schema + "&from=come_from_ycmedia_share&news_urlschem_tag=33";
    }

    /**
     * Optional detail for video and picture items; videoType is meant to hold VIDEO_TYPE_YOUKU or
     * VIDEO_TYPE_MP4, and imageCount goes with imageList.
     */
    public static class Extra implements Serializable {
        public static final int VIDEO_TYPE_YOUKU = 1;
        public static final int VIDEO_TYPE_MP4 = 2;

        public int videoType;
        public String videoUrlData;
        public int imageCount;
        public List<String> imageList;
    }
}
