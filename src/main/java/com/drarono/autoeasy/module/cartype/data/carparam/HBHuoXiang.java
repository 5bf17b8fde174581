/*
 * Merges the rows keyed Cargo_length_max, cargo_width_max and Cargo_height_max into one combined
 * row. check records matching rows on the instance, and process then edits the caller's row list.
 * If all three were recorded, the first is rewritten in place with combined "a*b*c" values and a
 * new key and title, and the other two are removed. If any is missing, every recorded row is
 * removed. check must therefore see the rows before process runs.
 */
package com.drarono.autoeasy.module.cartype.data.carparam;

import com.drarono.autoeasy.module.cartype.domain.DataProcessor;
import com.drarono.autoeasy.module.cartype.model.CarParamValue;
import com.drarono.autoeasy.module.cartype.model.CarParamsDetail;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;

import java.util.ArrayList;
import java.util.List;

public class HBHuoXiang {
    /**
     * Slots 0, 1 and 2 hold the three cargo rows in key order; a later row with a matching key
     * replaces an earlier one.
     */
    DataProcessor.LineNetData[] datas = new DataProcessor.LineNetData[3];

    /**
     * Keys are compared exactly and case-sensitively, so the lowercase cargo_width_max must match
     * the incoming key as written.
     */
    public void check(DataProcessor.LineNetData data) {
        if ("Cargo_length_max".equals(data.key.key)) {
            datas[0] = data;
        }
        if ("cargo_width_max".equals(data.key.key)) {
            datas[1] = data;
        }
        if ("Cargo_height_max".equals(data.key.key)) {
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
            // Columns are counted from the first row; the other rows are read at the same index,
            // and a shorter row yields "0" for the missing columns.
            for (int ii = 0; ii < data.values.size(); ii++) {
                String cc = "0";
                // Any exception while reading a cell, such as an index out of range or a null item
                // list, is swallowed and the default "0" is kept.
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
                // Example: titles 3000, 1800 and 400 give "3000*1800*400"; a missing width column
                // gives "3000*0*400".
                paramsDetail.title = cc + "*" + cc_high + "*" + comOilSummer;
                paramValue.itemList.add(paramsDetail);
                paramValues.add(paramValue);
            }
            CarParamsKeyParseModel.PropertyDetail propertyDetail = new CarParamsKeyParseModel.PropertyDetail();
            propertyDetail.key = "LOCAL_HX_C_K_G";
            propertyDetail.title = "货厢长宽高[mm]";
            // Rewriting the existing row keeps its position in the list, so the merged value shows
            // where the first cargo row was.
            data.key = propertyDetail;
            data.values = paramValues;
            // The rewritten first row stays in the list, and the two rows folded into it are
            // removed.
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
            // With any part missing, no merged row is made and whichever cargo rows were recorded
            // are removed, so none of the three appears.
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
