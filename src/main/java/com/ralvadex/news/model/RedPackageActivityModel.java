package com.ralvadex.news.model;

import java.io.Serializable;

/**
 * The red packet activity of a live's car model: its amount and the ids that claiming it sends.
 */
public class RedPackageActivityModel implements Serializable {
    public int id;
    public int serialId;
    public int type;
    public String amount;
}
