package com.drarono.viewmodel.usedcar.model;

import java.io.Serializable;

/**
 * A time-limited promotion of a used car: its price and label, valid from startTime to endTime
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class TaoChePromotionBean implements Serializable {

    private String price;
    private String labelText;
    private String startTime;
    private String endTime;

    public String getPrice() {
        return price;
    }

    public String getLabelText() {
        return labelText;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
