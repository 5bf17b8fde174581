package com.ralvadex.carmodel.bean;

public class SerialSaleConsultBean {
    private SerialSaleConsultBean.ConsultantBean consultant;
    private int showTime;

    public SerialSaleConsultBean.ConsultantBean getConsultant() {
        return consultant;
    }

    public int getShowTime() {
        return showTime;
    }

    public static class ConsultantBean {
        private String salerAvatar;
        private String scId;
        private String scMobile;
        private String vendorId;

        public String getSalerAvatar() {
            return salerAvatar;
        }

        public String getScId() {
            return scId;
        }

        public String getScMobile() {
            return scMobile;
        }

        public String getVendorId() {
            return vendorId;
        }
    }
}
