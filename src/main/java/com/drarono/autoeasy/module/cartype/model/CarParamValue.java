/*
 * One parameter key with its detail items for a single car.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.tool.CollectionUtils;

import java.util.List;

/**
 * 参数网络请求返回模型，单车单个参数的例如：车身颜色——[红，黄，蓝]
 */
public class CarParamValue {
    /** 参数的key */
    public String paramKey;
    /** 参数的value */
    public List<CarParamsDetail> itemList;
    /**
     * Shared empty value returned by CarParamsNetDetailModel.findValue when no value matches. Its
     * items are null, so its compare code is 0.
     */
    public static final CarParamValue EMPTY_ONE = new CarParamValue();
    /**
     * Sums the item codes, so item order does not change the result and overflow wraps around.
     */
    public int getCompareCode() {
        int code=0;
        if (!CollectionUtils.isEmpty(itemList)){
            for(int i=0;i<itemList.size();i++){
                code+=itemList.get(i).getCompareCode();
            }
        }
        return code;
    }
}
