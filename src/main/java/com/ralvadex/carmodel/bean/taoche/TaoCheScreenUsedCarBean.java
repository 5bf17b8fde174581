package com.ralvadex.carmodel.bean.taoche;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

import java.util.List;

public class TaoCheScreenUsedCarBean {
    public TaoCheScreenUsedCarBean.TaoCheScreenCarInfo carinfo;

    public static class TaoCheScreenCarInfo {
        public List<TaoCheUsedCarListBean> carList;
    }

    /** A used car of a nearby city, recommended when the list of the chosen city is short. */
    public static class TaoCheRelationCity {
        public String ucarId;
        public String carName;
        public String carFullName;
        public String picLink;
        public String displayPrice;
        public String buyCarYear;
        public String drivingMileage;
    }

    /** A hot car series of the used-car list. */
    public static class TaoCheHotSerialCar {
        public String serialId;
        public String serialName;
        public String imageUrl;
        public String carPriceRange;
    }
}
