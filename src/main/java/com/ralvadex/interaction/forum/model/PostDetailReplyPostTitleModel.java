package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailReplyPostTitleModel implements IPostDetailModel {
    private int totalPage;
    private int currentPage;
    private boolean showLandlord;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public boolean isShowLandlord() {
        return showLandlord;
    }

    public void setShowLandlord(boolean showLandlord) {
        this.showLandlord = showLandlord;
    }

    @Override
    public int getStateType() {
        return 105;
    }
}
