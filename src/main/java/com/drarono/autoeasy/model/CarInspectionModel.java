/*
 * Holds a single url string and nothing else.
 */
package com.drarono.autoeasy.model;

public class CarInspectionModel {
	public String url;
}
