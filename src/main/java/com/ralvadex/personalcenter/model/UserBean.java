/*
 * Serializable bean for a user profile: id and names, avatar path, fan and attention counters, a
 * follow type, a work count, and a nested group of role entries. Every field is private behind a
 * plain getter and setter with no checks, so any value, including negatives or null, is stored
 * exactly as given. The nested RolesBean groups ten named roles, and each role is a Roles pair of
 * an integer state and a description text. Primitive fields read as 0 and object fields as null
 * until their setters run.
 */
package com.ralvadex.personalcenter.model;

import java.io.Serializable;

public class UserBean implements Serializable {

    private int uid;
    private String username;
    private String showname;
    private String avatarpath;
    private int fanscount;
    private int attentioncount;
    /**
     * Null until setRoles is called. getRoles returns it as is, so callers must check for null
     * before reading any role from it.
     */
    private RolesBean roles;
    /**
     * Kept as a raw int. This class gives its codes no meaning and does not check their range.
     */
    private int followType;
    private int opusCount;

    /**
     * Work count as received. Nothing here derives it from other fields or keeps it in step with
     * them.
     */
    public int getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(int opusCount) {
        this.opusCount = opusCount;
    }

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    /**
     * Plain int id whose default is 0. Unlike some other models, no sentinel value marks an unset
     * id.
     */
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

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getAttentioncount() {
        return attentioncount;
    }

    public void setAttentioncount(int attentioncount) {
        this.attentioncount = attentioncount;
    }

    /**
     * Returns the stored reference itself, not a copy, so changes a caller makes through the
     * returned RolesBean are seen by this UserBean too.
     */
    public RolesBean getRoles() {
        return roles;
    }

    public void setRoles(RolesBean roles) {
        this.roles = roles;
    }

    /**
     * Static nested class, so it can be created without a UserBean. It holds one private Roles
     * field for each role key in the sample below, and each field stays null until its setter
     * runs.
     */
    public static class RolesBean {
        /**
         * media : {"state":1,"description":"汽车媒体"}
         * liveanchor : {"state":-1,"description":"直播KOL"}
         * caridentification : {"state":-1,"description":"车辆认证"}
         * organizationauthor : {"state":-1,"description":"机构达人"}
         * chanjingauthor : {"state":-1,"description":"创作者联盟"}
         * appauthentication : {"state":0,"description":"易车车家汇认证"}
         * organization : {"state":0,"description":"易车超级汇机构"}
         * yicheaccount : {"state":0,"description":"易车官方账号"}
         * yicheauthor : {"state":0,"description":"易车达人"}
         * yicheorganization : {"state":0,"description":"易车认证机构"}
         */

        private Roles media;
        private Roles liveanchor;
        private Roles caridentification;
        private Roles organizationauthor;
        private Roles chanjingauthor;
        private Roles appauthentication;
        private Roles organization;
        private Roles yicheaccount;
        private Roles yicheauthor;
        private Roles yicheorganization;

        /**
         * Like the other getters here, it hands back the stored Roles object itself. A caller that
         * changes its state therefore changes this RolesBean's entry as well.
         */
        public Roles getMedia() {
            return media;
        }

        public void setMedia(Roles media) {
            this.media = media;
        }

        public Roles getLiveanchor() {
            return liveanchor;
        }

        public void setLiveanchor(Roles liveanchor) {
            this.liveanchor = liveanchor;
        }

        public Roles getCaridentification() {
            return caridentification;
        }

        public void setCaridentification(Roles caridentification) {
            this.caridentification = caridentification;
        }

        public Roles getOrganizationauthor() {
            return organizationauthor;
        }

        public void setOrganizationauthor(Roles organizationauthor) {
            this.organizationauthor = organizationauthor;
        }

        public Roles getChanjingauthor() {
            return chanjingauthor;
        }

        public void setChanjingauthor(Roles chanjingauthor) {
            this.chanjingauthor = chanjingauthor;
        }

        public Roles getAppauthentication() {
            return appauthentication;
        }

        public void setAppauthentication(Roles appauthentication) {
            this.appauthentication = appauthentication;
        }

        public Roles getOrganization() {
            return organization;
        }

        public void setOrganization(Roles organization) {
            this.organization = organization;
        }

        public Roles getYicheaccount() {
            return yicheaccount;
        }

        public void setYicheaccount(Roles yicheaccount) {
            this.yicheaccount = yicheaccount;
        }

        public Roles getYicheauthor() {
            return yicheauthor;
        }

        public void setYicheauthor(Roles yicheauthor) {
            this.yicheauthor = yicheauthor;
        }

        public Roles getYicheorganization() {
            return yicheorganization;
        }

        public void setYicheorganization(Roles yicheorganization) {
            this.yicheorganization = yicheorganization;
        }

        /**
         * One role entry. The integer state is stored with no range check, so the class keeps
         * whatever code the caller passes in.
         */
        public static class Roles {
            /**
             * state : 1
             * description : 汽车媒体
             */
            private int state;
            /**
             * Display text for the role, stored and returned unchanged. It is null if never set.
             */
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
    }
}
