package com.ralvadex.news.widget.live;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusItemView;

/**
 * The live room's anchor: avatar, name and, where asked for, the follow button. A tap on the
 * avatar or name opens the anchor's home page.
 */
public class LiveAnchorView extends LinearLayout implements View.OnClickListener {
    private CircleImageView avatarView;
    private TextView nameView;
    private FocusItemView focusView;
    private LiveModel liveModel;
    private LiveCallback callback;

    public LiveAnchorView(Context context) {
        super(context);
        initView(context);
    }

    public LiveAnchorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = DensityUtils2.dp2px(32.0F);
        avatarView = new CircleImageView(context);
        addView(avatarView, new LayoutParams(size, size));
        nameView = new TextView(context);
        nameView.setTextColor(0xFFFFFFFF);
        nameView.setPadding(DensityUtils2.dp2px(8.0F), 0, DensityUtils2.dp2px(8.0F), 0);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        focusView = new FocusItemView(context);
        addView(focusView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    /**
     * @param showFocus whether the follow button shows
     */
    public void bindData(LiveModel liveModel, LiveCallback callback, boolean showFocus) {
        this.liveModel = liveModel;
        this.callback = callback;
        if (liveModel == null || liveModel.userInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoader.load(liveModel.userInfo.avatarpath, avatarView);
        nameView.setText(liveModel.userInfo.showname);
        focusView.setVisibility(showFocus ? VISIBLE : GONE);
        focusView.setState(liveModel.isFollows ? 1 : 0);
    }

    @Override
    public void onClick(View v) {
        if (liveModel != null && liveModel.userInfo != null) {
            NewsRouter.openPersonalHomepage(getContext(), 0, liveModel.userInfo.uid);
        }
    }
}
