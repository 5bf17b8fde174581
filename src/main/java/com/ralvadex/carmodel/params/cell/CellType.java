/*
 * Lists four cell kinds, each with a Chinese display label and an index from 0 to 3.
 */
package com.ralvadex.carmodel.params.cell;

public enum CellType {
    TEXT("文本", 0), COLOR("颜色", 1), PRICE("指导价", 2), ADD("对比添加", 3);
    private String name;
    private int index;

    private CellType(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        // The enum constants are shared across the whole process, so these setters change the
        // label and index for every user.
        this.name = name == null ? "" : name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
