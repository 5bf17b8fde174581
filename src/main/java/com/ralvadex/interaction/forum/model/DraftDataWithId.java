package com.ralvadex.interaction.forum.model;

import java.io.Serializable;

/**
 * A saved draft as the draft store returns it: its id and the draft's JSON.
 */
public class DraftDataWithId implements Serializable {
    private long id;
    private String jsonString;

    public long getId() {
        return id;
    }

    public String getJsonString() {
        return jsonString;
    }
}
