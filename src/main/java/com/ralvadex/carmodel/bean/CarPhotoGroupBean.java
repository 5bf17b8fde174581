package com.ralvadex.carmodel.bean;

import java.util.List;

public class CarPhotoGroupBean {
    private List<CarPhotoGroupBean.Group> groups;

    public List<CarPhotoGroupBean.Group> getGroups() {
        return groups;
    }

    public static class Group {
        public List<ImportCarConditions.CarBean> carList;
        private String groupName;

        public String getGroupName() {
            return groupName;
        }
    }
}
