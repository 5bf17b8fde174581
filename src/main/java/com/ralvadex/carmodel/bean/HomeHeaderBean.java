package com.ralvadex.carmodel.bean;

import java.util.List;

public class HomeHeaderBean {
    private List<HomeHeaderBean.HotMasterBean> hotMaster;
    private List<HomeHeaderBean.OppositionsBean> oppositions;
    private List<HomeHeaderBean.SelectConditionsBean> selectConditions;
    private List<HomeHeaderBean.TabListBean> tabList;
    private List<HomeHeaderBean.TreasureBoxBean> treasureBox;
    private List<HomeHeaderBean.WorthToBuyBean> worthToBuy;

    public List<HomeHeaderBean.HotMasterBean> getHotMaster() {
        return hotMaster;
    }

    public List<HomeHeaderBean.OppositionsBean> getOppositions() {
        return oppositions;
    }

    public List<HomeHeaderBean.SelectConditionsBean> getSelectConditions() {
        return selectConditions;
    }

    public List<HomeHeaderBean.TabListBean> getTabList() {
        return tabList;
    }

    public List<HomeHeaderBean.TreasureBoxBean> getTreasureBox() {
        return treasureBox;
    }

    public List<HomeHeaderBean.WorthToBuyBean> getWorthToBuy() {
        return worthToBuy;
    }

    public static class PriceReduceListBean {
        private List<HomeHeaderBean.PriceReduceListBean.ListBean> list;

        public static class ListBean {
            private String csId;
            private String image;
            private String csShowName;
            private String dealerPrice;
            private String dealerCount;
            private String declineRatio;

            public String getImage() {
                return image;
            }

            public String getCsShowName() {
                return csShowName;
            }

            public String getDealerPrice() {
                return dealerPrice;
            }

            public String getDealerCount() {
                return dealerCount;
            }

            public String getDeclineRatio() {
                return declineRatio;
            }
        }
    }

    public static class OppositionsBean {
        private int id;
        private String image;
        private String title;
        private String url;

        public OppositionsBean() {
        }

        /**
         * An entry made from an ad: only its picture and link.
         */
        public OppositionsBean(String image, String url) {
            this.image = image;
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class HotMasterBean {
        private String image;
        private int masterId;
        private String masterName;
        private String saleStatus;

        public String getImage() {
            return image;
        }

        public int getMasterId() {
            return masterId;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getSaleStatus() {
            return saleStatus;
        }
    }

    public static class SelectConditionsBean {
        private List<HomeHeaderBean.SelectConditionsBean.ConditionsBean> conditions;
        private int id;
        private String title;

        public List<HomeHeaderBean.SelectConditionsBean.ConditionsBean> getConditions() {
            return conditions;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public static class ConditionsBean {
            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }

    public static class WorthToBuyBean {
        private String id;
        private String image;
        private String subTitle;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class TabListBean {
        private int newCount;
        private String title;
        private String updateTime;

        public int getNewCount() {
            return newCount;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    public static class TreasureBoxBean {
        private String image;
        private String name;
        private String schema;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getSchema() {
            return schema;
        }
    }
}
