package com.ralvadex.news.base;

/**
 * Something that a late result must check before it touches it: isActive is false once it went away.
 */
public interface LifecycleGuard {

    boolean isActive();
}
