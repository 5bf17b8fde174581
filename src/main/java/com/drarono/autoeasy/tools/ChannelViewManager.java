package com.drarono.autoeasy.tools;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.BPBaseActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.widget.BaiduChannelView;
import com.drarono.autoeasy.widget.ExternalChannelView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ChannelViewManager {
    private static final String NONE_CHANNEL = "none";
    private static final String BAIDU_CHANNEL = "baidu";
    private String channelType;
    private String channelTitle;
    private String channelLink;
    private Set<Activity> attachedActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    private ChannelViewManager() {
    }

    private static class SingletonHolder {
        private static final ChannelViewManager INSTANCE = new ChannelViewManager();
    }

    public void resetChannel() {
        channelType = NONE_CHANNEL;
    }

    public static ChannelViewManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setChannel(String channelType, String channelTitle, String channelLink) {
        this.channelType = channelType;
        if (ExternalChannelView.isExternalChannel(channelType)) {
            this.channelTitle = channelTitle;
            this.channelLink = channelLink;
        }
    }

    public void refreshChannelView(Activity activity) {
        if (shouldShowExternal(activity)) {
            addTencentView(activity, ((BPBaseActivity) activity).getLayout());
        } else if (isBaiduChannel(activity)) {
            addBaiduView(activity, ((BPBaseActivity) activity).getLayout());
        } else if (isNoneChannel(activity)) {

            FrameLayout layout = ((BPBaseActivity) activity).getLayout();
            View baiduView = activity.findViewById(R.id.baidu_channel_view_1);
            if (baiduView != null) {
                layout.removeView(baiduView);
            }

            View externalView = activity.findViewById(R.id.extenal_tencent_channel_view);

            if (externalView != null) {
                layout.removeView(externalView);
            }

            if (isAttached(activity)) {
                attachedActivities.remove(activity);
            }

        }
    }

    private boolean isNoneChannel(Activity activity) {
        return NONE_CHANNEL.equals(channelType) && activity instanceof BPBaseActivity;
    }

    private void addBaiduView(Activity activity, FrameLayout layout) {
        View baiduView = new BaiduChannelView(activity);
        baiduView.setId(R.id.baidu_channel_view_1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils2.dp2px(120.0F), DensityUtils2.dp2px(32.0F));
        params.gravity = Gravity.BOTTOM | Gravity.START;
        params.bottomMargin = DensityUtils2.dp2px(54.0F);
        layout.addView(baiduView, params);
        markAttached(activity);
    }

    private void addTencentView(Activity activity, FrameLayout layout) {
        View view = activity.findViewById(R.id.extenal_tencent_channel_view);
        if (!isAttached(activity) || view == null) {
            View externalView = new ExternalChannelView(activity, channelType, channelTitle, channelLink);
            externalView.setId(R.id.extenal_tencent_channel_view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils2.dp2px(33.0F));
            params.gravity = Gravity.START | Gravity.BOTTOM;
            params.bottomMargin = DensityUtils2.dp2px(535.0F);
            layout.addView(externalView, params);
            layout.bringChildToFront(externalView);
            markAttached(activity);
        } else if (view instanceof ExternalChannelView) {
            ((ExternalChannelView) view).updateChannel(channelType, channelTitle);
        }
    }

    private void markAttached(Activity activity) {
        attachedActivities.add(activity);
    }

    private boolean isBaiduChannel(Activity activity) {
        return BAIDU_CHANNEL.equals(channelType) && activity instanceof BPBaseActivity && !isAttached(activity);
    }

    private boolean shouldShowExternal(Activity activity) {
        return ExternalChannelView.isExternalChannel(channelType) && activity instanceof BPBaseActivity;
    }

    private boolean isAttached(Activity activity) {
        return attachedActivities.contains(activity);
    }
}
