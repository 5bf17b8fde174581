package com.ralvadex.interactionbase.widgt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The follow button of the user headers: "关注" while not followed (or followed only by the other
 * side), "已关注" once followed, a spinner while a request runs. Clicks go to the view's own
 * OnClickListener.
 */
public class BaseAttentionView extends FrameLayout {

    public static final int NOT_FOLLOW = 0;
    public static final int FOLLOWED = 1;
    public static final int EACH_OTHER = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATUS_LOADING = STATE_LOADING;
    /** The follow type after a follow succeeded. */
    public static final int STATE_FOLLOW = FOLLOWED;
    /** The follow type after an unfollow succeeded. */
    public static final int STATE_FOLLOWED = NOT_FOLLOW;
    /** Shown once the user follows. */
    public static final int STATE_FOLLOWING = FOLLOWED;

    private TextView textView;
    private ProgressBar progressBar;
    private int concernState = NOT_FOLLOW;

    public BaseAttentionView(@NonNull Context context) {
        super(context);
        initView();
    }

    public BaseAttentionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseAttentionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar = new ProgressBar(getContext());
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setConcernState(NOT_FOLLOW);
    }

    public void setConcernState(int state) {
        concernState = state;
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        textView.setVisibility(state == STATE_LOADING ? GONE : VISIBLE);
        textView.setText(state == FOLLOWED || state == EACH_OTHER ? "已关注" : "关注");
    }
}
