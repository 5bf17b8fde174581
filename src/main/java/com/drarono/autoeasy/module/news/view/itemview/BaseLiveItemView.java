/*
 * Shows a live broadcast as a vertical list row: it inflates info_layout_video_item_view and binds
 * its views through ButterKnife. setData fills the row from a HeadNews, and the state label, state
 * background and the date or viewer line are all derived from the item's status. A click opens
 * either the live-watch screen or a scheme jump, then calls the subclass hook staticOnclick, then
 * notifies the click listener. The view registers with SkinManager so that apply() re-fetches its
 * skinned drawables. Subclasses supply staticOnclick and can call initDifView to switch the label
 * 16 decorations on or off.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.adapter.newslist.NewsAdapter;
import com.drarono.autoeasy.module.news.fragment.NewsHeadLineFragment;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

public abstract class BaseLiveItemView extends LinearLayout implements SkinApplyImp {

    /**
     * The publish time is parsed with the first pattern and printed with the second, which drops
     * the year and the seconds.
     */
    private static final String PATTERN_BEGIN_TIME_ORIGIN = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_BEGIN_TIME_TERMINAL = "MM-dd HH:mm";


    /**
     * The fields below are assigned by ButterKnife.bind in initView through
     * BaseLiveItemView_ViewBinding, so they cannot be private.
     */
    @BindView(R.id.iv_pic)
    RatioImageView mIvPic;

    @BindView(R.id.tv_state)
    TextView mTvState;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_publisher)
    TextView mTvPublisher;

    @BindView(R.id.tv_played_times)
    TextView mTvPlayedTimes;

    @BindView(R.id.video_icon)
    ImageView mVideoIcon;
    @BindView(R.id.v_content_shadow_top)
    View mShadowTop;
    @BindView(R.id.root_recommend)
    RelativeLayout mGuessLikeRoot;
    @BindView(R.id.tv_block_desc)
    TextView mBlockDes;
    @BindView(R.id.tv_change_recommend)
    TextView mRecommendChange;

    @BindView(R.id.root_channel_go)
    RelativeLayout mGoMediaView;
    @BindView(R.id.tv_channel_go)
    TextView mMoreTv;

    @BindView(R.id.v_color_column)
    View mDevider;


    /**
     * Called directly by the "go" bar click without a null check, so it must be set before a label
     * 16 item can be clicked.
     */
    private NewsHeadLineFragment.RefreshCallback mHeadLineTagListener;

    public void setHeadLineTagOnclickListener(NewsHeadLineFragment.RefreshCallback listener){
        mHeadLineTagListener = listener;
    }


    /**
     * Receives the id, type, from id, recommended flag and position after each row click.
     */
    protected NewsAdapter.OnNewsClickListener mColorChangeListener;


    protected HeadNews mNews;
    protected int mPosition;


    public BaseLiveItemView(Context context) {
        super(context);
        initView();
    }

    public BaseLiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // AbsListView layout params give the row full width and wrapped height when it is placed
        // in a list-type parent.
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        ResourceUtils.inflate(getContext(), R.layout.info_layout_video_item_view, this);
        // bind must follow the inflate so that the required ids exist; a missing view makes bind
        // throw.
        ButterKnife.bind(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (mNews != null) {
                    // An empty file path opens the live-watch screen by live id with mode 1.
                    // Otherwise the path goes to a scheme jump, which requires the context to be
                    // an AppCompatActivity. A failed cast or jump is caught and printed, and the
                    // steps after it still run.
                    if (TextUtils.isEmpty(mNews.getFilePath())) {
                        WatchLiveActivtiy.start(v.getContext(), String.valueOf(mNews.getLiveid()), 1);
                    } else {
                        try {
                            SchemeJumpUtils.jump((AppCompatActivity) v.getContext(), mNews.getFilePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The order is: select the title, call the subclass hook, then notify the
                    // listener.
                    mTvTitle.setSelected(true);
                    staticOnclick();
                    if (mColorChangeListener != null) {
                        String fromId = "0";
                        // The from id is "0" unless this row is an AutoshowLiveView, which gets
                        // "30".
                        if (BaseLiveItemView.this instanceof AutoshowLiveView) {
                            fromId = "30";
                        }
                        mColorChangeListener.onClick(mNews.getNewsId(), mNews.getType(), fromId, mNews.isTuijian, mPosition);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The background comes from SkinManager so it matches the current skin, and apply() sets
        // it again when the skin changes.
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.info_selector_white_listview_item));
        // The context must implement ISkinChangedListener, otherwise this cast throws while the
        // view is being constructed.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
    }

    public void setData(int position, HeadNews news) {
        // A null item is ignored entirely, so mNews, mPosition and the shown content keep their
        // previous values.
        if (news != null) {
            mPosition = position;
            mNews = news;
            // Status 2, the value labelled with info_living, selects the video icon; every other
            // status deselects it.
            mVideoIcon.setSelected(mNews.status == 2);
            ImageLoader2.getInstance().displayImage(news.getPicCover(), mIvPic);
            mTvTitle.setText(news.getTitle());
            mTvState.setText(getStatusString());
            // Besides returning the background, this call adds or removes the live point icon on
            // mTvState.
            mTvState.setBackgroundDrawable(getStatusBackground());
            mTvPublisher.setText(news.getSrc());
            mTvPlayedTimes.setText(getDescription());
        }

    }

    protected void initDifView() {
        // Does nothing until setData has stored an item.
        if (mNews != null) {
            //推荐位末页
            if (mNews != null && mNews.hasLabel(16)) {
                initRecommendLastPView();
            } else {
                mDevider.setVisibility(GONE);
                mShadowTop.setVisibility(GONE);
                mGoMediaView.setVisibility(GONE);
                mGuessLikeRoot.setVisibility(GONE);
            }
        }
    }

    /**
     * The text starts with two spaces. For example, status 1 gives "  " followed by the date.
     * Status 2 or 4 gives "  " followed by the viewer count and the watch label. Status 3 or any
     * other value gives "  ", the date, "  ", the count and the label.
     */
    private String getDescription() {
        StringBuilder sb = new StringBuilder();
        sb.append("  ");
        switch (mNews.status) {
            case 1:
                sb.append(getDate());
                break;
            case 2:
                sb.append(getSpectator());
                sb.append(getResources().getString(R.string.info_people_full_watch));
                break;
            case 4:
                sb.append(getSpectator());
                sb.append(getResources().getString(R.string.info_people_full_watch));
                break;
            default:
                sb.append(getDate());
                sb.append("  ");
                sb.append(getSpectator());
                sb.append(getResources().getString(R.string.info_people_full_watch));
                break;
        }
        return sb.toString();
    }

    private String getSpectator() {
        // formatCount turns the raw view count into display text.
        return ResourceUtils.formatCount(mNews.getViewCount());
    }


    private String getDate() {
        String date = "";
        try {
            // If parsing or formatting throws, the date stays an empty string, so the description
            // is still built without it.
            date = TimeFormatter.format(TimeFormatter.parse(mNews.getPublishTime(), PATTERN_BEGIN_TIME_ORIGIN), PATTERN_BEGIN_TIME_TERMINAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    private String getStatusString() {
        String status;
        // Status 4 has no case of its own here, so it falls to the default label,
        // info_living_castoff.
        switch (mNews.status) {
            case 1:
                status = getResources().getString(R.string.info_reservatoin);
                break;
            case 2:
                status = getResources().getString(R.string.info_living);
                break;
            case 3:
                status = getResources().getString(R.string.info_living_end);
                break;
            default:
                status = getResources().getString(R.string.info_living_castoff);
                break;
        }
        return status;
    }


    /**
     * Only status 2 gets the solid orange background and the point icon. Status 1 gets the hollow
     * orange one, and status 3 and all others get gray, with the point icon removed.
     */
    private Drawable getStatusBackground() {
        Drawable drawable;
        switch (mNews.status) {
            case 1:
                removePointView(mTvState);
                drawable = SkinManager.getInstance().getDrawable(R.drawable.info_shape_tag_rect_orange_hollow);
                break;
            case 2:
                addPointView(mTvState);
                drawable = SkinManager.getInstance().getDrawable(R.drawable.info_shape_tag_rect_orange_solid);
                break;
            case 3:
                removePointView(mTvState);
                drawable = SkinManager.getInstance().getDrawable(R.drawable.info_shape_tag_rect_gray);
                break;
            default:
                removePointView(mTvState);
                drawable = SkinManager.getInstance().getDrawable(R.drawable.info_shape_tag_rect_gray);
                break;
        }
        return drawable;
    }

    //直播中添加点图标
    private void addPointView(final TextView view) {
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.info_live_point);
        if (drawable != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are sized to
            // the drawable's minimum width and height. The 5 dp padding is converted to pixels.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawablePadding(ResourceUtils.dp2px(5.0F));
            view.setCompoundDrawables(drawable, null, null, null);
        }
    }

    //移除点图标
    private void removePointView(final TextView view) {
        // All four compound drawables are cleared, not only the left one.
        view.setCompoundDrawables(null, null, null, null);
    }


    /**
     * Shows only the "go" bar, hides the recommend block, the shadow and the divider, and sets a
     * new click listener each time it is called.
     */
    protected void initRecommendLastPView() {
        mGuessLikeRoot.setVisibility(GONE);
        mGoMediaView.setVisibility(VISIBLE);
        mShadowTop.setVisibility(GONE);
        mDevider.setVisibility(GONE);
        mGoMediaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mHeadLineTagListener.onRefreshTriggered();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    public void setClickColorListener(NewsAdapter.OnNewsClickListener listener) {
        mColorChangeListener = listener;
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    protected abstract void staticOnclick();

    @Override
    public void apply() {
        // getStatusBackground reads mNews.status, so it is skipped before data arrives. When it
        // does run it also reinstalls the point icon using the new skin's drawable.
        if(mTvState != null && mNews != null) {
            mTvState.setBackgroundDrawable(getStatusBackground());
        }
        // The row background is set again so the selector follows the new skin.
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.info_selector_white_listview_item));
    }
}
