package com.ralvadex.taoche.bean;

import java.util.List;

/** The used-car module's resource configuration. */
public class TaoCheResBean {
    public YuYueMaiChe yuyuemaiche;
    public TextRes valuationCost;
    public TextRes serviceFee;
    public UsedCarTime usedCarTime;
    private TaoCheUsedSuggestBean usedSuggest;
    private List<ClueInfoBean> usedCarLiz;

    public TaoCheUsedSuggestBean getUsedSuggest() {
        return usedSuggest;
    }

    public List<ClueInfoBean> getUsedCarLiz() {
        return usedCarLiz;
    }

    /** The operation picture of the booking result pages and the page it opens. */
    public static class YuYueMaiChe {
        public String image;
        public String url;
    }

    /** A configured text. */
    public static class TextRes {
        public String text;
    }

    /** A configured time. */
    public static class UsedCarTime {
        private int time;

        public int getTime() {
            return time;
        }
    }
}
