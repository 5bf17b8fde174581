package com.ralvadex.rongyun.model;

import java.util.ArrayList;

/**
 * A series a dealer sells with its car styles; posted on the event bus with selectCar set when a
 * style is picked.
 */
public class RongCarTyepBean {
    public int csId;
    public String csName;
    public ArrayList<RongCarPaymentBean> carList;
    public RongCarPaymentBean selectCar;
}
