/*
 * Plain holder for a single integer field named support.
 */
package com.drarono.autoeasy.model;

public class SupportCarWashCityModel {
    /**
     * support : 1
     */
    public int support;
}
