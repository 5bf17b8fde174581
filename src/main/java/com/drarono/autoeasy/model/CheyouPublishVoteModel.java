/*
 * Holds one vote option while publishing, with an optional ID and a name, plus constants for the
 * allowed option count (2 to 9) and the common or car type.
 */
package com.drarono.autoeasy.model;

public class CheyouPublishVoteModel {

	public static final int MAX_VOTE_ITEMS_SIZE = 9;
	public static final int MIN_VOTE_ITEMS_SIZE = 2;

	public static final int TYPE_COMMON = 0;
	public static final int TYPE_CAR = 1;

	public String id;
	public String name;

	public CheyouPublishVoteModel() {

	}

	public CheyouPublishVoteModel(String id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * An option built by name only leaves id null, which toString prints as "id=null".
	 */
	public CheyouPublishVoteModel(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "CheyouPublishVoteModel{" +
				"id=" + id +
				", name='" + name + '\'' +
				'}';
	}
}
