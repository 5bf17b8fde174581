package com.ralvadex.carmodel.bean.carsummarizeintroduce;

import java.util.List;

public class CarSummarizeInfoAll {
    public List carPriceLists;
    public CarSummarizeIntroduce mCarSummarizeIntroduce;
    public DiscussBeen mDiscussBeen;
}
