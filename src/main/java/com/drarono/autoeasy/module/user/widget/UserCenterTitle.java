/*
 * A title bar with a message entry, share and settings buttons, and two badge counters. Each of
 * the three controls forwards its click to one TitleListener method. setCountMessage hides both
 * badges when the user is logged out and otherwise leaves their display to BadgeUtils.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.tool.BadgeUtils;
import com.drarono.autoeasy.tool.LoginUtils;

@NBSInstrumented
public class UserCenterTitle extends FrameLayout implements View.OnClickListener {
    private TitleListener callBack;
    private TextView unreadView;
    private TextView pendingView;
    private View messageEntry;
    private ImageButton shareButton;
    private ImageButton settingsButton;

    /**
     * The listener is stored before initView wires the clicks; the XML constructor leaves it null
     * until setCallBack is called.
     */
    public UserCenterTitle(@NonNull Context context, TitleListener callBack) {
        super(context);
        this.callBack = callBack;
        initView();
    }

    public UserCenterTitle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_title, this, true);
        unreadView = (TextView) findViewById(R.id.tv_unread_message_count);
        pendingView = (TextView) findViewById(R.id.tv_pending_message_count);
        messageEntry = findViewById(R.id.user_message_center_click_area);
        shareButton = (ImageButton) findViewById(R.id.user_center_title_share);
        settingsButton = (ImageButton) findViewById(R.id.user_center_title_setting);
        // All three targets share this view as their listener, and onClick tells them apart by
        // identity.
        messageEntry.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
    }

    public void setCountMessage(int count) {
        // The login state is checked on every call, so calling again after a login or logout
        // updates the badges.
        if (!LoginUtils.isLogin()) {
            unreadView.setVisibility(View.GONE);
            pendingView.setVisibility(View.GONE);
        } else {
            BadgeUtils.showBadge(unreadView, pendingView);
        }
    }

    public void setCallBack(TitleListener callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a listener, clicks are dropped, but the tracing exit call is still made so enter
        // and exit stay paired.
        if (callBack == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Compares identity against the stored children, so a click from any other view reaches no
        // callback.
        if (v == messageEntry) {
            callBack.onMessage();
        } else if (v == settingsButton) {
            callBack.onSettings();
        } else if (v == shareButton) {
            callBack.onShare();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface TitleListener {
        void onMessage();

        void onSettings();

        void onShare();
    }
}
