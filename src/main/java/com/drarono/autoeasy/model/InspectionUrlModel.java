/*
 * Holds a single URL string, with no other data or behavior.
 */
package com.drarono.autoeasy.model;

public class InspectionUrlModel {

    public String url;
}
