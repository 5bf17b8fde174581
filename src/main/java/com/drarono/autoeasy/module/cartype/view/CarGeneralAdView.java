/*
 * An advertisement row in a car list that reuses the layout fields of the news list base view.
 * setData loads the ad image through AdImageUtils, sets the title and applies the base view's
 * promoted-item style. A display flag is only stored here: callers set it with setDisplay and read
 * it with getMeasureDisplay.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.util.AdImageUtils;
import com.drarono.autoeasy.module.news.view.itemview.BaseNewsNormalView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ssp.ad.bean.AdBean;

public class CarGeneralAdView extends BaseNewsNormalView {

    private static final String TAG = "CarGeneralAdView";

    private boolean isDisplay = false;

    private Rect mRect;

    public CarGeneralAdView(Context context) {
        super(context);
        initView();
    }

    public CarGeneralAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CarGeneralAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Left empty, so the base hook registers no click listeners for this view.
     */
    @Override
    protected void regeisterOnClickListener() {

    }

    private void initView() {
        // Fills top-bar fields inherited from the base class. Each id must exist in the inflated
        // layout or that field stays null.
        mTopRoot = (RelativeLayout) findViewById(R.id.ssp_top_rl);
        mTopDes = (TextView) findViewById(R.id.ssp_top_des_tv);
        mTopAct = (TextView) findViewById(R.id.ssp_top_action_tv);
        mDivision = findViewById(R.id.ssp_division);
        mRect = new Rect();
    }

    public void setData(AdBean adBean) {

        ImageLoader2.getInstance().displayImage(AdImageUtils.getImageUrl(adBean), mViewImage);
        mTitle.setText(adBean.getTitle());
        setTuiguangNewsShowStyle();
    }

    /**
     * @return the isDisplay
     */
    public boolean getMeasureDisplay() {
        return isDisplay;
    }

    /**
     * @param isDisplay the isDisplay to set
     */
    public CarGeneralAdView setDisplay(boolean isDisplay) {
        // Returns this so the call can be chained.
        this.isDisplay = isDisplay;
        return this;
    }
}
