package com.ralvadex.carservice.bean;

import java.util.List;

/**
 * A page of the user's coupons: count is the total, list the coupons of this page.
 */
public class CouponInfo {

    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One coupon. type: 2 and 4 cash coupons, 3 car wash (opened by id), 5 refuel; totalAmount is in
     * fen. state 0 is usable; expire 1 expired. channel and currency tell where a refuel coupon
     * comes from and how its value is shown. link (of linkType) opens where it can be used; remark
     * says where it came from and description how it is used.
     */
    public static class ListBean {
        private int id;
        private int type;
        private int state;
        private int expire;
        private int channel;
        private int currency;
        private int totalAmount;
        private String title;
        private String note;
        private String startTime;
        private String endTime;
        private String remark;
        private String description;
        private int linkType;
        private String link;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }

        public int getExpire() {
            return expire;
        }

        public int getChannel() {
            return channel;
        }

        public int getCurrency() {
            return currency;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public String getTitle() {
            return title;
        }

        public String getNote() {
            return note;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getDescription() {
            return description;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLink() {
            return link;
        }
    }
}
