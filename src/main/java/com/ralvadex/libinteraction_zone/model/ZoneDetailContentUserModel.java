package com.ralvadex.libinteraction_zone.model;

import java.io.Serializable;

/** A recommended user: attentionstatus 0 not followed, 1 followed, -1 while a request runs. */
public class ZoneDetailContentUserModel implements Serializable {
    public int userId;
    public String showName;
    public String avatarPath;
    public String summary;
    public int authStatus;
    public int attentionstatus;
}
