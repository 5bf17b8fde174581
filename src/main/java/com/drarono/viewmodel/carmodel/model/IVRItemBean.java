package com.drarono.viewmodel.carmodel.model;

/**
 * An item of a VR picture list: title, image, date and whether a divider follows it.
 */
public interface IVRItemBean {

    String getTitle();

    String getImage();

    String getDate();

    boolean isShowSplitLine();
}
