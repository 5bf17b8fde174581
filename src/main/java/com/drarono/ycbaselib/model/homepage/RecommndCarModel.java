/*
 * Pairs a list of recommended cars with an int index.
 */
package com.drarono.ycbaselib.model.homepage;

import java.util.List;

/**
 * @className: RecommndCarModel
 * @classDescription: 推荐车型集合
 */
public class RecommndCarModel {
    public int index;
    public List<RecommndCar> list;
}
