package com.ralvadex.carmodel.bean;

public class ResIOSAppStoreBean {
    private ResIOSAppStoreBean.IOSLoan iOSLoan;

    public ResIOSAppStoreBean.IOSLoan getiOSLoan() {
        return iOSLoan;
    }

    public static class IOSLoan {
        private boolean shown;

        public boolean isShown() {
            return shown;
        }
    }
}
