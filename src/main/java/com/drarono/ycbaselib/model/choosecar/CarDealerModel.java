package com.drarono.ycbaselib.model.choosecar;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A car dealer of the vendor list (DealerController.CarDealer.vendorList): its id, name and
 * business mode (vendorBizMode).
 */
@Keep
public class CarDealerModel implements Serializable {

    public int id;
    public String name;
    public int vendorBizMode;
}
