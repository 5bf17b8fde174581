/*
 * A placeholder that switches between a loading animation and a message area, used while content
 * loads or after a load fails. showLoading starts the animation and hides the message area.
 * showMessage and showRetry stop the animation and show the area, and showRetry also makes the
 * area clickable so a tap reaches the RetryListener. The animation is stopped again when the view
 * leaves the window.
 */
package com.drarono.autoeasy.module.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.LoadingAnimView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.StringUtils;

public class UserCenterEmptyView extends RelativeLayout {
    private LoadingAnimView loadingView;
    private TextView messageText;
    private LinearLayout emptyLayout;
    /**
     * Read when the tap happens, not when showRetry runs, so a listener set after showRetry is
     * still reached.
     */
    private RetryListener callBack;

    public UserCenterEmptyView(Context context) {
        super(context);
        initView();
    }

    public UserCenterEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_center_empty, this, true);
        messageText = (TextView) findViewById(R.id.user_center_dynamic_item_title);
        emptyLayout = (LinearLayout) findViewById(R.id.user_center_empty_layout);
        loadingView = (LoadingAnimView) findViewById(R.id.user_center_empty_loading);
    }

    /**
     * Leaves in place the click listener installed by showRetry, so the hidden message area keeps
     * it for later.
     */
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        loadingView.start();
    }

    public void showMessage(String message) {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // A null or empty message keeps whatever text was shown before, such as the retry prompt.
        if (!StringUtils.isEmpty(message)) {
            messageText.setText(message);
        }
    }

    public void showRetry() {
        loadingView.stop();
        loadingView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        // A fixed failure-and-retry prompt that replaces any earlier message.
        messageText.setText("请求失败,点击重试");
        // Each call installs a new listener that replaces the previous one, so repeated retries do
        // not stack callbacks.
        emptyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (callBack != null) {
                    callBack.onRetry(UserCenterEmptyView.this);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setCallBack(RetryListener callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the animation from running once the view is off screen.
        if (loadingView != null) {
            loadingView.stop();
        }
    }

    public interface RetryListener {
        void onRetry(UserCenterEmptyView userCenterEmptyView);
    }
}
