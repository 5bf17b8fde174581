/*
 * Serializable holder pairing a DefaultCar with a description, extension info, an extension
 * version and a state code.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;

public class CarIdentification implements Serializable{
    public DefaultCar defaultcar;
    public String description;
    public String extendInfo;
    public int extendVersion;
    public int state;
}
