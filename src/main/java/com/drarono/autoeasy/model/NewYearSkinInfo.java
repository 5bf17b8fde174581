/*
 * Flag telling whether the spring-festival skin applies.
 */
package com.drarono.autoeasy.model;

public class NewYearSkinInfo {
    public boolean springFestival;
}
