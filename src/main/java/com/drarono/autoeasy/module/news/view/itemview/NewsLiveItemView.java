/*
 * Renders one live-stream row. setData stores a NewsLiveModel.Video and its list position, sizes
 * and skins the status badge, loads the cover, and builds the host line and a description whose
 * date format depends on the video status. Tapping the row opens the stream by urlSchema or by
 * live id and logs exposure. It then reports the click to a LiveClickEventListener if one is set,
 * otherwise through NewsItemEvent with source 24 and type "9". Tapping the avatar or nickname
 * opens the host's personal center. The view registers with SkinManager, so apply() reloads its
 * skinned backgrounds when the skin changes.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.WatchLiveActivtiy;
import com.drarono.autoeasy.module.news.model.NewsLiveModel;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.tool.SchemeJumpUtils;
import com.ralvadex.carmodel.utils.DateUtils2;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.RatioImageView;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public class NewsLiveItemView extends LinearLayout implements View.OnClickListener, SkinApplyImp {
    @BindView(R.id.iv_pic)
    RatioImageView mIvPic;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.user_bar)
    View mUserBarView;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.tv_nick_name)
    TextView mUserName;
    private NewsLiveModel.Video mVideo;
    /**
     * Screen width divided by 375. On a 750-px-wide screen it is 2.0, so translate(20f) yields 40
     * px.
     */
    private float ONE;
    /**
     * List position of this row, passed on to analytics and the click listener.
     */
    private int mPosition;
    private LiveClickEventListener mLiveClickEventListener;

    public NewsLiveItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Layout inflation and ButterKnife binding must happen before setData or apply touch the bound
     * fields.
     */
    private void initView() {
        ONE = ResourceUtils.getScreenWidth() / 375f;
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        ResourceUtils.inflate(this.getContext(), R.layout.view_item_live, this);
        ButterKnife.bind(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tap before setData, or with a null video, only runs the tracing calls.
                if (mVideo != null) {

                    // Without a schema, the stream is opened by live id. A schema jump needs an
                    // AppCompatActivity context, and any exception it throws is printed and
                    // swallowed so the analytics calls below still run.
                    if (TextUtils.isEmpty(mVideo.urlSchema)) {
                        WatchLiveActivtiy.start(v.getContext(), String.valueOf(mVideo.liveid), 24);
                    } else {
                        try {
                            SchemeJumpUtils.jump((AppCompatActivity) v.getContext(), mVideo.urlSchema);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Analytics2.NewsExposureTracker.onLiveClick(mVideo, mPosition);
                    // A listener that has been set replaces the default NewsItemEvent report; it
                    // does not run in addition to it.
                    if (mLiveClickEventListener != null) {
                        mLiveClickEventListener.click(mVideo, mPosition);
                    } else {
                        NewsItemEvent.onItemClickEvent(24, mPosition, String.valueOf(mVideo.liveid), "9");
                    }

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_selector_white));
        // The hosting context must implement ISkinChangedListener; otherwise this cast throws
        // ClassCastException while the view is being built.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
    }

    /**
     * The position and video are stored even when the video is null; then taps do nothing, but the
     * old text and images stay on screen.
     */
    public void setData(int position, NewsLiveModel.Video video) {
        this.mPosition = position;
        this.mVideo = video;
        if (video != null) {
            // Always passes false here, so the badge uses the larger sizes.
            setTvStateSize(video, false);
            mTvState.setBackgroundDrawable(getStatusBackground());
            ImageLoader2.getInstance().displayImage(video.coverimg, mIvPic);
            // Status 2 is the same case that gets the wider badge and the bg_live_state_0
            // background.
            mIvPlay.setSelected(video.status == 2);
            mTvTitle.setText(video.title);
            StringBuilder stringBuilder = new StringBuilder();
            // The description is filled only when there is a host user. Without one, the avatar is
            // made INVISIBLE, so it still takes up its space, and the listeners are removed, so
            // onClick never sees a null user.
            if (video.user != null) {
                mIvAvatar.setVisibility(View.VISIBLE);
                mIvAvatar.setSmallIndentifyData(video.user);
                mIvAvatar.setOnClickListener(this);
                mUserName.setOnClickListener(this);
                mUserName.setText(getResources().getString(R.string.H_host) + video.user.nickName);
                stringBuilder.append(getDescription());
            } else {
                mIvAvatar.setVisibility(View.INVISIBLE);
                mIvAvatar.setOnClickListener(null);
                mUserName.setOnClickListener(null);
                mUserName.setText("");
            }
            mTvDescription.setText(stringBuilder.toString());
        }
    }

    /**
     * Status 2 gets a wider badge: 57x20 units against 36x20, or 46x16 against 30x16 when
     * useSmallSize is true. Each size is scaled by translate.
     */
    private void setTvStateSize(NewsLiveModel.Video video, boolean useSmallSize) {
        ViewGroup.LayoutParams lp = mTvState.getLayoutParams();
        if (video.status == 2) {
            lp.width = translate(useSmallSize ? 46f : 57f);
            lp.height = translate(useSmallSize ? 16f : 20f);
        } else {
            lp.width = translate(useSmallSize ? 30f : 36f);
            lp.height = translate(useSmallSize ? 16f : 20f);
        }
        mTvState.setLayoutParams(lp);
    }

    /**
     * The cast truncates, so 20 units at ONE = 2.75 gives 55 px, not 55.0 rounded.
     */
    private int translate(float num) {
        return (int) (ONE * num);
    }


    /**
     * The text always starts with two spaces. Status 1 shows month-day time and visitors, 2 shows
     * visitors only, 4 shows the date without time, and 0, 3 or any other value shows full date
     * and time, each followed by the spectator label.
     */
    private String getDescription() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("  ");
        switch (mVideo.status) {
            case 0:
            case 3:
            default:
                stringBuilder.append(getDate("yyyy-MM-dd HH:mm"));
                stringBuilder.append("  ");
                stringBuilder.append(getSpectator());
                stringBuilder.append(getResources().getString(R.string.H_spectator));
                break;

            case 2:
                stringBuilder.append(getSpectator());
                stringBuilder.append(getResources().getString(R.string.H_spectator));
                break;

            case 1:
                stringBuilder.append(getDate("MM-dd HH:mm"));
                stringBuilder.append("  ");
                stringBuilder.append(ResourceUtils.formatCount(mVideo.totalvisit));
                stringBuilder.append(getResources().getString(R.string.H_spectator));
                break;

            case 4:
                stringBuilder.append(getDate("yyyy-MM-dd"));
                stringBuilder.append("  ");
                stringBuilder.append(getSpectator());
                stringBuilder.append(getResources().getString(R.string.H_spectator));
                break;

        }
        return stringBuilder.toString();
    }

    private String getSpectator() {
        return ResourceUtils.formatCount(mVideo.totalvisit);
    }

    /**
     * begintime is parsed in the yyyyMMddHHmmss layout and reformatted with the given pattern. Any
     * exception leaves the result empty, so the date disappears but the spacing around it is kept.
     */
    private String getDate(String pattern) {
        String dateString = "";
        try {
            dateString = DateUtils2.formatDate(DateUtils2.parseDate(mVideo.begintime, "yyyyMMddHHmmss"), pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Maps status 1, 2 and 3 to their own labels; 0 and any other value get the H_repost label.
     */
    private String getStatusString() {
        String word = "";
        switch (mVideo.status) {
            case 0:
            default:
                word = getResources().getString(R.string.H_repost);
                break;

            case 1:
                word = getResources().getString(R.string.H_preview);
                break;

            case 2:
                word = getResources().getString(R.string.H_going);
                break;

            case 3:
                word = getResources().getString(R.string.H_ended);
                break;
        }
        return word;
    }

    /**
     * A null video and statuses 0, 3 or any unknown value share bg_live_state_2; status 2 uses
     * bg_live_state_0 and status 1 uses bg_live_state_1. All come from SkinManager, so they follow
     * the current skin.
     */
    private Drawable getStatusBackground() {
        Drawable background;
        if (mVideo == null) {
            background = SkinManager.getInstance().getDrawable(R.drawable.bg_live_state_2);
        } else {
            switch (mVideo.status) {
                case 0:
                default:
                    background = SkinManager.getInstance().getDrawable(R.drawable.bg_live_state_2);
                    break;

                case 2:
                    background = SkinManager.getInstance().getDrawable(R.drawable.bg_live_state_0);
                    break;
                case 1:
                    background = SkinManager.getInstance().getDrawable(R.drawable.bg_live_state_1);
                    break;
                case 3:
                    background = SkinManager.getInstance().getDrawable(R.drawable.bg_live_state_2);
                    break;

            }
        }
        return background;
    }

    /**
     * Called by SkinManager when the skin changes. It reloads the badge and row backgrounds from
     * the new skin and skips the badge while mTvState is null.
     */
    @Override
    public void apply() {
        if (mTvState != null) {
            mTvState.setBackgroundDrawable(getStatusBackground());
        }
        this.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.bg_selector_white));
    }

    /**
     * Only avatar and nickname taps reach here, and those listeners exist only while video.user is
     * non-null.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_avatar:
            case R.id.tv_nick_name:
                PersonalCenterActivity.start(getContext(), mVideo.user);
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * Replaces the default NewsItemEvent click report and receives the tapped video and its list
     * position.
     */
    public interface LiveClickEventListener {
        void click(NewsLiveModel.Video video, int position);
    }

    public void setLiveClickEventListener(LiveClickEventListener liveClickEventListener) {
        this.mLiveClickEventListener = liveClickEventListener;
    }
}
