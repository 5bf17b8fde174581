package com.ralvadex.clues.bean;

import java.util.List;

/**
 * The inquiry form's data for one car: the car, its serial and brand, a running price cut, the
 * dealers to choose from, a gift activity and recommended cars.
 */
public class CluesInfoBean {
    private Car car;
    private Serial serial;
    private Brand brand;
    private ReducePriceInfo reducePriceInfo;
    private List<GetVendorListBean> dealerList;
    private GiftCouponBigBean active;
    private List<RecommendCarListBean> recommendCarList;

    public Car getCar() {
        return car;
    }

    public Serial getSerial() {
        return serial;
    }

    public Brand getBrand() {
        return brand;
    }

    public ReducePriceInfo getReducePriceInfo() {
        return reducePriceInfo;
    }

    public List<GetVendorListBean> getDealerList() {
        return dealerList;
    }

    public GiftCouponBigBean getActive() {
        return active;
    }

    public List<RecommendCarListBean> getRecommendCarList() {
        return recommendCarList;
    }

    public static class Car {
        private int carId;
        private String name;
        private String year;

        public int getCarId() {
            return carId;
        }

        public String getName() {
            return name;
        }

        public String getYear() {
            return year;
        }
    }

    public static class Serial {
        private int serialId;
        private String serialName;
        private String picture;

        public int getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getPicture() {
            return picture;
        }
    }

    public static class Brand {
        private int masterId;

        public int getMasterId() {
            return masterId;
        }
    }

    public static class ReducePriceInfo {
        private String reducePrice;
        private String remainDays;

        public String getReducePrice() {
            return reducePrice;
        }

        public String getRemainDays() {
            return remainDays;
        }
    }
}
