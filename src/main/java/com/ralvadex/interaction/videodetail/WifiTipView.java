/*
 * Full-size overlay with a pause button and a continue button that acts on an attached
 * ShortVideoView and then removes itself. setVideoView and setPlayerCallback must both be called
 * before a click. With no video view, a click only removes the overlay. Each choice also updates
 * the playing state on the VideoPresenter, sets mobile autoplay off in PlayerManager, and writes
 * the global InteractionFlags.continuePlayAllowed flag.
 */
package com.ralvadex.interaction.videodetail;

import presenter.VideoPresenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.finals.InteractionFlags;
import com.ralvadex.interaction.widget.shortvideo.ShortVideoView;
import com.ralvadex.libcommon.tools.PlayerManager;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WifiTipView extends FrameLayout implements View.OnClickListener {
    private ShortVideoView videoView;
    private VideoPresenter callback;

    public WifiTipView(Context context) {
        this(context,null);
    }

    public WifiTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WifiTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = ResourceUtils.inflate(context, R.layout.interaction_view_wifi_tip, this);
        view.findViewById(R.id.tv_pause).setOnClickListener(this);
        view.findViewById(R.id.tv_continue_play).setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        // setOnClickListener makes the view clickable even with a null listener, so taps on the
        // overlay's empty area are consumed instead of reaching views below.
        setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
        // The instrumentation enter and exit calls bracket the whole handler, including the
        // removal.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the two buttons register this listener, so any id other than tv_pause means
        // continue.
        if(view.getId() == R.id.tv_pause) {
            if(videoView != null) {
                videoView.pauseIfPlaying();
                // callback must have been set whenever videoView is set, because it is used
                // without a null check.
                callback.setPlaying(false);
                PlayerManager.getInstance().setMobileAutoPlay(false);
                InteractionFlags.continuePlayAllowed = false;
            }
        } else {
            if(videoView != null) {
                // Continuing reports playing; both choices turn mobile autoplay off, and
                // continuePlayAllowed records which button was pressed.
                videoView.startPlayback();
                callback.setPlaying(true);
                PlayerManager.getInstance().setMobileAutoPlay(false);
                InteractionFlags.continuePlayAllowed = true;
            }
        }
        ((ViewGroup)getParent()).removeView(this);
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setVideoView(ShortVideoView videoView) {
        this.videoView = videoView;
    }

    public void setPlayerCallback(VideoPresenter callback) {
        this.callback = callback;
    }
}
