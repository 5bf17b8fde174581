package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.user.BindCar;
import com.drarono.ycbaselib.model.user.Identification;
import com.drarono.ycbaselib.model.user.Identity;
import com.drarono.ycbaselib.model.user.SelfMediaInfo;
import com.drarono.ycbaselib.model.user.ValuableInfo;

import java.io.Serializable;

/**
 * Extra account data of the personal page.
 */
public class UserSupplyInfo implements Serializable {

    /** The "getpersonalhometitleinfo" answer: coins, names, bound car and certifications. */
    public static class UserScore implements Serializable {

        private String masterid;
        private String score;
        private String mobile;
        private String uname;
        private String nickName;
        private String realName;

        public boolean isAliasChangeable;
        public boolean isVideoAnchor;
        public BindCar bindCar;
        public Identification identification;
        public Identity identity;
        public SelfMediaInfo selfMedia;
        public ValuableInfo valuableInfo;
        public UserContactAddress contact;

        public String getMasterid() {
            return masterid;
        }

        public void setMasterid(String masterid) {
            this.masterid = masterid;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
