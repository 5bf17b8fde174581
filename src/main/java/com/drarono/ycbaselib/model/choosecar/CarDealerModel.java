package com.drarono.ycbaselib.model.choosecar;

public class CarDealerModel {
}
