package com.ralvadex.welfare.model;

/**
 * Posted on the EventBus after an order changed on its detail page, so the order list refreshes
 * the row at position.
 */
public class RefreshOrderListEvent {

    public boolean refresh;
    public int position;
    public int opType;
    public String opMsg;

    public RefreshOrderListEvent(boolean refresh, int position, int opType, String opMsg) {
        this.refresh = refresh;
        this.position = position;
        this.opType = opType;
        this.opMsg = opMsg;
    }
}
