package com.ralvadex.carservice.bean;

/**
 * Answer of the car service API that callers only pass on (no field is read).
 */
public class MyCarsVerifyModelNewBean {
}
