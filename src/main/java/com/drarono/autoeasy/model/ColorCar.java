/*
 * One color entry, grouped by car year through the Groupable interface.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.Groupable;

import java.io.Serializable;

public class ColorCar implements Groupable,Serializable {
    private static final long serialVersionUID = 1L;

    public int colorId;
    public String colorName;
    public int stylePhotoCount;
    public int photoCount;
    public String CarYear;
    public String colorRgb;

    /**
     * Appends 款 to CarYear, so "2020" gives "2020款" and a null year gives "null款".
     */
    @Override
    public String getGroupName() {
        return CarYear + "款";
    }
}
