/*
 * Home header banner that wraps an auto-advancing view pager, shows a row of dot indicators, and
 * reports ad exposures and clicks. Data comes in through setAdapter or setData. The pager item
 * number, reduced modulo the data size, gives currentIndex, which drives the focused dot, the
 * exposure report on page selection and the ad opened on click. Playback starts only when there
 * are two or more ads, and on becoming visible only while indexSelected is set; it stops when the
 * view is hidden or released. Callers set indexSelected and windowVisible, and these flags gate
 * exposure reporting.
 */
package com.ralvadex.taoche.widget;

import presenter.AdRequestHelper;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.taoche.R;
import com.ralvadex.taoche.adapter.viewpager.IndexHeaderBannerAdapter;
import com.ralvadex.taoche.bean.TaoCheAdDetailBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.taoche.widget.common.AutoNextViewPager;
import com.ralvadex.taoche.widget.common.ScrollViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.ssp.ad.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class IndexHeaderBannerView extends FrameLayout implements View.OnClickListener, ScrollViewPager.PageChangeListener {
    private AutoNextViewPager          viewPager;
    private IndexHeaderBannerAdapter   adapter;
    private LinearLayout               indicatorLayout;
    /**
     * Real ad index from 0 to size minus 1, derived from the pager item modulo the data size. Both
     * buildIndicators and getCurrentAdBean read it.
     */
    private int                        currentIndex;
    private boolean                    windowVisible = false;
    private boolean                    indexSelected = false;
    /**
     * Set only by a visible exposure report. Once it is set, the hidden-window branch of
     * reportAdExposure stops sending.
     */
    private boolean                    adExposed     = false;

    public IndexHeaderBannerView(Context context) {
        super(context);
        initView();
    }

    public IndexHeaderBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IndexHeaderBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.taoche_index_banner_view, this);
        viewPager = findViewById(R.id.headerViewPager);
        indicatorLayout = findViewById(R.id.taoche_indicator);
        // The pager fills the width and sizes its height to its content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(layoutParams);
        // Registering this view as the click and page listener is what makes onClick and
        // onPageSelected run.
        viewPager.setOnClickListener(IndexHeaderBannerView.this);
        viewPager.setOnPageChangeListener(IndexHeaderBannerView.this);
    }


    private void reportAdExposure(TaoCheAdDetailBean adBean) {
        // There are two cases. When selected and the window is visible, the ad is reported every
        // time and marked exposed. When selected but the window is not visible, it is reported
        // only until a visible report has happened; that branch does not set adExposed, so it
        // repeats on each call. When not selected, nothing is sent.
        if (indexSelected && windowVisible && adBean != null) {
            adExposed = true;
            int pid = adBean.getPid();
            int position = 0;
            AdRequestHelper.reportAd((AdBean) adBean);
            // 按广告位 pid 取位置序号
            if (284390 == pid) {
                position = 1;
            } else if (284397 == pid) {
                position = 2;
            } else if (284404 == pid) {
                position = 3;
            } else if (287836 == pid) {
                position = 4;
            }
            new EventTracker.EventBuilder()
                    .eventType(Eventor.Type.CONTENT)
                    .contentId(pid + "")
                    .contentName("ad_jiaodiantu")
                    .contentArea("jiaodiantu")
                    .adStyle("ad_default")
                    .contentPosition(position + "")
                    .build()
                    .send();
        } else if (indexSelected && adBean != null && !adExposed) {
            // Same report and event as the branch above, but without marking the ad exposed.
            int pid = adBean.getPid();
            int position = 0;
            AdRequestHelper.reportAd((AdBean) adBean);
            if (284390 == pid) {
                position = 1;
            } else if (284397 == pid) {
                position = 2;
            } else if (284404 == pid) {
                position = 3;
            } else if (287836 == pid) {
                position = 4;
            }
            new EventTracker.EventBuilder()
                    .eventType(Eventor.Type.CONTENT)
                    .contentId(pid + "")
                    .contentName("ad_jiaodiantu")
                    .contentArea("jiaodiantu")
                    .adStyle("ad_default")
                    .contentPosition(position + "")
                    .build()
                    .send();
        }
    }


    public boolean isAutoPlaying() {
        return viewPager != null && viewPager.isPlaying();
    }

    public void setAdapter(IndexHeaderBannerAdapter adapter) {
        // The catch also covers a null adapter. In that case the pager has already been given null
        // when the getData call throws.
        try {
            if (viewPager != null) {
                this.adapter = adapter;
                viewPager.setAdapter(adapter);
                refreshIndicators();
                if (this.adapter.getData() != null) {
                    // Starts on an item that is a multiple of the data size, so the position
                    // modulo the size maps to index 0. For example, 4 ads give item 6000, and 6000
                    // % 4 = 0.
                    viewPager.setCurrentItem(1500 * this.adapter.getData().size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops playback before removing child views. The pager and adapter fields stay set, so later
     * calls still reach the detached pager.
     */
    public void release() {
        try {
            stopAutoPlay();
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void refreshPlayState() {
        if (adapter != null) {
            List<TaoCheAdDetailBean> bannerAds = adapter.getData();
            // Zero or one ad puts the pager in only-one mode without starting play, while two or
            // more start it.
            if (CollectionUtils.isEmpty(bannerAds) || bannerAds.size() == 1) {
                if (viewPager != null) {
                    viewPager.setIsOnlyOne(true);
                }

            } else {
                if (viewPager != null) {
                    viewPager.setIsOnlyOne(false);
                    viewPager.startPlay(false);
                }
            }
        }

    }

    @Nullable
    public List<TaoCheAdDetailBean> getData() {
        if (adapter != null) {
            return adapter.getData();
        }
        return new ArrayList<>();
    }

    public void setData(List<TaoCheAdDetailBean> newData) {
        if (adapter != null) {
            // Adapter data is replaced first so that the size used below matches it.
            adapter.setData(newData);
            if (newData != null) {
                if (!newData.isEmpty() && viewPager != null) {
                    // Keeps the pager position and re-derives currentIndex for the new size, so
                    // buildIndicators focuses the matching dot. For example, item 6002 with 3 ads
                    // gives index 2.
                    currentIndex = viewPager.getCurrentItem() % newData.size();
                }
                // With one ad or none there is nothing to page between, so the dots are hidden,
                // only-one mode is set and playback stops.
                if (newData.size() <= 1) {
                    if (indicatorLayout != null) {
                        indicatorLayout.setVisibility(View.GONE);
                    }

                    if (viewPager != null) {
                        viewPager.setIsOnlyOne(true);
                    }
                    stopAutoPlay();
                } else {
                    if (indicatorLayout != null) {
                        indicatorLayout.setVisibility(View.VISIBLE);
                    }

                    if (viewPager != null) {
                        viewPager.setIsOnlyOne(false);
                    }
                    this.buildIndicators();
                    refreshPlayState();
                }
            } else {
                if (indicatorLayout != null) {
                    indicatorLayout.setVisibility(View.GONE);
                }
                if (viewPager != null) {
                    viewPager.setIsOnlyOne(true);
                }
            }
        }
    }

    public void stopAutoPlay() {
        // Does nothing until an adapter has been set.
        if (adapter != null && viewPager != null) {
            this.viewPager.stopPlay();
        }
    }

    public void setIndexSelect(boolean indexSelect) {
        indexSelected = indexSelect;
    }

    /**
     * Rebuilds dots only when their count differs from the data size, then focuses the first dot
     * to match the start item chosen in setAdapter.
     */
    private void refreshIndicators() {
        if (adapter != null) {
            List<TaoCheAdDetailBean> dataList = adapter.getData();
            if (CollectionUtils.isEmpty(dataList)) {
                indicatorLayout.removeAllViews();
                return;
            }
            if (indicatorLayout.getChildCount() == 0) {
                buildIndicators();
            } else if (indicatorLayout.getChildCount() != dataList.size()) {
                indicatorLayout.removeAllViews();
                buildIndicators();
            }
            setIndicatorIndex(0);
        }

    }

    private void buildIndicators() {
        if (adapter != null) {
            indicatorLayout.removeAllViews();
            List data = adapter.getData();
            // A single ad gets no dots. Each dot is a new image view with a 4 dp left margin,
            // focused where its index equals currentIndex.
            if (!CollectionUtils.isEmpty(data) && data.size() > 1) {
                int size = data.size();

                for (int i = 0; i < size; ++i) {
                    ImageView img = new ImageView(this.getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = DensityUtils2.dp2px(4.0F);
                    img.setImageResource(i == currentIndex ? R.drawable.taoche_index_banner_point_focused : R.drawable.taoche_index_banner_point_nomal);
                    indicatorLayout.addView(img, layoutParams);
                }
            }
        }
    }

    /**
     * Only swaps images on existing dots, so an index outside 0 to count-1 leaves every dot
     * unfocused.
     */
    private void setIndicatorIndex(int index) {
        int count = indicatorLayout.getChildCount();
        if (count != 0) {
            for (int i = 0; i < count; ++i) {
                ImageView img = (ImageView) indicatorLayout.getChildAt(i);
                img.setImageResource(i == index ? R.drawable.taoche_index_banner_point_focused : R.drawable.taoche_index_banner_point_nomal);
            }
        }

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Becoming visible restarts play only while indexSelected is set, and any other visibility
        // stops it.
        if (visibility == View.VISIBLE) {
            if (indexSelected) {
                refreshPlayState();
            }
        } else {
            this.stopAutoPlay();
        }
    }

    public void setOnWindowVisibile(boolean windowVisible) {
        this.windowVisible = windowVisible;
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        try {
            if (adapter != null) {
                List dataList = adapter.getData();
                if (!CollectionUtils.isEmpty(dataList)) {
                    // Maps the pager position to the ad index, updates the dots, then reports
                    // exposure for that ad under the flag checks in reportAdExposure.
                    currentIndex = position % dataList.size();
                    TaoCheAdDetailBean adBean = (TaoCheAdDetailBean) dataList.get(currentIndex);
                    setIndicatorIndex(currentIndex);
                    reportAdExposure(adBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (R.id.headerViewPager == v.getId()) {
            TaoCheAdDetailBean currentAdBean = getCurrentAdBean();
            reportAdClick(currentAdBean);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private TaoCheAdDetailBean getCurrentAdBean() {
        try {
            if (adapter != null) {
                List<TaoCheAdDetailBean> bannerAds = adapter.getData();
                if (bannerAds != null) {
                    // currentIndex can be stale against a shorter list. The index exception is
                    // then caught and null is returned, so a click does nothing.
                    return bannerAds.get(currentIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void reportAdClick(TaoCheAdDetailBean adBean) {
        if (adBean != null) {
            // The context is cast to Activity, so this view must be hosted in an activity context.
            AdLinkOpener.openLink((Activity) getContext(), adBean.getUrl(), adBean);
            AdRequestHelper.reportTaoCheAd(adBean);
            int pid = adBean.getPid();
            int position = 0;
            if (284390 == pid) {
                position = 1;
            } else if (284397 == pid) {
                position = 2;
            } else if (284404 == pid) {
                position = 3;
            } else if (287836 == pid) {
                position = 4;
            }
            // Ads with a non-zero pid send an ad click event. Pid 0 is sent as a slot event whose
            // position is currentIndex plus 1.
            if (adBean.getPid() != 0) {
                new EventTracker.EventBuilder()
                        .eventType(Eventor.Type.CLICK)
                        .clickId(pid + "")
                        .clickName("ad_jiaodiantu")
                        .clickArea("jiaodiantu")
                        .clickPosition(position + "")
                        .adStyle("ad_default")
                        .build()
                        .send();
            } else {
                new EventTracker.EventBuilder()
                        .eventType(Eventor.Type.CLICK)
                        .clickName("yunyingwei")
                        .clickArea("jiaodian")
                        .clickPosition((currentIndex + 1) + "")
                        .build()
                        .send();
            }
        }

    }

    public void reportCurrentAd() {
        // Reports the ad at currentIndex under the same flag checks, and a null result from
        // getCurrentAdBean sends nothing.
        reportAdExposure(getCurrentAdBean());
    }

}
