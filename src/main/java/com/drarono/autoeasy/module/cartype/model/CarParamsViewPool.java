/*
 * Recycles the views of the parameter table in three stacks: text cells, colour cells and the
 * items inside cells. Each get method pops the most recently returned view of its kind, or creates
 * a new one when that stack is empty. Each recyle method pushes a view back onto its stack.
 */
package com.drarono.autoeasy.module.cartype.model;

import android.content.Context;

import com.drarono.autoeasy.module.cartype.view.CarParamsCell;
import com.drarono.autoeasy.module.cartype.view.CarParamsCellItem;
import com.drarono.autoeasy.module.cartype.view.CarParamsColorCell;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型页——参数view复用池<br/><br/>
 * 当讲车型参数这个项做ListView改进之后，需要有一个回收池来回收各种子view<br/>
 * 这个Pool，就来负责管理车型页车型——基本参数的复用，<br/>
 * 包括：1、参数cell; 2、颜色cell; 3、cell里的参数项<br/>
 * 车型页基本参数，将cell分为三类，cell：文本cell，颜色cell,以及cell内的cell item<br/>
 */
public class CarParamsViewPool {
    /**
     * 20 is only the starting capacity; the lists grow as needed and are never trimmed.
     */
    private List<CarParamsCell> mTextCellList = new ArrayList<>(20);
    private List<CarParamsColorCell> mColorCellList = new ArrayList<>(20);
    private List<CarParamsCellItem> mCellItemList = new ArrayList<>(20);

    public CarParamsCell getTextCell(Context context){
        // Popping from the end avoids shifting elements. New text cells are given this pool when
        // they are created.
        return mTextCellList.isEmpty()?new CarParamsCell(context, this):mTextCellList.remove(mTextCellList.size()-1);
    }
    public CarParamsColorCell getColorCell(Context context){
        return mColorCellList.isEmpty()?new CarParamsColorCell(context):mColorCellList.remove(mColorCellList.size()-1);
    }
    public CarParamsCellItem getCellItem(Context context){
        return mCellItemList.isEmpty()?new CarParamsCellItem(context):mCellItemList.remove(mCellItemList.size()-1);
    }

    /**
     * Nothing checks for duplicates, so recycling the same cell twice lets two later callers
     * receive the same cell.
     */
    public void recyleTextCell(CarParamsCell cell){
        mTextCellList.add(cell);
    }

    public void recyleColorCell(CarParamsColorCell cell){
        mColorCellList.add(cell);
    }

    public void recyleTextItem(CarParamsCellItem item){
        mCellItemList.add(item);
    }
}
