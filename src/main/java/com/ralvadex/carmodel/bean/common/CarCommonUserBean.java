package com.ralvadex.carmodel.bean.common;

import com.drarono.viewmodel.user.model.Roles;

public class CarCommonUserBean {
    private String followType;
    private String avatarpath;
    private int fanscount;
    private Roles roles;
    private String showname;
    private int uid;

    public String getAvatarpath() {
        return avatarpath;
    }

    public int getFanscount() {
        return fanscount;
    }

    public Roles getRoles() {
        return roles;
    }

    public String getShowname() {
        return showname;
    }

    public int getUid() {
        return uid;
    }

    public static class Roles {
        private CarCommonUserBean.Roles.Caridentification caridentification;
        private CarCommonUserBean.Roles.OrganizationBean organization;
        private CarCommonUserBean.Roles.YicheaccountBean yicheaccount;
        private CarCommonUserBean.Roles.YicheauthorBean yicheauthor;

        public CarCommonUserBean.Roles.Caridentification getCaridentification() {
            return caridentification;
        }

        public CarCommonUserBean.Roles.OrganizationBean getOrganization() {
            return organization;
        }

        public CarCommonUserBean.Roles.YicheaccountBean getYicheaccount() {
            return yicheaccount;
        }

        public CarCommonUserBean.Roles.YicheauthorBean getYicheauthor() {
            return yicheauthor;
        }

        public static class Caridentification {
            private CarCommonUserBean.Roles.Caridentification.Defaultcar defaultcar;
            private int state;

            public CarCommonUserBean.Roles.Caridentification.Defaultcar getDefaultcar() {
                return defaultcar;
            }

            public int getState() {
                return state;
            }

            public static class Defaultcar {
                private int masterbrandid;

                public int getMasterbrandid() {
                    return masterbrandid;
                }
            }
        }

        public static class YicheauthorBean {
            private String description;
            private int state;

            public String getDescription() {
                return description;
            }

            public int getState() {
                return state;
            }
        }

        public static class OrganizationBean {
            public int state;

            public int getState() {
                return state;
            }
        }

        public static class YicheaccountBean {
            public int state;

            public int getState() {
                return state;
            }
        }
    }

    public String getfollowType() {
        return followType;
    }

    public void setfollowType(String followType) {
        this.followType = followType;
    }
}
