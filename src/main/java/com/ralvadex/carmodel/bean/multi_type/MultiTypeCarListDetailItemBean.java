package com.ralvadex.carmodel.bean.multi_type;

import com.ralvadex.carmodel.bean.CarDescriptionDetailResponseBean;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;

public class MultiTypeCarListDetailItemBean {
    public MultiTypeCarListDetailItemBean.DescriptionDetailResponseBeanBean descriptionDetailResponseBean;

    public static class DescriptionDetailResponseBeanBean {
        private String author;
        private CarDescriptionDetailResponseBean.ContentBean content;
        private CarDescriptionDetailResponseBean.DynamicData dynamicData;
        private String publishTime;
        private String summary;
        private String title;
        private CarCommonUserBean user;

        public String getAuthor() {
            return author;
        }

        public CarDescriptionDetailResponseBean.ContentBean getContent() {
            return content;
        }

        public CarDescriptionDetailResponseBean.DynamicData getDynamicData() {
            return dynamicData;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public CarCommonUserBean getUser() {
            return user;
        }
    }
}
