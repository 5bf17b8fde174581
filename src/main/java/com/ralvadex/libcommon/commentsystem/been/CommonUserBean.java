package com.ralvadex.libcommon.commentsystem.been;

import java.io.Serializable;

/**
 * The writer of a comment and the badges of his roles.
 */
public class CommonUserBean implements Serializable {

    private int uid;
    private String username;
    private String showname;
    private String avatarpath;
    private Roles roles;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getAvatarpath() {
        return avatarpath;
    }

    public void setAvatarpath(String avatarpath) {
        this.avatarpath = avatarpath;
    }

    public Roles getRoles() {
        return roles;
    }

    public void setRoles(Roles roles) {
        this.roles = roles;
    }

    /**
     * A role counts when its state is 1.
     */
    public static class Roles implements Serializable {
        private Organization organization;
        private Yicheauthor yicheauthor;
        private Yicheaccount yicheaccount;
        private Caridentification caridentification;

        public Organization getOrganization() {
            return organization;
        }

        public void setOrganization(Organization organization) {
            this.organization = organization;
        }

        public Yicheauthor getYicheauthor() {
            return yicheauthor;
        }

        public void setYicheauthor(Yicheauthor yicheauthor) {
            this.yicheauthor = yicheauthor;
        }

        public Yicheaccount getYicheaccount() {
            return yicheaccount;
        }

        public void setYicheaccount(Yicheaccount yicheaccount) {
            this.yicheaccount = yicheaccount;
        }

        public Caridentification getCaridentification() {
            return caridentification;
        }

        public void setCaridentification(Caridentification caridentification) {
            this.caridentification = caridentification;
        }

        public static class Organization implements Serializable {
            private int state;
            private String description;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        public static class Yicheauthor implements Serializable {
            private int state;
            private String description;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        public static class Yicheaccount implements Serializable {
            private int state;
            private String description;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        public static class Caridentification implements Serializable {
            private int state;
            private Defaultcar defaultcar;

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public Defaultcar getDefaultcar() {
                return defaultcar;
            }

            public void setDefaultcar(Defaultcar defaultcar) {
                this.defaultcar = defaultcar;
            }

            public static class Defaultcar implements Serializable {
                private int masterbrandid;
                private String serialname;

                public int getMasterbrandid() {
                    return masterbrandid;
                }

                public void setMasterbrandid(int masterbrandid) {
                    this.masterbrandid = masterbrandid;
                }

                public String getSerialname() {
                    return serialname;
                }

                public void setSerialname(String serialname) {
                    this.serialname = serialname;
                }
            }
        }
    }
}
