package com.ralvadex.carmodel.bean.param;

/**
 * Where a parameter filter is shown: in the top bar or in the left column of the table.
 */
public enum FiltrateType {
    TOP(0),
    LEFT(1);

    private final int index;

    FiltrateType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
