/*
 * Merges up to three trunk capacity rows into one row whose value lists the available figures
 * separated by dashes. check is called per row and stores the rows whose keys match in a shared
 * array, in a fixed slot order. process is then called with the whole row list. It rewrites the
 * first stored row with a new key and the joined values and removes the later stored rows. If no
 * matching row was seen, process changes nothing.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.module.cartype.domain.CarParamsCombineDataUseCase;

import java.util.ArrayList;
import java.util.List;

public class HebingXingLiXiang {
        /**
         * 行李箱容积[L] 合并
         * <p>
         * Inset_TrunkCapacity
         * Inset_TrunkCapacityE
         * xinglixiangzuidatuozhanrongji
         * <p>
         * 合并到第一个有值的key
         */


        CarParamsCombineDataUseCase.LineNetData[] datas = new CarParamsCombineDataUseCase.LineNetData[3];


        /**
         * Keys are matched exactly into slots 0, 1 and 2, and that slot order sets the order of
         * figures in the merged text; a repeated key keeps the last row.
         */
        public void check(CarParamsCombineDataUseCase.LineNetData lineNetData) {
            if ("Inset_TrunkCapacity".equals(lineNetData.key.key)) {
                datas[0] = lineNetData;
            }
            if ("Inset_TrunkCapacityE".equals(lineNetData.key.key)) {
                datas[1] = lineNetData;
            }
            if ("xinglixiangzuidatuozhanrongji".equals(lineNetData.key.key)) {
                datas[2] = lineNetData;
            }
        }

        public void process(List<CarParamsCombineDataUseCase.LineNetData> lineNetDatas) {

            // Any single matching row is enough; the first non-null slot chooses both the kept row
            // and index, and index decides what is removed below.
            if (datas[0] != null || datas[1] != null || datas[2] != null) {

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
                // The loop length comes from the kept row only, so entries past its size in the
                // other rows are dropped, and a shorter other row gives null at the missing
                // positions, which the join then skips.
                for (int j = 0; j < data.values.size(); j++) {
                    String l;
                    String w;
                    String h;
                    try {
                        l = datas[0] != null ? datas[0].values.get(j).itemList.get(0).title : null;
                    } catch (Exception e) {
                        l = null;
                    }
                    try {
                        w = datas[1] != null ? datas[1].values.get(j).itemList.get(0).title : null;
                    } catch (Exception e) {
                        w = null;
                    }
                    try {
                        h = datas[2] != null ? datas[2].values.get(j).itemList.get(0).title : null;
                    } catch (Exception e) {
                        h = null;
                    }

                    CarParamValue value = new CarParamValue();
                    value.itemList = new ArrayList<>(1);
                    CarParamsDetail detail = new CarParamsDetail();
                    // Values are joined with "-", so "480" and "1200" give "480-1200". A dash is
                    // added only when the text so far is not empty.
                    String newTitle = "";
                    // If slot 0 is "500", slot 1 is null and slot 2 is "1300", the text goes to
                    // "500", skips the middle, then becomes "500-1300"; all three null leave an
                    // empty title.
                    if (l != null) {
                        newTitle += l ;
                    }
                    if (w != null) {
                        if (newTitle.length() > 0)
                            newTitle += "-";
                        newTitle += w ;
                    }
                    if (h != null) {
                        if (newTitle.length() > 0)
                            newTitle += "-";
                        newTitle += h ;
                    }
                    detail.title = newTitle ;

                    value.itemList.add(detail);
                    carParamValues.add(value);
                }


                CarParamsKeyParseModel.PropertyDetail newKey = new CarParamsKeyParseModel.PropertyDetail();
                newKey.key = "LOCAL_XLX_RJ";
                newKey.title = "行李厢容积[L]";
                // The kept row is rewritten in place, keeping its position in lineNetDatas while
                // taking the merged key, title and values.
                data.key = newKey;
                data.values = carParamValues;

                // Only slots after the kept one can be non-null; with index 2 the kept row is the
                // only match, so there is nothing to remove.
                if (index == 0) {
                    if (datas[1] != null)
                        lineNetDatas.remove(datas[1]);
                    if (datas[2] != null)
                        lineNetDatas.remove(datas[2]);
                } else if (index == 1) {
                    if (datas[2] != null)
                        lineNetDatas.remove(datas[2]);
                }


            }
        }
    }
