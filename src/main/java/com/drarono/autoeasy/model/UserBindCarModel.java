/*
 * Holds series, master and style ids with their names; every field, including the ids, is a
 * String.
 */
package com.drarono.autoeasy.model;

public class UserBindCarModel {
    public String CarSerialId;
    public String CarSerialName;
    public String CarMasterId;
    public String CarMasterName;
    public String CarStyleId;
    public String CarStyleName;
}
