package com.ralvadex.carmodel.bean;

public class UpdateUserAttentionEvent {
    public int followType;
    public String uid;

    public UpdateUserAttentionEvent(String uid, int followType) {
        this.uid = uid;
        this.followType = followType;
    }
}
