package com.ralvadex.libshare.model;

/**
 * What a share is counted under: the shared item's id and the statistics name of its kind.
 */
public class StaticsInfo {

    private final String id;
    private final String name;

    public StaticsInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
