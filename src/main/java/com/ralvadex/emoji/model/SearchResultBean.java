package com.ralvadex.emoji.model;

import java.util.List;

/**
 * One page of the user search.
 */
public class SearchResultBean {
    public List<User> userData;
}
