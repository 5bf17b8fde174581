package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeRedPacketBean;

import java.util.List;

public class CarDealerDetailWithRedPacketResponseBean {
    private List<CarDealerDetailWithRedPacketResponseBean.HotSerialBean> hotSerials;
    private List<CarDealerDetailWithRedPacketResponseBean.NewsBean> news;
    private MultiTypeRedPacketBean redPacketBean;
    private List<CarModelSellCommonSellerBean> sales;
    private CarModelCommonVendorBean vendor;

    public List<CarDealerDetailWithRedPacketResponseBean.HotSerialBean> getHotSerials() {
        return hotSerials;
    }

    public List<CarDealerDetailWithRedPacketResponseBean.NewsBean> getNews() {
        return news;
    }

    public MultiTypeRedPacketBean getRedPacketBean() {
        return redPacketBean;
    }

    public void setRedPacketBean(MultiTypeRedPacketBean redPacketBean) {
        this.redPacketBean = redPacketBean;
    }

    public List<CarModelSellCommonSellerBean> getSales() {
        return sales;
    }

    public CarModelCommonVendorBean getVendor() {
        return vendor;
    }

    public static class HotSerialBean {
        private String inquirySchema;
        private CarDealerDetailWithRedPacketResponseBean.HotSerialBean.LableBean lable;
        private String referPrice;
        private String serialId;
        private String serialName;
        private String whiteImg;

        public String getInquirySchema() {
            return inquirySchema;
        }

        public CarDealerDetailWithRedPacketResponseBean.HotSerialBean.LableBean getLable() {
            return lable;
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

        public static class LableBean {
            private String desc;
            private String type;

            public String getDesc() {
                return desc;
            }

            public String getType() {
                return type;
            }
        }
    }

    public static class NewsBean {
        private String newsId;
        private String newsTitle;
        private String remainDay;
        private String startTime;

        public String getNewsId() {
            return newsId;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public String getRemainDay() {
            return remainDay;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
