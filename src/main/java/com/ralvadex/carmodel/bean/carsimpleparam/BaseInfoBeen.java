package com.ralvadex.carmodel.bean.carsimpleparam;

/**
 * One basic parameter of the simple-parameter page: its name and its value as shown.
 */
public class BaseInfoBeen {
    public String name;
    public String value;
}
