/*
 * Groups the lists for one tab: three lists of HeadNews items and a list of SearchAds records.
 * Each SearchAds record carries the article fields, an AdBean and an index.
 */
package com.drarono.autoeasy.model;

import com.drarono.ssp.ad.bean.AdBean;
import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.io.Serializable;
import java.util.List;

public class TabListModle {
    public List<HeadNews> focusNews;
    public List<HeadNews> focusAds;
    public List<HeadNews> listAds;
    public static class SearchAds implements Serializable {
        /**
         * Fixed so that serialized SearchAds still match this class; changing it makes copies
         * serialized earlier fail to deserialize.
         */
        private static final long serialVersionUID = -2022368438468145320L;
        public String resourceId;
        public String lastModify;
        public String title;
        public int type;
        public String summary;
        public String publishTime;
        public String picCover;
        public int newsId;
        public int viewCount;
        public String dataVersion;
        public int commentCount;
        public String src;
        public String filePath;
        public String exposureTp;
        public AdBean adBean;
        public int index;
    }
    public List<SearchAds> searchAds;
}
