/*
 * Position group holding a name, an id and a count.
 */
package com.drarono.autoeasy.model;

public class PositionGroup {
	public String PositionName;
	public int PositionID;
	public int Count;
}
