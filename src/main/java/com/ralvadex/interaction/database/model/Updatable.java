package com.ralvadex.interaction.database.model;

/**
 * Anything that can report its update time as a string.
 */
public interface Updatable {
    String getUpdateTime();
}
