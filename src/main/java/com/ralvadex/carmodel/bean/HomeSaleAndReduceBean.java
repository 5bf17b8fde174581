package com.ralvadex.carmodel.bean;

import java.util.List;

public class HomeSaleAndReduceBean {
    private int flag;
    private List<HomeSaleAndReduceBean.ListBeanX> list;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public List<HomeSaleAndReduceBean.ListBeanX> getList() {
        return list;
    }

    public void setList(List<HomeSaleAndReduceBean.ListBeanX> list) {
        this.list = list;
    }

    public static class ListBeanX {
        private List<HomeSaleAndReduceBean.ListBeanX.ListBean> list;

        public List<HomeSaleAndReduceBean.ListBeanX.ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String csId;
            private String csShowName;
            private String dealerCount;
            private String dealerPrice;
            private String declineRatio;
            private String image;
            private int num;
            private String referPrice;
            private String serialId;
            private String serialName;
            private String whiteImg;

            public String getCsId() {
                return csId;
            }

            public String getCsShowName() {
                return csShowName;
            }

            public String getDealerCount() {
                return dealerCount;
            }

            public String getDealerPrice() {
                return dealerPrice;
            }

            public String getDeclineRatio() {
                return declineRatio;
            }

            public String getImage() {
                return image;
            }

            public int getNum() {
                return num;
            }

            public String getReferPrice() {
                return referPrice;
            }

            public String getSerialId() {
                return serialId;
            }

            public String getSerialName() {
                return serialName;
            }

            public String getWhiteImg() {
                return whiteImg;
            }
        }
    }
}
