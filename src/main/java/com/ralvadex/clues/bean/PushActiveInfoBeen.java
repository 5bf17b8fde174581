package com.ralvadex.clues.bean;

/**
 * A store red-packet activity pushed to the user: its id and serial, the amount shown and the
 * amount paid for it.
 */
public class PushActiveInfoBeen {
    private String id;
    private String serialId;
    private String amount;
    private String payAmount;

    public String getId() {
        return id;
    }

    public String getSerialId() {
        return serialId;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayAmount() {
        return payAmount;
    }
}
