package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumModeratorIntegralScoreBean implements Serializable {
    public String earnDayScore;
    public String maxDayScore;
    public int score;
}
