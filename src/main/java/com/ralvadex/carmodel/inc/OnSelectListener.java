/*
 * Single-method callback that receives a selected group name as a String.
 */
package com.ralvadex.carmodel.inc;

public interface OnSelectListener {
    void onSelect(String groupName);
}
