package com.ralvadex.carservice.bean;

import java.util.List;

/**
 * What the gas station list shows besides the stations: the first-order popup, the popup that
 * asks a leaving user why (detain), banners, the notice line, today's oil prices and the floating
 * coupon entry. A popup is shown only when its isView is set.
 */
public class RefuelExtraBean {

    public FirstPopup oilListPopupRes;
    public DetainPopup oilListDetainRes;
    public List<Banner> bannerList;
    public MarqueeData oilListNoticeRes;
    public OilPriceToDay oilListToDayPriceRes;
    public CouponPopup oilListCouponPopupRes;

    /**
     * An image popup shown once (popupId is remembered); its button opens imgJumpPath. popupType 1
     * is for users who have not refuelled yet.
     */
    public static class FirstPopup {
        public String popupId;
        public boolean isView;
        public int popupType;
        public String imgUrl;
        public String imgJumpPath;
    }

    /**
     * Choices offered to a user leaving the list: each opens jumpPath or a date to book refuelling
     * on (selectTwoPopup).
     */
    public static class DetainPopup {
        public boolean isView;
        public List<SelectItem> selectList;

        public static class SelectItem {
            public String text;
            public String jumpPath;
            public SelectDate selectTwoPopup;

            public static class SelectDate {
                public String title;
                public String subtitle;
                public List<SelectData> selectData;

                /**
                 * A day to choose: the text shown and the date sent with the booking.
                 */
                public static class SelectData {
                    public String content;
                    public String reserveDate;
                }
            }
        }
    }

    /**
     * targetType 1 opens targetUrl as a web page, 2 as a route.
     */
    public static class Banner {
        public String bannerImgUrl;
        public String targetUrl;
        public int targetType;
    }

    /**
     * Lines of the notice bar; datetime in seconds.
     */
    public static class MarqueeData {
        public List<String> textList;
        public long datetime;
    }

    /**
     * Today's oil prices as the lines of the price strip; time in seconds.
     */
    public static class OilPriceToDay {
        public boolean isView;
        public List<String> oilPriceList;
        public long time;
    }

    /**
     * The floating coupon entry of the list.
     */
    public static class CouponPopup {
        public boolean isView;
    }
}
