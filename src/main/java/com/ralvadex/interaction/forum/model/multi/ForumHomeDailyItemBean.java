package com.ralvadex.interaction.forum.model.multi;

import com.ralvadex.interactionbase.model.PostDetail;
import java.io.Serializable;

public class ForumHomeDailyItemBean implements Serializable {
    public int type;
    private PostDetail data;
    private boolean showBottomLine;

    public PostDetail getData() {
        return data;
    }

    public void setData(PostDetail data) {
        this.data = data;
    }

    public boolean isShowBottomLine() {
        return showBottomLine;
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }
}
