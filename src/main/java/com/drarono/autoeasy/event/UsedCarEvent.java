/*
 * Reports a change to a used car's favourite state: the car id plus ADD (1) or REMOVE (0).
 */
package com.drarono.autoeasy.event;

/**
 * 二手车事件定义
 */

public class UsedCarEvent {

    // 二手车收藏状态变更事件
    public static class UsedCarFavEvent {
        public static final int ADD = 1;
        public static final int REMOVE = 0;
        public UsedCarFavEvent(String ucarId, int status) {
            this.ucarId = ucarId;
            this.status = status;
        }
        public String ucarId;
        /**
         * Not checked against ADD or REMOVE; any int is stored.
         */
        public int status;
    }

}
