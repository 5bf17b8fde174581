/*
 * Extends News with ad placement data: list index, a tiling flag, display time and an exposure
 * tracking URL. getContentValues is not overridden here, so these fields are not among the values
 * it builds.
 */
package com.drarono.autoeasy.db.model;

/**
 *  头条列表广告
 *
 */
public class HeadLineAD extends News {

	/**
	 * 广告素材在列表中位置
	 */
	private int index;
	/**
	 * 广告素材是否平铺
	 */
	private int pingyou;

	/**
	 * 广告上屏时间
	 */
	private int showtime;
	/** 暴光地址统计*/
	private String exposureTp;



	public int getIndex() {
		return index;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public int getPingyou() {
		return pingyou;
	}
	public void setPingyou(int pingyou) {
		this.pingyou = pingyou;
	}

	public int getShowtime() {
		return showtime;
	}

	public void setShowtime(int showtime) {
		this.showtime = showtime;
	}

	public String getExposureTp() {
		return exposureTp;
	}
	public void setExposureTp(String ExposureTp){
		exposureTp=ExposureTp;
	}
}
