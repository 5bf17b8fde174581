/*
 * One page of article footprints, plus a flag telling whether another page follows.
 */
package com.ralvadex.personalcenter.model;

import java.util.List;

public class FootPrintInfo {
    public List<FootPrintsArticleInfo> list;
    public boolean hasNextPage;
}
