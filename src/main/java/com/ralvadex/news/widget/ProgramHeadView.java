/*
 * Header block for a program page: a background image, a round icon, the name, an item count, a
 * publish label, a horizontal strip of the program's people, and an optional cover card for one
 * news item. It stays GONE until bindProgram, which fills the text and images. bindAuthors then
 * merges three people lists into the adapter, and bindHeadVideo shows or hides the card.
 * Separately, the host drives a lazily created VideoAutoPlayHelper through startAutoPlay,
 * pauseAutoPlay and releasePlayer, and onAppBarOffset releases it once the app bar is fully
 * collapsed.
 */
package com.ralvadex.news.widget;

import presenter.PlayStateListener;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.ProgramAnthorAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.ProgramInfo;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.VideoAutoPlayHelper;

import java.util.ArrayList;
import java.util.List;

public class ProgramHeadView extends LinearLayout {
    private ProgramAnthorAdapter adapter;
    private VideoAutoPlayHelper autoPlayHelper;
    private PlayStateListener dataHelper;
    private OnFocusListener focusListener;
    @BindView(2131493235)
    ImageView mColumImageBg;
    @BindView(2131493399)
    ImageView mColumImageSmall;
    @BindView(2131493086)
    TextView mColumTxt;
    @BindView(2131494265)
    ProgramHeadBigImageView mHeadVideoView;
    @BindView(2131494159)
    TextView mPublishLable;
    @BindView(2131493836)
    RecyclerView mRecyclerView;
    @BindView(2131494088)
    TextView mTvCount;
    private Context context;
    /**
     * Last non-null ProgramInfo given to bindProgram; bindAuthors reads its id and setFocusProgram
     * writes into it.
     */
    private ProgramInfo programInfo;

    public interface OnFocusListener {
        void onFocusChanged(boolean z);
    }

    public void onDetach() {
    }

    public ProgramHeadView(Context context) {
        super(context);
        init(context);
    }

    public ProgramHeadView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public ProgramHeadView(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.focusListener = onFocusListener;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_cloum_head2, this, true);
        ButterKnife.bind(this);
        this.adapter = new ProgramAnthorAdapter(context);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the people strip scrolls sideways.
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        this.mRecyclerView.setAdapter(this.adapter);
        this.mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                // Every item, the last one included, gets 24 dp of space on its right.
                rect.right = DensityUtils2.dp2px(24.0f);
            }
        });
        setVisibility(View.GONE);
    }

    /**
     * The view becomes visible even when programInfo is null, but then nothing is bound.
     * followVisible is passed through to the adapter's setUsers.
     */
    public void bindProgram(ProgramInfo programInfo, boolean followVisible) {
        setVisibility(View.VISIBLE);
        if (programInfo == null) {
            return;
        }
        // Assigned before bindAuthors, which reads the id from this field rather than from its
        // parameter.
        this.programInfo = programInfo;
        this.mColumTxt.setText(programInfo.name);
        this.mTvCount.setText(String.format(getContext().getString(R.string.news_column_item_count), Integer.valueOf(programInfo.itemCount)));
        // An empty URL falls back to a bundled background drawable; otherwise the cover loader
        // fills the image.
        if (StringUtils.isEmpty(programInfo.backgroundImgUrl)) {
            this.mColumImageBg.setBackground(DensityUtils2.getDrawable(R.drawable.news_programme_head_bg));
        } else {
            ImageLoader.loadCoverImage(programInfo.backgroundImgUrl, 0, this.mColumImageBg);
        }
        com.drarono.root.image.ImageLoader.load(programInfo.icon).setCircleCrop(true).into(this.mColumImageSmall);
        String publishModelString = programInfo.getPublishModelString();
        // The label shows only for a non-empty publish string; otherwise it is removed from the
        // layout.
        if (!StringUtils.isEmpty(publishModelString)) {
            this.mPublishLable.setText(publishModelString);
            this.mPublishLable.setVisibility(View.VISIBLE);
        } else {
            this.mPublishLable.setVisibility(View.GONE);
        }
        bindAuthors(programInfo, followVisible);
        bindHeadVideo(programInfo, programInfo.tempHeaderNews);
    }

    /**
     * Changes subscribeState on the stored ProgramInfo, the same object the caller passed to
     * bindProgram, and rebinds nothing on screen. Before any non-null bind it does nothing.
     */
    public void setFocusProgram(int subscribeState) {
        ProgramInfo programInfo = this.programInfo;
        if (programInfo != null) {
            programInfo.subscribeState = subscribeState;
        }
    }

    public ProgramAnthorAdapter getmAdapter() {
        return this.adapter;
    }

    private void bindAuthors(ProgramInfo programInfo, boolean followVisible) {
        if (programInfo == null) {
            return;
        }
        // Builds one list in a fixed order: userList, then presenterUserList, then guestUserList,
        // setting roleTag to 1, 2 or 3 by source. The tags are written into the caller's UserInfo
        // objects. For example, two users, one presenter and no guests give three entries tagged
        // 1, 1, 2. A null or empty list is skipped.
        List<UserInfo> users = new ArrayList<>();
        if (!CollectionUtils.isEmpty(programInfo.userList)) {
            for (UserInfo userInfo : programInfo.userList) {
                userInfo.roleTag = 1;
                users.add(userInfo);
            }
        }
        if (!CollectionUtils.isEmpty(programInfo.presenterUserList)) {
            for (UserInfo presenter : programInfo.presenterUserList) {
                presenter.roleTag = 2;
                users.add(presenter);
            }
        }
        if (!CollectionUtils.isEmpty(programInfo.guestUserList)) {
            for (UserInfo guest : programInfo.guestUserList) {
                guest.roleTag = 3;
                users.add(guest);
            }
        }
        if (!CollectionUtils.isEmpty(users)) {
            this.adapter.setSource(this.programInfo.id);
            this.adapter.setUsers(users, followVisible);
            this.mRecyclerView.setVisibility(View.VISIBLE);
            return;
        }
        // With nobody to show, the strip becomes INVISIBLE, so it still takes up its space in the
        // layout.
        this.mRecyclerView.setVisibility(View.INVISIBLE);
    }

    private void bindHeadVideo(final ProgramInfo programInfo, News news) {
        if (news == null) {
            this.mHeadVideoView.setVisibility(View.GONE);
            return;
        }
        this.mHeadVideoView.bind(programInfo.itemCount, programInfo.itemLastUpdateTime, news);
        this.mHeadVideoView.setVisibility(View.VISIBLE);
        // The listener is replaced on every bind and captures this programInfo for the analytics
        // source id. The event always reports position 1, and the news is opened by its own type
        // after the event is sent.
        this.mHeadVideoView.setOnHeadVideoViewClick(new ProgramHeadBigImageView.VideoClickListener() {
            @Override
            public void onNewsClick(News clickedNews) {
                AnalyticsTracker.getInstance().setId(clickedNews.id).setBlock("zuijingengxin").setPosition(1).setSourceId(programInfo.id).setAction("show").setContentType(NewsTypeNames.typeName(clickedNews.type)).send();
                NewsRouter.openNewsByType(ProgramHeadView.this.getContext(), clickedNews.type, 0, clickedNews.id, 0, clickedNews);
            }
        });
    }

    public void startAutoPlay() {
        // The helper is created on the first call and reused afterwards; pauseAutoPlay and
        // releasePlayer do nothing until it exists.
        if (this.autoPlayHelper == null) {
            this.autoPlayHelper = new VideoAutoPlayHelper(getContext(), false);
        }
        VideoAutoPlayHelper videoAutoPlayHelper = this.autoPlayHelper;
        if (videoAutoPlayHelper != null) {
            videoAutoPlayHelper.onResume();
        }
    }

    public void pauseAutoPlay() {
        VideoAutoPlayHelper videoAutoPlayHelper = this.autoPlayHelper;
        if (videoAutoPlayHelper != null) {
            videoAutoPlayHelper.onPause();
        }
    }

    public void releasePlayer() {
        VideoAutoPlayHelper videoAutoPlayHelper = this.autoPlayHelper;
        if (videoAutoPlayHelper != null) {
            videoAutoPlayHelper.release();
        }
    }

    public void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        // Releases the player only when isNotCollapsed reports the bar fully collapsed.
        if (!isNotCollapsed(appBarLayout, verticalOffset) && this.autoPlayHelper != null) {
            this.autoPlayHelper.release();
        }
    }

    /**
     * An AppBarLayout's vertical offset runs from 0 down to minus its total scroll range, so the
     * sum is 0 only when fully collapsed. For a range of 300, an offset of -300 gives 0 and
     * returns false, while -120 gives 180 and returns true. A null bar, or a range of 0 or less,
     * always counts as not collapsed.
     */
    public boolean isNotCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
        return appBarLayout == null || appBarLayout.getTotalScrollRange() <= 0 || appBarLayout.getTotalScrollRange() + verticalOffset != 0;
    }
}
