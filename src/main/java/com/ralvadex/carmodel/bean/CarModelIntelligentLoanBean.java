package com.ralvadex.carmodel.bean;

public class CarModelIntelligentLoanBean {
    private CarModelIntelligentLoanBean.Inquiry inquiry;
    private CarModelIntelligentLoanBean.Loan loan;

    public CarModelIntelligentLoanBean.Inquiry getInquiry() {
        return inquiry;
    }

    public CarModelIntelligentLoanBean.Loan getLoan() {
        return loan;
    }

    public static class Loan {
        private String flag;
        private String schema;
        private String showText;
        private String text;

        public String getFlag() {
            return flag;
        }

        public String getSchema() {
            return schema;
        }

        public String getShowText() {
            return showText;
        }

        public String getText() {
            return text;
        }
    }

    public static class Inquiry {
        private String crdId;
        private String showText;

        public String getCrdId() {
            return crdId;
        }

        public String getShowText() {
            return showText;
        }
    }
}
