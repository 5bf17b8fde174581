/*
 * Renders a live-stream card: one large tile for the first video of a NewsLiveModel, a horizontal
 * row of up to three smaller tiles for the next videos, and a last tile that opens the full live
 * column. setData drives everything: it clears the row, fills the large tile through
 * setFirstViewData, builds the smaller tiles, then appends the more tile. All sizes come from
 * translate, which scales values given for a 375-wide layout to the screen width. mLiveData is set
 * by the large tile and is read by the card's own click and by the avatar and host-name clicks.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.NewsLiveColumnActivity;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

@NBSInstrumented
public class LiveInVideoView extends RelativeLayout implements View.OnClickListener {

    /**
     * Number of videos that get their own tiles: the large first one plus at most three in the
     * row, so a list of six shows indexes 0 to 3.
     */
    private static final int COUNT_LIST = 4;
    @BindView(R.id.iv_pic)
    RatioImageView mIvPic;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_user_bar)
    View mUserBarView;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.ll_list_live_root_view)
    LinearLayout mListLiveRootView;

    /**
     * First video of the last list passed to setData; while it is null, the card click and the
     * avatar clicks do nothing.
     */
    private NewsLiveModel.Video mLiveData;

    /**
     * Screen width divided by 375, set once in initView before any translate call.
     */
    private float scale;

    public LiveInVideoView(Context context) {
        super(context);
        initView(context);
    }

    public LiveInVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveInVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Must come before the padding below, since translate reads scale; on a 1080-pixel-wide
        // screen scale is 2.88, so translate(20f) gives 57 pixels.
        scale = ResourceUtils.getScreenWidth() / 375f;
        ResourceUtils.inflate(context, R.layout.news_live_sub_view, this, true);
        // Binding has to follow the inflate so the ids exist, and must come before the padding,
        // which uses mListLiveRootView.
        ButterKnife.bind(this);
        mListLiveRootView.setPadding(translate(20f), translate(10f), 0, translate(20f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paired enter and exit trace calls bracket each click handler in this class.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (mLiveData != null) {
                    // A schema link wins; only without one does the card open the live page
                    // directly by id.
                    if (!TextUtils.isEmpty(mLiveData.urlSchema)) {
                        // The cast, the jump and the analytics event share this try, so if the
                        // cast or jump throws, the error is only logged and no click event is
                        // sent.
                        try {
                            SchemeJumpUtils.jump((AppCompatActivity) view.getContext(), mLiveData.urlSchema);
                            // The large tile reports position 1; row tiles report 2 to 4 and the
                            // more tile 5.
                            new Analytics2.AnalyticsEvent()
                                    .setAction("click")
                                    .setPage("headline_video")
                                    .setType("live")
                                    .setObjectId(mLiveData.liveid)
                                    .setPosition(1)
                                    .setModuleId(435)
                                    .send();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The large tile passes 24 here, where row tiles pass 4.
                        WatchLiveActivtiy.start(view.getContext(), String.valueOf(mLiveData.liveid), 24);
                    }

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Scales a length laid out for a 375-wide design and truncates it; with scale 2.88, 127.5
     * becomes 367.
     */
    private int translate(float dp) {
        return (int) (scale * dp);
    }

    public void setData(INewsVideoListModel data) {
        try {
            // Null data, data of another type or an empty video list leave the card showing
            // whatever it had before.
            if (data == null) {
                return;
            }
            if (data instanceof NewsLiveModel) {
                if (CollectionUtils.isEmpty(((NewsLiveModel) data).videos)) {
                    return;
                }
                // Clearing first stops tiles from an earlier binding from piling up, since the
                // more tile is appended on every call.
                mListLiveRootView.removeAllViews();
                setFirstViewData(((NewsLiveModel) data).videos.get(0));
                if (((NewsLiveModel) data).videos.size() > 1) {
                    if (((NewsLiveModel) data).videos.size() >= COUNT_LIST) {
                        // With COUNT_LIST at 4 this is subList(1, 4): a list of six videos yields
                        // the three at indexes 1 to 3.
                        setOtherViewData(((NewsLiveModel) data).videos.subList(1, 1 + COUNT_LIST - 1));
                    } else {  //小于4直接全部显示
                        // With two or three videos, every video after the first goes into the row.
                        setOtherViewData(((NewsLiveModel) data).videos.subList(1, ((NewsLiveModel) data).videos.size()));
                    }
                }
                // Runs even when there is a single video, so the row then holds only the more
                // tile; it must come after setOtherViewData, whose own clearing would remove it.
                setMoreLiveView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the large tile and stores the video in mLiveData for the click handlers.
     */
    private void setFirstViewData(NewsLiveModel.Video liveData) {
        mLiveData = liveData;
        // false picks the larger badge sizes.
        setTvStateSize(liveData, false);
        mTvState.setBackgroundDrawable(getStatusBackground(liveData.status));
        ImageLoader2.getInstance().displayImage(liveData.coverimg, mIvPic);
        // The play icon's selected state marks status 2, as in the row tiles.
        mIvPlay.setSelected(liveData.status == 2);
        mTvTitle.setText(liveData.title);
        StringBuilder descriptionBuilder = new StringBuilder();
        // Without a user, the description is empty, and the avatar, name text and their listeners
        // are cleared.
        if (liveData.user != null) {
            mIvAvatar.setVisibility(View.VISIBLE);
            mIvAvatar.setSmallIndentifyData(liveData.user);
            mIvAvatar.setOnClickListener(this);
            mUserName.setOnClickListener(this);
            mUserName.setText(getResources().getString(R.string.text_host) + liveData.user.nickName);
            descriptionBuilder.append(getDescription(liveData));
        } else {
            mIvAvatar.setVisibility(View.INVISIBLE);
            mIvAvatar.setOnClickListener(null);
            mUserName.setOnClickListener(null);
            mUserName.setText("");
        }
        mTvDescription.setText(descriptionBuilder.toString());
    }

    @NonNull
    private String getDescription(NewsLiveModel.Video liveData) {
        StringBuilder descriptionBuilder = new StringBuilder();
        descriptionBuilder.append("  ");
        switch (liveData.status) {
            case 1://直播中
                descriptionBuilder.append(getDate("MM-dd HH:mm", liveData));
                descriptionBuilder.append("  ");
                descriptionBuilder.append(ResourceUtils.formatCount(liveData.totalvisit));
                descriptionBuilder.append(getResources().getString(R.string.text_play));
                break;
            case 2://预约
                descriptionBuilder.append(ResourceUtils.formatCount(liveData.totalvisit));
                descriptionBuilder.append(getResources().getString(R.string.text_play));
                break;
            case 4:
                descriptionBuilder.append(getDate("yyyy-MM-dd", liveData));
                descriptionBuilder.append("  ");
                descriptionBuilder.append(ResourceUtils.formatCount(liveData.totalvisit));
                descriptionBuilder.append(getResources().getString(R.string.text_play));
                break;
            default:
                descriptionBuilder.append(getDate("yyyy-MM-dd HH:mm", liveData));
                descriptionBuilder.append("  ");
                descriptionBuilder.append(ResourceUtils.formatCount(liveData.totalvisit));
                descriptionBuilder.append(getResources().getString(R.string.text_play));
                break;
        }
        return descriptionBuilder.toString();
    }

    /**
     * Parses begintime as a yyyyMMddHHmmss stamp and reformats it; if parsing throws, the
     * exception is logged and an empty string is returned, so the description shows only spaces
     * and the count.
     */
    private String getDate(String format, NewsLiveModel.Video videos) {
        String liveTime = "";
        try {
            String starttime = videos.begintime;
            long wholedate = TimeFormatter.parseTime(starttime, "yyyyMMddHHmmss");
            liveTime = TimeFormatter.formatTime(wholedate, format);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return liveTime;
    }

    /**
     * Sets the status badge size; status 2 gets the wider badge, 57 by 20 against 36 by 20 in
     * design units, or 46 and 30 by 16 when small. It is only called here with isSmall false.
     */
    private void setTvStateSize(NewsLiveModel.Video liveData, boolean isSmall) {
        ViewGroup.LayoutParams layoutParams = mTvState.getLayoutParams();
        if (liveData.status == 2) {
            layoutParams.width = translate(isSmall ? 46f : 57f);
            layoutParams.height = translate(isSmall ? 16f : 20f);
        } else {
            layoutParams.width = translate(isSmall ? 30f : 36f);
            layoutParams.height = translate(isSmall ? 16f : 20f);
        }
        mTvState.setLayoutParams(layoutParams);
    }

    /**
     * Adds one tile per video in the order given, passing each index so clicks can report position
     * index + 2.
     */
    private void setOtherViewData(List<NewsLiveModel.Video> subList) {
        try {
            if (CollectionUtils.isEmpty(subList)) {
                return;
            }
            // Clears again in case this runs without the clearing in setData.
            if (mListLiveRootView.getChildCount() != 0) {
                mListLiveRootView.removeAllViews();
            }
            int size = subList.size();
            for (int i = 0; i < size; i++) {
                mListLiveRootView.addView(generateItemView(subList.get(i), i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //增加查看更多入口
    private void setMoreLiveView() {
        View moreView = generateMoreItemView();
        mListLiveRootView.addView(moreView);
    }

    /**
     * Builds one row tile in a RelativeLayout: the cover image, a play icon over it, the title
     * below it and a status badge over the top-left corner.
     */
    private View generateItemView(final NewsLiveModel.Video liveData, final int index) {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(translate(127.5f), translate(72f));
        // The right margin spaces this tile from the next one in the row.
        params.rightMargin = translate(10.7f);
        ImageLoader2.getInstance().displayImage(liveData.coverimg, imageView);
        relativeLayout.addView(imageView, params);

        ImageView imageViewPlay = new ImageView(getContext());
        LayoutParams imageViewPlayLayoutParams = new LayoutParams(translate(30f), translate(30f));
        // Margins 21 and 49 roughly center the 30-wide icon on the 127.5 by 72 cover: (72 - 30) /
        // 2 = 21 and (127.5 - 30) / 2 = 48.75.
        imageViewPlayLayoutParams.topMargin = translate(21f);
        imageViewPlayLayoutParams.leftMargin = translate(49f);
        imageViewPlay.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.selector_live_play_twice));
        imageViewPlay.setSelected(liveData.status == 2);
        relativeLayout.addView(imageViewPlay, imageViewPlayLayoutParams);

        TextView textView = new TextView(getContext());
        LayoutParams textViewParams = new LayoutParams(translate(127.5f), LayoutParams.WRAP_CONTENT);
        // A top margin of 82 puts the title 10 units under the 72-tall cover.
        textViewParams.topMargin = translate(82f);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(SkinManager.getInstance().getColor(R.color.common_text_color));
        textView.setText(liveData.title);
        relativeLayout.addView(textView, textViewParams);

        ImageView statusView = new ImageView(getContext());
        // Badge sizes of 46 or 30 by 16 match the small sizes in setTvStateSize; the badge is
        // added last so it draws over the cover.
        LayoutParams statusParams = new LayoutParams(liveData.status == 2 ? translate(46f) : translate(30f),
                translate(16f));
        statusView.setBackgroundDrawable(getStatusBackground(liveData.status));
        relativeLayout.addView(statusView, statusParams);
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Same flow as the large tile's click, but with this tile's own video and
                // position, and 4 instead of 24 for the direct live page.
                if (liveData != null) {
                    if (!TextUtils.isEmpty(liveData.urlSchema)) {
                        try {
                            SchemeJumpUtils.jump((AppCompatActivity) view.getContext(), liveData.urlSchema);
                            new Analytics2.AnalyticsEvent()
                                    .setAction("click")
                                    .setPage("headline_video")
                                    .setType("live")
                                    .setObjectId(liveData.liveid)
                                    .setModuleId(435)
                                    .setPosition(index + 2)  //从第二个(索引为1)的位置开始
                                    .send();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        WatchLiveActivtiy.start(view.getContext(), String.valueOf(liveData.liveid), 4);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return relativeLayout;
    }

    /**
     * Ends the row with a tile of the same size showing a fixed image; clicking it opens the live
     * column and reports position 5, right after the at most three row tiles at 2 to 4.
     */
    private View generateMoreItemView() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(translate(127.5f), translate(72f));
        params.rightMargin = translate(10.7f);
        imageView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.img_default_live_column));
        relativeLayout.addView(imageView, params);
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                NewsLiveColumnActivity.start(getContext());
                new Analytics2.AnalyticsEvent()
                        .setAction("click")
                        .setPage("headline_video")
                        .setType("live")
                        .setModuleId(435)
                        .setPosition(5)
                        .send();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return relativeLayout;
    }

    /**
     * Maps a status to its badge drawable from SkinManager; 3 and any unknown status share the
     * completed look.
     */
    private Drawable getStatusBackground(int status) {
        Drawable background;
        switch (status) {
            case 1: //直播中
                background = SkinManager.getInstance().getDrawable(R.drawable.home_bg_livestarting_title);
                break;
            case 2: //预约
                background = SkinManager.getInstance().getDrawable(R.drawable.home_bg_liveappointment_title);
                break;
            case 3: //已完结
            default:
                background = SkinManager.getInstance().getDrawable(R.drawable.home_bg_livecompleted_title);
                break;
        }
        return background;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_user_name:
                if (mLiveData != null) {
                    PersonalCenterActivity.start(getContext(),
                            mLiveData.user);
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
