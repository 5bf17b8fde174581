/*
 * Per-car violation summary holding a car number string and integer count, money and point totals.
 */
package com.drarono.autoeasy.model;

public class CheckViolationSimpleModel {
    public String carno;
    public int count;
    public int money;
    public int point;
}
