package presenter;

import android.view.View;

import com.drarono.viewmodel.usedcar.model.TaoCheUsedCarListBean;

/**
 * Told when the ask-price button of a used-car card is tapped, with the car.
 */
public interface OnAskPriceClickListener {

    void onClick(View view, TaoCheUsedCarListBean bean);
}
