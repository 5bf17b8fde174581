/*
 * Fixed size entry tile for a horizontal strip: an icon above a one line title, both sized from
 * the screen width against a 375 unit design. setData fills the icon and title and keeps the item.
 * A click either opens the check in screen for one home page scheme, or passes the scheme to open.
 * open routes the scheme inside the app or to a web page, and reports the activity id when one is
 * present.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.UseCarItem;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.news.CheckInActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;

public class AutoShowEnterITemView extends LinearLayout {
    // screen width relative to a 375 wide design
    private static float ONE;
    /**
     * Set once in initView and forced by onMeasure. Example on a 1080 px wide screen: ONE is 2.88,
     * HEIGHT is (int)(2.88 * 103) = 296, and WIDTH is 1080 / 4.5 = 240, so four and a half tiles
     * fill the screen width.
     */
    private int HEIGHT;
    private int WIDTH;
    private ImageView mPicView;
    private UseCarItem mItemData;
    private TextView mNameView;

    public AutoShowEnterITemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AutoShowEnterITemView(Context context) {
        super(context);
        initView(context);
    }

    public AutoShowEnterITemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.cl_fff));
        // ONE is static, so it is shared by all tiles and recomputed by each constructor; it must
        // be set before the translate calls below, which all multiply by it.
        ONE = ResourceUtils.getScreenWidth() / 375f;
        HEIGHT = translate(103);
        WIDTH = (int) (ResourceUtils.getScreenWidth() / 4.5f);
        mPicView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(translate(40), translate(40));
        params.topMargin = translate(20);
        addView(mPicView, params);

        mNameView = new TextView(context);
        mNameView.setGravity(Gravity.CENTER);
        mNameView.setPadding(translate(1), 0, translate(1), 0);
        mNameView.setMaxLines(1);
        mNameView.setEllipsize(TextUtils.TruncateAt.END);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(14));
        // The title takes the full tile width, so long titles are cut with an ellipsis within it.
        params = new LayoutParams(WIDTH, LayoutParams.WRAP_CONTENT);
        params.topMargin = translate(10);
        addView(mNameView, params);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A click before setData only runs the trace enter and exit calls.
                if (mItemData != null) {

                    // Both substrings must be present. Such a scheme opens the check in screen
                    // with the icon view and request code 6789 instead of routing, and sends no
                    // analytics event. The trace exit call runs before the early return so that
                    // enter and exit stay paired.
                    if( !TextUtils.isEmpty(mItemData.urlschema)
                            && mItemData.urlschema.contains("ralvadex.yicheapp://drarono.app/main.zhuyemian")
                            && mItemData.urlschema.contains("action=0")
                            ){
                        if (getContext() instanceof Activity) {
                            CheckInActivity.open((Activity) getContext(), mPicView, false, 6789);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }


                    open(mItemData.urlschema);
                    new Analytics2.AnalyticsEvent().setAction("click").setPage("headline_extend")
                            .setLabel(mItemData.title).setEventId(421).send();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured result with the fixed size, so the parent's specs and the
        // children's sizes never change the tile.
        setMeasuredDimension(WIDTH, HEIGHT);
    }

    private int translate(float v) {
        // Truncates toward zero; for example, translate(14) with ONE at 2.88 gives a 40 px text
        // size.
        return (int) (ONE * v);
    }

    /**
     * A null item keeps the previous data and click target.
     */
    public void setData(UseCarItem item) {
        if (item != null) {
            mItemData = item;
            ImageLoader2.getInstance().displayImage(item.image, mPicView);
            mNameView.setText(item.title);
        }
    }


    private void open(String openUrl) {
        if (!TextUtils.isEmpty(openUrl)) {
            try {
                Uri openUri = Uri.parse(openUrl);
                // Only forcewebview equal to "1" opens the web page; any other value, including a
                // missing one, routes the whole scheme in the app.
                String useWeb = openUri.getQueryParameter("forcewebview");
                String activityId = openUri.getQueryParameter("activityid");
                // The activity click event is sent only when activityid is present, before either
                // route is taken.
                if (!TextUtils.isEmpty(activityId)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("activity_id", activityId);
                    EventTracker.onEventWithParams(getContext(), "news_activity_click", params);
                }
                if (!TextUtils.equals("1", useWeb)) {
                    // The cast needs an AppCompatActivity context; any exception here is caught
                    // below, printed and reported.
                    SchemeJumpUtils.jump((AppCompatActivity) getContext(), openUrl);
                } else {
                    // With a non activity context, the web page branch does nothing.
                    if (getContext() instanceof Activity) {
                        String url = openUri.getQueryParameter("weburl");
                        String type = openUri.getQueryParameter("type");
                        String downUrl = openUri.getQueryParameter("downurl");
                        MobileSiteActivity.open((Activity) getContext(), url, type, downUrl, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                EventTracker.reportException(e);
            }
        }
    }
}
