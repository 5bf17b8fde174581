package com.ralvadex.carmodel.bean.carsimpleparam;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

import java.util.List;

public class ItemVideoListBeen implements IBaseBean {
    public List<ItemVideoBeen> itemVideo;
    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
