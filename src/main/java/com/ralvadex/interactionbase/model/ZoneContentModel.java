package com.ralvadex.interactionbase.model;

import java.io.Serializable;

/**
 * One dynamic (trend) of the zone list: its author, its content and its share data.
 */
public class ZoneContentModel implements Serializable {
    public ZoneUserModel user;
    public ZoneTrendModel trendVo;
    public ZoneShareModel shareData;
}
