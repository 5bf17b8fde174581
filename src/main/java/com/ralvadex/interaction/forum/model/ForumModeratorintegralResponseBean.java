package com.ralvadex.interaction.forum.model;

import com.ralvadex.interaction.forum.model.multi.ForumModeratorIntegralItemBean;
import java.util.List;
import java.io.Serializable;

public class ForumModeratorintegralResponseBean implements Serializable {
    private List<ForumModeratorIntegralItemBean> detailList;
    private String earnDayScore;
    private String maxDayScore;
    private String score;

    public List<ForumModeratorIntegralItemBean> getDetailList() {
        return detailList;
    }

    public String getEarnDayScore() {
        return earnDayScore;
    }

    public String getMaxDayScore() {
        return maxDayScore;
    }

    public String getScore() {
        return score;
    }
}
