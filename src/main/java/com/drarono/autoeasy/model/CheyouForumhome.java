/*
 * Forum home payload: the pinned items, the topic list and the forum's own details.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class CheyouForumhome {
	public List<SheQuTop> pins;
	public List<CheyouList> list;
	public CheyouForumhomeForum forum;
}
