package com.ralvadex.news.model;

import com.ralvadex.news.widget.item.NewsItemView;
import java.util.List;

/**
 * The home page's icon row as a feed item, with its background picture.
 */
public class NewsTangDouModel extends INewsData {
    public List<TangDouBean> tangDouBean;
    public String tangdouBg;
    public int isWhite;

    public List<TangDouBean> getTangDouBean() {
        return tangDouBean;
    }

    public void setTangDouBean(List<TangDouBean> tangDouBean) {
        this.tangDouBean = tangDouBean;
    }

    public String getTangdouBg() {
        return tangdouBg;
    }

    public void setTangdouBg(String tangdouBg) {
        this.tangdouBg = tangdouBg;
    }

    public int getIsWhite() {
        return isWhite;
    }

    public void setIsWhite(int isWhite) {
        this.isWhite = isWhite;
    }

    @Override
    public int getViewType() {
        return NewsItemView.TYPE_TANGDOU_HEADER;
    }
}
