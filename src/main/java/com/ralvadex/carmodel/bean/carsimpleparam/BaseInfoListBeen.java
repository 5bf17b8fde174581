package com.ralvadex.carmodel.bean.carsimpleparam;

import com.ralvadex.carmodel.widget.multimodalitylist.inc.IBaseBean;

import java.util.List;

public class BaseInfoListBeen implements IBaseBean {
    public List<BaseInfoBeen> baseInfo;
    public int type_id;

    @Override
    public int getStateType() {
        return type_id;
    }
}
