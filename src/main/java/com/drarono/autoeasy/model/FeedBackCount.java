/*
 * Holds a single feedback count as a public int, which stays zero until assigned.
 */
package com.drarono.autoeasy.model;

public class FeedBackCount {
	public int feedbackCount;
}
