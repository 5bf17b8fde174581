/*
 * Follow button with four display states: a text prompt to follow, a loading spinner, a followed
 * icon, or the whole view hidden. setConcernState switches child visibility to match the state,
 * and the followed state posts a switch to hidden after RESET_DELAY_MS. Only the prompt text is
 * clickable, and it forwards to the listener set through setConcernClick.
 */
package com.ralvadex.interactionbase.widgt;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.interactionbase.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ZoneConcernView extends FrameLayout {

    /**
     * Milliseconds the followed icon stays visible before the view hides itself.
     */
    public static final int RESET_DELAY_MS = 1000;

    /**
     * State codes accepted by setConcernState; any other value changes nothing.
     */
    public static int STATE_NOT_ATTENTION = 0;
    public static int STATE_LOADING = 2;
    public static int STATE_HIDDEN = 1;
    public static int STATE_ATTENTION = 3;


    /**
     * Looked up once in initView from the inflated layout, and null-checked before each use in
     * setConcernState.
     */
    private ProgressBar progressBar;
    private ImageView hasAttentionView;
    private TextView notAttentionView;
    private FrameLayout concernContainer;

    /**
     * May be null, and then taps on the prompt do nothing.
     */
    private ConcernClickListener concernClickListener;

    public ZoneConcernView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ZoneConcernView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZoneConcernView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    public void setConcernClick(ConcernClickListener listener) {
        this.concernClickListener = listener;
    }

    /**
     * 初始化ZoneConcernView这个view
     */
    private void initView() {
        // Inflates the layout with this view as parent, so the children attach here and the
        // lookups below can find them.
        inflate(getContext(), R.layout.interaction_base_concern_layout, this);
        concernContainer = (FrameLayout) findViewById(R.id.forum_concern_fl);
        progressBar = (ProgressBar) findViewById(R.id.interaction_base_pb_sd);
        hasAttentionView = (ImageView) findViewById(R.id.interaction_base_has_attention);
        notAttentionView = (TextView) findViewById(R.id.interaction_base_not_attention);

        // Only the not-followed text gets a click handler, so taps on the spinner or icon are not
        // reported.
        notAttentionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instrumentation enter and exit calls wrap the listener call.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (concernClickListener != null) {
                    concernClickListener.onConcernClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setConcernState(int concernState) {
        try {
            if (concernState == STATE_NOT_ATTENTION) {
                if (progressBar != null) {
                    progressBar.setVisibility(GONE);
                }
                if (hasAttentionView != null) {
                    hasAttentionView.setVisibility(GONE);
                }
                if (notAttentionView != null) {
                    notAttentionView.setVisibility(VISIBLE);
                }
            } else if (concernState == STATE_HIDDEN) {
                // Only this state changes the outer view's visibility, and no state sets it back
                // to VISIBLE, so the caller must do that to show the button again.
                setVisibility(GONE);
                if (progressBar != null) {
                    progressBar.setVisibility(GONE);
                }
                if (hasAttentionView != null) {
                    hasAttentionView.setVisibility(GONE);
                }
                if (notAttentionView != null) {
                    notAttentionView.setVisibility(GONE);
                }
            } else if (concernState == STATE_LOADING) {
                if (progressBar != null) {
                    progressBar.setVisibility(VISIBLE);
                }
                if (hasAttentionView != null) {
                    hasAttentionView.setVisibility(GONE);
                }
                if (notAttentionView != null) {
                    notAttentionView.setVisibility(GONE);
                }
            } else if (concernState == STATE_ATTENTION) {
                if (progressBar != null) progressBar.setVisibility(GONE);
                if (hasAttentionView != null) hasAttentionView.setVisibility(VISIBLE);
                if (notAttentionView != null) notAttentionView.setVisibility(GONE);
                // After 1000 ms the view runs setConcernState(STATE_HIDDEN) and hides itself; each
                // call in this state posts its own delayed task.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setConcernState(ZoneConcernView.STATE_HIDDEN);
                    }
                }, RESET_DELAY_MS);
            }
        } catch (Exception e) {
            // Any exception during the switch is swallowed, and the children keep whatever
            // visibility they had reached.
            return;
        }
    }

    public interface ConcernClickListener {
        void onConcernClick();
    }
}
