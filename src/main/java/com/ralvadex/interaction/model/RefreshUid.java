/*
 * Wraps a single long user id given at construction.
 */
package com.ralvadex.interaction.model;

public class RefreshUid {
    public long userId;

    public RefreshUid(long userId) {
        this.userId = userId;
    }
}
