/*
 * Serializable pair that links a plate value with a city.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;

public class PlateVSCity implements Serializable {

    public String plate;

    public String city;

}
