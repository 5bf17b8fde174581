package com.ralvadex.carmodel.bean;

import java.util.List;

/**
 * The serials the user has looked at recently.
 */
public class FootPrintsBean {
    private List<FootPrintsItemBean> list;

    public List<FootPrintsItemBean> getList() {
        return list;
    }

    public static class FootPrintsItemBean {
        private int serialId;
        private String serialName;
        private String whiteImg;
        private String referPrice;
        private String saleStatus;

        public int getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getWhiteImg() {
            return whiteImg;
        }

        public String getReferPrice() {
            return referPrice;
        }

        public String getSaleStatus() {
            return saleStatus;
        }
    }
}
