/*
 * Floating card that shows a car series cover image and can be shown or hidden by its host once
 * data has been supplied. setData stores the series id, name and tracking source and loads the
 * cover. setShown and refresh then post a short delayed check that makes the card visible and logs
 * an impression only when data is present and the shown flag is set. Closing via the close icon or
 * hide clears the data flag, so later refresh calls keep the card hidden until setData runs again.
 * Tapping the card body opens the series summary page.
 */
package com.ralvadex.search.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchSerialBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

/**
 * 带有车系缩略信息的悬浮窗
 */
@NBSInstrumented
public class SerialCarFloatCard extends FrameLayout implements View.OnClickListener {

    private ImageView coverView;
    private int serialId;
    private String serialName;
    /**
     * Gate for the delayed visibility check: while false, that check leaves visibility untouched.
     */
    private boolean hasData;
    private boolean shown;
    private String sourcePage;
    private String sourceTag;
    public SerialCarFloatCard(@NonNull Context context) {
        this(context, null);
    }

    public SerialCarFloatCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        DensityUtils2.inflate(context, R.layout.search_car_float_card, this, true);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        coverView = findViewById(R.id.car_cover);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.serial_car_layout).setOnClickListener(this);
        // Starts hidden; only the delayed check in updateVisibility makes the card visible.
        setVisibility(GONE);
    }

    public void setData(SearchSerialBean bean, String sourcePage, String sourceTag){
        // A missing bean or missing car data requests hiding but keeps the earlier fields and
        // hasData, so a card that already had data is hidden rather than left in its old state.
        if(bean == null || bean.carData == null){
            setShown(false);
            return;
        }

        this.sourcePage = sourcePage;
        this.sourceTag = sourceTag;
        serialId = bean.carData.serialId;
        serialName = bean.carData.serialName;
        hasData = true;
        ImageLoader.load(bean.carData.getImageUrl()).into(coverView);
    }

    public void setShown(boolean shown){
        // Posting before assigning still works, because the runnable reads the shown field 10 ms
        // later, after the assignment below has run.
        updateVisibility();
        this.shown = shown;
    }

    public void refresh(){
        updateVisibility();
    }

    public void hide(){
        hasData = false;
        shown = false;
        setVisibility(GONE);
    }

    private void updateVisibility(){
        // Each run with shown true sends a new impression event, so every refresh of a visible
        // card is tracked again.
        postDelayed(() -> {
            if(!hasData){
                return;
            }
            if(shown) {
                setVisibility(VISIBLE);
                Log.d("悬浮窗", "曝光");
                SearchEventTracker.trackSearchImpression("chexing", 1, "zongshuyindao",
                        sourcePage, sourceTag, 10002, serialId);
            }
            else{
                setVisibility(GONE);
            }
        }, 10);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_close) {
            SearchEventTracker.trackClickTitle("zongshuyeyindaoguanbi");
            // Clearing hasData without resetting shown stops later refresh or setShown calls from
            // showing the card again until setData supplies new data.
            hasData = false;
            setVisibility(GONE);
        } else if (id == R.id.serial_car_layout) {
            SearchEventTracker.trackSearchCard("zongshu", sourcePage, sourceTag,
                    serialId, DTypeEnum.getValueByKey(10002), 1, "zongshuyeyindao");
            // Casts the view's context to Activity, so the card must be inflated with an Activity
            // context.
            SearchRouter.openSummarize((Activity) getContext(), String.valueOf(serialId), serialName);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
