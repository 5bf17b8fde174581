package com.ralvadex.personalcenter.model;

/**
 * A draft as handed to the module that edits it: the draft's row id and its stored JSON.
 */
public class DraftBoxDataInfo {
    public Long id;
    public String jsonStringData;

    public DraftBoxDataInfo(Long id, String jsonStringData) {
        this.id = id;
        this.jsonStringData = jsonStringData;
    }
}
