/*
 * Serializable record of one post content block, with public fields for type, order, text, image
 * size and paths, video data and links, and no logic of its own.
 */
package com.ralvadex.interactionbase.model;

import java.io.Serializable;

public class DetailContentBean implements Serializable {
	public int type;
	public int width;
	public int height;
	public String id;
	public String path;
	public String message;
	public String fullPath;
	public String note;
	public int order;
	public String downloadUrl;
	public String videoImageUrl;
	public String videoUrl;
	public int videoWidth;
	public int videoHeight;
	public int videoDuration;
	public int videoImageWidth;
	public int videoImageHeight;
	public String sourceFullPath;
	public String link;
	public String schema;
}
