package com.ralvadex.carmodel.bean.multi_type;

public class MultiTypeCarPromotionDescriptionBean {
    private MultiTypeCarPromotionDescriptionBean.NewsInfoBeanBean newsInfoBean;

    public MultiTypeCarPromotionDescriptionBean.NewsInfoBeanBean getNewsInfoBean() {
        return newsInfoBean;
    }

    public static class NewsInfoBeanBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
