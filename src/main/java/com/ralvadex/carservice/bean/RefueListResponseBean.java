package com.ralvadex.carservice.bean;

import java.util.List;

/**
 * A page of gas stations near the user.
 */
public class RefueListResponseBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One station of a supplier: its price for oilCode after the discount, the "refuel
     * defaultAmount, save discountAmount" offer, where it is (location, longitude and latitude as
     * text, distance in km) and whether it is a subsidised station.
     */
    public static class ListBean {
        private String supplierId;
        private String stationId;
        private String stationName;
        private String stationPic;
        private String oilCode;
        private double discountPrice;
        private String defaultAmount;
        private String discountAmount;
        private String location;
        private String distance;
        private String longitude;
        private String latitude;
        private boolean isSubsidiesStation;

        public String getSupplierId() {
            return supplierId;
        }

        public String getStationId() {
            return stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public String getStationPic() {
            return stationPic;
        }

        public String getOilCode() {
            return oilCode;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public String getDefaultAmount() {
            return defaultAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getLocation() {
            return location;
        }

        public String getDistance() {
            return distance;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public boolean getIsSubsidiesStation() {
            return isSubsidiesStation;
        }
    }
}
