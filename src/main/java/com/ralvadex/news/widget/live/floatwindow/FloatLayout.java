/*
 * Rounded card that holds the floating player, a close button and a cover text view. The
 * constructor binds the three views with ButterKnife. Clicks go to an ActionListener set through
 * setOnActionClick. setCoverText and clearCoverText switch the cover between an opaque message
 * panel and a transparent layer over the video.
 */
package com.ralvadex.news.widget.live.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.lib.player.detail.BpVideoView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;

/**
 * @Description: 包含PlayerView的Layout
 */
public class FloatLayout extends CardView implements View.OnClickListener{

    @BindView(R2.id.video_player)
    BpVideoView mBpVideoView;
    @BindView(R2.id.iv_close)
    ImageView mIvClose;
    @BindView(R2.id.video_player_cover)
    TextView mBpCoverView;

    private int coverColor;

    private ActionListener actionListener;
    public FloatLayout(Context context) {
        this(context,null);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public FloatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_view_float_live_window,this);
        // Binding must follow inflate, because the bound views exist only once the layout is
        // inflated into this card.
        ButterKnife.bind(this);
        mBpVideoView.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mBpCoverView.setOnClickListener(this);

        setRadius(DensityUtils2.dp2px(10));
        coverColor = getResources().getColor(R.color.news_color_1E1E20);

    }

    @Override
    public void onClick(View v) {

        // Clicks on the video view also arrive here but match neither id, so they produce no
        // callback. With no listener set, close and cover clicks do nothing.
        if (v.getId() == R.id.iv_close) {
            if (actionListener != null) {
                actionListener.onClose();
            }
        } else if(v.getId() == R.id.video_player_cover) {
            if (actionListener != null) {
                actionListener.onCoverClick();
            }
        }
    }

    public void setCoverText(String text) {

        mBpCoverView.setText(text);
        // The opaque background hides the video behind the message; clearCoverText makes it
        // transparent again.
        mBpCoverView.setBackgroundColor(coverColor);
    }

    public void clearCoverText() {
        mBpCoverView.setText("");
        mBpCoverView.setBackgroundColor(Color.TRANSPARENT);
    }

    public interface ActionListener {
        void onClose();
        void onCoverClick();
    }

    public void setOnActionClick(ActionListener listener) {
        actionListener = listener;
    }

    public BpVideoView getBpVideoView() {
        return mBpVideoView;
    }
}
