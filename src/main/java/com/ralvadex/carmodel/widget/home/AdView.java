/*
 * Shows one advertising image in a padded frame, opens the ad's link in a web page on tap, and
 * reports an exposure each time the window becomes visible. setAdvert stores the ad bean that both
 * the click handler and the visibility callback read. Exposure is therefore reported only after an
 * ad has been set.
 */
package com.ralvadex.carmodel.widget.home;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.libcommon.webview.WebViewLauncher;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ssp.ad.bean.AdBean;

public class AdView extends FrameLayout {

    private AdBean adBean;
    /**
     * Kept because the click handler casts it to Activity, so this view must be created with an
     * Activity context.
     */
    private final Context context;

    public AdView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    private void initView() {
        inflate(getContext(), R.layout.carmodel_advert, this);
        // Padding comes from dimension resources and is truncated to whole pixels by the int cast.
        this.setPadding((int)context.getResources().getDimension(R.dimen.x20),
                (int)context.getResources().getDimension(R.dimen.y16),
                (int)context.getResources().getDimension(R.dimen.x20),
                (int)context.getResources().getDimension(R.dimen.y16));
    }

    public void setAdvert(AdBean adBean){
        this.adBean = adBean;
        ImageView imageView= (ImageView) findViewById(R.id.carmodel_imageview_advert);
        // adBean must not be null here; with no picture URLs, no image is loaded and no click
        // listener is attached.
        if(adBean.getPicUrls()!=null && adBean.getPicUrls().length>0){
            ImageLoader.load(adBean.getPicUrls()[0]).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A tap records a tracking event and calls the ad manager's onAdExposed before
                    // it opens the ad URL in a web view.
                    EventTracker.track("yunyingwei");
                    AdManager.getInstance().onAdExposed(adBean);
                    WebViewLauncher.open((Activity) context,adBean.getUrl());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Runs on every change to visible, so the same ad is reported again each time the window
        // is shown again.
        if (visibility == View.VISIBLE) {
            //可见
            // 开始曝光上报
            if (adBean != null) {
                AdManager.getInstance().sendExposure(adBean);
            }

            YLog.d("wudi-advert-dot", "可见");
        }else{
            YLog.d("wudi-advert-dot", "不可见");
        }
    }
}
