package com.ralvadex.personalcenter.model;

import java.util.List;

/**
 * One page of the personal centre's mall feed; nextPageFlag 1 means another page follows.
 */
public class MallResult {
    public List<MallInfo> list;
    public int nextPageFlag;

    public boolean hasNextPage() {
        return nextPageFlag == 1;
    }
}
