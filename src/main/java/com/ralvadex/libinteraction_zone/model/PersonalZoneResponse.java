package com.ralvadex.libinteraction_zone.model;

import java.util.List;

/** One page of a user's dynamics. */
public class PersonalZoneResponse {
    public List<PersonalZoneItemBean> list;
}
