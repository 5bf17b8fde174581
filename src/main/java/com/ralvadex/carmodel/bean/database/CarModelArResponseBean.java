package com.ralvadex.carmodel.bean.database;

public class CarModelArResponseBean {
}
