/*
 * Default text row for every key without its own row type. Each car's value becomes a DefaultCell
 * of label and text items.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.module.cartype.domain.CarParamsCombineDataUseCase;

import java.util.ArrayList;

/**
 * @ClassName CarParamsLineNormalData
 * @Description 车型页——参数模块——参数行项数据项Model
 */
public class CarParamsLineNormalData extends CarParamsLineBaseData<CellBase.DefaultCell>{

    public CarParamsLineNormalData(CarParamsCombineDataUseCase.LineNetData netData) {
        super(netData);
    }

    public CarParamsLineNormalData() {
        mLineCells = new ArrayList<>();
    }

    @Override
    public void createLineCells(CarParamsCombineDataUseCase.LineNetData netData) {
        // Unlike the colour and price rows, this list is not presized; index i still matches car
        // i.
        mLineCells = new ArrayList<>();
        for ( int i=0;i< netData.values.size();i++){
            CarParamValue value = netData.values.get(i);
            /*
            根据参数value生成各个cell
             */
            CellBase.DefaultCell defaultCell = new CellBase.DefaultCell();
            defaultCell.setParamData(value.itemList);
            mLineCells.add(defaultCell);
        }
    }

    @Override
    public void addEmptyOne() {
        if (mLineCells!=null){
            // The shared padding cell has null items, so it equals only other DefaultCells whose
            // items are also null.
            mLineCells.add(CellBase.DefaultCell.FAKE_ONE);
        }
    }
}
