package com.ralvadex.carmodel.bean.event;

public class CarModelCityChangeEvent {
}
