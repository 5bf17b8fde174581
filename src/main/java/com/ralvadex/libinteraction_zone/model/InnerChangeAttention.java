package com.ralvadex.libinteraction_zone.model;

/** Payload that rebinds one user of the recommendation row after its follow state changed. */
public class InnerChangeAttention {
    public int position;
    public ZoneDetailContentUserModel userModel;

    public InnerChangeAttention(int position, ZoneDetailContentUserModel userModel) {
        this.position = position;
        this.userModel = userModel;
    }
}
