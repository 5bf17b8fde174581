/*
 * An ad row with a title and one large cover image, filled from the News item's adBean. Tapping
 * anywhere on the row calls NewsItemActions.handleAdClick with the ad and the bound position.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewAdBigImage extends LinearLayout implements View.OnClickListener, NewsItemView {
  @BindView(R2.id.mPicCoverView)
  ImageView mPicCoverView;
  @BindView(R2.id.mTitleView)
  TextView mTitleView;
  private News news;
  private int position;
  private NewsItemActions clickListener;

  public ItemViewAdBigImage(Context context) {
    super(context);
    init(context);
  }

  public ItemViewAdBigImage(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ItemViewAdBigImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }


  private void init(Context context) {
    inflate(context, R.layout.news_itemivew_ad_news, this);
    setOrientation(VERTICAL);
    ButterKnife.bind(this);
    setOnClickListener(this);
    // Match-parent width and wrap-content height, so the row spans the RecyclerView even when
    // created in code without parent params.
    setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void bindData(int position, INewsData newsData, NewsItemActions listener) {
    if (newsData != null && newsData instanceof News) {
      news = (News) newsData;
      clickListener = listener;
      this.position = position;
      // When there is no adBean, the title and image are not touched.
      if (news.adBean != null) {
        mTitleView.setText(news.adBean.getTitle());
        if (news.adBean.getPicUrls() != null && news.adBean.getPicUrls().length > 0) {
          // The first picUrls entry can hold several URLs joined by ';', and only the first is
          // shown. Example: "a.jpg;b.jpg" shows "a.jpg".
          ImageLoader.display(news.adBean.getPicUrls()[0].split(";")[0], NewsTools.getCorneRadius(), mPicCoverView);
        }
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Taps before binding, or on items without an ad, are ignored. Otherwise clickListener must be
    // non-null, since it is used without a check.
    if (news == null || news.adBean == null) {
      return;
    }
    clickListener.handleAdClick(getContext(), news.adBean, position);
  }

  @Override
  public View getView() {
    return this;
  }
}
