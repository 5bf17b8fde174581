package com.ralvadex.carmodel.bean;

public class ResDraroNoCarBean {
    public ResDraroNoCarBean.CarPingXing carPingxing;
    public ResDraroNoCarBean.CarShow carShow;
    public ResDraroNoCarBean.CarDraroNoHui carTehuiShow;
    public ResDraroNoCarBean.CarYinDao carYindao;
    public DealerExitDialogBean dealerWindow;
    public ResDraroNoCarBean.ImToast imtoast;
    public ResDraroNoCarBean.JiangJia jiangJia;
    public ResDraroNoCarBean.CarPingXing motuoche;
    public ResDraroNoCarBean.RedpackageBean redpackage;
    public ResDraroNoCarBean.SumplLimitAnd sumplLimitAnd;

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
}
