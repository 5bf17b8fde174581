package com.ralvadex.carmodel.bean;

import java.util.List;

public class IntroduceAppraiseRankBean {
    private String levelName;
    private List<IntroduceAppraiseRankBean.ListBean> list;
    private String rankSchema;

    public String getLevelName() {
        return levelName;
    }

    public List<IntroduceAppraiseRankBean.ListBean> getList() {
        return list;
    }

    public String getRankSchema() {
        return rankSchema;
    }

    public static class ListBean {
        private String carLevelRanker;
        private String rating;
        private String serialName;
        private String zongshuSchema;

        public String getCarLevelRanker() {
            return carLevelRanker;
        }

        public String getRating() {
            return rating;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getZongshuSchema() {
            return zongshuSchema;
        }
    }
}
