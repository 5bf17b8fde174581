/*
 * Response wrapper extending RootRes whose data field carries the FeedBackCount payload.
 */
package com.drarono.autoeasy.model;

import com.drarono.ycbaselib.model.network.RootRes;

public class FeedBackCountModel extends RootRes {
	public FeedBackCount data;
}
