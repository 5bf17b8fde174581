/*
 * Detail-page item showing one tappable text for reading the full article. setDataToView stores a
 * helper. Tapping the text, which reaches onViewClicked through the binding's debounced listener,
 * sends an analytics click event only if a helper has been stored. The theme hook and the data
 * model play no part in what is displayed.
 */
package com.ralvadex.news.widget.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;

public class CollapseArticleView extends RelativeLayout implements INewsDetailView {

    /**
     * Stored from setDataToView; whether it is non-null decides if a tap sends the analytics
     * event.
     */
    private NewsDetailHelper callback;
    
    @BindView(R.id.collapseArticleTv)
    TextView mReadAllArticleTv;

    public CollapseArticleView(Context context) {
        super(context);
        initView(context);
    }

    public CollapseArticleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CollapseArticleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // ButterKnife.bind must follow inflate, because it looks up the text view inside the
        // inflated layout and connects its click to onViewClicked.
        inflate(getContext(), R.layout.news_item_collapse_article, this);
        ButterKnife.bind(this);
    }

    @Override
    public void setViewTheme(int theme) {

    }

    /**
     * Only the helper is kept; the position and the model are not read.
     */
    @Override
    public void setDataToView(int position, INewDetailData model, NewsDetailHelper callback) {
        this.callback = callback;
    }


    @Override
    public View getView() {
        return this;
    }

    /**
     * The binding wraps this method in a debouncing listener, so rapid repeated taps are filtered
     * before they reach it.
     */
    @OnClick(R.id.collapseArticleTv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collapseArticleTv:
                if (callback != null){
                    AnalyticsTracker.getInstance()
                            .clickAction("chakanquanwen")
                            .setModule("neirong")
                            .send();
                }

                break;
        }
    }
}
