/*
 * Price-enquiry row: one PriceCell per car, holding that car's detail items and its CarSummary.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.module.cartype.domain.CarParamsCombineDataUseCase;

import java.util.ArrayList;

public class CarParamsLineEnquiryData extends CarParamsLineBaseData<CellBase.PriceCell> {
    public CarParamsLineEnquiryData() {
        mLineCells = new ArrayList<>();
    }

    public CarParamsLineEnquiryData(CarParamsCombineDataUseCase.LineNetData netData) {
        super(netData);
    }

    @Override
    public void createLineCells(CarParamsCombineDataUseCase.LineNetData netData) {
        mLineCells = new ArrayList<>(netData.values.size());
        for (int i = 0; i < netData.values.size(); i++) {
            CarParamValue value = netData.values.get(i);
            /*
            根据参数value生成各个cell
             */
            CellBase.PriceCell priceCell = new CellBase.PriceCell();
            priceCell.setParamData(value.itemList);
            // carSummaries is read at the same index as values, so it needs at least as many
            // entries as values; otherwise get throws.
            priceCell.setCarSummary(netData.carSummaries.get(i));
            mLineCells.add(priceCell);
        }
    }

    @Override
    public void addEmptyOne() {
        if (mLineCells!=null){
            // PriceCell.equals always returns false, so a padded price cell never matches a real
            // one.
            mLineCells.add(CellBase.PriceCell.FAKE_ONE);
        }
    }
}
