/*
 * Carries low-price inquiry data as a nested bean with a count and two flags. The bean is read
 * through getLowPriceInfo and set through setLowPriceInfoX. Until it is set, getLowPriceInfo
 * returns null, and the nested fields start at 0 and false.
 */
package com.ralvadex.carmodel.bean;

public class PriceAskControl {

    private LowPriceInfoBean lowPriceInfo;

    public LowPriceInfoBean getLowPriceInfo() {
        return lowPriceInfo;
    }

    public void setLowPriceInfoX(LowPriceInfoBean lowPriceInfo) {
        this.lowPriceInfo = lowPriceInfo;
    }

    public static class LowPriceInfoBean {

        private int count;
        private boolean localCity;
        private boolean tips;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isLocalCity() {
            return localCity;
        }

        public void setLocalCity(boolean localCity) {
            this.localCity = localCity;
        }

        public boolean isTips() {
            return tips;
        }

        public void setTips(boolean tips) {
            this.tips = tips;
        }
    }
}
