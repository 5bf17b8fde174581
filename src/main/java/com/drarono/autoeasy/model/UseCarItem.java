/*
 * Holds one entry for the car-use home page, with ids, flags, a title, a time window, a link and
 * an image.
 */
package com.drarono.autoeasy.model;

/**
 * 用车首页的c端数据model
 */
public class UseCarItem {

	public int id;
	public int pid;
	public int isneedlogin;
	public int isrecommend;
	public String title;
	public String endtime;
	public String starttime;
	public String urlschema;
	public String image;

	/**
	 * 5 * 60 * 1000 evaluates to 300000 milliseconds.
	 */
	public static final long HISTORY_CACHE_AGE = 5 * 60 * 1000;// 缓存5分钟

	public static final int TYPE_RECOMMEND = 1;
}
