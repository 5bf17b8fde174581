package com.ralvadex.ych.bean;

import java.util.ArrayList;

/** The dealers of a city (get_dealer_list). */
public class DealerBean {
    public ArrayList<Dealer> dealerList;

    public static class Dealer {
        public String dealerId;
        public String dealerName;
        public String dealerCode;
    }
}
