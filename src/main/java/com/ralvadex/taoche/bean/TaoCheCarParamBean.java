package com.ralvadex.taoche.bean;

/** One filter parameter handed to the used-car list: {"paramKey","paramValue","name"}. */
public class TaoCheCarParamBean {
    public String paramKey;
    public String paramValue;
    public String name;
}
