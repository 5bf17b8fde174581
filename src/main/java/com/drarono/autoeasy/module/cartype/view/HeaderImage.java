/*
 * Header image holder that exposes its ImageView and can show, hide or clear it.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.widget.ImageView;

/**
 * 表头图片接口
 */
public interface HeaderImage {

    ImageView getImageView();

    void show();

    void hide();

    void clear();

}
