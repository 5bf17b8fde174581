package com.ralvadex.rongyun.model;

import java.io.Serializable;

/** A car style of a dealer's series; passed to the style list in the intent. */
public class RongCarPaymentBean implements Serializable {
    public int carId;
    public String carName;
}
