/*
 * Models one row of the parameter comparison table: a title, a group name and one cell per car.
 * The static newInstance factories pick the subclass by parameter key (colour, average price, or
 * the normal text row). The network-data constructor sets the title and then calls the overridable
 * createLineCells to build the cells. addEmptyOne pads a row with a placeholder cell so that rows
 * with different car counts line up. isSameData reports the all-same flag of the source data.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.module.cartype.domain.CarParamsCombineDataUseCase;
import com.drarono.ycbaselib.model.Groupable;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.List;

/**
 * 一行数据的抽象，不同类型的数据可分别继承实现
 */
public class CarParamsLineBaseData<T extends CellBase> implements Groupable{
    public String mLineTitle;
    public String mGroupName;
    public List<T> mLineCells;

    private CarParamsCombineDataUseCase.LineNetData mNetData;

    @Override
    public String getGroupName() {
        return mGroupName;
    }

    public CarParamsLineBaseData(){

    }

    public CarParamsLineBaseData(CarParamsCombineDataUseCase.LineNetData netData){
        if (netData!=null) {
            mNetData = netData;
            mGroupName = netData.groupName;
            // For example, title "Length" with unit "mm" gives "Length[mm]", and an empty unit
            // leaves the title bare. netData.key must not be null here.
            mLineTitle = netData.key.title;
            if (!StringUtils.isEmpty(netData.key.unit)) {
                mLineTitle += ("[" + netData.key.unit + "]");
            }
            // This runs inside the base constructor, so a subclass override executes before that
            // subclass's own field initialisers and constructor body.
            createLineCells(netData);
        }
    }

    /**
     * createLineCells
     * 根据LineNetData创建每一个cell数据，cell数据根据每个参数类型而定制
     * @param netData 原始网络数据
     */
    public void createLineCells(CarParamsCombineDataUseCase.LineNetData netData) {

    }

    /**
     * 添加一个无数据项到LineCells中的最后，是用于对比列表差异时，补齐行对比车型个数量不同带来的差异
     */
    public void addEmptyOne(){

    }

    /**
     * newInstance()<br></br>
     * 根据参数key生成对应的数据项实例，这个函数通过netData生成LineCells
     * @param netData 原始网络数据项
     */
    public static CarParamsLineBaseData newInstance(CarParamsCombineDataUseCase.LineNetData netData){
        /**
         * 根据参数key，生成新的具体数据项参数类
         */
        switch (netData.key.key){
            case "Car_OutStat_BodyColorRGB": {
                return new CarParamsLineColorData(netData);
            }
            case "AveragePrice":{
                return new CarParamsLineEnquiryData(netData);
            }
            // Any key without its own row type gets a normal text row.
            default: {
                return new CarParamsLineNormalData(netData);
            }
        }
    }

    /**
     * newInstance()——生成数据为空的实例，用于当填充数据为空时的默认空实例<br/><br/>
     * 根据参数key生成对应的数据项实例<br/>
     * @param key 参数key，用以决定数据内容
     * @return 返回一个新实例<br/>
     */
    public static CarParamsLineBaseData newInstance(String key){
        /**
         * 根据参数key，生成新的具体数据项参数类
         */
        switch (key){
            case "Car_OutStat_BodyColorRGB": {
                return new CarParamsLineColorData();
            }
            case "AveragePrice":{
                return new CarParamsLineEnquiryData();
            }
            default: {
                return new CarParamsLineNormalData();
            }
        }
    }

    /**
     * Returns false for rows built without network data.
     */
    public boolean isSameData(){
        return mNetData!=null && mNetData.mAllSame;
    }
}
