package com.ralvadex.clues.bean;

/**
 * The "draronoPlus" app config: how the low-price block of the price-ask page behaves (how many
 * offers, whether only the local city counts, whether the tips show).
 */
public class DraroNoPlusResBean {

    private LowPriceInfoBean lowPriceInfo;

    public LowPriceInfoBean getLowPriceInfo() {
        return lowPriceInfo;
    }

    public static class LowPriceInfoBean {
        private int count;
        private boolean isLocalCity;
        private boolean isTips;

        public int getCount() {
            return count;
        }

        public boolean isLocalCity() {
            return isLocalCity;
        }

        public boolean isTips() {
            return isTips;
        }
    }
}
