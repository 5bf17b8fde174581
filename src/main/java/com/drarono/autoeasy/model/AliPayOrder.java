package com.drarono.autoeasy.model;

public class AliPayOrder {
	
	/**
	 * Order number plus its payment parameters packed into one string.
	 */
	public String orderNo;
	public String parameters;
}
