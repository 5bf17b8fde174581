/*
 * Keeps one paging model per photo group, plus a list of loaded photos, for the photo detail view.
 * Construction fills both lists through init. getCurrentDetailModel finds a group's model by id,
 * and getNextGroup moves forward through that fixed order of groups.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.module.cartype.data.PhotoBean;

import java.util.ArrayList;

public class PhotoDetailDataCache {
  public  ArrayList<PhotoCarGroupInDetailModel> data;
  public  ArrayList<PhotoBean> mListNew ;
  {
	// The instance initializer runs on every construction, so data and mListNew are never null
	// after new.
	init();
  }
  /**
   * Replaces both lists; calling it again drops all paging state and loaded photos.
   */
  public  void init(){
	  data = getAllPhotoCarGroup();
	  mListNew = new ArrayList<PhotoBean>();
  }
  
  
	/**
	 * Builds the five groups in the fixed order FACE, INTERIOR, SPACE, CHART, OFFICAL; this order
	 * decides what getNextGroup returns.
	 */
	private  ArrayList<PhotoCarGroupInDetailModel> getAllPhotoCarGroup() {
		ArrayList<PhotoCarGroupInDetailModel> list = new ArrayList<PhotoCarGroupInDetailModel>();
		ArrayList<PhotoCarGroup> catogory = new ArrayList<PhotoCarGroup>();
		PhotoCarGroup exterior=new PhotoCarGroup();
		exterior.setGroupid(PhotoCarGroup.FACE);
		exterior.setGroupName(PhotoCarGroup.FACE_NAME);
		catogory.add(exterior);
		PhotoCarGroup interior=new PhotoCarGroup();
		interior.setGroupid(PhotoCarGroup.INTERIOR);
		interior.setGroupName(PhotoCarGroup.INTERIOR_NAME);
		catogory.add(interior);
		PhotoCarGroup room=new PhotoCarGroup();
		room.setGroupid(PhotoCarGroup.SPACE);
		room.setGroupName(PhotoCarGroup.SPACE_NAME);
		catogory.add(room);
		PhotoCarGroup xiazai=new PhotoCarGroup();
		xiazai.setGroupid(PhotoCarGroup.CHART);
		xiazai.setGroupName(PhotoCarGroup.CHART_NAME);
		catogory.add(xiazai);
		PhotoCarGroup official = new PhotoCarGroup();
		official.setGroupid(PhotoCarGroup.OFFICAL);
		official.setGroupName(PhotoCarGroup.OFFICAL_NAME);
		catogory.add(official);

		
		for (PhotoCarGroup groupObject : catogory) {
			PhotoCarGroupInDetailModel model = new PhotoCarGroupInDetailModel();
			model.mPhotoCarGroup = groupObject;
			list.add(model);
		}

		return list;
	}


	/**
	 * Matches on group id, not on object identity, so any PhotoCarGroup with the same id finds the
	 * model; a null group or an unknown id returns null.
	 */
	public  PhotoCarGroupInDetailModel getCurrentDetailModel(PhotoCarGroup group) {
		if (group != null) {
			for (PhotoCarGroupInDetailModel model : data) {
				if (model.mPhotoCarGroup != null && model.mPhotoCarGroup.getGroupid() == group.getGroupid()) {
					return  model;
				}
			}
		}
		return null;
	}
	/**
	 * Returns the first later model whose mGroupTotal is not 0, so a count of -1 still qualifies;
	 * with INTERIOR current, SPACE at 0 and CHART at -1, it returns CHART. A model not found in
	 * data gives index -1, so the search starts at the first group; null means no later candidate
	 * exists.
	 */
	public PhotoCarGroupInDetailModel getNextGroup( PhotoCarGroupInDetailModel currentModel)
	{
		 int index = data.indexOf(currentModel);
		 PhotoCarGroupInDetailModel returnModel = null;
		 for (int i = index+1; i<data.size() ; i++) {
			returnModel = data.get( i );
			if (returnModel.mGroupTotal != 0) {
				break;
			}
			returnModel = null;
		}
		 
		return returnModel;
	}
}
