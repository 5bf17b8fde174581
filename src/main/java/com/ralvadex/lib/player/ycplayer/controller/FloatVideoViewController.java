/*
 * Controls a floating video window: it turns clicks into ActionListener callbacks, shows a loading
 * indicator while the player buffers, and shows or hides a text tip. A tap on the close icon is
 * reported as a close, and a tap anywhere else on the controller is reported as a content click.
 * Play-state changes come from the base controller and drive the loading view's visibility. It
 * also answers the base controller's network-warning query with false.
 */
package com.ralvadex.lib.player.ycplayer.controller;

import presenter.PlayerUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.lib.player.R;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dueeeke.videoplayer.player.VideoView;

@NBSInstrumented
public class FloatVideoViewController extends BaseVideoController implements View.OnClickListener {
    private static final String TAG = "FloatVideoViewControlle";
    private ImageView closeButton;
    private ActionListener actionListener;
    private TextView tipText;

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the whole handler, so the exit call
        // runs on both branches.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Two views send clicks here: the close icon, and the controller itself, which was
        // registered in the constructor.
        if (view == closeButton) {
            if (actionListener != null) {
                actionListener.onCloseClick();
            }
        } else {
            if (actionListener != null) {
                actionListener.onContentClick();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private RelativeLayout loadingView;

    public FloatVideoViewController(@NonNull Context context) {
        this(context, null);
    }

    public FloatVideoViewController(@NonNull Context context,
                                    @Nullable AttributeSet attrs) {
        // Passes -1 as the default style attribute to the three-argument constructor.
        this(context, attrs, -1);
    }

    public FloatVideoViewController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These lookups run after super returns and rely on the layout from getLayoutId already
        // being part of this view.
        this.tipText = findViewById(R.id.video_player_cover);
        this.closeButton = findViewById(R.id.iv_close);
        setOnClickListener(this);
        closeButton.setOnClickListener(this);
        this.loadingView = findViewById(R.id.rl_tip_loading);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.videoplayer_yc_controller_float_controller;
    }

    /**
     * The tip stays visible until hideTip is called, and the text is replaced on each call.
     */
    public void showTip(String text) {
        tipText.setText(text);
        tipText.setVisibility(VISIBLE);
    }

    public void hideTip() {
        // GONE rather than INVISIBLE, so the hidden tip takes up no space in the layout.
        tipText.setVisibility(GONE);
    }

    public void setOnActionClick(ActionListener listener) {
        // Passing null turns both click callbacks into no-ops, because onClick checks for null
        // before each call.
        this.actionListener = listener;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // Calls the base class first so its own state handling runs before the loading view is
        // updated here.
        super.onPlayStateChanged(playState);
        Log.d(TAG, "onPlayStateChanged: " + PlayerUtils.getPlayStateName(playState));

        // the loading tip shows only while buffering and is hidden on error, playing and buffered
        switch (playState) {
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_BUFFERED:
                loadingView.setVisibility(GONE);
                break;
            case VideoView.STATE_BUFFERING:
                loadingView.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public boolean showNetWarning() {
        // Returning false tells the base controller that no network warning is shown for this
        // floating view.
        return false;
    }

    /**
     * Lets the host react to the two kinds of tap that onClick distinguishes.
     */
    public interface ActionListener {
        void onCloseClick();

        void onContentClick();
    }
}
