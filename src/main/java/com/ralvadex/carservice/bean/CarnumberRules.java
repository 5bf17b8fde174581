package com.ralvadex.carservice.bean;

/**
 * The engine number and VIN rules of a plate prefix (preCarNum answer).
 */
public class CarnumberRules {
    public String carEngineNumber;
    public String vinCode;
}
