/*
 * Serializable record holding a car's ids and names at the car, masterbrand and serial levels.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;

public class DefaultCar implements Serializable{
    public String carid;
    public String carname;
    public int masterbrandid;
    public String masterbrandname;
    public String serialid;
    public String serialname;
}
