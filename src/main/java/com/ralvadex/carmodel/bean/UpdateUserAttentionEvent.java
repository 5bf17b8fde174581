package com.ralvadex.carmodel.bean;

public class UpdateUserAttentionEvent {
    public int followType;
    public String uid;
}
