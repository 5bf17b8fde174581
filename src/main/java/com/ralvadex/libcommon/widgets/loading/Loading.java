package com.ralvadex.libcommon.widgets.loading;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page's load state over its content. START shows a progress spinner, SUCCESS hides the view,
 * EMPTY shows the empty message (or the empty view set), ERROR and FAILURE show the error message
 * with a retry button; a click on the message area or the button of an EMPTY, ERROR or FAILURE
 * state calls the reload listener with that status.
 */
public class Loading extends FrameLayout {

    public enum Status {
        START, SUCCESS, EMPTY, ERROR, FAILURE
    }

    public interface LoadingListener {
        void reload(Status status);
    }

    public interface ReloadListener extends LoadingListener {
    }

    public interface OnReloadListener extends LoadingListener {
    }

    public interface _Loading extends LoadingListener {
    }

    public interface OnStatusListener {
        void onStatusChanged(Status status);
    }

    private static final String EMPTY_TEXT = "暂无数据";
    private static final String ERROR_TEXT = "加载失败";
    private static final String RETRY_TEXT = "点击重试";

    private final ProgressBar progressBar;
    private final LinearLayout messageLayout;
    private final TextView messageView;
    private final TextView buttonView;
    private View emptyView;
    private Status status = Status.START;
    private LoadingListener listener;
    private OnStatusListener statusListener;

    public Loading(Context context) {
        this(context, false);
    }

    private Loading(Context context, boolean dark) {
        super(context);
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageLayout = new LinearLayout(context);
        messageLayout.setOrientation(LinearLayout.VERTICAL);
        messageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setTextColor(dark ? Color.WHITE : 0xFF999999);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        buttonView.setTextColor(dark ? Color.WHITE : 0xFF222222);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        buttonView.setPadding(pad * 2, pad, pad * 2, pad);
        messageLayout.addView(messageView);
        messageLayout.addView(buttonView);
        addView(messageLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        OnClickListener retry = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && (status == Status.EMPTY || status == Status.ERROR || status == Status.FAILURE)) {
                    listener.reload(status);
                }
            }
        };
        messageLayout.setOnClickListener(retry);
        buttonView.setOnClickListener(retry);
        if (dark) setBackgroundColor(Color.TRANSPARENT);
        else setBackgroundColor(Color.WHITE);
        setStatus(Status.START);
    }

    /**
     * A Loading laid over the whole of container (added as its last child, matching its size).
     * With dark set, the texts are light for a dark page.
     */
    public static Loading create(Context context, ViewGroup container, boolean dark) {
        Loading loading = new Loading(context, dark);
        if (container != null) {
            container.addView(loading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return loading;
    }

    public static Loading create(Context context, ViewGroup container) {
        return create(context, container, false);
    }

    public Status getStatus() {
        return status;
    }

    // ---- listeners ----

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setOnStatusListener(OnStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * A view shown in place of the message for EMPTY.
     */
    public void setEmptyView(View view) {
        if (emptyView != null) removeView(emptyView);
        emptyView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        setStatus(status);
    }

    // ---- status ----

    public void setStatus(Status status) {
        setStatus(status, null, null);
    }

    public void setStatus(Status status, CharSequence message) {
        setStatus(status, message, null);
    }

    /**
     * Shows status with its message and button text; null or empty texts take the defaults
     * (the button of EMPTY has none).
     */
    public void setStatus(Status status, CharSequence message, CharSequence button) {
        this.status = status == null ? Status.SUCCESS : status;
        switch (this.status) {
            case SUCCESS:
                setVisibility(GONE);
                break;
            case START:
                setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                messageLayout.setVisibility(GONE);
                if (emptyView != null) emptyView.setVisibility(GONE);
                break;
            case EMPTY:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                if (emptyView != null && TextUtils.isEmpty(message)) {
                    emptyView.setVisibility(VISIBLE);
                    messageLayout.setVisibility(GONE);
                } else {
                    if (emptyView != null) emptyView.setVisibility(GONE);
                    showMessage(TextUtils.isEmpty(message) ? EMPTY_TEXT : message, button);
                }
                break;
            default:
                setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                if (emptyView != null) emptyView.setVisibility(GONE);
                showMessage(TextUtils.isEmpty(message) ? ERROR_TEXT : message,
                        TextUtils.isEmpty(button) ? RETRY_TEXT : button);
                break;
        }
        if (statusListener != null) statusListener.onStatusChanged(this.status);
    }

    private void showMessage(CharSequence message, CharSequence button) {
        messageLayout.setVisibility(VISIBLE);
        messageView.setText(message);
        buttonView.setText(button);
        buttonView.setVisibility(TextUtils.isEmpty(button) ? GONE : VISIBLE);
    }
}
