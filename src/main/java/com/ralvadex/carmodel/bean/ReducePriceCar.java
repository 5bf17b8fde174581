package com.ralvadex.carmodel.bean;

public class ReducePriceCar {
}
