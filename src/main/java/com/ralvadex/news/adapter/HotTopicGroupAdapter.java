package com.ralvadex.news.adapter;

import com.ralvadex.news.model.ChoiceTopicBean;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.item.NewsItemActions;

import java.util.List;

/**
 * The hot topics page's list: each topic a news item view, drawn with the page's item config.
 */
public class HotTopicGroupAdapter extends BaseNewsAdapter<INewsData> {

    /** The item config (mode and listeners) the topic views are drawn with. */
    public void setItemConfig(NewsItemActions itemConfig) {
        setActions(itemConfig);
    }

    /** Shows the topics in place of the previous ones. */
    public void setData(List<ChoiceTopicBean> topics) {
        setItems(topics);
    }
}
