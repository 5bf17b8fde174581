/*
 * Base for one row of the parameter table. Its type, title and group identity are fixed at
 * construction, and it holds a list of cells. Each setCells call stores the list and caches the
 * subclass's setSameData result, so the flag reflects the list as it was at the latest setCells;
 * later additions through addEmptyCell do not refresh it.
 */
package com.drarono.autoeasy.module.cartype.data.carparam;

import java.util.List;

public abstract class Line<T extends Cell>  {
    public static final int LINE_TYPE_PARAMS = 0;
    public static final int LINE_TYPE_CHOOSE_PAC = 1;

    public final int lineType;
    public final String groupName;
    public final int groupId;
    public final String mTitle;
    protected List<T> mCells;
    private boolean isSameData;

    public List<T> getCells(){
        return mCells;
    }

    public void setCells(List<T> cells){
        this.mCells = cells;
        isSameData = setSameData();
    }

    public boolean isSameData(){
        return isSameData;
    }

    /**
     * 需要设置isSameData
     */
    protected abstract boolean setSameData();

    public Line(int lineType, String title, int groupId, String groupName){
        this.lineType = lineType;
        this.mTitle = title;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    /**
     * Does nothing until setCells has supplied a list, and appends to that same list object.
     */
    public void addEmptyCell(T t) {
        if(mCells != null){
            mCells.add(t);
        }
    }
}
