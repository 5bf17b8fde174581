/*
 * Shows a paged carousel of cards with one indicator dot per item, built from a list of opposition
 * beans. setDataToView hands the list to bindPages, which rebuilds the dots, installs an infinite
 * adapter and keeps a single page-change listener that lights the current dot. Timed scrolling
 * starts when there is more than one item, and startAutoScroll and stopAutoScroll let the host
 * resume or pause it.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.CardImagePagerAdapter;
import com.ralvadex.carmodel.bean.HomeHeaderBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.widget.AutoScrollViewPager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class OppositionsView extends LinearLayout {
    private AutoScrollViewPager pager;
    private LinearLayout dotsLayout;
    private Context context;
    /**
     * The listener currently on the pager, kept so the next bind can remove it before adding its
     * replacement.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    public OppositionsView(@NonNull Context context) {
        this(context, null);
    }

    public OppositionsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OppositionsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setPadding((int) DensityUtils2.getResources().getDimension(R.dimen.x10), 0, 0, 0);
        inflate(getContext(), R.layout.carmodel_view_home_header_card, this);
        pager = (AutoScrollViewPager) findViewById(R.id.carmodel_slide_view_asvp);
        dotsLayout = (LinearLayout) findViewById(R.id.carmodel_layout_dot_ll);
        // Posted so it runs after layout, when the pager's width is known; read directly in
        // initView, the width would still be zero.
        pager.post(new Runnable() {
            @Override
            public void run() {
                // page height follows the measured width
                ViewGroup.LayoutParams params = pager.getLayoutParams();
                // For example, a 1000-pixel-wide pager gets height 600; the cast drops any
                // fraction.
                params.height = (int) (pager.getWidth() * 0.6f);
                pager.setLayoutParams(params);
            }
        });
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.x10));
        // Keeps up to three pages alive on each side of the current one, instead of the default
        // one.
        pager.setOffscreenPageLimit(3);
    }

    public void setDataToView(List<HomeHeaderBean.OppositionsBean> list) {
        bindPages(list);
    }

    public void startAutoScroll() {
        // Counts the pager's child views rather than the data, so nothing starts before pages
        // exist or with only one.
        if (pager != null && pager.getChildCount() > 1) {
            pager.start();
        }
    }

    public void stopAutoScroll() {
        if (pager != null) {
            pager.stop();
        }
    }

    /**
     * Hides the whole view when the list is empty or its first entry is null; later null entries
     * go to the adapter unchanged.
     */
    private void bindPages(List<HomeHeaderBean.OppositionsBean> imgs) {
        final int len = imgs.size();
        if (len <= 0 || imgs.get(0) == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Built first because the page listener below captures this list.
        final ArrayList<View> dots = createDots(len);


        if (imgs.get(0) != null) {
            CardImagePagerAdapter adapter = new CardImagePagerAdapter(getContext(), imgs)
                    .setInfinite(true);
            // The start position set next is 100 - 100 % len; with 3 items that is 99, whose
            // remainder 0 lands on the first item.
            pager.setAdapter(adapter);
            // start at a multiple of the page count so the first item shows and both directions can scroll
            pager.setCurrentItem(100 - (100 % len));
        }
        // Removing the old listener first keeps repeated binds from stacking listeners that still
        // index old dot lists.
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Maps the growing adapter position back to a dot; position 100 with 3 dots lights
                // dot 1.
                int curIndex = position % dots.size();
                for (int i = 0; i < dots.size(); i++) {
                    if (i == curIndex) {
                        dots.get(curIndex).setBackgroundResource(R.drawable.carmodel_icon_banner_on);
                    } else {
                        dots.get(i).setBackgroundResource(R.drawable.carmodel_icon_banner_off);
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        // A single item gets no interval and no auto-scroll; with more items the interval is set
        // to 5000 and scrolling starts.
        if (len != 1) {
            pager.setInterval(5000);
            pager.start();
        }
    }

    /**
     * Clears earlier dots and creates one per item in page order, so index i belongs to item i.
     */
    private ArrayList<View> createDots(final int len) {

        ArrayList<View> dots = new ArrayList<View>();
        dotsLayout.removeAllViews();
        for (int i = 0; i < len; i++) {
            ImageView dot = new ImageView(getContext());
            // The first dot starts lit and with no left margin only when there are several; a lone
            // dot is drawn unlit with the 6 dp margin.
            if (i == 0 && len != 1) {
                dot.setBackgroundResource(R.drawable.carmodel_icon_banner_on);
            } else {
                LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(CarModelUtils.dpToPx(6), 0, 0, 0);
                dot.setLayoutParams(lp);
                dot.setBackgroundResource(R.drawable.carmodel_icon_banner_off);
            }
            dotsLayout.addView(dot);
            dots.add(dot);
        }
        return dots;
    }

}
