package com.ralvadex.carmodel.bean.carsimpleparam;

public class ItemVideoBeen {
    public String picture;
    public String title;
    public int type;
    public int userId;
    public int videoId;
}
