package com.ralvadex.carmodel.adapter;

/* SKELETON */
public interface RedPacketAdapter {
}
