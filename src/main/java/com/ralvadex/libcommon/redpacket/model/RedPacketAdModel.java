package com.ralvadex.libcommon.redpacket.model;

/**
 * The "draronoPlus" app config section: the home page's floating ad ball, whose adType "2" makes
 * it a red packet ad.
 */
public class RedPacketAdModel {

    public AdBall HomeAdBall;

    public static class AdBall {
        public String adType;
    }
}
