/*
 * Menu row for a TagslistBean that shows the item's title and an optional red dot. On tap it logs
 * an analytics event, then opens the login screen or, when logged in, the item's URL scheme
 * through an ACTION_VIEW intent. Only the one-argument constructor inflates the layout and wires
 * the tap. The AttributeSet constructor leaves no child views, so setData and showRedPoint need
 * the one-argument form.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.model.TagslistBean;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;

public class DingDanDynamicItems extends FrameLayout {

    private static final String TAG = "DingDanDynamicItems";
    private ImageView moreItemIcon;
    private TextView moreItemName;
    private ImageView itemArrow;
    private ImageView moreItemRedpoint;
    private View itemView;
    private int redPointState = 0;
    TagslistBean data;

    public DingDanDynamicItems(Context context) {
        super(context);
        itemView = LayoutInflater.from(context).inflate(R.layout.activity_more_item, this,
                false);
        findViews(itemView);
        // The listener field is already set here because field initializers run before the
        // constructor body, even though it is declared further down.
        itemView.setOnClickListener(dynamicItemClickListener);
        addView(itemView);
    }

    public DingDanDynamicItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRedPointState() {
        return redPointState;
    }

    private void findViews(View view) {
        moreItemIcon = (ImageView) view.findViewById(R.id.more_item_icon);
        moreItemName = (TextView) view.findViewById(R.id.more_item_name);
        itemArrow = (ImageView) view.findViewById(R.id.more_item_arrow);
        moreItemRedpoint = (ImageView) view.findViewById(R.id.more_item_redpoint);
    }

    public void setData(TagslistBean data) {
        this.data = data;
        moreItemName.setText(data.getTitle());
        // Each bind hides the red dot and the icon, so showRedPoint(true) must come after setData.
        moreItemRedpoint.setVisibility(View.GONE);
        moreItemIcon.setVisibility(View.GONE);
    }

    /**
     * Ignores the count and changes nothing; the boolean overload controls the dot.
     */
    @Deprecated
    public void showRedPoint(int count) {
    }

    public void showRedPoint(boolean shouldShowRedPoint) {
        moreItemRedpoint.setVisibility(shouldShowRedPoint ? View.VISIBLE : View.GONE);
    }


    private OnClickListener dynamicItemClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("name", data.getTitle());
            // Logged for every tap, logged in or not, with the item's title as name.
            AnalyticsTracker.trackEvent("my_order_nav", params);
            if (!ResourceUtils.isLogin()) {
                // The context must be an Activity for this cast.
                LoginActivity.builder().build().start((Activity) getContext());
            } else {
                // A malformed scheme, or no app to handle it, is caught and printed, so the tap
                // ends with no screen opened.
                try {
                    LogUtil.debug("yich", data.getUrlschema());
                    Uri uri = Uri.parse(data.getUrlschema());
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

}
