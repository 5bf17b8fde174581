package com.ralvadex.interaction.forum.model;

import com.ralvadex.interaction.forum.model.multi.ForumPunchedBean;
import java.util.List;
import java.io.Serializable;

public class ForumPunchedResponseBean implements Serializable {
    private List<ForumPunchedBean> clockList;
    private int total;

    public List<ForumPunchedBean> getClockList() {
        return clockList;
    }

    public int getTotal() {
        return total;
    }
}
