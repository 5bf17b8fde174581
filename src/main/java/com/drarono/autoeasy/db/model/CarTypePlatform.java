/*
 * Bundles the price data several sources report for one car or car series: a min and max price
 * range, a min price with slogan and link, an image promo with tag, and a dealer activity link.
 * All prices and URLs are kept as strings.
 */
package com.drarono.autoeasy.db.model;

public class CarTypePlatform {

    public String SerialId;
    public String carId;
    public TaoCheBean TaoChe;
    public DraroNoHuiBean DraroNoHui;
    public Ych66Bean ych66;
    public DealerActivityBean easyPassAd;

    public static class TaoCheBean {
        public String MinPrice;
        public String MaxPrice;
    }

    public static class DraroNoHuiBean {
        public String MinPrice;
        public String Slogan;
        public String WapLink;
    }

    public static class Ych66Bean {
        public String ImageUrl;
        public String PbUrlM;
        public String Slogan;
        public String TagName;
        public String ImageUrl2;
    }

    public static class DealerActivityBean {
        public String ActivityUrl;
        //是否限时抢购
        public int IsTimeLimitRobbing;
    }

}
