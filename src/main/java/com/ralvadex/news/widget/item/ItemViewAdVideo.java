/*
 * A video ad row with a title, a cover image and a time label, all filled from the News item's
 * adBean. The title and the cover are the only click targets. A title tap goes to
 * handleAdTitleClick, and a cover tap goes to handleAdPlay together with the picture frame, which
 * bindData tags with the position.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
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
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemViewAdVideo extends LinearLayout implements View.OnClickListener, NewsItemView {
  @BindView(R2.id.mPicRootView)
  FrameLayout mPicRootView;
  @BindView(R2.id.mPicCoverView)
  ImageView mPicCoverView;
  @BindView(R2.id.mTimeView)
  TextView mTimeView;
  @BindView(R2.id.mTitleView)
  TextView mTitleView;
  private News news;
  private int position;
  private NewsItemActions clickListener;

  public ItemViewAdVideo(Context context) {
    // There is no three-argument constructor. Both constructors reach init through the
    // two-argument one.
    this(context, null);
  }

  public ItemViewAdVideo(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.news_itemview_ad_video, this);
    ButterKnife.bind(this);
    setOrientation(VERTICAL);
    // Only the title and cover are clickable, so taps on the time label or padding do nothing.
    mTitleView.setOnClickListener(this);
    mPicCoverView.setOnClickListener(this);
    setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public void bindData(int position, INewsData newsData, NewsItemActions listener) {
    if (newsData != null && newsData instanceof News) {
      // Tags the picture frame with the position. The same frame is later passed to handleAdPlay.
      mPicRootView.setTag(position);
      news = (News) newsData;
      clickListener = listener;
      if (news.adBean != null) {
        mTitleView.setText(news.adBean.getTitle());
        String[] picUrls = news.adBean.getPicUrls();
        if (picUrls != null && picUrls.length > 0) {
          // Unlike the other ad rows, this uses the whole first picUrls entry without splitting on
          // ';', with corner radius 0.
          ImageLoader.display(picUrls[0], 0, mPicCoverView);
        }
        // Shows the ad's showTime text in the time label.
        mTimeView.setText(news.adBean.getShowTime());
      }
      this.position = position;
      this.clickListener = listener;
    }
  }

  @Override
  public void onClick(View v) {
    if (news == null || news.adBean == null) {
      return;
    }
    // Any clicked view other than the title, which in practice is the cover, falls through to
    // handleAdPlay.
    if (v == mTitleView) {
      clickListener.handleAdTitleClick(getContext(), news.adBean, position);
      return;
    }
    clickListener.handleAdPlay(getContext(), news.adBean, position, mPicRootView);
  }

  @Override
  public View getView() {
    return this;
  }
}
