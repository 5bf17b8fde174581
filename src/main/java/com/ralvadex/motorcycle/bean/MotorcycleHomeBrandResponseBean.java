package com.ralvadex.motorcycle.bean;

import java.util.List;

/**
 * The home page's brand answer: brands grouped by initial.
 */
public class MotorcycleHomeBrandResponseBean {
    public List<MotorcycleHomeBrandBean> brandList;
}
