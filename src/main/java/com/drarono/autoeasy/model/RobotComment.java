/*
 * Holds a series' overall score, a per-aspect score list and lists of positive and negative
 * keywords, with sample field values shown in the javadoc below.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class RobotComment {


    /**
     * serialId  : 0
     * serialName :
     * rating : 4.7
     * ratingList : [{"rating":0,"name":"外观"},{"rating":0,"name":"内饰"},{"rating":0,"name":"空间"},{"rating":0,"name":"动力"},{"rating":0,"name":"操控"},{"rating":0,"name":"油耗"}]
     * minFuelValue : 0
     */

    public int serialId;
    public String serialName;
    public double rating;
    public double minFuelValue;
    /**
     * One RobotScore per aspect; the sample has six entries, each with a name and a rating.
     */
    public List<RobotScore> ratingList;
    /**
     * goodImpression and badImpression are independent lists and either may be null.
     */
    public List<String> goodImpression; //好评关键词
    public List<String> badImpression; //差评关键词
}
