/*
 * Builds the header shown above a media-account list: a LinearLayout that, once given a type,
 * inflates a banner of WeMedia items, a title, a "more" button and a horizontal row of users. The
 * type decides whether the banner shows, which title string is used and whether a placeholder user
 * is appended to the row. Each click on the banner, a user item or the more button first sends a
 * click event to AnalyticsTracker and then starts the matching screen. The child views are only
 * bound by the type constructor, so the setters and banner controls depend on that constructor
 * having been used.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.WeMedia;
import com.drarono.autoeasy.module.cheyou.view.BannerView;
import com.drarono.autoeasy.module.news.MyFocusListActivity;
import com.drarono.autoeasy.module.news.YCNumFocusActivity;
import com.drarono.autoeasy.module.news.adapter.YCNumAdapter;
import com.drarono.autoeasy.module.news.NewsDetailLauncher;
import com.drarono.autoeasy.module.news.fragment.AbsYCNumFragment;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.widget.HorizontalListView;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YCNumHeaderView extends LinearLayout {
    /**
     * Design size of the banner, 750 by 370, used only as an aspect ratio to derive the banner
     * height from the screen width.
     */
    private static final float DEF_WIDTH = 750f;
    private static final float DEF_HEIGHT = 370f;
    private BannerView<WeMedia> mMediaBanner;

    private NewsViewPager mViewpager;

    private Context mContext;
    private HorizontalListView mHlvContent;
    private YCNumAdapter mAdapter;
    private List<UserMsg> mUserData;
    private List<WeMedia> mBannerData;
    private AbsYCNumFragment.Type mType;
    private RelativeLayout mRlFocusMore;
    private View mViewDivider;
    private TextView mIvTitle;
    private TextView mIvFocusMore;

    public YCNumHeaderView(Context context, AbsYCNumFragment.Type type) {
        // mType is assigned after super but before init, because init branches on it to decide
        // whether any layout is inflated.
        super(context);
        mType = type;
        init(context);
    }

    public YCNumHeaderView(Context context, @Nullable AttributeSet attrs) {
        // These constructors leave mType null, so init sets orientation and context but inflates
        // nothing and leaves every child view field unset.
        super(context, attrs);
        init(context);
    }

    public YCNumHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // The adapter's own item at the tapped position is used, so the placeholder added by
            // setRecommendData arrives here as a UserMsg whose userId is -1.
            final UserMsg userMsg = (UserMsg) parent.getItemAtPosition(position);

            // the trailing placeholder entry opens the full focus list
            if (((YCNumAdapter) parent.getAdapter()).getData().size() - 1 == position && userMsg.userId == -1) {
                MyFocusListActivity.start(mContext);
            } else {
                focusItemClickEvent(userMsg);
                PersonalCenterActivity.start(mContext, userMsg);
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    };

    public void setViewpager(NewsViewPager viewpager) {
        // init already passed mViewpager to the list when it was still null, so this later call is
        // what actually hands the pager to the horizontal list.
        mViewpager = viewpager;
        mHlvContent.setViewpager(mViewpager);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mContext = context;
        if (mType != null) {
            View view = ResourceUtils.inflate(mContext, R.layout.view_ycnum_recommend_header, this, true);

            mRlFocusMore = (RelativeLayout) view.findViewById(R.id.rl_focus_more);
            mViewDivider = view.findViewById(R.id.view_divider);

            mMediaBanner = (BannerView<WeMedia>) view.findViewById(R.id.bv_ycnum);
            // Attaches a view event for the focus map under the featured column, handed to the
            // banner for its own reporting.
            mMediaBanner.setEvent(new BannerView.Event().setEventView(
                    new Analytics2.AnalyticsEvent().event("view").page("headline_drarono").module("other").viewType("focusmap").column("精选")));
            ViewGroup.LayoutParams layoutParams = mMediaBanner.getLayoutParams();
            // Height keeps the 750:370 ratio with rounding, e.g. a 1080 px wide screen gives 1080
            // * 370 / 750 = 532.8, plus 0.5 truncates to 533.
            layoutParams.height = (int) (ResourceUtils.getDisplayMetrics().widthPixels * DEF_HEIGHT / DEF_WIDTH + 0.5f);
            mMediaBanner.setLayoutParams(layoutParams);
            mMediaBanner.setOnBannerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The banner provides the clicked WeMedia as the view tag; its numeric newsId
                    // and type are turned into strings to build the HeadNews passed to the
                    // launcher.
                    WeMedia tag = (WeMedia) view.getTag();
                    bannerClickEvent(tag);
                    HeadNews headNews = new HeadNews();
                    headNews.setNewsId(String.valueOf(tag.newsId));
                    headNews.setType(String.valueOf(tag.type));
                    NewsDetailLauncher.launch(mContext, headNews, 10003);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            mIvTitle = (TextView) view.findViewById(R.id.iv_title);
            mIvFocusMore = (TextView) view.findViewById(R.id.tv_attention);
            mIvFocusMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    focusMoreBtnClickEvent();
                    YCNumFocusActivity.start(mContext);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            mHlvContent = (HorizontalListView) view.findViewById(R.id.hlv_content);
            mHlvContent.setViewpager(mViewpager);
            mAdapter = new YCNumAdapter(mContext, R.layout.item_recommend_ycnum, false);
            mHlvContent.setAdapter(mAdapter);
            mHlvContent.setOnItemClickListener(mOnItemClickListener);
            // Only the feature type shows the banner and the recommend title; any other type hides
            // the banner and uses the follow title.
            boolean isFeature = AbsYCNumFragment.Type.TYPE_FEATURE == mType;
            mMediaBanner.setVisibility(isFeature ? VISIBLE : GONE);
            String title = ResourceUtils.getString(isFeature ? R.string.recommend_user : R.string.follow_user);
            mIvTitle.setText(title);
        }
    }

    private void focusItemClickEvent(UserMsg userMsg) {
        // The column label sent with the event follows the same type test as the title, featured
        // for TYPE_FEATURE and followed otherwise.
        String column = mType == AbsYCNumFragment.Type.TYPE_FEATURE ? "精选" : "关注";

        Map<String, Object> params = new HashMap<>();
        params.put("page", "headline_drarono");
        params.put("name", userMsg.nickName);
        params.put("column", column);
        params.put("viewtype", "icon");
        AnalyticsTracker.trackEvent("click",params);
    }

    private void bannerClickEvent(WeMedia weMedia) {

        Map<String, Object> params = new HashMap<>();
        params.put("page", "headline_drarono");
        // An empty scheme is sent as an empty string rather than the original value.
        params.put("url", StringUtils.isEmpty(weMedia.getUrlShema()) ? "" : weMedia.getUrlShema());
        params.put("column", "精选");
        params.put("viewtype", "focusmap");
        AnalyticsTracker.trackEvent("click",params);

    }

    private void focusMoreBtnClickEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", "headline_drarono");
        params.put("name", "关注更多");
        // Same column rule as focusItemClickEvent, so events from this button and from user items
        // carry matching labels.
        params.put("column", mType == AbsYCNumFragment.Type.TYPE_FEATURE ? "精选" : "关注");
        params.put("viewtype", "tag");
        AnalyticsTracker.trackEvent("click",params);
    }

    public void setBannerData(List<WeMedia> recommendList) {
        mBannerData = recommendList;
        // The list is stored and handed to the banner as given, with no empty check.
        mMediaBanner.setData(mBannerData);
    }

    public static class HeaderRecommendEmpty {

    }

    public void playerBanner(){
        // The null check covers headers built without a type, where no banner was inflated; both
        // start and stop then do nothing.
        if(mMediaBanner != null){
            mMediaBanner.startNextPage();
        }
    }

    public void pauseBanner(){
        if(mMediaBanner != null){
            mMediaBanner.stopNextPage();
        }
    }

    public void setRecommendData(List<UserMsg> recommendList) {

        // An empty or null list is swapped for a new mutable list so the placeholder can be added
        // below.
        if (CollectionUtils.isEmpty(recommendList)) {
            recommendList = new ArrayList<>();
        }
        mUserData = recommendList;
        if (mType == AbsYCNumFragment.Type.TYPE_FOCUS){
            // placeholder entry shown as the "more" item
            UserMsg userMsg = new UserMsg();
            userMsg.userId = -1;
            mUserData.add(userMsg);
        }
        mAdapter.setData(mUserData);
        // In focus mode the placeholder makes the list non-empty, so the more row, list and
        // divider always show; in feature mode all three hide when no users were given.
        mRlFocusMore.setVisibility(CollectionUtils.isEmpty(mUserData) ? GONE : VISIBLE);
        mHlvContent.setVisibility(CollectionUtils.isEmpty(mUserData) ? GONE : VISIBLE);
        mViewDivider.setVisibility(CollectionUtils.isEmpty(mUserData) ? GONE : VISIBLE);

    }

}
