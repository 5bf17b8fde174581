package com.ralvadex.carmodel.bean;

import java.util.List;

public class PictureLikeInfoBean {
    private List<PictureLikeInfoBean.LikeInfoBean> likeInfo;

    public List<PictureLikeInfoBean.LikeInfoBean> getLikeInfo() {
        return likeInfo;
    }

    public static class LikeInfoBean {
        private String carId;
        private String serialId;
        private String serialName;

        public String getCarId() {
            return carId;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }
    }
}
