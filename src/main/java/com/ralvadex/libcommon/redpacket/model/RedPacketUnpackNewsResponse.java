package com.ralvadex.libcommon.redpacket.model;

/**
 * The red packet news of a live room: the packet's id, title and the page that opens it.
 */
public class RedPacketUnpackNewsResponse {

    public int id;
    public String title;
    public String url;
}
