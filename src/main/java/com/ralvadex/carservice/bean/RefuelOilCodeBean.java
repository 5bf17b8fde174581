package com.ralvadex.carservice.bean;

import java.util.List;

/**
 * One oil number of a gas station (e.g. "92#") with its prices as text: the station's own price,
 * the price after the platform discount and the national guide price, and the numbers of the guns
 * that pump it.
 */
public class RefuelOilCodeBean {
    public String oilCode;
    public String stationPrice;
    public String discountPrice;
    public String countryPrice;
    public List<String> oilGunCode;
}
