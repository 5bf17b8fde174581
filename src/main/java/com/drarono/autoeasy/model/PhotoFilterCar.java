/*
 * Serializable car style used in the photo filter; the JSON keys StyleId, StyleName, CarYear and
 * Count map onto these fields.
 */
package com.drarono.autoeasy.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PhotoFilterCar implements Serializable {
    @JSONField(name = "StyleId")
    public String carId;
    @JSONField(name = "StyleName")
    public String carName;
    @JSONField(name = "CarYear")
    public String carYear;
    @JSONField(name = "Count")
    public int count;
}
