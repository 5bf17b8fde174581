/*
 * Shows a swipeable sequence of full-screen guide images and, when the last image is tapped, opens
 * either the main screen or the login screen and closes itself. onCreate builds one ImageView per
 * entry in shortImageIds, gives that list to GuidePagerAdapter, and links a dot indicator to the
 * same ViewPager. The adapter and the page listener both read the shared pageViews list, so
 * initPageViews has to run before the adapter is set. The lifecycle overrides hand off to the base
 * activity, wrapped by the NBS hooks.
 */
package com.drarono.autoeasy.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.autoeasy.MainActivity;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.login.activity.LoginIntentFactory;
import com.drarono.autoeasy.widget.emoji.PageIndicatorDrawable;
import com.ralvadex.libcommon.tools.UserUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GuideActivity extends BPBaseActivity {
    public static final String GUIDE_TAG = "guide_1020";
    /**
     * Its length sets both the page count and the dot count. tallImageIds is read at the same
     * positions, so it needs at least as many entries or instantiateItem throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] shortImageIds = new int[0];

    private int[] tallImageIds = new int[0];

    /**
     * Built once in initPageViews and then reused: the adapter adds and removes these same views
     * and never creates new ones.
     */
    private List<ImageView> pageViews;
    private PageIndicatorDrawable pageIndicator;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setTransparent(true);
        setContentView(R.layout.app_activity_guide);
        // Has to run before setAdapter and the page listener, because both read pageViews, which
        // is still null until this call.
        initPageViews();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicator = (PageIndicatorDrawable) findViewById(R.id.pageindicator);
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The indicator is hidden only on the last page. With four pages, selecting
                // position 3 hides it and swiping back to 2 shows it again. With an empty list the
                // check compares against -1 and never matches.
                if (position == pageViews.size() - 1) {
                    pageIndicator.setVisibility(View.INVISIBLE);
                } else {
                    pageIndicator.setVisibility(View.VISIBLE);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pageIndicator.setDotDrawable(DensityUtils2.getDrawable(R.drawable.app_guide_point));
        pageIndicator.setViewPager(viewPager, 0);
        // Uses the same length as pageViews, so there is one dot per page.
        pageIndicator.setDotCount(shortImageIds.length);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initPageViews() {
        pageViews = new ArrayList<>();
        for (int i = 0; i < shortImageIds.length; i++) {
            pageViews.add(createPageView());
        }
    }

    /**
     * FIT_CENTER keeps each image's aspect ratio and centres it in the full-size page, so the
     * image is not cropped.
     */
    private ImageView createPageView() {
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT));
        return view;
    }

    class GuidePagerAdapter extends PagerAdapter {
        /**
         * Read once when the adapter is built, so a later change in screen size is not picked up.
         */
        float screenWidth, screenHeight;

        public GuidePagerAdapter() {
            screenWidth = DensityUtils2.getScreenWidth();
            screenHeight = DensityUtils2.getScreenHeight();
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return view == object;
        }

        /**
         * Reuses the prebuilt view at this position and picks artwork by the height-to-width
         * ratio. For example, 2160/1080 = 2.0 selects tallImageIds, while 1920/1080 ≈ 1.78 is
         * below 1.8 and selects shortImageIds.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            // screens with an aspect ratio of 1.8 or more use the tall artwork
            if (screenHeight / screenWidth >= 1.8f) {
                ((ImageView) view).setImageResource(tallImageIds[position]);
            } else {
                ((ImageView) view).setImageResource(shortImageIds[position]);
            }
            // Only the final page gets a click listener, so taps on earlier pages do nothing.
            if (position == pageViews.size() - 1) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (UserUtils.isLogin()) {
                            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(LoginIntentFactory.getInstance().getLoginIntent(GuideActivity.this));
                        }
                        // finish removes the guide from the back stack, so pressing Back on the
                        // next screen does not return here.
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view has to be detached here because instantiateItem adds the same ImageView
            // again later, and a view that still has a parent cannot be added to another
            // container.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so existing pages keep their positions after
            // notifyDataSetChanged.
            return super.getItemPosition(object);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
