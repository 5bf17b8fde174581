/*
 * Colour row: builds one ColorCell per car value and fills its colour list from that value's
 * detail items.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.module.cartype.domain.CarParamsCombineDataUseCase;

import java.util.ArrayList;

public class CarParamsLineColorData extends CarParamsLineBaseData<CellBase.ColorCell> {
    /**
     * Starts with an empty list so that addEmptyOne has a list to pad.
     */
    public CarParamsLineColorData() {
        mLineCells = new ArrayList<>();
    }

    public CarParamsLineColorData(CarParamsCombineDataUseCase.LineNetData netData) {
        super(netData);
    }

    @Override
    public void createLineCells(CarParamsCombineDataUseCase.LineNetData netData) {
        // The list is presized to the value count, and the cell at index i belongs to car i.
        mLineCells = new ArrayList<>(netData.values.size());
        for (int i = 0; i < netData.values.size(); i++) {
            CarParamValue value = netData.values.get(i);
            /*
            根据参数value生成各个cell
             */
            CellBase.ColorCell colorCell = new CellBase.ColorCell();
            colorCell.setParamData(value.itemList);
            mLineCells.add(colorCell);
        }
    }

    @Override
    public void addEmptyOne() {
        if (mLineCells!=null){
            // Every padding slot holds the same shared FAKE_ONE instance, so a change to it would
            // show in every padded row.
            mLineCells.add(CellBase.ColorCell.FAKE_ONE);
        }
    }
}
