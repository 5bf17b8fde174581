package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.bean.common.CarModelCommonStyleBean;

import java.util.List;

public class CarDescriptionDetailResponseBean {
    private String author;
    private CarDescriptionDetailResponseBean.ContentBean content;
    private CarDescriptionDetailResponseBean.DynamicData dynamicData;
    private int newsId;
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

    public int getNewsId() {
        return newsId;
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

    public static class ContentBean {
        private List<CarDescriptionDetailResponseBean.ContentBean.ListBean> list;
        private List<CarDescriptionDetailResponseBean.ContentBean.TermsBean> terms;

        public List<CarDescriptionDetailResponseBean.ContentBean.ListBean> getList() {
            return list;
        }

        public List<CarDescriptionDetailResponseBean.ContentBean.TermsBean> getTerms() {
            return terms;
        }

        public static class ListBean {
            private CarModelCommonStyleBean carInfo;
            private String remark;

            public CarModelCommonStyleBean getCarInfo() {
                return carInfo;
            }

            public String getRemark() {
                return remark;
            }
        }

        public static class TermsBean {
            private boolean show;
            private String text;
            private String value;

            public boolean isShow() {
                return show;
            }

            public void setShow(boolean show) {
                this.show = show;
            }

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }
        }
    }

    public static class DynamicData {
        private int comments;
        private boolean followed;
        private int ups;
        private boolean voteUp;

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public boolean isFollowed() {
            return followed;
        }

        public void setFollowed(boolean followed) {
            this.followed = followed;
        }

        public int getUps() {
            return ups;
        }

        public void setUps(int ups) {
            this.ups = ups;
        }

        public boolean isVoteUp() {
            return voteUp;
        }

        public void setVoteUp(boolean voteUp) {
            this.voteUp = voteUp;
        }
    }
}
