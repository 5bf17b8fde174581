/*
 * Describes a car trim with price, engine and series data, cached through CachedModel and grouped
 * by engine specification.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.CachedModel;
import com.drarono.ycbaselib.model.Groupable;

public class HuiCarTypeModel extends CachedModel implements Groupable {

    public int carId;
    public int yearType;
    public String carName;
    public String serialName;
    public String exhaust;
    public String power;
    public String addPressType;
    public String eType;
    public int serialId;
    public float salePrice;

    @Override
    public String getGroupName() {
        // For exhaust "1.5", power "110" and addPressType "T" this yields "1.5L/110kw T"; a null
        // field appears as "null".
        return exhaust + "L/" + power + "kw " + addPressType;
    }
}
