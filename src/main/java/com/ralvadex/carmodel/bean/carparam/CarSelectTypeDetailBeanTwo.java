package com.ralvadex.carmodel.bean.carparam;

public class CarSelectTypeDetailBeanTwo {
    public String carId;
    public String name;
    public String parentName;
    public String referPrice;
    public String saleState;
    public boolean showName;
    public boolean showYear;
    public String trans;
    public String year;
}
