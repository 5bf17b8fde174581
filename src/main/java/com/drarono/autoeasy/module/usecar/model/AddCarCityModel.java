/*
 * Wraps a response whose list maps string keys to AddCarCityBean city entries.
 */
package com.drarono.autoeasy.module.usecar.model;

import java.util.Map;

/**
 * 返回车牌城市ID的bean
 */

public class AddCarCityModel {
    public Map<String, AddCarCityBean> list;
}
