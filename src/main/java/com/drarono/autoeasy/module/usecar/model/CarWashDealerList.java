package com.drarono.autoeasy.module.usecar.model;

import com.drarono.autoeasy.model.CarWashDealerModel;

import java.util.List;

/**
 * 电洗服务对应的json字符串
 */
public class CarWashDealerList {
    /**
     * Limit 15
     * Count 34
     * List [ …]
     [
     {
     "entname": "",
     "entdistance": "1234",
     "entid": "0",
     "entimg": "http://",
     "ncomment": "1234",
     "norder": "1234",
     "entworktime": "09:00-21:00",
     "entpoint": "111.12343213",
     "isfreeclean": 1
     }
     ……]
     Offset 0
     */
    public List<CarWashDealerModel> list;
    /**
     * count is the total across pages, while list holds one page. In the sample, limit 15 and
     * count 34 give at most 15 entries against a count of 34.
     */
    public int count;
}
