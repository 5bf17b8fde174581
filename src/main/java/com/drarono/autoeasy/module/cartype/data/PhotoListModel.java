/*
 * Photo list response: a count plus the PhotoBean items.
 */
package com.drarono.autoeasy.module.cartype.data;

import java.util.List;

/**
 *
 * 图片列表
 *
 */

public class PhotoListModel {
    public int count;
    public List<PhotoBean> list;
}
