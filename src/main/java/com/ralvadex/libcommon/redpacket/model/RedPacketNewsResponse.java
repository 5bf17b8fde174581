package com.ralvadex.libcommon.redpacket.model;

/**
 * The red packet offered at start: its id (a packet is offered once per id), the title shown on
 * it and the page that opens it.
 */
public class RedPacketNewsResponse {

    public int id;
    public String title;
    public String url;
}
