/*
 * A recommended-video row inside a RecyclerView list: it inflates its own layout, binds the cover,
 * title and duration views, and fills them from a NewsRecommend item in setDataToView. The
 * NewsDetailHelper and the item stored by setDataToView are reused later by onClick, which hands
 * the item back to the helper's openRecommend. A click does nothing until setDataToView has run
 * with non-null data, because onClick returns early while either field is null. The cover height
 * is derived from the screen width, and the title colour marks whether the row is the content the
 * helper currently reports.
 */
package com.ralvadex.news.widget.video;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.NewsRecommend;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VideoDetailRecommView extends RelativeLayout implements View.OnClickListener, INewsDetailView {
    @BindView(R.id.news_video_detail_recomm_cover_iv)
    ImageView mArticleImageIv;
    @BindView(R.id.news_video_detail_recomm_title_tv)
    MarkReadTextView mArticleTitleTv;
    @BindView(R.id.news_video_detail_recomm_rl)
    RelativeLayout mItemVideoRl;
    @BindView(R.id.news_video_detail_recomm_play_time_tv)
    TextView mPlayTimes;

    private NewsDetailHelper recommendListener;
    private INewDetailData detailData;
    private Context context;

    public VideoDetailRecommView(Context context) {
        super(context);
        init(context);
    }

    public VideoDetailRecommView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoDetailRecommView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Full width and wrap-content height, as RecyclerView.LayoutParams, so the row can be
        // handed straight to a RecyclerView without the parent supplying params.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot is true, so the layout's children become children of this RelativeLayout;
        // ButterKnife.bind must follow because it looks those children up by id.
        LayoutInflater.from(getContext()).inflate(R.layout.news_video_detial_recomm, this, true);
        ButterKnife.bind(this);
        // The whole row is the click target, not a single child view.
        setOnClickListener(this);
    }

    @Override
    public void setDataToView(int position, INewDetailData infoBean, NewsDetailHelper recommendListener) {
        // A null item leaves the previous listener and data in place, so an earlier binding stays
        // visible and clickable.
        if (infoBean == null) {
            return;
        }
        // Both are stored before the type check, so an item that is not a NewsRecommend still
        // replaces the old data and makes onClick do nothing.
        this.recommendListener = recommendListener;
        detailData = infoBean;
        if (infoBean instanceof NewsRecommend) {
            final NewsRecommend itemBeanRecomm = (NewsRecommend) infoBean;

            if (null != itemBeanRecomm) {
                //动态设置封面的高度
                int wid = DensityUtils2.getDisplayMetrics().widthPixels
                        - DensityUtils2.dp2px(40.0F)
                        - DensityUtils2.dp2px(10.0F);
                // Half of the width left after 50dp of margins, at a 16:9 ratio, using integer
                // division at each step; e.g. at 1080px wide and 3x density, 1080-120-30=930,
                // 930/2=465, 465*9=4185, 4185/16=261px.
                int h = wid / 2 * 9 / 16;
                ViewGroup.LayoutParams layoutParams = mItemVideoRl.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = h;
                }
                // Reassigning the params triggers a relayout, so the new height takes effect.
                mItemVideoRl.setLayoutParams(layoutParams);
                // Only the first cover is used, compressed with the argument 240; with no cover
                // the loader is still called with an empty URL instead of skipping this image
                // view.
                if (itemBeanRecomm.cover != null && itemBeanRecomm.cover.length > 0) {
                    ImageLoader.loadRoundedImage(NewsTools.compressImageUrl(itemBeanRecomm.cover[0], 240), DensityUtils2.dp2px(6.0F), mArticleImageIv);
                } else {
                    ImageLoader.loadRoundedImage("", DensityUtils2.dp2px(6.0F), mArticleImageIv);
                }

                // The row whose contentId equals the helper's current content id gets a white
                // title, and every other row gets grey.
                if (StringUtils.isEqual(this.recommendListener.getContentId(), itemBeanRecomm.contentId)) {
                    mArticleTitleTv.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
                } else {
                    mArticleTitleTv.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
                }

                mArticleTitleTv.setText(itemBeanRecomm.title);

                // The duration text is hidden both for a zero duration and when the formatter
                // returns an empty string.
                if (itemBeanRecomm.duration != 0) {
                    String duration = TimeFormatter.formatDuration(itemBeanRecomm.duration);
                    if (!StringUtils.isEmpty(duration)) {
                        mPlayTimes.setVisibility(VISIBLE);
                        mPlayTimes.setText(duration);
                    } else {
                        mPlayTimes.setVisibility(GONE);
                    }
                } else {
                    mPlayTimes.setVisibility(GONE);
                }
            }
        }
    }


    @Override
    public void setViewTheme(int mode) {
    }

    @Override
    public void onClick(View v) {
        // Every exit path calls onClickEventExit, so the instrumentation enter and exit calls stay
        // paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (recommendListener == null || detailData == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Only NewsRecommend data opens anything; other data types fall through silently.
        if (detailData instanceof NewsRecommend) {
            final NewsRecommend itemBeanRecomm = (NewsRecommend) detailData;
            recommendListener.openRecommend(context, itemBeanRecomm);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        // The row is its own content view for the INewsDetailView contract.
        return this;
    }
}
