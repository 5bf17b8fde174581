/*
 * List of parameter sets, one CarParamsNetDetailModel per car id.
 */
package com.drarono.autoeasy.module.cartype.model;

import java.util.List;

/**
 * 车型页——基本参数网络请求模型
 */
public class CarPamasNetModel {
    public List<CarParamsNetDetailModel> paramList;

}
