/*
 * The header block of a video detail page shows the title, play count, publish time, an optional
 * summary with tappable links and a collapsible description area. Depending on the data, the block
 * also shows a horizontal author list, a single user card, or neither. setDataToView fills
 * everything from a VideoDetailDescribeBean and stores the NewsDetailHelper that later supplies
 * page source and content type to analytics events. Those events are sent on follow clicks,
 * summary link taps and description toggles. The collapsed flag lives in the view rather than the
 * bean, so the expand state survives rebinding and changes only through the arrow click.
 */
package com.ralvadex.news.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.model.VideoSummaryModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.conetentmodel.MediaInfo;
import com.ralvadex.news.model.itemmodel.VideoDetailDescribeBean;
import com.ralvadex.news.untils.TimeFormatter;
import com.ralvadex.news.widget.newsdetial.DynamicUserView;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class VideoDetailTitleView extends RelativeLayout implements INewsDetailView {
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_play_num)
    TextView mTvPlayNum;
    @BindView(R.id.tv_video_descr)
    TextView mTvVideoDescr;
    @BindView(R.id.describe_layout)
    LinearLayout mDescribeLayout;
    @BindView(R.id.arrow_up)
    ImageView mImageArrow;
    @BindView(R.id.user_info_layout)
    DynamicUserView mUserView;
    @BindView(R.id.anthor_info)
    VideoInfoAnthorListView mVideoInfoAnthorListView;
    /**
     * True means the description area is hidden; it is read on every bind and flipped only by
     * toggleDescribe.
     */
    private boolean collapsed;
    private Context context;
    private NewsDetailHelper detailListener;
    private int position;
    private VideoDetailDescribeBean describeBean;
    private boolean pending;

    public VideoDetailTitleView(Context context) {
        super(context);
        initView(context);
    }

    public VideoDetailTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoDetailTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The view starts collapsed, before any data arrives.
        collapsed = true;
        // The two-argument inflate with a non-null root attaches the layout to this view and
        // returns the root, so binding against it binds this view's children.
        View view = LayoutInflater.from(context).inflate(R.layout.news_item_video_detail_descr, this);
        ButterKnife.bind(this, view);
        mUserView.applyTheme();
        // nowFocus true sends "quxiaoguanzhu" and false sends "guanzhu"; without a helper the item
        // id and content type fall back to 0, and without user info the user id is an empty
        // string.
        mUserView.setOnFocusItemClickListener(new DynamicUserView.FocusClickListener() {
            @Override
            public void onFocusClick(boolean nowFocus) {
              AnalyticsTracker.getInstance()
                      .setAction(nowFocus ? "quxiaoguanzhu" : "guanzhu")
                      .setItemId(null != detailListener ? detailListener.getPageSource() : 0)
                      .setUserId(null != describeBean && null != describeBean.userInfo ? describeBean.userInfo.uid : "")
                      .setCardType(NewsTypeNames.videoTypeName(null != detailListener ? detailListener.getContentType() : 0))
                      .send();
            }
        });
        // Avatar taps pass the clicked position to the helper's notifyItemCount; before
        // setDataToView has stored a helper they are ignored.
        mUserView.setOnUserImageClickListener(new DynamicUserView.UserImageClickListener() {
            @Override
            public void onUserImageClick(int position) {
              if (detailListener != null) {
                detailListener.notifyItemCount(position);
              }
            }
        });
        // The simple class name as the tag lets the header be found with a tag lookup.
        setTag(VideoDetailTitleView.class.getSimpleName());
    }

    /**
     * 刷新重走推荐逻辑
     */
    public void refresh() {
        // Delegates to the user card, which reruns its own recommendation logic.
        if (mUserView != null) {
            mUserView.refreshRecommend();
        }
    }

    @Override
    public void setDataToView(int position, INewDetailData infoBean, NewsDetailHelper detailListener) {
        // Unlike the recommend row, the helper and position are stored even when the item is null.
        this.detailListener = detailListener;
        this.position = position;
        if (infoBean == null) {
            return;
        }
        if (infoBean instanceof VideoDetailDescribeBean) {
            describeBean = (VideoDetailDescribeBean) infoBean;
            mTvTitle.setText(describeBean.title);
            // An empty or null summary list hides the summary text; bindSummary makes it visible
            // again otherwise.
            if (CollectionUtils.isEmpty(describeBean.summarys)) {
                mTvVideoDescr.setVisibility(GONE);
            } else {
                bindSummary();
            }
            // The count is formatted first and then placed into the "播放%s次" template.
            String playNumStr = DensityUtils2.formatCount(describeBean.totalVisit);
            mTvPlayNum.setText(String.format("播放%s次", playNumStr));
            if (!StringUtils.isEmpty(describeBean.publishTime)) {
                mTvPublishTime.setVisibility(VISIBLE);
                // A value containing '-' is treated as a date string; otherwise it must parse as a
                // long timestamp, and a parse failure such as a non-numeric value hides the time
                // view.
                if (describeBean.publishTime.contains("-")) {
                    mTvPublishTime.setText(TimeFormatter.formatDate(describeBean.publishTime));
                } else {
                    try {
                        long tsLong = Long.parseLong(describeBean.publishTime);
                        mTvPublishTime.setText(TimeFormatter.formatTimestamp(tsLong));
                    } catch (Exception e) {
                        mTvPublishTime.setVisibility(GONE);
                        e.printStackTrace();
                    }

                }
            } else {
                mTvPublishTime.setVisibility(GONE);
            }
            //desc
            mDescribeLayout.setVisibility(collapsed ? GONE : VISIBLE);
            mImageArrow.setImageResource(collapsed ? R.drawable.news_ic_arrows_down : R.drawable.news_ic_arrows_up);

            //info
            if (describeBean.mDataType == 1) {
                mUserView.setVisibility(GONE);
                mVideoInfoAnthorListView.setVisibility(GONE);
            } else {
                if (!CollectionUtils.isEmpty(describeBean.mAuthorList)) {
                    mUserView.setVisibility(GONE);
                    mVideoInfoAnthorListView.setVisibility(VISIBLE);
                    mVideoInfoAnthorListView.setData(describeBean.mAuthorList, detailListener);
                } else {
                    mUserView.setVisibility(VISIBLE);
                    mVideoInfoAnthorListView.setVisibility(GONE);
                    // A new MediaInfo is built on each bind from the bean's fields; when the bean
                    // has no userInfo, the MediaInfo keeps its own default.
                    MediaInfo mediaInfo = new MediaInfo();
                    if (null != describeBean.userInfo) {
                        mediaInfo.userInfo = describeBean.userInfo;
                    }
                    mediaInfo.isFocusing = describeBean.isFocusing;
                    mediaInfo.isCache = describeBean.mIsCache;
                    mediaInfo.followState = describeBean.isFollowed;
                    mediaInfo.userList = describeBean.userList;
                    mUserView.bindData(mediaInfo, detailListener, position);
                }
            }
        }
    }

    /**
     * Walks the summary entries in order and skips null ones: type 1 appends plain text, type 2
     * appends text covered by a clickable span, and other types or empty content add nothing. For
     * a type 2 entry the span covers only the text just appended; e.g. builder "Watch " (6 chars)
     * plus "here" gives length 10 and a span from 10-4=6 to 10.
     */
    private void bindSummary() {
        List<VideoSummaryModel> list = describeBean.summarys;
        SpannableStringBuilder mSpanStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null) {
                continue;
            }
            if (list.get(i).type == 1 && !StringUtils.isEmpty(list.get(i).content)) {  // type 1 文字
                mSpanStringBuilder.append(list.get(i).content);
            } else if (list.get(i).type == 2 && !StringUtils.isEmpty(list.get(i).content)) {  //type 2 跳转url按钮
                mSpanStringBuilder.append(list.get(i).content);
                // Copying the url into a final local gives each span its own link target.
                final String url = list.get(i).url;
                mSpanStringBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NBSActionInstrumentation.onClickEventEnter(widget, this);
                        Router2.build(url).go(context);
                        AnalyticsTracker.getInstance()
                                .setAction("tiaozhuanlianjie").setLabel("miaoshu")
                                .setItemId(null != detailListener ? detailListener.getPageSource() : 0)
                                .setCardType(NewsTypeNames.videoTypeName(null != detailListener ? detailListener.getContentType() : 0))
                                .send();
                        NBSActionInstrumentation.onClickEventExit();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Links are drawn in a fixed blue with no underline, overriding the
                        // default link style set by super.
                        ds.setColor(Color.parseColor("#3377FF"));
                        ds.setUnderlineText(false);
                    }
                }, mSpanStringBuilder.length() - list.get(i).content.length(), mSpanStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTvVideoDescr.setText(mSpanStringBuilder);
        // Without LinkMovementMethod, taps on a ClickableSpan never reach its onClick.
        mTvVideoDescr.setMovementMethod(LinkMovementMethod.getInstance());
        mTvVideoDescr.setVisibility(VISIBLE);
    }

    @Override
    public void setViewTheme(int mode) {

    }

    @Override
    public View getView() {
        return this;
    }


    @OnClick(R.id.arrow_up)
    public void onViewClicked(View view) {
        // The id check keeps other views routed to this handler from toggling the description.
        if (view.getId() == R.id.arrow_up) {
            toggleDescribe();
        }
    }

    /**
     * 展开收起视频描述
     */
    private void toggleDescribe() {
        // Each tap flips the arrow icon, the flag and the visibility together, and the "zhankai"
        // event is sent for both expanding and collapsing.
        if (collapsed) {
            mImageArrow.setImageResource(R.drawable.news_ic_arrows_up);
            collapsed = false;
            mDescribeLayout.setVisibility(VISIBLE);
        } else {
            mImageArrow.setImageResource(R.drawable.news_ic_arrows_down);
            collapsed = true;
            mDescribeLayout.setVisibility(GONE);
        }
        AnalyticsTracker.getInstance()
                .setAction("zhankai")
                .send();
    }
}
