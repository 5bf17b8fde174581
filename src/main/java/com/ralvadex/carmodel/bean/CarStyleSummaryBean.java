package com.ralvadex.carmodel.bean;

import java.util.List;

/**
 * The car styles of one serial, by year (tabList) and by engine group (groupList). serialName,
 * serialPicture and removeLine are filled in by the app after parsing.
 */
public class CarStyleSummaryBean {
    public boolean all;
    public String tab;
    public List<CarStyleSummaryBean.TabListBean> tabList;

    public static class TabListBean {
        public String group;
        public List<CarStyleSummaryBean.TabListBean.GroupListBean> groupList;

        public static class GroupListBean {
            public List<CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean> carList;
            public String subGroup;

            public static class CarListBean {
                public String carId;
                public String carName;
                public String serialId;
                public String year;
                public String minPrice;
                public String referPrice;
                public String subsidizedReferPrice;
                public String saleStatus;
                public String pvPercent;
                public String dealerCount;
                public String tranAndGearNum;
                public boolean hunDongCar;
                public int present;
                public String presentText;
                public List<CarTagsBean> carTags;
                private String isTax;
                private boolean removeLine;
                private String serialName;
                private String serialPicture;

                public String getIsTax() {
                    return isTax;
                }

                public boolean isRemoveLine() {
                    return removeLine;
                }

                public void setRemoveLine(boolean removeLine) {
                    this.removeLine = removeLine;
                }

                public String getSerialName() {
                    return serialName;
                }

                public void setSerialName(String serialName) {
                    this.serialName = serialName;
                }

                public String getSerialPicture() {
                    return serialPicture;
                }

                public void setSerialPicture(String serialPicture) {
                    this.serialPicture = serialPicture;
                }

                public static class CarTagsBean {
                    private String value;
                    private String styleType;

                    public String getValue() {
                        return value;
                    }

                    public String getStyleType() {
                        return styleType;
                    }
                }
            }
        }
    }
}
