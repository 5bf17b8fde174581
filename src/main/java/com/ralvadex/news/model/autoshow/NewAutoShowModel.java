package com.ralvadex.news.model.autoshow;

import java.util.List;

/**
 * The blocks of the auto show's first and second screen.
 */
public class NewAutoShowModel {
    public List<BaseMoreAndList> list;
}
