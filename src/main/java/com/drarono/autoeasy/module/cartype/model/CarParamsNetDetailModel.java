/*
 * One car's parameter values, with a lookup that finds the value for a given key definition.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.tool.CollectionUtils;

import java.util.List;

public class CarParamsNetDetailModel {
    public int carId;
    public List<CarParamValue> carParameterList;

    /**
     * Returns the first value whose key matches and whose item list is not empty. A null
     * definition, an empty list or no match all return the shared EMPTY_ONE, never null.
     */
    public CarParamValue findValue(CarParamsKeyParseModel.PropertyDetail propertyDetail) {
        if (propertyDetail!=null
                && !CollectionUtils.isEmpty(carParameterList)){
            for (int i=0;i<carParameterList.size();i++){
                CarParamValue value = carParameterList.get(i);
                if (value!=null
                        && propertyDetail.key.equals(value.paramKey)
                        && !CollectionUtils.isEmpty(value.itemList)) {
                    return value;
                }
            }
        }else{
            return CarParamValue.EMPTY_ONE;
        }
        return CarParamValue.EMPTY_ONE;
    }
}
