package com.ralvadex.interaction.forum.model;

import java.util.List;

/**
 * A group of forums on the forum aggregation page (frequent, collected, suggested, popular), with
 * its title and type (1 to 4).
 */
public class PolymerizationBean {
    public int type;
    public String typeName;
    public List<PolymerizationDetailBean> forums;
}
