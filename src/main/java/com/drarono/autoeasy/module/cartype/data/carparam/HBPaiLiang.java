/*
 * Combines the rows keyed Engine_Exhaust and Engine_ExhaustForFloat into one row titled 排量 with
 * key LOCAL_PL. check records matching rows on the instance, and process then rewrites one of them
 * in place. The Engine_Exhaust row is used when present and the other row is removed; otherwise
 * the Engine_ExhaustForFloat row is rewritten alone. Unlike the other merges, a missing part does
 * not remove anything.
 */
package com.drarono.autoeasy.module.cartype.data.carparam;

import com.drarono.autoeasy.module.cartype.domain.DataProcessor;
import com.drarono.autoeasy.module.cartype.model.CarParamValue;
import com.drarono.autoeasy.module.cartype.model.CarParamsDetail;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;
import com.drarono.autoeasy.tool.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HBPaiLiang {
    /**
     * Slot 0 holds the Engine_Exhaust row and slot 1 the Engine_ExhaustForFloat row; a later row
     * with the same key overwrites the earlier one.
     */
    DataProcessor.LineNetData[] datas = new DataProcessor.LineNetData[2];

    public void check(DataProcessor.LineNetData data) {
        if ("Engine_Exhaust".equals(data.key.key)) {
            datas[0] = data;
        }
        if ("Engine_ExhaustForFloat".equals(data.key.key)) {
            datas[1] = data;
        }
    }

    public void process(List<DataProcessor.LineNetData> item) {
        if (datas[0] != null || datas[1] != null) {
            int index;
            DataProcessor.LineNetData data;
            // Slot 0 takes priority as the row to rewrite; slot 1 is used only when slot 0 is
            // empty.
            if (datas[0] != null) {
                data = datas[0];
                index = 0;
            } else {
                data = datas[1];
                index = 1;
            }
            // When the chosen row has no values, nothing is rewritten or removed, so both recorded
            // rows stay as they were.
            if (!CollectionUtils.isEmpty(data.values)) {
                List<CarParamValue> paramValues = new ArrayList<>();
                for (int ii = 0; ii < data.values.size(); ii++) {
                    String cc = null;
                    try {
                        // A failed lookup leaves null, which drops that part from the joined text
                        // rather than printing a placeholder.
                        cc = datas[0] != null ? datas[0].values.get(ii).itemList.get(0).title : null;
                    } catch (Exception e) {
                    }
                    String cc_high = null;
                    try {
                        cc_high = datas[1] != null ? datas[1].values.get(ii).itemList.get(0).title : null;
                    } catch (Exception e) {
                    }
                    CarParamValue paramValue = new CarParamValue();
                    paramValue.itemList = new ArrayList<>(1);
                    CarParamsDetail paramsDetail = new CarParamsDetail();
                    // Example: "1998" and "2.0" give "1998ml 2.0L"; only "2.0" gives "2.0L"; only
                    // "1998" gives "1998ml " with a trailing space.
                    String value = "";
                    if (cc != null) {
                        value = value + cc + "ml ";
                    }
                    if (cc_high != null) {
                        value += cc_high + "L";
                    }
                    paramsDetail.title = value;
                    paramValue.itemList.add(paramsDetail);
                    paramValues.add(paramValue);
                }

                CarParamsKeyParseModel.PropertyDetail propertyDetail = new CarParamsKeyParseModel.PropertyDetail();
                propertyDetail.key = "LOCAL_PL";
                propertyDetail.title = "排量";
                data.key = propertyDetail;
                data.values = paramValues;
                // When slot 1 was the chosen row, slot 0 is empty, so there is no other row to
                // remove.
                if (index == 1) {
                    return;
                }
                if (datas[1] != null) {
                    item.remove(datas[1]);
                }
            }
        }
    }
}
