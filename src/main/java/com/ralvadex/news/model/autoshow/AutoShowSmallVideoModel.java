package com.ralvadex.news.model.autoshow;

import java.util.List;

/**
 * A page of the auto show's small videos, with the short video topics on the first page.
 */
public class AutoShowSmallVideoModel {
    public AutoShowShortVideoColumn xspht;
    public List<AutoShowSmallVideoItem> xspList;
}
