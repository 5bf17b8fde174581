package com.ralvadex.interaction.forum.model;

import java.util.Map;

/**
 * One forum of a PolymerizationBean group.
 */
public class PolymerizationDetailBean {
    public String id;
    public String name;
    public String imageUrl;
    public Map<String, String> rc_para;
}
