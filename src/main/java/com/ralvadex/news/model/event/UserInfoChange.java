/*
 * Empty event whose type alone signals that user information changed.
 */
package com.ralvadex.news.model.event;

public class UserInfoChange {
}
