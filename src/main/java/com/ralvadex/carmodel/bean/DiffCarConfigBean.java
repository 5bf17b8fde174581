package com.ralvadex.carmodel.bean;

public class DiffCarConfigBean {
    public String carId;
    public String configId;
    public String configImagUrl;
    public String configName;
    public String configType;
}
