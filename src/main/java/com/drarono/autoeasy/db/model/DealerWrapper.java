/*
 * Wraps a list of dealers with a province id and an integer isShowTag flag.
 */
package com.drarono.autoeasy.db.model;

import com.drarono.ycbaselib.datebase.model.Dealer;

import java.util.ArrayList;

public class DealerWrapper {

    public static final int SHOW_SALE = 1;
    public static final int HIDE_SALE = 2;
    public ArrayList<Dealer> List;
    public int provinceId;
    public int isShowTag;
}
