package com.drarono.autoeasy.model;

/**
 * 车款相关
 */
public class CarInfoNew {
	/**
	 * 车ID
	 */
	public int carId;
	/**
	 * 车款名称
	 */
	public String carName;
	/**
	 * 车图片
	 */
	public String carImage;
	/**
	 * 年款
	 */
	public int carYear;
	/**
	 * 车系名称
	 */
	public String carSerialName;
	/**
	 * 车系ID
	 */
	public int carSerialId;
}
