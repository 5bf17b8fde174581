package com.drarono.autoeasy.inteface;

/**
 * Clicks on one item of a list, handed to the page that shows the list. Lists of topics report
 * the topic and the author separately; other lists report a click and a long press. Each page
 * overrides the callbacks its list sends.
 */
public interface ItemClickListener<T> {

    default void onItemClick(T item) {
    }

    default void onItemLongClick(T item) {
    }

    /** The item's topic was opened. */
    default void onTopicClick(T item) {
    }

    /** The item's author (avatar or name) was tapped. */
    default void onUserClick(T item) {
    }
}
