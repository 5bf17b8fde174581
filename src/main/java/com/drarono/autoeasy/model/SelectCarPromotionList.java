/*
 * Wraps a list of PromotionInfo entries, which is null until assigned.
 */
package com.drarono.autoeasy.model;

import java.util.List;

public class SelectCarPromotionList {

    public List<PromotionInfo> list;

}
