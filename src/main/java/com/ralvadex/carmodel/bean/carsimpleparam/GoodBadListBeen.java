package com.ralvadex.carmodel.bean.carsimpleparam;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

public class GoodBadListBeen implements IBaseBean {
    public GoodBadBeen goodBad;
    public String goodBadTitle;
    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
