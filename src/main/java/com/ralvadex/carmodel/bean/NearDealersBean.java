package com.ralvadex.carmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The dealers near the user for a serial, with their map position and distance.
 */
public class NearDealersBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String dealerId;
        private String dealerName;
        private String venderTypeName;
        private String masterId;
        private String serialId;
        private String logoUrl;
        private String saleRegion;
        private String distance;
        private String mapLat;
        private String mapLng;
        private String vendorSaleAddress;
        private String callCenterNumber;

        public String getDealerId() {
            return dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getVenderTypeName() {
            return venderTypeName;
        }

        public String getMasterId() {
            return masterId;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getSaleRegion() {
            return saleRegion;
        }

        public String getDistance() {
            return distance;
        }

        public String getMapLat() {
            return mapLat;
        }

        public String getMapLng() {
            return mapLng;
        }

        public String getVendorSaleAddress() {
            return vendorSaleAddress;
        }

        public String getCallCenterNumber() {
            return callCenterNumber;
        }
    }
}
