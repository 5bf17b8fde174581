package com.ralvadex.libinteraction_qa.model;

import java.util.List;

/**
 * A head block of the Q&A home (banner, guides, car models); type is its view type.
 */
public class QaHomeTopSortData implements IQaHomeModel {
    public int type;
    public String name;
    public List<QaHomeTopSortDetail> list;

    @Override
    public int getStateType() {
        return type;
    }
}
