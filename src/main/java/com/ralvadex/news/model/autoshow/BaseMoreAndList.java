package com.ralvadex.news.model.autoshow;

import com.ralvadex.news.model.autoshowfl.support.FlAutoShowModelDefine;

import java.util.List;

/**
 * A block of the auto show home page: its kind (type), title, "more" link and items.
 * Blocks whose items stand as rows of their own are flattened into the list; the others show as one row.
 */
public class BaseMoreAndList<T> implements IAutoShowData {
    public int type;
    public String title;
    public String moreUrl;
    public String crgn;
    public List<T> list;

    @Override
    public int getViewType() {
        return FlAutoShowModelDefine.getViewType(type);
    }
}
