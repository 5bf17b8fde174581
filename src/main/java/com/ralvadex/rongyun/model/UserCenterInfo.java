package com.ralvadex.rongyun.model;

/** A user's personal-centre information, keyed by user id in the answer. */
public class UserCenterInfo {
}
