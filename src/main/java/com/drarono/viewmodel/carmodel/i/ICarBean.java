package com.drarono.viewmodel.carmodel.i;

/**
 * A car picked in the car selector: its series and model ids and names, and the series' white
 * background picture (a URL with a "{0}" size placeholder).
 */
public interface ICarBean {

    String getSerialId();

    String getSerialName();

    String getCarId();

    String getCarName();

    String getWhiteImg();
}
