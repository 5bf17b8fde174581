/*
 * Builds a home-header strip of four tappable rows, each opening its own filter screen.
 * Construction inflates the layout and looks up the four rows, but no listeners exist until
 * setClickListeners is called with the hosting fragment. Brand and config taps start their screens
 * through that fragment with a result request code and pass on the caller's where value. Price and
 * level taps start plain activities from the context with a fixed where value of 1. Every tap
 * records a tracking event before it navigates.
 */
package com.ralvadex.carmodel.widget.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.FiltrateBrandActivity;
import com.ralvadex.carmodel.view.activity.FiltrateConfigActivity;
import com.ralvadex.carmodel.view.activity.FiltrateLevelActivity;
import com.ralvadex.carmodel.view.activity.FiltratePriceActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SelCarIconView extends LinearLayout {
    private LinearLayout llBrand;
    private LinearLayout llPrice;
    private LinearLayout llLevel;
    private LinearLayout llConfig;

    /**
     * Kept from the constructor and used both as the Intent origin for every launched screen and
     * as the starter of the price and level screens.
     */
    private final Context context;

    public SelCarIconView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SelCarIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SelCarIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Shared by all three constructors. The layout is inflated before any findViewById because the
     * children exist only after it. Left and right padding share one dimension resource, while top
     * and bottom each use their own.
     */
    private void initView() {
        inflate(getContext(), R.layout.carmodel_view_homeheader_selcar, this);
        setPadding((int) DensityUtils2.getResources().getDimension(R.dimen.x20), (int) DensityUtils2.getResources().getDimension(R.dimen.y8), (int) DensityUtils2.getResources().getDimension(R.dimen.x20), (int) DensityUtils2.getResources().getDimension(R.dimen.y5));
        setVisibility(VISIBLE);
        setGravity(Gravity.CENTER_VERTICAL);

        // These four fields stay null until this runs, and setClickListeners dereferences them, so
        // the inflated layout must contain all four ids.
        llBrand = (LinearLayout) findViewById(R.id.ll_brand);
        llPrice = (LinearLayout) findViewById(R.id.ll_price);
        llLevel = (LinearLayout) findViewById(R.id.ll_level);
        llConfig = (LinearLayout) findViewById(R.id.ll_config);


    }

    /**
     * Replaces any listeners already on the four rows. The fragment and where are captured by the
     * brand and config listeners, so results of later taps on those rows go to the fragment passed
     * in the latest call.
     */
    public void setClickListeners(final Fragment fragment, final int where) {
        llBrand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The instrumentation enter and exit calls bracket the handler, so tracking and
                // navigation both run between them.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                EventTracker.trackEvent("pinpai", "xuancherukou");
                startBrandActivity(context, fragment, where);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        llPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                EventTracker.trackEvent("jiage", "xuancherukou");
                startPriceActivity(context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        llLevel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                EventTracker.trackEvent("jibie", "xuancherukou");
                startLevelActivity(context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        llConfig.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                EventTracker.trackEvent("peizhi", "xuancherukou");
                startConfigActivity(context, fragment, where);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * The result comes back to the fragment with request code 2222, which the config screen also
     * uses, so a result handler cannot tell the two screens apart by request code alone.
     */
    public void startBrandActivity(Context context, Fragment fragment, int where) {
        Intent intent = new Intent(context, FiltrateBrandActivity.class);
        intent.putExtra("S_KEY_WHERE", where);
        fragment.startActivityForResult(intent, 2222);
    }

    /**
     * Ignores the caller's where value, always passes 1 and expects no result; the level launcher
     * below works the same way.
     */
    public void startPriceActivity(Context context) {
        Intent intent = new Intent(context, FiltratePriceActivity.class);
        intent.putExtra("S_KEY_WHERE", 1);
        context.startActivity(intent);
    }

    public void startLevelActivity(Context context) {
        Intent intent = new Intent(context, FiltrateLevelActivity.class);
        intent.putExtra("S_KEY_WHERE", 1);
        context.startActivity(intent);
    }

    public void startConfigActivity(Context context, Fragment fragment, int where) {
        Intent intent = new Intent(context, FiltrateConfigActivity.class);
        intent.putExtra("S_KEY_WHERE", where);
        fragment.startActivityForResult(intent, 2222);
    }

    /**
     * Returns the brand row that was found during construction.
     */
    public LinearLayout getLlBrand() {
        return llBrand;
    }
}
