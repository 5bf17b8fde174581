package com.ralvadex.search.bean;

/**
 * The app config's loan entry: daiKuan.shown picks which loan buttons the serial card shows.
 */
public class NewLoanShownBean {
    public DaiKuan daiKuan;

    public static class DaiKuan {
        public int shown;
    }
}
