package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.common.CarCommonUserBean;

public class RankDraroNoMediaUserBean {
    public String avatarpath;
    public int followType;
    public RankDraroNoMediaUserBean.RolesBean roles;
    public String score;
    public String showname;
    public int uid;

    public static class RolesBean {
        public CarCommonUserBean.Roles.OrganizationBean organization;
        public CarCommonUserBean.Roles.YicheaccountBean yicheaccount;
    }
}
