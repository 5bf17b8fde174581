/*
 * Holds a title, a drawable resource id and a path for one rank heading.
 */
package com.drarono.autoeasy.model;

public class RankTitleModel {
	public String title;
	public int unid;
    public int drawableId;
	public String path;

    public RankTitleModel() {
    }

    /**
     * Sets title, drawableId and path only; unid stays 0 with either constructor.
     */
    public RankTitleModel(String title, int drawableId, String path) {
		super();
		this.title = title;
        this.drawableId = drawableId;
		this.path = path;
	}

}
