package com.ralvadex.carmodel.bean;

public class DifferenceCarConfigDTOList {
    public String carId;
    public String configId;
    public String configImagUrl;
    public String configName;
    public int configType;
    public String diagram;
    public String optionalPriceTip;
}
