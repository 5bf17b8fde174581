package com.ralvadex.search.bean;

import java.util.List;

/**
 * The sales ranking shown under the search box, with the hot topics attached by the model.
 */
public class SaleRankBean {
    public String title;
    public List<CarSerial> carSerialList;
    public List<TopicTopBean> topicTopBeanList;

    /**
     * One serial of the sales ranking.
     */
    public static class CarSerial {
        public String serialId;
        public String serialName;
        public String referPrice;
        public int num;
        public String whiteImg;
        public String modelTagsStatic;
    }
}
