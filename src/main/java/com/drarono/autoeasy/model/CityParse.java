/*
 * Wraps a list of city items under a single public field.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.CityItem;

import java.util.List;

public class CityParse {
    public List<CityItem> list;
}
