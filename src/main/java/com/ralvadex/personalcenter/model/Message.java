package com.ralvadex.personalcenter.model;

import java.util.Map;

/**
 * The profile page's two answers joined: the profile and the user's chat ids.
 */
public class Message {
    public PersonalInfo mPersonalInfo;
    public Map mMap;
}
