package com.ralvadex.news.model.itemmodel;

import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.widget.item.NewsItemView;

import java.util.List;

/**
 * The row of label chips at the head of a car model's news list.
 */
public class ItemLabelFlowModel extends INewsData {
    private List<NewsItemLabelBean> labelBeans;
    private String serialId;

    public List<NewsItemLabelBean> getLabelBeans() {
        return labelBeans;
    }

    public void setLabelBeans(List<NewsItemLabelBean> labelBeans) {
        this.labelBeans = labelBeans;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_LABEL_FLOW;
    }
}
