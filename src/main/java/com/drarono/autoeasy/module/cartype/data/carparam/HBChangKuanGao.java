/*
 * Merges the rows keyed OutSet_Length, OutSet_Width and OutSet_Height into one combined row.
 * Callers pass rows to check, which records those whose key matches, and then call process on the
 * row list. If all three were recorded, the first row is rewritten in place as the combined row
 * and the other two are removed. If any is missing, every recorded row is removed instead. The
 * recorded rows live on the instance between the two calls, so check must see the rows before
 * process runs.
 */
package com.drarono.autoeasy.module.cartype.data.carparam;

import com.drarono.autoeasy.module.cartype.domain.DataProcessor;
import com.drarono.autoeasy.module.cartype.model.CarParamValue;
import com.drarono.autoeasy.module.cartype.model.CarParamsDetail;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;

import java.util.ArrayList;
import java.util.List;

public class HBChangKuanGao {
    /**
     * Slots 0, 1 and 2 hold the OutSet_Length, OutSet_Width and OutSet_Height rows; a later row
     * with the same key overwrites an earlier one.
     */
    private DataProcessor.LineNetData[] datas = new DataProcessor.LineNetData[3];

    /**
     * Keys are matched exactly, case included; data.key must be non-null or this throws.
     */
    public void check(DataProcessor.LineNetData data) {
        if ("OutSet_Length".equals(data.key.key)) {
            datas[0] = data;
        }
        if ("OutSet_Width".equals(data.key.key)) {
            datas[1] = data;
        }
        if ("OutSet_Height".equals(data.key.key)) {
            datas[2] = data;
        }
    }

    public void process(List<DataProcessor.LineNetData> item) {
        if (datas[0] != null && datas[1] != null && datas[2] != null) {
            int index;
            DataProcessor.LineNetData data;
            if (datas[0] != null) {
                data = datas[0];
                index = 0;
            } else if (datas[1] != null) {
                data = datas[1];
                index = 1;
            } else {
                data = datas[2];
                index = 2;
            }
            List<CarParamValue> paramValues = new ArrayList<>();
            // One merged value per column of the first row; the other two rows are read at the
            // same column index.
            for (int ii = 0; ii < data.values.size(); ii++) {
                String cc = "0";
                // Any failure reading a cell, such as a shorter row, a missing item list or a
                // null, leaves the default "0" in that position.
                try {
                    cc = datas[0] != null ? datas[0].values.get(ii).itemList.get(0).title : "0";
                } catch (Exception e) {
                }
                String cc_high = "0";
                try {
                    cc_high = datas[1] != null ? datas[1].values.get(ii).itemList.get(0).title : "0";
                } catch (Exception e) {
                }
                String comOilSummer = "0";
                try {
                    comOilSummer = datas[2] != null ? datas[2].values.get(ii).itemList.get(0).title : "0";
                } catch (Exception e) {
                }
                CarParamValue paramValue = new CarParamValue();
                paramValue.itemList = new ArrayList<>(1);
                CarParamsDetail paramsDetail = new CarParamsDetail();
                // Example: titles 4800, 1850 and 1450 give "4800*1850*1450"; if the third row
                // lacks that column, the result is "4800*1850*0".
                paramsDetail.title = cc + "*" + cc_high + "*" + comOilSummer;
                paramValue.itemList.add(paramsDetail);
                paramValues.add(paramValue);
            }

            CarParamsKeyParseModel.PropertyDetail propertyDetail = new CarParamsKeyParseModel.PropertyDetail();
            propertyDetail.key = "LOCAL_C_K_G";
            propertyDetail.title = "长*宽*高[mm]";
            // The row object itself is rewritten, so it keeps its place in the list and any other
            // reference to it sees the new key and values.
            data.key = propertyDetail;
            data.values = paramValues;

            // The rewritten row stays; only the rows merged into it are removed. List.remove drops
            // the first entry equal to the given row.
            if (index == 0) {
                if (datas[1] != null) {
                    item.remove(datas[1]);
                }
                if (datas[2] != null) {
                    item.remove(datas[2]);
                }
            } else if (index == 1) {
                if (datas[2] != null) {
                    item.remove(datas[2]);
                }
            }
        } else {
            // Without all three parts no combined row is built, and any partial rows are dropped
            // from the list.
            if (datas[0] != null) {
                item.remove(datas[0]);
            }
            if (datas[1] != null) {
                item.remove(datas[1]);
            }
            if (datas[2] != null) {
                item.remove(datas[2]);
            }
        }
    }
}
