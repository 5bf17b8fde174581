package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * A page of mall items on the personal centre.
 */
public class MallResult {
    public List<MallInfo> list;
    public boolean hasNextPage;

    public boolean hasNextPage() {
        return hasNextPage;
    }
}
