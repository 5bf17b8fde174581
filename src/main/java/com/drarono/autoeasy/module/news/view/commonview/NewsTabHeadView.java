/*
 * Shows a news tab header with up to three sections built from a list of activity models: a grid
 * of tool entries, a horizontal strip of hot topic images, and one banner image. setDataToView
 * first hides all three through setHideView. It then passes each model to the setter chosen by its
 * type, and each setter shows or hides its section and sets the matching show flag. The header
 * stays visible only if at least one flag ends up true. Every click opens a scheme through Router2
 * and sends an analytics event.
 */
package com.drarono.autoeasy.module.news.view.commonview;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.BannershequItem;
import com.drarono.autoeasy.module.news.adapter.GridHeadAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.autoeasy.widget.HotHuatiImage;
import com.drarono.autoeasy.widget.NoScrollGridView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.homepage.NewActivityModel;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsTabHeadView extends LinearLayout {
    /**
     * Design width and height of the banner, so the banner's height is always 60/330 of its width.
     */
    private static final float WIDTH = 330f;
    private static final float HEIGHT = 60f;
    private int mLineNum;
    @BindView(R.id.rl_grid) protected LinearLayout mLayout;
    @BindView(R.id.mGridView) protected NoScrollGridView mScrollGridView;
    @BindView(R.id.hv_hot) protected HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.ll_hot) protected LinearLayout mLinearLayout;
    @BindView(R.id.iv_banner) protected ImageView mBanner;
    /**
     * Created once in init and reused by every setSugarBeanData call, so changeSugarBeanColor can
     * reach it at any time.
     */
    private GridHeadAdapter mGridHeadAdapter;
    private Context mContext;
    /**
     * Each show flag is reset in setHideView and set by its section's setter; setDataToView reads
     * all three at the end to decide the header's own visibility.
     */
    private boolean mIsShowGridView;
    private boolean mIsShowBannerView;
    private boolean mIsShowHotView;

    public NewsTabHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsTabHeadView(Context context) {
        super(context);
        init(context);
    }

    /**
     * A null or empty list hides the whole header and leaves the sections as they were. Models of
     * other types are skipped, and when two models share a type the later one wins. Example: a
     * list holding only a type 31 model with an empty tagslist leaves every flag false, so the
     * header goes GONE.
     */
    public void setDataToView(List<NewActivityModel> listData) {

        if (CollectionUtils.isEmpty(listData)) {
            this.setVisibility(GONE);
        } else {
            // Must run first, because a setter only runs for types present in this list; without
            // the reset, a section shown by an earlier call would stay visible.
            setHideView();
            for (final NewActivityModel toolsModel : listData) {
                //sugar bean gridview
                if (toolsModel.type == 29) {
                    setSugarBeanData(toolsModel);
                }
                //hot topic image list
                if (toolsModel.type == 37) {
                    setHotData(toolsModel.tagslist);
                }
                //banner
                if (toolsModel.type == 31) {
                    setBanner(toolsModel);
                }
            }

            if (!mIsShowBannerView && !mIsShowHotView && !mIsShowGridView) {
                this.setVisibility(GONE);
            } else {
                this.setVisibility(VISIBLE);
            }
        }
    }

    private void setHideView() {
        mScrollGridView.setVisibility(GONE);
        mIsShowGridView = false;
        mBanner.setVisibility(GONE);
        mIsShowBannerView = false;
        mHorizontalScrollView.setVisibility(GONE);
        mIsShowHotView = false;
    }

    /**
     * init view & adapter
     */
    private void init(Context context) {
        mContext = context;
        // Inflates with attachToRoot true, so the layout's views become children of this view;
        // ButterKnife.bind has to follow so the bound fields exist before setAdapter below.
        ResourceUtils.inflate(getContext(), R.layout.view_news_tab_head, this, true);
        ButterKnife.bind(this);

        mGridHeadAdapter = new GridHeadAdapter();
        mScrollGridView.setAdapter(mGridHeadAdapter);

    }


    /**
     * set sugar bean
     */
    private void setSugarBeanData(final NewActivityModel toolsModel) {
        if (toolsModel != null && !CollectionUtils.isEmpty(toolsModel.tagslist)) {
            mIsShowGridView = true;
            mScrollGridView.setVisibility(VISIBLE);
            if (mGridHeadAdapter == null) {
                mGridHeadAdapter = new GridHeadAdapter();
            }
            // The listener captures this toolsModel, and each call replaces the previous listener,
            // so clicked positions index the list from the latest call.
            mScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    NewActivityModel.NewActivity activity = toolsModel.tagslist.get(position);
                    try {
                        String parseIsneedLogin = Uri.parse(activity.urlschema).getQueryParameter("isneedlogin");
                        StringBuffer buffer = new StringBuffer(activity.urlschema);
                        if (TextUtils.isEmpty(parseIsneedLogin)) {
                            //if the scheme doesn't contain isneedlogin, add it to the scheme
                            String isNeedLogin = activity.isneedlogin + "";
                            if (buffer.toString().contains("?")) {
                                buffer.append("&").append("isneedlogin").append("=").append(isNeedLogin);
                            } else {
                                buffer.append("?").append("&").append("isneedlogin").append("=").append(isNeedLogin);
                            }
                        }
                        Router2.build(buffer.toString()).go(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new Analytics2.AnalyticsEvent().setAction("click").setPage("headline_tab")
                            .setLabel(activity.title).setEventId(220).send();
                    NBSEventTraceEngine.onItemClickExit();
                }
            });
            // The adapter gets the same list the click listener indexes, so positions line up with
            // the shown items.
            mGridHeadAdapter.setList(toolsModel.tagslist);
        } else {
            mScrollGridView.setVisibility(GONE);
            mIsShowGridView = false;
        }
    }

    /**
     * set banner
     */
    private void setBanner(final NewActivityModel model) {
        if (model == null || CollectionUtils.isEmpty(model.tagslist)) {
            mBanner.setVisibility(View.GONE);
            mIsShowBannerView = false;
            return;
        } else {
            mIsShowBannerView = true;
            mBanner.setVisibility(View.VISIBLE);
        }
        // Only the first tag is used for the image and the click target; any further tags are
        // ignored.
        final NewActivityModel.NewActivity newActivity = model.tagslist.get(0);
        ImageLoader2.getInstance().displayImage(newActivity.image, mBanner);
        LinearLayout.LayoutParams lp = (LayoutParams) mBanner.getLayoutParams();
        // Example: on a 1080 px screen where 30dp is 90 px, the width is 990 and the height is 990
        // * 60 / 330 = 180.
        lp.width = AutoEasyApplication.getDisplayMetrics().widthPixels - ResourceUtils.dp2px(30f);
        lp.height = (int) (lp.width * HEIGHT / WIDTH);
        mBanner.setLayoutParams(lp);
        mBanner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                Router2.build(newActivity.urlschema).go(mContext);
                new Analytics2.AnalyticsEvent().setAction("click").setPage("headline_tab").setEventId(222).send();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    private void setHotData(List<NewActivityModel.NewActivity> listData) {

        if (CollectionUtils.isEmpty(listData)) {
            mHorizontalScrollView.setVisibility(View.GONE);
            mIsShowHotView = false;

        } else {
            mIsShowHotView = true;
            // Copies only the image and scheme of each entry into the item type that
            // HotHuatiImage.setData takes.
            final List<BannershequItem> newListData = new ArrayList<>();
            for (int i = 0, j = listData.size(); i < j; i++) {
                NewActivityModel.NewActivity activity = listData.get(i);
                BannershequItem item = new BannershequItem();
                item.image = activity.image;
                item.urlschema = activity.urlschema;
                newListData.add(item);
            }
            mHorizontalScrollView.setVisibility(View.VISIBLE);
            // Clears images from an earlier call so that repeated calls don't stack them.
            mLinearLayout.removeAllViews();
            for (int i = 0, j = newListData.size(); i < j; i++) {
                final BannershequItem bannershequItem = newListData.get(i);
                HotHuatiImage image = new HotHuatiImage(mContext);
                image.setCorner(8);
                image.setShowShadow(false);

                //set data
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                lp.height = ResourceUtils.dp2px(80);
                // The width follows the size encoded in the file name. A ratio of 2.0 gives twice
                // the 80dp height; an unparsable name gives 0, which falls back to 120dp.
                int width = (int) (getWHRatio(bannershequItem.image) * lp.height);
                if (width == 0) {
                    width = ResourceUtils.dp2px(120f);
                }
                lp.width = width;
                lp.rightMargin = ResourceUtils.dp2px(10f);
                image.setLayoutParams(lp);
                image.setData(bannershequItem);
                // The index is stored as the tag and read back on click, so the event label is the
                // one based position. A missing or non numeric tag leaves position 0, which gives
                // label 1.
                image.setTag(i);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        int position = 0;
                        Object tag = v.getTag();
                        if (tag != null) {
                            try {
                                position = Integer.parseInt(tag.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Router2.build(bannershequItem.getUrlShema()).go(mContext);
                        new Analytics2.AnalyticsEvent().setAction("click").setPage("headline_tab")
                                .setLabel((position + 1) + "").setEventId(221).send();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                mLinearLayout.addView(image);
            }
        }
    }

    /**
     * Parses width and height from the image file name and returns their ratio, or 0 if it can't be parsed.
     */
    @NonNull
    private double getWHRatio(String url) {
        double width2height = 0;
        try {
            // Example: ".../w640_h320_a.jpg" gives file name "w640_h320_a.jpg". Skipping the first
            // character before each underscore yields 640 and 320, so the ratio is 2.0. A null
            // url, or a name without two underscores or with non numeric parts, throws inside the
            // try, and 0 is returned.
            int index = url.lastIndexOf("/");
            String fileName = url.substring(index + 1, url.length());
            String widthText = fileName.substring(1, fileName.indexOf("_"));
            int width = Integer.parseInt(widthText);
            String afterWidth = fileName.substring(fileName.indexOf("_") + 1, fileName.length());
            String heightText = afterWidth.substring(1, afterWidth.indexOf("_"));
            int height = Integer.parseInt(heightText);
            width2height = width * 1.0 / height;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width2height;
    }

    /**
     * change sugar top text color
     */
    public void changeSugarBeanColor(int color) {
        // Always safe to call after construction because init creates the adapter; the color is
        // applied through the adapter.
        mGridHeadAdapter.setColor(color);
    }
}
