package com.ralvadex.carmodel.bean.carsimpleparam;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

import java.util.List;

public class ItemsOutBeen implements IBaseBean {
    public List<Integer> carIds;
    public String data;
    public String icon;
    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
