package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * A group of service entries suggested on the personal centre.
 */
public class SuggerBean {
    public List<SuggerBeanItem> tagslist;

    public List<SuggerBeanItem> getTagslist() {
        return tagslist;
    }
}
