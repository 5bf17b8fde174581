package com.ralvadex.motorcycle.bean;

import com.ralvadex.motorcycle.bean.multi.MotorcycleHomeMasterItemBean;

import java.util.List;

/**
 * One initial of the brand list and its master brands.
 */
public class MotorcycleHomeBrandBean {
    public String initial;
    public List<MotorcycleHomeMasterItemBean> masterBrandList;
}
