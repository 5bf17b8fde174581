package com.ralvadex.news.model.event;

/**
 * Posted when the user adds (collectionStatus true) or removes a favourite.
 */
public class CollectionChangedEvent {
    public boolean collectionStatus;
}
