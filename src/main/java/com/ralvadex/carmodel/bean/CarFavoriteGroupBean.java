package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarFavoriteGroupBean {
    public List<CarItemBean> list;
}
