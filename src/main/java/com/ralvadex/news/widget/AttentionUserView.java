/*
 * Renders one followed or recommended user as an avatar, a name and a live badge inflated into
 * this LinearLayout, and routes taps on the avatar. bindUser stores the RecommendUser and list
 * position that onClick later reads, so a tap before any non-null bind does nothing. A recommended
 * entry shows a fixed label and drawable and opens a ranking page. A live user opens the live
 * player. Anyone else opens their homepage and triggers an analytics event.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.RecommendUser;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.UserImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Marks the class for the click instrumentation whose enter and exit calls bracket onClick.
 */
@NBSInstrumented
public class AttentionUserView extends LinearLayout implements View.OnClickListener {

    private Context context;

    @BindView(R.id.circle_img_user)
    UserImageView mUserImage;
    @BindView(R.id.tv_name)
    TextView mUserTxt;
    @BindView(R.id.live_image)
    ImageView mLiveImage;

    public static final int UNSET_VALUE = -2222;
    private int position;

    public AttentionUserView(Context context) {
        super(context);
        initView(context);
    }

    public AttentionUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AttentionUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors funnel here. ButterKnife.bind must follow the inflate because it
     * looks up the three bound views among the children the inflate has just attached to this
     * layout.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_item_personal_attention, this, true);
        ButterKnife.bind(this);

        setBackgroundColor(
                DensityUtils2.getColor(R.color.news_color_00000000));
        // Only the avatar is clickable, so taps on the name or the live badge do not reach
        // onClick.
        mUserImage.setOnClickListener(this);
    }

    RecommendUser recommendUser;

    /**
     * A null argument returns early and keeps the previous user and position, so a recycled view
     * goes on showing and acting on its last user.
     */
    public void bindUser(RecommendUser data, int position) {
        if (data == null) {
            return;
        }
        this.position = position;
        this.recommendUser = data;
        if (data.isRecommed) {
            mUserImage.setImageDrawable(ResourceUtils.getDrawable(R.drawable.news_ico_tab_drarono_focus_more));
            mUserTxt.setText("关注更多");
            mUserImage.setAuthstatus(-1);
            mLiveImage.setVisibility(View.GONE);
        } else {
            ImageLoader.load(ImageUrlUtils.getImageUrl(data.avatarPath), mUserImage);
            mUserTxt.setText(data.showName);
            mUserImage.setAuthstatus(data.authstatus);
            if (data.liveType == 1) { // 1- 直播中
                mLiveImage.setVisibility(View.VISIBLE);
            } else {
                mLiveImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Exit is called before returning so that each enter call stays paired with an exit.
        if (recommendUser == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (recommendUser.isRecommed) {
            Router2.build("autoapp.scheme://autoapp.example/xuanche.carrank?type=5&from=3&level=").go(context);
        } else {
            if (recommendUser.liveType == 1) { // 1- 直播中
                WatchLiveActivity.launch(context, recommendUser.liveVideoId);
            } else {
                // The position is stored as passed to bindUser and reported one-based, so a user
                // bound at position 0 is sent as position 1.
                NewsRouter.openPersonalHomepage(context, 0, recommendUser.uid);
                AnalyticsTracker.getInstance()
                        .setId(recommendUser.uid)
                        .setChannel("yichehao")
                        .setTab("wodeguanzhu")
                        .setPosition(position + 1)
                        .send();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
