package com.ralvadex.shortvideo.model;

import java.util.List;

/**
 * A page of the background-music list.
 */
public class BgmList {
    private List<BgmInfo> list;

    public List<BgmInfo> getList() {
        return list;
    }
}
