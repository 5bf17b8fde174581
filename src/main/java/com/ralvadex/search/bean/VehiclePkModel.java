/*
 * Carries a side-by-side comparison of car series: one list of series cards, one list of rating
 * remarks and one list of config rows. CarCard turns its numeric sale status into three yes/no
 * checks, and Config substitutes a slash for any empty left or right value so a comparison cell
 * never shows blank text.
 */
package com.ralvadex.search.bean;

import android.text.TextUtils;

public class VehiclePkModel {

    public java.util.List<CarCard> carCardList;
    public java.util.List<Remark> remarkContrast;
    public java.util.List<Config> configContrast;

    public static class CarCard {
        /**
         * Read only through the three predicates below; a status other than 1, 2, 4 or 8 makes all
         * three return false.
         */
        private int saleStatus;
        /**
         * 车系id
         */
        public long carSeriesId;
        /**
         * 车系图
         */
        public String coverPicture;
        /**
         * 车系名
         */
        public String carSeriesName;
        public String cutPrice;
        public String priceSection;


        public boolean isWaitingSale() {
            return this.saleStatus == 4 || this.saleStatus == 8;
        }

        public boolean isOnSale() {
            return this.saleStatus == 1;
        }

        public boolean isStopSelling() {
            return this.saleStatus == 2;
        }
    }


    public static class Remark {
        /**
         * 评分
         */
        public float score;

        /**
         * 评分人数
         */
        public int numberOfParticipants;

        /**
         * 评价
         */
        public String evaluationContent;

        public long id;
    }

    public static class Config {
        private String leftName;
        private String rightName;
        /**
         * 标签名
         */
        public String itemName;
        /**
         * 左标签名
         */
        public String leftLabelName;
        /**
         * 右标签名
         */
        public String rightLabelName;

        /**
         * Returns "/" when leftName is null or empty, per TextUtils.isEmpty; getRightName follows
         * the same rule for rightName.
         */
        public String getLeftName() {
            return TextUtils.isEmpty(leftName) ? "/" : leftName;
        }

        public String getRightName() {
            return TextUtils.isEmpty(rightName) ? "/" : rightName;
        }
    }
}
