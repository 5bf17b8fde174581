package com.drarono.autoeasy.model;

import java.io.Serializable;

/**
 * The story of a car brand (master brand): its name, logo and history text.
 */
public class CarStory implements Serializable {
    public String masterId;
    public String name;
    public String logo;
    public String story;
}
