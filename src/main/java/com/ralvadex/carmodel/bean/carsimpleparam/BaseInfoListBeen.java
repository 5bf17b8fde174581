package com.ralvadex.carmodel.bean.carsimpleparam;

import java.util.List;

public class BaseInfoListBeen {
    public List<BaseInfoBeen> baseInfo;
    public String type_id;
}
