package com.ralvadex.interaction.model;

public class RecordVipBean {
    /**
     * Defaults to false, so an unset value reads as no rights.
     */
    public boolean hasRights;
    /** The longest recording allowed, in seconds; 0 when the server sets none. */
    public int durationSeconds;
}
