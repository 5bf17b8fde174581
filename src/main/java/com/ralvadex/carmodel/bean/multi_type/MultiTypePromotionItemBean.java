package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarDealerDetailWithRedPacketResponseBean;

public class MultiTypePromotionItemBean {
    private CarDealerDetailWithRedPacketResponseBean.NewsBean bean;
    private int cPos;

    public CarDealerDetailWithRedPacketResponseBean.NewsBean getBean() {
        return bean;
    }

    public void setBean(CarDealerDetailWithRedPacketResponseBean.NewsBean bean) {
        this.bean = bean;
    }

    public int getcPos() {
        return cPos;
    }

    public void setcPos(int cPos) {
        this.cPos = cPos;
    }

    public static class BeanBean {
        private String newsId;

        public String getNewsId() {
            return newsId;
        }
    }
}
