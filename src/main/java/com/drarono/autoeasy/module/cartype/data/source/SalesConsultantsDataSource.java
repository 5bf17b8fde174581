/*
 * Contract for loading one page of sales consultants for a service and city, with the result
 * delivered asynchronously on the callback.
 */
package com.drarono.autoeasy.module.cartype.data.source;

import com.drarono.autoeasy.model.SalesConsultantsModel;
import com.drarono.ycbaselib.net.callback.NetCallback;

/**
 * 类描述：销售顾问列表
 */
public interface SalesConsultantsDataSource {
    public void getSalesConsultantsFromNet(String serviceID, String cityId, int pageIndex, int pageSize, NetCallback<SalesConsultantsModel> netCallback);
}
