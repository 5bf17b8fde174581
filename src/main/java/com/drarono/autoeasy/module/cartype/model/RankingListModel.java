/*
 * A titled list of RankingListItem entries with maxIndex and updateTip fields.
 */
package com.drarono.autoeasy.module.cartype.model;

import java.util.List;

public class RankingListModel {

    public float maxIndex;
    public String title;
    public String updateTip;
    public List<RankingListItem> list;
}
