package com.ralvadex.interaction.forum.model.multi;

import java.io.Serializable;

public class ForumHomeDailyItemBean implements Serializable {
    public int type;
}
