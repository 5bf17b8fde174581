package com.ralvadex.carmodel.bean.carsummarizeintroduce;

public class SerialInfo {
    public String csId;
    public String serialId;
    public String serialName;
    public String serialPicture;
    public String whiteImg;
}
