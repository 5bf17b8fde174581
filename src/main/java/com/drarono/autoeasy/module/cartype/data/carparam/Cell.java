/*
 * Models one cell of the car parameter comparison table. Each subclass turns a row's parameter
 * details into display data, reports one of the type constants, and defines its own content
 * equality. Text cells store front-text and description pairs, price cells add a car summary,
 * color cells store description strings, and the empty cell carries nothing. List contents are
 * compared without regard to order through isSameList.
 */
package com.drarono.autoeasy.module.cartype.data.carparam;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.drarono.autoeasy.module.cartype.model.CarParamsDetail;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.CarSummary;

import java.util.ArrayList;
import java.util.List;

@Keep
public abstract class Cell {
    /**
     * Type codes returned by getCellType; each concrete cell below returns exactly one of them.
     */
    public static final int CELL_TYPE_TXT = 0;
    public static final int CELL_TYPE_BTN = 1;
    public static final int CELL_TYPE_COLOR = 2;
    public static final int CELL_TYPE_EMPTY = 3;

    public abstract void setParamData(List<CarParamsDetail> items);

    public abstract void setCarSummary(CarSummary carSummary);

    public abstract int getCellType();

    /**
     * Returns a new anonymous cell on each call. It ignores all data, and its equals returns true
     * for any argument, including null and other cell types.
     */
    public static Cell getEmptyCell(){
        return new Cell() {
            @Override
            public void setParamData(List<CarParamsDetail> items) {
            }

            @Override
            public void setCarSummary(CarSummary carSummary) {
            }

            @Override
            public int getCellType() {
                return CELL_TYPE_EMPTY;
            }

            @Override
            public boolean equals(Object o) {
                return true;
            }
        };
    }

    /**
     * Re-declared abstract so every concrete cell must supply its own content equality instead of
     * inheriting identity comparison from Object.
     */
    @Override
    public abstract boolean equals(Object obj);

    /**
     * Compares lists without regard to order. Two nulls are equal; otherwise the sizes must match
     * and each element of o1 must match its own element of o2, so [a,a,b] differs from [a,b,b].
     */
    private static boolean isSameList (List o1, List o2) {
        if (o2 != null) {
            if (o1 != null && o1.size() == o2.size()) {
                // Works on a copy so matches can be consumed without changing the caller's list.
                List rest = new ArrayList(o2);
                for (Object item : o1) {
                    // remove(Object) drops a single occurrence found through equals, so each
                    // element of o2 can be matched only once.
                    if (!rest.remove(item)) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return o1 == null;
        }
        return false;
    }

    @Keep
    public static class CellItem {
        public String mFront;
        public String mPrice;

        public static CellItem Create(String front, String price) {
            return new CellItem(front, price);
        }

        /**
         * Builds mFront as icon, a space, then title, adding the space only when an icon was
         * present; mPrice is the description or stays null. Example: icon "A" and title "B" give
         * "A B"; no icon and title "B" give "B"; an icon with no title leaves a trailing space, as
         * in "A ".
         */
        public static CellItem Create(CarParamsDetail carParamsDetail) {
            CellItem cellItem = new CellItem();
            cellItem.mFront = "";
            if (!TextUtils.isEmpty(carParamsDetail.icon)) {
                cellItem.mFront += carParamsDetail.icon;
            }
            if (cellItem.mFront.length() > 0) {
                cellItem.mFront += " ";
            }
            if (!TextUtils.isEmpty(carParamsDetail.title)) {
                cellItem.mFront += carParamsDetail.title;
            }
            if (!TextUtils.isEmpty(carParamsDetail.des)) {
                cellItem.mPrice = carParamsDetail.des;
            }
            return cellItem;
        }

        private CellItem(String front, String price) {
            this.mFront = front;
            this.mPrice = price;
        }

        public CellItem() {
        }

        /**
         * Both text fields must match; TextUtils.equals treats two nulls as equal, so two items
         * without a description still match on that field.
         */
        @Override
        public boolean equals(Object obj) {
            boolean equals = false;
            if (obj != null && obj instanceof CellItem) {
                CellItem cellItem = (CellItem) obj;
                equals = TextUtils.equals(cellItem.mFront, this.mFront)
                        && TextUtils.equals(cellItem.mPrice, this.mPrice);
            }
            return equals;
        }
    }

    /**
     * Text cell: one CellItem per non-null parameter detail, and the car summary is ignored.
     */
    @Keep
    public static class DefaultCell extends Cell {
        public List<CellItem> mCellItems;

        @Override
        public void setParamData(List<CarParamsDetail> items) {
            // A fresh list on each call, so earlier items are discarded, and a null or empty input
            // yields an empty list rather than null.
            mCellItems = new ArrayList<Cell.CellItem>();
            if (!CollectionUtils.isEmpty(items)) {
                for (int index = 0, size = items.size(); index < size; index++) {
                    CarParamsDetail item = items.get(index);
                    // Null entries are skipped, so the item count can be smaller than the input
                    // size.
                    if (item != null) {
                        mCellItems.add(Cell.CellItem.Create(item));
                    }
                }
            }
        }

        @Override
        public void setCarSummary(CarSummary carSummary) {
        }

        @Override
        public int getCellType() {
            return CELL_TYPE_TXT;
        }

        /**
         * The instanceof test also accepts a PriceCell argument; only the item lists are compared,
         * as multisets, ignoring order.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof DefaultCell) {
                DefaultCell defaultCell = (DefaultCell) obj;
                return Cell.isSameList(mCellItems, defaultCell.mCellItems);
            }
            return false;
        }
    }

    /**
     * Button cell: the text items built by DefaultCell plus the car summary it is given.
     */
    @Keep
    public static class PriceCell extends DefaultCell {
        public CarSummary mCarSummary;

        @Override
        public void setCarSummary(CarSummary carSummary) {
            this.mCarSummary = carSummary;
        }

        @Override
        public int getCellType() {
            return CELL_TYPE_BTN;
        }

        /**
         * Always false, even when compared with itself, so a price cell never counts as equal to
         * any cell.
         */
        @Override
        public boolean equals(Object obj) {
            return false;
        }
    }

    /**
     * Color cell: keeps each detail's description string in input order.
     */
    @Keep
    public static class ColorCell extends Cell {
        public List<String> colors;

        @Override
        public void setParamData(List<CarParamsDetail> items) {
            colors = new ArrayList<>();
            if (!CollectionUtils.isEmpty(items)) {
                for (int index = 0, size = items.size(); index < size; index++) {
                    // Null details are not skipped here: a null entry throws a
                    // NullPointerException, and a null description is stored as null.
                    colors.add(items.get(index).des);
                }
            }
        }

        @Override
        public void setCarSummary(CarSummary carSummary) {
        }

        @Override
        public int getCellType() {
            return CELL_TYPE_COLOR;
        }

        /**
         * Color lists are compared ignoring order, so the same colors listed differently count as
         * equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj != null && obj instanceof ColorCell) {
                ColorCell colorCell = (ColorCell) obj;
                return Cell.isSameList(colors, colorCell.colors);
            }
            return false;
        }
    }
}
