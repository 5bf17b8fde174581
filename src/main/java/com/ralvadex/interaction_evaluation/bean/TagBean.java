package com.ralvadex.interaction_evaluation.bean;

import java.io.Serializable;

/**
 * A review tag of a car: a normal tag (tagId, tagName, tagTopicCount) or, with isCTag set by the
 * list, a condition tag (cTagId, cTagName). pos and isCTag are set by the app, not parsed.
 */
public class TagBean implements Serializable {
    public int tagId;
    public String tagName;
    public int tagTopicCount;
    public String tagRemark;
    public int tagType;
    public int carType;
    public int cTagId;
    public String cTagName;
    public boolean isCTag;
    public int pos;
}
