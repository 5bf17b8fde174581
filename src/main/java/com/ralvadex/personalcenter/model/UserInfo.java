/*
 * Serializable profile of a user: id, avatar path, a mobile string with a separate mobilebound
 * int, display and real names, a bound int, a gender code and a nested group of roles. Fields are
 * private and reached through plain getters and setters that store values without checks. Roles is
 * an inner class tied to an enclosing UserInfo and holds nine entries, each an Institution with an
 * integer state and a description. toString prints the main fields and relies on Roles.toString
 * and Institution.toString for the nested parts.
 */
package com.ralvadex.personalcenter.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private int uid;
    private String avatarpath;
    private String mobile;
    /**
     * Kept as an int separate from bound. This class gives neither value a meaning.
     */
    private int mobilebound;
    private String showname;
    private int bound;
    private String realname;
    /**
     * Integer code stored as received. Nothing in this class maps it to a label.
     */
    private int gender;
    /**
     * Null until setRoles runs, and then toString prints roles=null.
     */
    private Roles roles;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAvatarpath() {
        return avatarpath;
    }

    public void setAvatarpath(String avatarpath) {
        this.avatarpath = avatarpath;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMobilebound() {
        return mobilebound;
    }

    public void setMobilebound(int mobilebound) {
        this.mobilebound = mobilebound;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public int getBound() {
        return bound;
    }

    public void setBound(int bound) {
        this.bound = bound;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Roles getRoles() {
        return roles;
    }

    public void setRoles(Roles roles) {
        this.roles = roles;
    }

    /**
     * Leaves out realname and gender. Roles prints through Roles.toString, or as null when it is
     * unset.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "uid=" + uid +
                ", avatarpath='" + avatarpath + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mobilebound=" + mobilebound +
                ", showname='" + showname + '\'' +
                ", bound=" + bound +
                ", roles=" + roles +
                '}';
    }

    /**
     * Non-static inner class: building one with new needs an existing UserInfo, written as
     * outer.new Roles(). Each Roles also holds a hidden reference to that UserInfo.
     */
    public class Roles implements Serializable {
        private Institution caridentification;
        private Institution organizationauthor;//机构达人
        private Institution chanjingauthor;//创作者联盟
        private Institution appauthentication;//易车车家汇认证
        private Institution organization;//易车超级汇机构
        private Institution yicheaccount;//易车官方账号
        private Institution yicheauthor;//易车达人
        private Institution yicheorganization;//易车认证机构
        /**
         * Uses the same Institution type as the role entries, so it carries the same state and
         * description pair.
         */
        private Institution vip;

        public Institution getYicheaccount() {
            return yicheaccount;
        }

        public void setYicheaccount(Institution yicheaccount) {
            this.yicheaccount = yicheaccount;
        }

        public Institution getOrganization() {
            return organization;
        }

        public void setOrganization(Institution organization) {
            this.organization = organization;
        }

        public Institution getCaridentification() {
            return caridentification;
        }

        public Institution getOrganizationauthor() {
            return organizationauthor;
        }

        public void setOrganizationauthor(Institution organizationauthor) {
            this.organizationauthor = organizationauthor;
        }

        public Institution getChanjingauthor() {
            return chanjingauthor;
        }

        public void setChanjingauthor(Institution chanjingauthor) {
            this.chanjingauthor = chanjingauthor;
        }

        public Institution getYicheauthor() {
            return yicheauthor;
        }

        public void setYicheauthor(Institution yicheauthor) {
            this.yicheauthor = yicheauthor;
        }

        public Institution getAppauthentication() {
            return appauthentication;
        }

        public void setAppauthentication(Institution appauthentication) {
            this.appauthentication = appauthentication;
        }

        public Institution getYicheorganization() {
            return yicheorganization;
        }

        public void setYicheorganization(Institution yicheorganization) {
            this.yicheorganization = yicheorganization;
        }

        /**
         * Setter for caridentification, placed apart from its getter. It stores the reference as
         * given, null included.
         */
        public void setCaridentification(Institution caridentification) {
            this.caridentification = caridentification;
        }

        public Institution getVip() {
            return vip;
        }

        public void setVip(Institution vip) {
            this.vip = vip;
        }

        /**
         * Each entry prints through Institution.toString, and an unset entry prints as null. For
         * example, an entry with state 1 and description x prints as Institution{state=1,
         * description='x'}.
         */
        @Override
        public String toString() {
            return "Roles{" +
                    "yicheaccount=" + yicheaccount +
                    ", organizationauthor=" + organizationauthor +
                    ", chanjingauthor=" + chanjingauthor +
                    ", yicheauthor=" + yicheauthor +
                    ", appauthentication=" + appauthentication +
                    ", organization=" + organization +
                    ", yicheorganization=" + yicheorganization +
                    ", caridentification=" + caridentification +
                    ", vip=" + vip +
                    ", yicheauthor=" + yicheauthor +
                    '}';
        }
    }

    /**
     * One role of the user (official account, creator, certified owner ...): its state, 1 when
     * the role is held, and the role's description.
     */
    public static class Institution implements Serializable {
        /**
         * No setters exist, so code outside UserInfo cannot assign these fields through normal
         * calls. A new instance reports state 0 and a null description.
         */
        private int state;
        private String description;

        public int getState() {
            return state;
        }

        public String getDescription() {
            return description;
        }

        @Override
        public String toString() {
            // Wraps the description in single quotes, so a null description prints as 'null'
            // inside the quotes.
            return "Institution{state=" + state + ", description='" + description + "'}";
        }
    }
}
