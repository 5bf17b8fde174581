/*
 * Merges the outer length, width and height parameter rows into one row whose values read like
 * "4850*1880*1470". check is called for each row in turn and remembers the rows with the three
 * matching keys in a shared array. process is then called once with the full row list. With all
 * three present, the length row is rewritten in place with a new key and the joined values, and
 * the other two rows leave the list; if any is missing, every row that was found is removed
 * instead.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.module.cartype.domain.CarParamsCombineDataUseCase;

import java.util.ArrayList;
import java.util.List;

public class HebingChangKuanGao {

        /**
         * Slot 0 holds length, 1 width, 2 height; a later row with the same key replaces an
         * earlier one, and nothing clears the slots between process calls.
         */
        private CarParamsCombineDataUseCase.LineNetData[] datas = new CarParamsCombineDataUseCase.LineNetData[3];

        /**
         * Reads lineNetData.key.key, so neither the row nor its key may be null; rows with other
         * keys are ignored.
         */
        public void check(CarParamsCombineDataUseCase.LineNetData lineNetData) {
            //合并到外部尺寸
            if ("OutSet_Length".equals(lineNetData.key.key)) {
                datas[0] = lineNetData;
            }
            if ("OutSet_Width".equals(lineNetData.key.key)) {
                datas[1] = lineNetData;
            }
            if ("OutSet_Height".equals(lineNetData.key.key)) {
                datas[2] = lineNetData;
            }
        }

        public void process(List<CarParamsCombineDataUseCase.LineNetData> lineNetDatas) {

            // Only a complete set is merged, and then the length row is always the one kept.
            if (datas[0] != null && datas[1] != null && datas[2] != null) {

                CarParamsCombineDataUseCase.LineNetData data;
                int index;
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

                List<CarParamValue> carParamValues = new ArrayList<>();
                // One merged value per entry of the length row; j indexes the width and height
                // rows in parallel, so a shorter row or an entry with an empty itemList lands in
                // the catch and contributes "0", e.g. "4850*0*1470".
                for (int j = 0; j < data.values.size(); j++) {
                    String l;
                    String w;
                    String h;
                    try {
                        l = datas[0] != null ? datas[0].values.get(j).itemList.get(0).title : "0";
                    } catch (Exception e) {
                        l = "0";
                    }
                    try {
                        w = datas[1] != null ? datas[1].values.get(j).itemList.get(0).title : "0";
                    } catch (Exception e) {
                        w = "0";
                    }
                    try {
                        h = datas[2] != null ? datas[2].values.get(j).itemList.get(0).title : "0";
                    } catch (Exception e) {
                        h = "0";
                    }

                    CarParamValue value = new CarParamValue();
                    value.itemList = new ArrayList<>(1);
                    CarParamsDetail detail = new CarParamsDetail();
                    detail.title = l + "*" + w + "*" + h;

                    value.itemList.add(detail);
                    carParamValues.add(value);
                }


                // The kept row's key and values are swapped in place, so the same object stays at
                // its position in lineNetDatas.
                CarParamsKeyParseModel.PropertyDetail newKey = new CarParamsKeyParseModel.PropertyDetail();
                newKey.key = "LOCAL_C_K_G";
                newKey.title = "长*宽*高[mm]";
                data.key = newKey;
                data.values = carParamValues;

                // The width and height rows are now folded into the kept row; List.remove drops
                // the first matching element of each.
                if (index == 0) {
                    if (datas[1] != null)
                        lineNetDatas.remove(datas[1]);
                    if (datas[2] != null)
                        lineNetDatas.remove(datas[2]);
                } else if (index == 1) {
                    if (datas[2] != null)
                        lineNetDatas.remove(datas[2]);
                }


            } else {
                //  合并不成功
                if (datas[0] != null)
                    lineNetDatas.remove(datas[0]);
                if (datas[1] != null)
                    lineNetDatas.remove(datas[1]);
                if (datas[2] != null)
                    lineNetDatas.remove(datas[2]);
            }
        }
    }
