/*
 * Holds one aspect name and its rating as a double.
 */
package com.drarono.autoeasy.model;

public class RobotScore {

    /**
     * rating : 0
     * name : 外观
     */

    public double rating;
    public String name;
}
