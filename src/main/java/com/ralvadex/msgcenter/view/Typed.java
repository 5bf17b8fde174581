/*
 * Gives an item an int type for the rows that bind it.
 */
package com.ralvadex.msgcenter.view;

public interface Typed {
    int getType();
}
