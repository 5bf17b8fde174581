package com.ralvadex.carmodel.bean.event;

/**
 * Sent as JSON on the bundle event bus when the collect state of a serial changes.
 */
public class CarModelSerialCollectEvent {
    public int status;
    public String ctitle;

    public CarModelSerialCollectEvent(int status, String ctitle) {
        this.status = status;
        this.ctitle = ctitle;
    }
}
