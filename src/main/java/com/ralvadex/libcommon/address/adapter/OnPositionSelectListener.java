/*
 * Callback for a tap on an address row, given the row's adapter position.
 */
package com.ralvadex.libcommon.address.adapter;

public interface OnPositionSelectListener {

    void onPositionSelect(int position);

}
