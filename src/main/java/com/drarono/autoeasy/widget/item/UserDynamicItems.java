/*
 * A menu entry that shows an icon, a name and an optional red point, and opens the entry's URL as
 * a view intent when tapped. The constructors inflate the item layout, find its views and hook the
 * shared click listener. setData binds the name and image, hides the red point and decides whether
 * this entry owns the stored red-point flag. A tap checks login where the entry requires it, then
 * itemStartActivity tracks the tap, launches the URL, may run a transition animation and clears
 * the stored red-point flag when it applies.
 */
package com.drarono.autoeasy.widget.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.UserDynamicItemData;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ActivityAnimUtil;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;

public class UserDynamicItems extends FrameLayout{
    private static final String TAG = "UserDynamicItems";

    private View itemView;
    private Context mContext;

    UserDynamicItemData data;

    public static final int RED_POINT_HONGBAO = 1;
    /**
     * Set by setData; RED_POINT_HONGBAO marks the entry whose red point is cleared and persisted
     * when it is opened.
     */
    private int redPointState=0;
    /**
     * Only the two-argument constructor sets this; when it is null, the transition animation is
     * skipped.
     */
    private Activity mActivity;


    public UserDynamicItems(Context context, Activity mActivity) {
        super(context);
        mContext=context;
        this.mActivity = mActivity;
        // Inflated without attaching, so the click listener can be set on the item before addView
        // adds it as the only child.
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_more_item, this, false);
        findViews(itemView);
        itemView.setOnClickListener(dynamicItemClickListener);
        addView(itemView);
    }

    public UserDynamicItems(Context context) {
        super(context);
        mContext=context;
        itemView = LayoutInflater.from(context).inflate(R.layout.layout_more_item, this, false);
        findViews(itemView);
        itemView.setOnClickListener(dynamicItemClickListener);
        addView(itemView);
    }

    public UserDynamicItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRedPointState() {
        return redPointState;
    }

    private ImageView moreItemIcon;
    private TextView moreItemName;
    private ImageView moreItemRedpoint;

    private void findViews(View contentView) {
        moreItemIcon = (ImageView) contentView.findViewById(R.id.moleItemIcon);
        moreItemName = (TextView) contentView.findViewById(R.id.moleItemName);
        moreItemRedpoint = (ImageView) contentView.findViewById(R.id.moleItemRedpoint);
    }

    //赋值数据
    public void setData(UserDynamicItemData data) {
        this.data = data;
        moreItemName.setText(data.name);
        ImageLoader2.getInstance().displayImage(data.image, moreItemIcon);
        // Binding hides the red point and resets the state; callers show the point again through
        // showRedPoint(boolean).
        moreItemRedpoint.setVisibility(GONE);
        redPointState=0;

        // Any name containing the fixed substring marks this entry for red-point clearing.
        if(data.name.contains("优惠券")){
            redPointState=RED_POINT_HONGBAO;
        }

    }

    private View.OnClickListener dynamicItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Only entries flagged login need a signed-in user; the Runnable handed to the login
            // screen runs itemStartActivity, and this click stops here.
            if (data.login && !ResourceUtils.isLogin()) {
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        itemStartActivity();
                    }

                }, null).start((Activity) getContext());
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            itemStartActivity();
            NBSEventTraceEngine.onClickEventExit();
        }
    };




    private void itemStartActivity(){
        //统计
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", data.name);
        AnalyticsTracker.trackEvent("my_menu", params);
        //包含跳转的逻辑
        try {
            Uri uri = Uri.parse(data.url);
            if (uri!=null) {
                // The query parameter is read first; when it equals "1" and an Activity was given,
                // ActivityAnimUtil runs after startActivity.
                String animActivities = uri.getQueryParameter("ainmaction");
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
                if (TextUtils.equals(animActivities,"1") && mActivity!=null){
                    ActivityAnimUtil.startAnim(mActivity);
                }
            }
        } catch (Exception e) {
            // A null url or an intent that no activity can handle throws here; the failure is only
            // printed, and the red-point step below still runs.
            e.printStackTrace();
        }

        // isShown is false unless the point and all its ancestors are visible, so the flag is
        // written only while the point is actually on screen.
        if (moreItemRedpoint.isShown() && redPointState==RED_POINT_HONGBAO){
            PreferenceUtil.put("hong_bao_red_point", false);
            PreferenceUtil.commit();
            moreItemRedpoint.setVisibility(GONE);
        }
    }

    @Deprecated
    public void showRedPoint(int data) {

    }

    public void showRedPoint(boolean show){
        moreItemRedpoint.setVisibility(show?View.VISIBLE:View.GONE);
    }
}
