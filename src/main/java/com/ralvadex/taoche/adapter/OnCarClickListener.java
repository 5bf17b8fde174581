/*
 * Callback taking a clicked used-car item's position and its list bean.
 */
package com.ralvadex.taoche.adapter;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

public interface OnCarClickListener {
    void onClick(int position, TaoCheUsedCarListBean bean);
}
