package com.ralvadex.carmodel.params.row;

/**
 * A row of the parameter table that scrolls sideways together with the others.
 * scrollRowTo(position, offset) puts the item at position with its left edge at offset;
 * scrollRowBack takes the two values the other way round (offset, position).
 */
public interface RowScroller {

    void scrollRowTo(int position, int offset);

    void scrollRowBack(int offset, int position);

    /**
     * A new row is put where the others stand: position and offset.
     */
    default void setPivot(int position, int offset) {
        scrollRowTo(position, offset);
    }

    /**
     * Follows a scroll of the car header row: its first item's left edge and position.
     */
    default void scroll(int offset, int position) {
        scrollRowBack(offset, position);
    }
}
