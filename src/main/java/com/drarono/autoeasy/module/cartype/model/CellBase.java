/*
 * Defines the cell models of the parameter table, one per car per row. DefaultCell turns detail
 * items into label and value CellItems. PriceCell adds a CarSummary and never equals anything.
 * ColorCell keeps only each item's description as a colour. Row classes fill cells through
 * setParamData and setCarSummary, and equality compares item lists regardless of order through
 * isSameList.
 */
package com.drarono.autoeasy.module.cartype.model;

import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName CellBase
 * @Description 车型页——参数模块——参数项单元格数据Model
 */
public abstract class CellBase {

    /**
     * Forces every concrete cell to define its own equality.
     */
    @Override
    public abstract boolean equals(Object o);

    /**
     * 设置cell数据<br/>
     * 具体的cell实现数据填充
     */
    public abstract void setParamData(List<CarParamsDetail> paramsDetailList);

    /**
     * 设置cell的Summary<br/>
     *
     */
    public abstract void setCarSummary(CarSummary summary);

    public static class DefaultCell extends CellBase{
        /**
         * 这个list是每个参数的具体每个itemModel
         */
        public List<CellItem> mCellItems;

        /**
         * Shared padding cell whose items are null.
         */
        public static final DefaultCell FAKE_ONE = new DefaultCell();

        /**
         * Ignores its argument; the cell stays empty until setParamData is called.
         */
        public DefaultCell(CarParamValue paramValue){
        }

        public DefaultCell(){
        }

        public void setParamData(List<CarParamsDetail> paramsDetailList){
            // A null or empty input leaves mCellItems as it was, which is null on a new cell. Null
            // entries are skipped.
            if(!CollectionUtils.isEmpty(paramsDetailList)) {
                mCellItems = new ArrayList<>();
                int size = paramsDetailList.size();
                for (int i = 0; i < size; i++) {
                    CarParamsDetail carParamsDetail = paramsDetailList.get(i);
                    if (carParamsDetail != null) {
                        mCellItems.add(CellItem.Create(carParamsDetail));
                    }
                }
            }
        }

        /**
         * Does nothing, because text cells keep no summary.
         */
        public void setCarSummary(CarSummary summary){

        }

        @Override
        public boolean equals(Object o) {
            if (o!=null && o instanceof DefaultCell){
                DefaultCell cellModel = (DefaultCell)o;
                // Two cells are equal when their items match as multisets, so item order is
                // ignored.
                return isSameList(mCellItems, cellModel.mCellItems);
            }else{
                return false;
            }
        }
    }

    /**
     * Reuses DefaultCell's item handling and adds the car summary.
     */
    public static class PriceCell extends DefaultCell{
        public CarSummary mCarSummary;

        public static final PriceCell FAKE_ONE = new PriceCell();

        @Override
        public void setCarSummary(CarSummary summary){
            mCarSummary = summary;
        }

        @Override
        public boolean equals(Object o) {
            // Always returns false, even for the same instance, so price cells never count as
            // matching.
            return false;
        }
    }

    public static class ColorCell extends CellBase{
        /**
         * 这个list是每个参数的具体每个itemModel
         */
        public List<String> colors;

        public static final ColorCell FAKE_ONE = new ColorCell();

        public void setParamData(List<CarParamsDetail> paramsDetailList){
            // Keeps only each item's des, in order; icon and title are dropped.
            if(!CollectionUtils.isEmpty(paramsDetailList)) {
                colors = new ArrayList<>();
                int size = paramsDetailList.size();
                for (int i = 0; i < size; i++) {
                    CarParamsDetail carParamsDetail = paramsDetailList.get(i);
                    colors.add(carParamsDetail.des);
                }
            }
        }

        public void setCarSummary(CarSummary summary){

        }

        @Override
        public boolean equals(Object o) {
            if (o!=null && o instanceof ColorCell){
                ColorCell cellModel = (ColorCell)o;
                // Colour lists match regardless of order: [red, blue] equals [blue, red] but not
                // [red, red].
                return isSameList(colors, cellModel.colors);
            }else{
                return false;
            }
        }
    }

    /**
     * CellItem
     * 单元格里展示信息的单元，可能是文字可能是图标
     */
    public static class CellItem{
        /** cell中的前面部分信息，参数key */
        public String mFront;
        /** cell中的后面部分信息，参数value */
        public String mPrice;

        private CellItem(String front,String price) {
            mFront = front;
            mPrice = price;
        }
        private CellItem(){

        }

        public CellItem(String front){
            mFront = front;
        }

        /**
         * For example, icon "A", title "Seats" and des "5" give front "A Seats" and price "5".
         * With no icon the front is just "Seats". With nothing set, the front is empty and the
         * price is null.
         */
        public static CellItem Create(CarParamsDetail carParamsDetail){
            CellItem cellItem = new CellItem();
            cellItem.mFront = "";
            if(!StringUtils.isEmpty(carParamsDetail.icon)){
                cellItem.mFront += carParamsDetail.icon;
            }
            if(cellItem.mFront.length() > 0){
                cellItem.mFront += " ";
            }
            if(!StringUtils.isEmpty(carParamsDetail.title)){
                cellItem.mFront += carParamsDetail.title;
            }
            if(!StringUtils.isEmpty(carParamsDetail.des)){
                cellItem.mPrice = carParamsDetail.des;
            }
            return cellItem;
        }

        /**
         * Builds an item directly from a front and price pair.
         */
        public static CellItem Create(String key, String value){
            return new CellItem(key,value);
        }

        @Override
        public boolean equals(Object o) {
            // Compares both parts with StringUtils.isEqual; the list remove in isSameList depends
            // on this.
            if (o!=null && o instanceof CellItem){
                CellItem key = (CellItem)o;
                return StringUtils.isEqual(key.mFront,this.mFront)
                        && StringUtils.isEqual(key.mPrice,this.mPrice);
            }else{
                return false;
            }
        }

    }

    /**
     * Multiset comparison: copies obj2, then removes each element of obj1 once, and any element
     * not found means unequal. For example, [a, b, a] and [a, a, b] give true, while [a, b] and
     * [a, a] give false. Lists of different size, or one null list, are unequal; two null lists
     * are equal.
     */
    private static boolean isSameList(List obj1,List obj2){
        if (obj2 != null && obj1 != null && obj2.size() == obj1.size()){
            List rest = new ArrayList(obj2);
            for (Object item : obj1) {
                if (!rest.remove(item)) {
                    return false;
                }
            }
            return true;
        }else {
            return (obj2 == null && obj1 == null);
        }
    }

}
