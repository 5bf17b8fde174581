/*
 * Paging and position state for one photo group; starts at page 1, counts at -1.
 */
package com.drarono.autoeasy.model;

public class PhotoCarGroupInDetailModel {
  public    PhotoCarGroup mPhotoCarGroup;
  public    int mRequestPageindex = 1;
  public    int mGroupTotal = -1;
  public    int mStartInAll = -1;
  public    int mEndInAll = -1;
}
