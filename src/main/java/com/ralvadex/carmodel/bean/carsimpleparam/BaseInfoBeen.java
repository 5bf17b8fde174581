package com.ralvadex.carmodel.bean.carsimpleparam;

public class BaseInfoBeen {
}
