package com.ralvadex.libcommon.redpacket.model;

/**
 * What opening a red packet gave: the amount won (empty when the packet was empty) and the
 * text to show with it.
 */
public class RedPacketUnpackResponse {

    public String amount;
    public String title;
}
