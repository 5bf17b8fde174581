package com.ralvadex.carmodel.bean.carsimpleparam;

public class ItemVideoListBeen {
    public String itemVideo;
    public String type_id;
}
