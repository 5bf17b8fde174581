/*
 * Year and month as ints, plus isSelect, isComing and isFirst flags.
 */
package com.drarono.autoeasy.module.cartype.model;

public class NewCarDateModel {

    public int Year;//”2017”,

    public int Month;//”8”

    public boolean isSelect;

    public boolean isComing;

    public boolean isFirst;

}
