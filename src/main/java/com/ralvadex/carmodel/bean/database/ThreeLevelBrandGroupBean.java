package com.ralvadex.carmodel.bean.database;

import com.ralvadex.cardao.bean.Serial;

import java.util.List;

/**
 * One group of a master brand's serials: its name and its brands (makers), each with its serials.
 */
public class ThreeLevelBrandGroupBean {
    public String name;
    public List<BrandBean> brandList;

    public static class BrandBean {
        public String brandId;
        public String brandName;
        public List<Serial> serialList;
    }
}
