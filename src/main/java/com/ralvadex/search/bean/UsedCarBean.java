package com.ralvadex.search.bean;

import java.util.List;

/**
 * A used car in the results; the row that holds the used cars of a master brand carries them in
 * masterUsedCarList with the brand and the highlighted words.
 */
public class UsedCarBean {
    public String uCarId;
    public String title;
    public String carName;
    public String serialName;
    public String carYear;
    public String coverUrl;
    public String displayPrice;
    public String financialPrice;
    public String licenseDate;
    public String drivingMileage;
    public String source;
    public String masterId;
    public String masterName;
    public String[] words;
    public List<UsedCarBean> masterUsedCarList;
}
