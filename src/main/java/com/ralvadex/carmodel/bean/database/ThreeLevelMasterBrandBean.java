package com.ralvadex.carmodel.bean.database;

import com.ralvadex.cardao.bean.MasterBrand;

/**
 * A master brand of the car selector's brand list (initial, logo and name come from MasterBrand).
 */
public class ThreeLevelMasterBrandBean extends MasterBrand {
}
