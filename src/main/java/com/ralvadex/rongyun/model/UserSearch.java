package com.ralvadex.rongyun.model;

import com.drarono.autoeasy.model.UserFollow;

import java.util.List;

/** A page of users found by a search. */
public class UserSearch {
    public List<UserFollow> list;
}
