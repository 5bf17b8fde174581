/*
 * Holds a lightweight search suggestion result: one brand head with sale-status text fields and a
 * list of suggestion items, each with a display name, a name and an id.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class SearchCarSeriesModelSimple {

	public Head brand;

	public List<Item> suglist;

	public static class Head {
		public String onsale;

		public String id;
		
		public String name;
		
		public String spell;

		public String tobesale;

		public String stopsale;
	}

	public static class Item {

		public String showname;

		public String name;

		public String id;

	}
}
