/*
 * Holds the data gathered by the first step of a car-pick post: the chosen car model, the bare-car
 * and option prices as strings, the purchase time, the reasons for buying and the purchase dealer.
 */
package com.drarono.ycbaselib.model.publish;

import com.drarono.ycbaselib.model.choosecar.CarDealerModel;
import com.drarono.ycbaselib.model.choosecar.CarModelInfo;

import java.io.Serializable;
import java.util.List;

public class CheyouPickCar1thStep implements Serializable {
    //车型信息
    public CarModelInfo carModelInfo;
    //裸车价
    public String nakedCarPrice;
    //选装价格
    public String optionCost;
    //购买时间
    public String buyTime;
    //购买车的目的
    public List<String> buyCarPurposeStrList;
    public CarDealerModel purchaseDealer;
}
