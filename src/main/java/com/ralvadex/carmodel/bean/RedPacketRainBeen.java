package com.ralvadex.carmodel.bean;

public class RedPacketRainBeen {
    public long time;
}
