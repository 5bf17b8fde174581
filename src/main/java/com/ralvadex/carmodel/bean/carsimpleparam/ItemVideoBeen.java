package com.ralvadex.carmodel.bean.carsimpleparam;

public class ItemVideoBeen {
}
