package com.ralvadex.libinteraction_zone.model;

/** The answer to publishing or editing a dynamic: its id. */
public class AddZoneResultModel {
    public String id;
}
