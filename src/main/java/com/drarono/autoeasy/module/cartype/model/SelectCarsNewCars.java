/*
 * Holds a new-or-not flag together with a count.
 */
package com.drarono.autoeasy.module.cartype.model;

public class SelectCarsNewCars {
    public boolean isNew;//是否为新
    public int count;
}
