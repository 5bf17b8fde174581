package com.ralvadex.interactionbase.model;

import java.util.List;

/**
 * One page of the recommended dynamics list.
 */
public class ZoneDynamicBean {
    public List<ZoneContentModel> list;
}
