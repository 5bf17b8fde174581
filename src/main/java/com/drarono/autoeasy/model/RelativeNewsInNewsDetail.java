/*
 * Wraps a list of related HeadNews items, which stays null until assigned.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.datebase.model.HeadNews;

import java.util.List;

public class RelativeNewsInNewsDetail {
	public List<HeadNews> list;
}
