package com.ralvadex.carmodel.bean;

import java.util.List;

/**
 * One page of a serial's big images, with the album the page belongs to and where it stands.
 */
public class CarRelatedBigImageResponseBean {
    private List<CarRelatedBigImageBean> list;
    private int count;
    private int pageIndex;
    private int albumIndex;
    private int albumCount;

    public List<CarRelatedBigImageBean> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getAlbumIndex() {
        return albumIndex;
    }

    public int getAlbumCount() {
        return albumCount;
    }
}
