/*
 * Promotion details for one car, with a helper that turns the start and end timestamps into a
 * short validity text. Timestamps arrive as strings in yyyy-MM-dd HH:mm:ss form and are shortened
 * to MM.dd.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PromotionInfo {
    public String NewsID;
    public String CarID;
    public String CarName;
    public float ReferPrice;
    public float FavPrice;
    public float ActPrice;
    public String CarImage;
    public String SaleRegion;
    public String StartDateTime;
    public String EndDateTime;
    public String IsPresent;
    public String SerialID;
    public String PreInfo;
    public String DealerID;

    /**
     * A side that is null or fails to parse becomes empty. Both present gives "start-end" followed
     * by "有效"; only the end gives end plus "有效"; only the start gives the start alone, without the
     * suffix; neither gives "".
     */
    public String getDateRange() {
        StringBuilder builder = new StringBuilder();
        String stime = "";
        try {
            stime = getDate(StartDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String etime = "";
        try {
            etime = getDate(EndDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (!ResourceUtils.isEmpty(stime)) {
            builder.append(stime);
        }

        if (!ResourceUtils.isEmpty(etime)) {
            if (builder.length() > 0) {
                builder.append("-");
            }

            builder.append(etime).append("有效");
        }

        return builder.toString();
    }

    private String getDate(String strDate) throws ParseException {
        if (strDate == null) {
            return "";
        }
        // Both formats are created inside each call, so no SimpleDateFormat instance is shared
        // between calls.
        SimpleDateFormat formatSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatTarget = new SimpleDateFormat("MM.dd");
        return formatTarget.format(formatSource.parse(strDate));
    }
}
