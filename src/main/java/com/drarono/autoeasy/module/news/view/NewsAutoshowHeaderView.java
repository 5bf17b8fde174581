/*
 * Shows a banner header of focus news in an auto-advancing pager, with a dot indicator, a type
 * badge and an entry strip filled from the network. setViewPagerData stores the list, builds one
 * dot per item, binds the adapter and jumps to a far-out page. Every page selection reduces the
 * pager position modulo the list size into mIndex, which drives the badge, the highlighted dot and
 * the view event. A click on the pager reads the same mIndex to open the detail screen.
 * getDataFromNet starts two requests whose callbacks return early when the host activity is
 * finishing.
 */
package com.drarono.autoeasy.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.news.NewsDetailLauncher;
import com.drarono.autoeasy.module.news.adapter.AutoshowPagerAdapter;
import com.drarono.autoeasy.module.news.model.YcNumRecommendList;
import com.drarono.autoeasy.module.news.view.itemview.AutoShowEnterView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.widget.AutoNextViewPager;
import com.drarono.autoeasy.widget.ScrollViewPager;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsAutoshowHeaderView extends LinearLayout implements SkinApplyImp {
    /**
     * Position in mFocusList of the selected page, written by onPageSelected and read by the pager
     * click handler; starts at 0.
     */
    private int mIndex;
    /**
     * Reference width and height of the banner; only their ratio is used, to scale the height to
     * the screen width.
     */
    private static final float DEFALT_WIDTH = 375.0f;
    private static final float DEFALT_HEIGHT = 180.0f;
    /**
     * Replaced as a whole rather than edited; an empty list when there is no data, so size checks
     * never see null.
     */
    private List<HeadNews> mFocusList = new ArrayList<>();
    private AutoNextViewPager mViewPager;
    private LinearLayout mIndicator;
    private AutoshowPagerAdapter mAdapter;
    private AutoShowEnterView mEnterView;
    private RelativeLayout mRoot;
    private boolean mIsVisibleToUser = true;
    private TextView mTuiGuang;

    public NewsAutoshowHeaderView(Context context) {
        super(context);
        init();
    }

    public NewsAutoshowHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsAutoshowHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Inflation must come before the findViewById calls. The context must implement
     * ISkinChangedListener, or the cast below throws ClassCastException.
     */
    private void init() {
        ResourceUtils.getInflater(getContext()).inflate(R.layout.header_newsmain_autoshow, this);
        mRoot = findViewById(R.id.rl_autoshow_home_root);
        mViewPager = findViewById(R.id.avp_header_autoshow);
        mIndicator = findViewById(R.id.ll_autoshow_indicator);
        mEnterView = findViewById(R.id.view_autoshow_enter);
        mTuiGuang = findViewById(R.id.tv_autoshow_tuiguang);
        LayoutParams mRootViewParams = (LayoutParams) mRoot.getLayoutParams();
        mRootViewParams.width = AutoEasyApplication.getDisplayMetrics().widthPixels;
        // Keeps the 375:180 ratio at full screen width, e.g. 1080 px wide gives 1080 * 180 / 375 =
        // 518.4, truncated to 518 px high.
        mRootViewParams.height = (int) (AutoEasyApplication.getDisplayMetrics().widthPixels * DEFALT_HEIGHT / DEFALT_WIDTH);
        mRoot.setLayoutParams(mRootViewParams);
        mAdapter = new AutoshowPagerAdapter(getContext());
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
        setViewPagerListener();
    }

    private void setViewPagerListener() {
        mViewPager.setOnPageChangeListener(new ScrollViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                try {
                    // Positions are reduced modulo the list size, so an empty list is skipped to
                    // avoid division by zero.
                    if (!CollectionUtils.isEmpty(mFocusList)) {
                        // E.g. with 4 items, the start page 6000 maps to 0 and page 6003 maps to
                        // 3.
                        int curr = position % mFocusList.size();
                        mIndex = curr;
                        HeadNews model = mFocusList.get(curr);
                        if (model != null) {
                            // The type code picks the badge text; ad types use the "AdShowText"
                            // preference and fall back to a string resource when it is empty.
                            if (TextUtils.equals(model.getType(), "101") || TextUtils.equals(model.getType(), "100")) {
                                mTuiGuang.setVisibility(VISIBLE);
                                mTuiGuang.setText(TextUtils.isEmpty(PreferenceUtil.getString("AdShowText")) ? ResourceUtils.getString(R.string.NEWS_TUIGUANG) : PreferenceUtil.getString("AdShowText"));
                            } else if (TextUtils.equals("5", model.getType())) {
                                mTuiGuang.setVisibility(VISIBLE);
                                mTuiGuang.setText("专题");
                            } else if (TextUtils.equals("6", model.getType()) || TextUtils.equals("7", model.getType())) {
                                mTuiGuang.setVisibility(VISIBLE);
                                mTuiGuang.setText("活动");
                            } else if (TextUtils.equals("9", model.getType())) {
                                mTuiGuang.setVisibility(VISIBLE);
                                mTuiGuang.setText("直播");
                            } else {
                                // INVISIBLE rather than GONE keeps the badge's space, so the
                                // layout does not shift between pages.
                                mTuiGuang.setVisibility(INVISIBLE);
                            }
                            setIndicotorIndex(mIndex);
                        }
                        // The label counts frames from 1, so index 3 is reported as frame 4.
                        new Analytics2.AnalyticsEvent().setAction("view").setPage("headline_extend").setLabel("第" + (curr + 1) + "帧焦点图").setEventId(420).send();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventTracker.reportException(e);
                }
            }


            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        mViewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mIndex can point past the end after the list is replaced by a shorter or empty
                // one, until the next page selection resets it.
                if (mIndex < 0 || mIndex >= mFocusList.size()) {
                    return;
                }
                HeadNews model = mFocusList.get(mIndex);
                if (model != null) {
                    goNewsDetail(model);
                    new Analytics2.AnalyticsEvent().setAction("click").setPage("headline_extend").setLabel("第" + (mIndex + 1) + "帧焦点图").setEventId(419).send();
                }
            }
        });
    }

    private void goNewsDetail(HeadNews model) {
        NewsDetailLauncher.launch(getContext(), model, 1);
    }

    /**
     * 设置焦点图片显示控制
     */
    public void setIsVisibleToUser(boolean b) {
        mIsVisibleToUser = b;
        if (mIsVisibleToUser) {
            startNextPage();
        } else {
            stopNextPage();
        }
    }

    /**
     * An empty or null list clears mFocusList but leaves the pager, dots and root visibility as
     * they were.
     */
    public void setViewPagerData(List<HeadNews> FocusNews) {
        if (CollectionUtils.isEmpty(FocusNews)) {
            mFocusList = new ArrayList<>();
            return;
        }
        mRoot.setVisibility(VISIBLE);
        mFocusList = FocusNews;
        // Dots are rebuilt before the adapter is bound, so the page selection that follows
        // highlights an existing dot.
        initIndictor();
        mAdapter.setData(mFocusList);
        mViewPager.setAdapter(mAdapter);
        // Starts far from position 0, e.g. 4 items start at page 6000, which is item 0 and leaves
        // room to swipe backwards.
        mViewPager.setCurrentItem(mFocusList.size() * 1500);
    }

    public void getDataFromNet() {
        NewsController.getFeatureHeaderRecommend(new RecommendDataBack());
        getAdDataFromNet();
    }

    /**
     * Dots are regenerated only when none exist or their count differs from the list size;
     * otherwise they are reused.
     */
    private void initIndictor() {

        if (CollectionUtils.isEmpty(mFocusList)) {
            mIndicator.removeAllViews();
            return;
        }
        if (mIndicator.getChildCount() == 0) {
            this.generateIndictor();
        } else if (mIndicator.getChildCount() != mFocusList.size()) {
            mIndicator.removeAllViews();
            this.generateIndictor();
        }
        // Resets the highlight to the first dot to match the start page chosen in
        // setViewPagerData.
        setIndicotorIndex(0);
    }

    private void generateIndictor() {
        int len = mFocusList.size();
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ResourceUtils.dp2px(5.0f);
            // Only the first dot starts red; setIndicotorIndex moves the red dot afterwards.
            imageView.setImageResource(i == 0 ? R.drawable.icon_point_red : R.drawable.icon_point_white);
            mIndicator.addView(imageView, layoutParams);
        }
    }

    /**
     * Paints the dot at curr red and all others white; an out-of-range curr leaves every dot
     * white.
     */
    private void setIndicotorIndex(int curr) {
        try {
            int count = mIndicator.getChildCount();
            if (count == 0) {
                return;
            }
            for (int i = 0; i < count; i++) {
                // Assumes every child of mIndicator is an ImageView, which holds while
                // generateIndictor is the only code adding children.
                ImageView imageView = (ImageView) mIndicator.getChildAt(i);
                imageView.setImageResource(i == curr ? R.drawable.icon_point_red : R.drawable.icon_point_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }

    private void setHeaderRecommendData(List<UserMsg> list) {
    }

    public void startNextPage() {
        if (mViewPager != null)
            mViewPager.startNextPage();
    }

    public void getAdDataFromNet() {
        NewsController.getEntersInAutoshow(new EnterPageBack());
    }

    /**
     * Forwards the refresh flag unchanged to the pager's own startNextPage.
     */
    public void startNextPage(boolean refresh) {
        if (mViewPager != null)
            mViewPager.startNextPage(refresh);
    }

    public void stopNextPage() {
        if (mViewPager != null)
            mViewPager.stopNextPage();
    }


    private class EnterPageBack extends NetCallback<List<UseCarItem>> {

        @Override
        public void onSuccess(List<UseCarItem> result) {
            super.onSuccess(result);
            // A callback can arrive after the screen has started closing; in that case the result
            // is dropped.
            if (getContext() instanceof Activity) {
                if (((Activity) getContext()).isFinishing()) {
                    return;
                }
            }
            // An empty result keeps whatever entries the entry view already shows.
            if (result == null || CollectionUtils.isEmpty(result)) {
                return;
            }
            mEnterView.setData(result);
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
        }
    }

    private class RecommendDataBack extends NetCallback<YcNumRecommendList> {
        @Override
        public void onSuccess(YcNumRecommendList result) {
            super.onSuccess(result);
            // Unlike EnterPageBack, this callback casts the context to Activity directly, without
            // an instanceof check.
            if (((Activity) getContext()).isFinishing()) {
                return;
            }
            if (result != null) {
                setHeaderRecommendData(result.getList());
            }
        }

        @Override
        public void onError(Throwable ex) {
            super.onError(ex);
        }
    }

    @Override
    public void apply() {
    }

    /**
     * Opens a link by reading query parameters from it. An empty url does nothing, and any parse
     * or launch failure is reported instead of thrown.
     */
    private void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            String mForceWebView = uri.getQueryParameter("forcewebview"); // 0或1  0表示默认的跳转方式（app内web、浏览器） 1表示强制在app内部用webview打开
            String mActivityId = uri.getQueryParameter("activityid"); // int 活动id
            // A present activityid is logged as an event before navigating, whichever way the link
            // is then opened.
            if (!TextUtils.isEmpty(mActivityId)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("activity_id", mActivityId);
                EventTracker.onEvent(getContext(), "news_activity_click", map);
            }
            // When forcewebview is "1", the in-app web screen opens the weburl parameter rather
            // than the url itself, and only when the context is an Activity.
            if (TextUtils.equals("1", mForceWebView)) {
                if (getContext() instanceof Activity) {
                    MobileSiteActivity.open((Activity) getContext(), uri.getQueryParameter("weburl"), uri.getQueryParameter("type"), uri.getQueryParameter("downurl"), false);
                }
                return;
            }
            // Any other value hands the whole URI to the system, which picks a matching app or
            // browser.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.reportException(e);
        }
    }
}
