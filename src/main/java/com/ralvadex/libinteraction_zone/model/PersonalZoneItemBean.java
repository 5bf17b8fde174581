package com.ralvadex.libinteraction_zone.model;

import com.ralvadex.interactionbase.model.ZoneContentModel;

/** One dynamic of a user's own zone list. */
public class PersonalZoneItemBean extends ZoneContentModel {
}
