package com.ralvadex.taoche.bean;

import java.util.Map;

/** The "demoCar" app configuration: per city id, the car source options shown. */
public class ResTaoCheCityConfigBean {
    private Map<Integer, Integer> taoCheCityConfig;

    public Map<Integer, Integer> getTaoCheCityConfig() {
        return taoCheCityConfig;
    }
}
