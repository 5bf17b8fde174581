/*
 * Extends NRI with key and values strings, a message and an owner id.
 */
package com.drarono.autoeasy.module.user.model;

import com.drarono.ycbaselib.model.network.NRI;

public class MyCarsAddCarModel extends NRI {
    public String key;
    public String values;
    public String msg;
    public int ownerId;
}
