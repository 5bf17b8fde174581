package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.SerialInfo;
import java.util.List;

public class CarInfoAndSerialInfo {
    public List<CarPriceBeen> carInfo;
    public SerialInfo serialInfo;
}
