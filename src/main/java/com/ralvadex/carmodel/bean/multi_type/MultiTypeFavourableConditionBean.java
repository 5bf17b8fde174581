package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.FavourableConditionBean;

public class MultiTypeFavourableConditionBean {
    private FavourableConditionBean favorable;

    public FavourableConditionBean getFavorable() {
        return favorable;
    }
}
