package com.ralvadex.carmodel.bean.carsimpleparam;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

public class ItemsBeen implements IBaseBean {
    public DataBeen data;
    public String groupName;
    public String title;
    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
