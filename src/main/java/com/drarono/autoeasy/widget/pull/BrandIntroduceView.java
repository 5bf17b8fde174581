/*
 * Header view that fills itself from a fixed layout with a brand icon and two tappable panels: a
 * brand introduction panel and an optional brand zone panel. setMasterId stores the brand id as a
 * string and loads the icon. refreshBrandZoneStatus looks through the model's list for the entry
 * whose masterid matches that stored id. It fills the zone panel and remembers the entry's url, or
 * hides the panel when nothing matches. Call setMasterId first, because an empty stored id makes
 * refreshBrandZoneStatus hide the zone. Taps on either panel go through onClick, which uses the
 * stored id or url.
 */
package com.drarono.autoeasy.widget.pull;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.BrandZoneModle;
import com.drarono.autoeasy.module.cartype.CarStoryActivity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.StringUtils;


/**
 * 品牌介绍头部
 */
@NBSInstrumented
public class BrandIntroduceView extends LinearLayout implements View.OnClickListener {

    /**
     * Url of the last matched brand zone entry, opened when the zone panel is tapped; it is not
     * cleared when a later refresh hides the panel.
     */
    private String mFilePath;
    private Context mConext;
    private ImageView mIcon;
    private ImageView mBrandZoneImgView;
    private TextView mBrandZoneTitleView;
    private TextView mBrandZoneDesView;
    /**
     * Raw id string as given to setMasterId; the zone lookup compares it as text, not as a number.
     */
    private String mMasterId;
    private RelativeLayout mBrandzoneRootView;
    private RelativeLayout mBrandIntroRootView;

    public BrandIntroduceView(Context context) {
        super(context);
        mConext = context;
        initView();
    }

    public BrandIntroduceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mConext = context;
        initView();
    }

    public BrandIntroduceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mConext = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(mConext).inflate(R.layout.header_car_type_info, this, true);
        mIcon = (ImageView) findViewById(R.id.header_carinfo_img);
        mBrandZoneImgView = (ImageView) findViewById(R.id.header_brandzone_imgview);
        mBrandZoneTitleView = (TextView) findViewById(R.id.header_brandzone_title);
        mBrandZoneDesView = (TextView) findViewById(R.id.header_brandzone_description);
        mBrandzoneRootView = (RelativeLayout) findViewById(R.id.include_brandzone);
        mBrandIntroRootView = (RelativeLayout) findViewById(R.id.include_brandintro);
        // Both panels send taps to onClick, which tells them apart by object identity.
        mBrandzoneRootView.setOnClickListener(this);
        mBrandIntroRootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (view == mBrandIntroRootView) {
            EventTracker.onEvent(mConext, "car-Brand-Introduction");
            CarStoryActivity.start(mConext, mMasterId);
        } else if (view == mBrandzoneRootView) {
            // Nothing happens unless a url was found and the view's context is an Activity, since
            // openUrl takes an Activity.
            if (!StringUtils.isEmpty(mFilePath) && getContext() instanceof Activity) {
                MobileSiteActivity.openUrl((Activity) getContext(), mFilePath);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setMasterId(String masterId) {
        mMasterId = masterId;
        // Falls back to -1 when the id is not an integer, for example "abc" or null; the icon url
        // is then built from -1 while mMasterId keeps the raw string.
        int masterIdInt = -1;
        try {
            masterIdInt = Integer.parseInt(masterId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImageLoader2.getInstance().displayImage(DataVersionUtils.getBrandIconUrl(masterIdInt), mIcon);
    }

    public void showBrandZone(boolean show) {
        mBrandzoneRootView.setVisibility(show ? VISIBLE : GONE);
    }

    public void refreshBrandZoneStatus(BrandZoneModle brandZoneModle) {
        try {
            // A null model, no stored id or an empty list all hide the zone panel and stop here.
            if (null == brandZoneModle || StringUtils.isEmpty(mMasterId) || CollectionUtils.isEmpty(brandZoneModle.brandZone)) {
                showBrandZone(false);
                return;
            }
            int length = brandZoneModle.brandZone.size();
            for (int i = 0; i < length; i++) {
                BrandZoneModle.BrandZone brandZone = brandZoneModle.brandZone.get(i);
                if (brandZone != null) {
                    // masterid is turned into text by concatenation, so a masterid of 12 matches
                    // "12" but not "012" or " 12".
                    if (StringUtils.isEqual(mMasterId, "" + brandZone.masterid)) {
                        mFilePath = brandZone.url;
                        // Each field is set only when non-empty, so an empty title or description
                        // leaves the text from an earlier match or from the layout.
                        if (!StringUtils.isEmpty(brandZone.imageurl)) {
                            ImageLoader2.getInstance().displayImage(brandZone.imageurl, mBrandZoneImgView);
                        }
                        if (!StringUtils.isEmpty(brandZone.title)) {
                            mBrandZoneTitleView.setText(brandZone.title);
                        }
                        if (!StringUtils.isEmpty(brandZone.description)) {
                            mBrandZoneDesView.setText(brandZone.description);
                        }
                        showBrandZone(true);
                        // The first matching entry wins; later entries are not checked.
                        break;
                    }

                    // The panel is hidden once the last entry has been checked without a match. A
                    // null entry also hides it, but the loop goes on. For example, with entries
                    // [5, null, 7] and id "7", index 1 hides the panel and index 2 shows it again.
                    if (i == length - 1) {
                        showBrandZone(false);
                    }
                } else {
                    showBrandZone(false);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the model leaves the zone hidden rather than half-filled.
            e.printStackTrace();
            showBrandZone(false);
        }
    }
}
