/*
 * Carries one entry's name, url, image and rank, plus enabled, login and newtip flags, and prints
 * every field through toString.
 */
package com.drarono.autoeasy.model;

/**
 * 连续拿数据库一些字段作为同一个class传递
 */
public class UserDynamicItemData implements Comparable {

	public String name;
	public String url;
	public String image;
	public int rank;
	public boolean enabled;
	public boolean login;
	public boolean newtip;

	@Override
	public String toString() {
		return "UserDynamicItem{" +
				"name='" + name + '\'' +
				", url='" + url + '\'' +
				", image='" + image + '\'' +
				", rank=" + rank +
				", enabled=" + enabled +
				", login=" + login +
				", newtip=" + newtip +
				'}';
	}

	/**
	 * Returns 0 for every argument, so all items compare as equal and a stable sort keeps their
	 * input order; rank plays no part here.
	 */
	@Override
	public int compareTo(Object another) {
		return 0;
	}
}
