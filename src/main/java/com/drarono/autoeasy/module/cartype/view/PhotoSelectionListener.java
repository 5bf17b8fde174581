/*
 * Reports, for an index, a height and a slide height to a listener.
 */
package com.drarono.autoeasy.module.cartype.view;

public interface PhotoSelectionListener {
    void initHeight(int index,int h,int slideHeight);
}
