/*
 * Video list response: a count next to the GalleryVideoBean items, with nothing that checks one
 * against the other.
 */
package com.drarono.autoeasy.module.cartype.data;

import java.util.List;

/**
 * 视频列表
 */

public class GalleryVideoModel {
    public int count;
    public List<GalleryVideoBean> list;
}
