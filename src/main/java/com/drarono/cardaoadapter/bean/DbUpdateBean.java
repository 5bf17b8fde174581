package com.drarono.cardaoadapter.bean;

import com.ralvadex.cardao.bean.Car;
import com.ralvadex.cardao.bean.MasterBrand;
import com.ralvadex.cardao.bean.Serial;

import java.util.List;

/**
 * A page of the car database update: changed master brands, serials and cars, and whether more
 * pages follow.
 */
public class DbUpdateBean {

    public List<MasterBrand> masterBrandList;
    public List<Serial> seriaList;
    public List<Car> carList;
    public boolean moreData;
}
