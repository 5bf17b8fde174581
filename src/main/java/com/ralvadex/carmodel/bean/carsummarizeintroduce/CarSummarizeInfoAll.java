package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class CarSummarizeInfoAll {
    public String carPriceLists;
    public String mCarSummarizeIntroduce;
    public String mDiscussBeen;
}
