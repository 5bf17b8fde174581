package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Chip shown when another app (one of the external channels) opened this one: "back to <title>".
 * A click opens the channel's back link, or sends the app to the back when there is none.
 */
public class ExternalChannelView extends TextView implements View.OnClickListener {
    private static final String NONE_CHANNEL = "none";
    private static final String BAIDU_CHANNEL = "baidu";

    private String channelType;
    private String channelLink;

    /**
     * Any named channel other than none and Baidu (which has its own view) is an external one.
     */
    public static boolean isExternalChannel(String channelType) {
        return !TextUtils.isEmpty(channelType) && !NONE_CHANNEL.equals(channelType) && !BAIDU_CHANNEL.equals(channelType);
    }

    public ExternalChannelView(Context context, String channelType, String channelTitle, String channelLink) {
        super(context);
        this.channelLink = channelLink;
        setTextColor(Color.WHITE);
        setTextSize(13);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        background.setCornerRadius(100);
        setBackground(background);
        setOnClickListener(this);
        updateChannel(channelType, channelTitle);
    }

    public void updateChannel(String channelType, String channelTitle) {
        this.channelType = channelType;
        setText("< 返回" + (TextUtils.isEmpty(channelTitle) ? "" : channelTitle));
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (!TextUtils.isEmpty(channelLink)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(channelLink));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            } catch (Exception ignored) {
                // No app takes the link: fall back to leaving the app.
            }
        }
        if (context instanceof Activity) {
            ((Activity) context).moveTaskToBack(true);
        }
    }
}
