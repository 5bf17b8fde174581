/*
 * Groups two lists of color entries under one car year.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class ColorCarYear {
    public String CarYear;
    public int Count;

    public List<ColorCar> colors;
    public List<ColorCarInner> InnerColors;
}
