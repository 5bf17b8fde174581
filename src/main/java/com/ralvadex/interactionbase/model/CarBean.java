package com.ralvadex.interactionbase.model;

import java.io.Serializable;

/**
 * A car model as the clue card shows it: brand, series and model ids and names, and its white
 * picture.
 */
public class CarBean implements Serializable {
    public String masterId;
    public String masterName;
    public String serialId;
    public String serialName;
    public String carId;
    public String carName;
    public String whiteImg;
}
