package com.drarono.viewmodel.usedcar.view;

import android.view.View;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

/**
 * Told when a used-car card is tapped, with the car.
 */
public interface OnItemClickListener {

    void onClick(View view, TaoCheUsedCarListBean bean);
}
