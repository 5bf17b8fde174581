package com.ralvadex.carmodel.bean.database;

import java.util.List;

/**
 * The serials of a master brand for the car selector, in groups (on sale; not yet or no longer
 * on sale).
 */
public class NewThreeLevelBrandBean {
    public List<ThreeLevelBrandGroupBean> list;
}
