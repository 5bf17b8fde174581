package com.ralvadex.taoche.bean;

/** A car's valuation: the estimate and the series it is for. */
public class TaoCheValuationBean {
    public String estimate;
    public SerialInfo serialInfo;

    public static class SerialInfo {
        public String whiteImg;
    }
}
