package com.ralvadex.news.widget.autoshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.IndexHeaderBannerBean;
import com.ralvadex.news.model.IndexHeaderBannersModel;
import com.ralvadex.news.model.autoshow.AutoShowCommonFiled;
import com.ralvadex.news.model.autoshow.IAutoShowData;
import com.ralvadex.news.widget.item.AutoShowListener;
import com.ralvadex.news.widget.IndexHeaderBannerView;
import com.ralvadex.news.widget.item.NewsItemActions;
import com.ralvadex.news.widget.item.NewsItemView;

import java.util.ArrayList;

/**
 * The banner in the auto show (车展) and live lists: the header banner, which reports its ad
 * when the list tells it it is shown. In the auto show list it shows the module's one picture
 * (type 5).
 */
public class ItemViewAutoBannerStyle extends IndexHeaderBannerView implements NewsItemView<INewsData>, AutoShowItemView<IAutoShowData> {

    public ItemViewAutoBannerStyle(Context context) {
        super(context);
    }

    public ItemViewAutoBannerStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions actions) {
        super.bindData(position, data, actions);
    }

    @Override
    public void bind(int position, IAutoShowData data, AutoShowListener listener) {
        if (!(data instanceof AutoShowCommonFiled)) {
            return;
        }
        AutoShowCommonFiled filed = (AutoShowCommonFiled) data;
        IndexHeaderBannerBean bean = new IndexHeaderBannerBean();
        bean.image = filed.image;
        bean.url = filed.url;
        bean.title = filed.title;
        bean.adBean = filed.adBean;
        IndexHeaderBannersModel model = new IndexHeaderBannersModel();
        model.list = new ArrayList<>();
        model.list.add(bean);
        super.bindData(position, model, null);
    }

    @Override
    public View getView() {
        return this;
    }
}
