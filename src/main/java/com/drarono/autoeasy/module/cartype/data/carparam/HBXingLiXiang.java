/*
 * Combines the rows keyed Inset_TrunkCapacity, Inset_TrunkCapacityE and
 * xinglixiangzuidatuozhanrongji into one row titled 行李厢容积[L] with key LOCAL_XLX_RJ. check records
 * matching rows on the instance, and process later edits the caller's row list. The first recorded
 * row in slot order is rewritten in place with the available values joined by "-", and the
 * recorded rows in later slots are removed. Unlike the body-size merge, any subset of parts is
 * enough, and nothing happens when none was recorded.
 */
package com.drarono.autoeasy.module.cartype.data.carparam;

import com.drarono.autoeasy.module.cartype.domain.DataProcessor;
import com.drarono.autoeasy.module.cartype.model.CarParamValue;
import com.drarono.autoeasy.module.cartype.model.CarParamsDetail;
import com.drarono.autoeasy.module.cartype.model.CarParamsKeyParseModel;

import java.util.ArrayList;
import java.util.List;

public class HBXingLiXiang {

    /**
     * Slots 0, 1 and 2 hold the three rows in the order of the keys checked below; a repeated key
     * overwrites its slot.
     */
    DataProcessor.LineNetData[] datas = new DataProcessor.LineNetData[3];

    public void check(DataProcessor.LineNetData data) {
        if ("Inset_TrunkCapacity".equals(data.key.key)) {
            datas[0] = data;
        }
        if ("Inset_TrunkCapacityE".equals(data.key.key)) {
            datas[1] = data;
        }
        if ("xinglixiangzuidatuozhanrongji".equals(data.key.key)) {
            datas[2] = data;
        }
    }

    public void process(List<DataProcessor.LineNetData> item) {
        if (datas[0] != null || datas[1] != null || datas[2] != null) {
            int index;
            DataProcessor.LineNetData data;
            // The lowest filled slot becomes the row to rewrite, and its column count sets how
            // many merged values are built.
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
            // The chosen row's values must be non-null, since size is called outside any try
            // block.
            for (int ii = 0; ii < data.values.size(); ii++) {
                String cc = null;
                try {
                    // A missing column, a null item list or an empty list leaves null, and that
                    // part is then left out of the joined text.
                    cc = datas[0] != null ? datas[0].values.get(ii).itemList.get(0).title : null;
                } catch (Exception e) {
                }
                String cc_high = null;
                try {
                    cc_high = datas[1] != null ? datas[1].values.get(ii).itemList.get(0).title : null;
                } catch (Exception e) {
                }

                String zongheyouhao = null;
                try {
                    zongheyouhao = datas[2] != null ? datas[2].values.get(ii).itemList.get(0).title : null;
                } catch (Exception e) {
                }
                CarParamValue paramValue = new CarParamValue();
                paramValue.itemList = new ArrayList<>(1);
                CarParamsDetail paramsDetail = new CarParamsDetail();
                String value = "";
                if (cc != null) {
                    value += cc;
                }
                if (cc_high != null) {
                    // A dash is added only when the text so far is non-empty. So
                    // single-character values "5" and "8" give "5-8".
                    if (value.length() > 0) {
                        value += "-";
                    }
                    value += cc_high;
                }
                if (zongheyouhao != null) {
                    if (value.length() > 0) {
                        value += "-";
                    }
                    value += zongheyouhao;
                }
                // Example: "380", absent and "1200" give "380-1200"; an empty-string first part
                // followed by "8" gives just "8", because the dash depends on accumulated length.
                paramsDetail.title = value;
                paramValue.itemList.add(paramsDetail);
                paramValues.add(paramValue);
            }

            CarParamsKeyParseModel.PropertyDetail propertyDetail = new CarParamsKeyParseModel.PropertyDetail();
            propertyDetail.key = "LOCAL_XLX_RJ";
            propertyDetail.title = "行李厢容积[L]";
            // The chosen row object is reused, so it keeps its list position and shows the joined
            // values under the new key and title.
            data.key = propertyDetail;
            data.values = paramValues;
            // Only rows in slots after the chosen one can be present, so those are removed; when
            // slot 2 was chosen, nothing is removed.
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
        }
    }
}
