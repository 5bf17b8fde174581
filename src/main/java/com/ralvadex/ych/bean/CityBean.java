package com.ralvadex.ych.bean;

import java.util.List;

/** The cities of a province (get_city_list). */
public class CityBean {
    public List<City> list;

    public static class City {
        public int cityId;
        public String cityName;
    }
}
