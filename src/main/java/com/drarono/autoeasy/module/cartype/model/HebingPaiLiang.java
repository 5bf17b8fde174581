/*
 * Folds the two displacement rows, keyed Engine_Exhaust and Engine_ExhaustForFloat, into a single
 * row showing both units. check records matching rows as each row passes through. process, run
 * afterwards on the full list, rewrites the first row found and removes the other. Unlike the size
 * merges, one row alone is enough, and nothing is removed when neither is found.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.module.cartype.domain.CarParamsCombineDataUseCase;
import com.drarono.autoeasy.tool.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class HebingPaiLiang {
        /**
         * 排量合并
         */
        CarParamsCombineDataUseCase.LineNetData[] datas = new CarParamsCombineDataUseCase.LineNetData[2];

        /**
         * Slot 0 takes Engine_Exhaust, slot 1 Engine_ExhaustForFloat; a repeated key keeps the
         * last row.
         */
        public void check(CarParamsCombineDataUseCase.LineNetData lineNetData) {
            if ("Engine_Exhaust".equals(lineNetData.key.key)) {
                datas[0] = lineNetData;
            }
            if ("Engine_ExhaustForFloat".equals(lineNetData.key.key)) {
                datas[1] = lineNetData;
            }
        }

        public void process(List<CarParamsCombineDataUseCase.LineNetData> lineNetDatas) {

            if (datas[0] != null || datas[1] != null) {

                CarParamsCombineDataUseCase.LineNetData data;
                int index;
                if (datas[0] != null) {
                    data = datas[0];
                    index = 0;
                } else {
                    data = datas[1];
                    index = 1;
                }

                // When CollectionUtils reports the kept row's values empty, process returns before
                // changing any row, so both rows keep their original keys.
                if (CollectionUtils.isEmpty(data.values)) return;

                List<CarParamValue> carParamValues = new ArrayList<>();
                for (int j = 0; j < data.values.size(); j++) {
                    String l;
                    String w;
                    try {
                        // A missing entry becomes null rather than "0", so it is left out of the
                        // text instead of shown as zero.
                        l = datas[0] != null ? datas[0].values.get(j).itemList.get(0).title : null;
                    } catch (Exception e) {
                        l = null;
                    }
                    try {
                        w = datas[1] != null ? datas[1].values.get(j).itemList.get(0).title : null;
                    } catch (Exception e) {
                        w = null;
                    }


                    CarParamValue value = new CarParamValue();
                    value.itemList = new ArrayList<>(1);
                    CarParamsDetail detail = new CarParamsDetail();
                    // With "1998" and "2.0" the title is "1998ml 2.0L"; with only the first it is
                    // "1998ml " and with only the second "2.0L"; with neither it stays empty.
                    String newTitle = "";
                    if (l != null) {
                        newTitle += l + "ml ";
                    }
                    if (w != null) {
                        newTitle += w + "L";
                    }
                    detail.title = newTitle;

                    value.itemList.add(detail);
                    carParamValues.add(value);
                }


                CarParamsKeyParseModel.PropertyDetail newKey = new CarParamsKeyParseModel.PropertyDetail();
                newKey.key = "LOCAL_PL";
                newKey.title = "排气量";
                data.key = newKey;
                data.values = carParamValues;

                // When the Engine_Exhaust row is kept the other is removed; when only the float
                // row exists it is itself the kept row, so nothing is removed.
                if (index == 0) {
                    if (datas[1] != null)
                        lineNetDatas.remove(datas[1]);
                }


            }
        }
    }
