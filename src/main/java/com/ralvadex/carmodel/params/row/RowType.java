package com.ralvadex.carmodel.params.row;

/**
 * The kinds of rows of the full parameter table; the index is the row's RecyclerView view type.
 */
public enum RowType {
    TITLE(0),
    CONTENT(1),
    CONTENT_SAME(2),
    CONTENT_SAME_COLOR(3);

    private final int index;

    RowType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
