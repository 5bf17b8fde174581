package com.ralvadex.personalcenter.collection.model;

/**
 * Posted on EventBus when the collection flow ends; every open collection screen finishes on it.
 */
public class GoMainEvent {
}
