package com.ralvadex.carmodel.bean;

import com.ralvadex.invoice.bean.InvoiceHomeHeaderBean;

import java.util.HashMap;

public class ResDraroNoCarBean {
    public ResDraroNoCarBean.BrandIds brandIds;
    public HashMap<String, String> brandText;
    public ResDraroNoCarBean.CarPingXing carPingxing;
    public ResDraroNoCarBean.CarShow carShow;
    public ResDraroNoCarBean.CarDraroNoHui carTehuiShow;
    public ResDraroNoCarBean.CarYinDao carYindao;
    public DealerExitDialogBean dealerWindow;
    public ResDraroNoCarBean.EntranceText entranceText;
    public InvoiceHomeHeaderBean fapiaoJianew;
    public ResDraroNoCarBean.HuadanWenan huadanWenan;
    public ResDraroNoCarBean.ImToast imtoast;
    public ResDraroNoCarBean.JiangJia jiangJia;
    public ResDraroNoCarBean.CarPingXing motuoche;
    public ResDraroNoCarBean.RedpackageBean redpackage;
    public ResDraroNoCarBean.shangShiTiXing shangShiTiXing;
    public ResDraroNoCarBean.SumplLimitAnd sumplLimitAnd;
    public ResDraroNoCarBean.ZhiZhao zhiZhao;

    public InvoiceHomeHeaderBean getFapiaoJianew() {
        return fapiaoJianew;
    }

    public static class CarPingXing {
        public boolean isshow;
        public String name;
    }

    public static class CarShow {
        private String name;
        private boolean show;
        private String url;

        public String getName() {
            return name;
        }

        public boolean isShow() {
            return show;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class CarDraroNoHui {
        public boolean isshow;
        public String name;
        public String url;
    }

    public static class JiangJia {
        public int shown;
    }

    public static class SumplLimitAnd {
        private boolean closeLoadOtherDataAutoSwitch;
        private int delayLoadTime;
        private int intervalLoadTime;
        private int limit;

        public boolean isCloseLoadOtherDataAutoSwitch() {
            return closeLoadOtherDataAutoSwitch;
        }

        public int getDelayLoadTime() {
            return delayLoadTime;
        }

        public int getIntervalLoadTime() {
            return intervalLoadTime;
        }

        public int getLimit() {
            return limit;
        }
    }

    public static class CarYinDao {
        private String biliShow;
        private boolean show;

        public String getBiliShow() {
            return biliShow;
        }

        public boolean isShow() {
            return show;
        }
    }

    public static class ImToast {
        public String text;
        public int time;
    }

    public static class RedpackageBean {
        private int tanChuang;

        public int getTanChuang() {
            return tanChuang;
        }
    }

    public static class BrandIds {
        public String brandIds;
    }

    public static class EntranceText {
        private String text;
        private String text1;

        public String getText() {
            return text;
        }

        public String getText1() {
            return text1;
        }
    }

    public static class HuadanWenan {
        private boolean show;
        private String text;

        public boolean isShow() {
            return show;
        }

        public String getText() {
            return text;
        }
    }

    public static class shangShiTiXing {
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class ZhiZhao {
        private int isshow;
        private String url;

        public int getIsshow() {
            return isshow;
        }

        public String getUrl() {
            return url;
        }
    }
}
