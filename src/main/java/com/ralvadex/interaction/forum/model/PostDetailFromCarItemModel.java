package com.ralvadex.interaction.forum.model;

import com.ralvadex.interactionbase.model.ClueCarBean;

import com.ralvadex.interactionbase.model.IPostDetailModel;

public class PostDetailFromCarItemModel implements IPostDetailModel {
    public String referPriceRange;
    public String cutPrice;
    public String masterId;
    public String serialId;
    public String brandId;
    public String masterName;
    public String serialName;
    public String brandName;
    public String image;
    public ClueCarBean.CarMarketBean carMarket;
    public String postId;
    public int loanState;

    @Override
    public int getStateType() {
        return 124;
    }
}
