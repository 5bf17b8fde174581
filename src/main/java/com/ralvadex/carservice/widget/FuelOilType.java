package com.ralvadex.carservice.widget;

import com.ralvadex.carservice.bean.RefuelOilCodeBean;

/**
 * The choice of a station's oil number.
 */
public final class FuelOilType {

    private FuelOilType() {
    }

    public interface OilTypeListener {
        void onSelected(RefuelOilCodeBean oilCode);

        void onDismiss();
    }
}
