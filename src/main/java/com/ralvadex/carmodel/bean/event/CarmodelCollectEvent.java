package com.ralvadex.carmodel.bean.event;

public class CarmodelCollectEvent {
    private int notifyStatus;

    public int getNotifyStatus() {
        return notifyStatus;
    }
}
