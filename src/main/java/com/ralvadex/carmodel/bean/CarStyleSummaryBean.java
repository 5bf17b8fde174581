package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarStyleSummaryBean {
    public boolean all;
    public String tab;
    public List<CarStyleSummaryBean.TabBean> tabList;

    public static class TabListBean {
        public String group;
        public List<CarStyleSummaryBean.TabListBean.GroupListBean> groupList;

        public static class GroupListBean {
            public List<CarStyleSummaryBean.TabListBean.GroupListBean.CarListBean> carList;
            public String subGroup;

            public static class CarListBean {
                public String carId;
                public String dealerCount;
                public int present;
                public String presentText;
                private boolean removeLine;
                public String serialId;

                public void setRemoveLine(boolean removeLine) {
                    this.removeLine = removeLine;
                }

                public static class CarTagsBean {
                }
            }
        }
    }

    public static class TabBean {
        public List<CarPhotoGroupBean.Group> groupList;
    }
}
