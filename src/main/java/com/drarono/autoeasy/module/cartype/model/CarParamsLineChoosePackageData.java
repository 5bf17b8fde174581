/*
 * Normal text row with an extra description string.
 */
package com.drarono.autoeasy.module.cartype.model;

public class CarParamsLineChoosePackageData extends CarParamsLineNormalData {
    public String desc;
}
