/*
 * Sign-in award list in which each SignInAward compares equal to another by value across all eight
 * of its fields.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.ycbaselib.tools.StringUtils;

import java.util.List;

/**
 * 签到领取列表
 */

public class SignInAwardList {
    public List<SignInAward> awardlist;

    public static class SignInAward {
        public int awardId;
        public int prizeId;
        public String awardTitle;
        public String awardDesc;
        public int isAvailable;
        public int isPicked;
        public String imageUrlYes;
        public String imageUrlNo;

        /**
         * Two awards are equal only when both ids, both int flags and all four strings match, with
         * the strings compared by StringUtils.isEqual. For example, the same award before and
         * after being picked differs in isPicked, so the two are not equal.
         */
        @Override
        public boolean equals(Object obj) {

            boolean isEqual;

            if (null != obj && obj instanceof SignInAward) {
                SignInAward signInAward = (SignInAward) obj;

                isEqual = signInAward.awardId == this.awardId &&
                        signInAward.prizeId == this.prizeId &&
                        signInAward.isAvailable == this.isAvailable &&
                        signInAward.isPicked == this.isPicked &&
                        StringUtils.isEqual(signInAward.awardTitle, this.awardTitle) &&
                        StringUtils.isEqual(signInAward.awardDesc, this.awardDesc) &&
                        StringUtils.isEqual(signInAward.imageUrlYes, this.imageUrlYes) &&
                        StringUtils.isEqual(signInAward.imageUrlNo, this.imageUrlNo);
            } else {
                // A null or non-SignInAward argument falls back to Object.equals, which compares
                // references, so the result is false.
                isEqual = super.equals(obj);
            }

            return isEqual;
        }
    }
}
