package com.ralvadex.news.widget.live;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.NewsRecommendLive;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.item.ItemRecommendGridLiveView;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.FocusItemView;

/**
 * Shown when a live has ended: its title, the anchor with the follow button, and ways out (the
 * anchor's page, other lives, close).
 */
public class LiveCompleteView extends RelativeLayout {

    @BindView(R.id.live_title)
    TextView mLiveTitle;
    @BindView(R.id.user_image)
    CircleImageView mUserImage;
    @BindView(R.id.live_user_name)
    TextView mLiveUserName;
    @BindView(R.id.focus_view)
    FocusItemView mFocusBtn;
    @BindView(R.id.live_other)
    TextView mLiveOther;
    @BindView(R.id.live_close)
    ImageView MliveClose;
    @BindView(R.id.ll_live_footer)
    LinearLayout mLivefooter;
    @BindView(R.id.rl_live_recommend)
    RecyclerView mRecommend;

    private LiveModel liveModel;
    private final List<NewsRecommendLive> recommendLives = new ArrayList<>();

    public LiveCompleteView(Context context) {
        super(context);
        initView(context);
    }

    public LiveCompleteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_live_complete_view, this, true);
        ButterKnife.bind(this);
        mRecommend.setLayoutManager(new GridLayoutManager(context, 2));
        mRecommend.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new ItemRecommendGridLiveView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((ItemRecommendGridLiveView) holder.itemView).setData(position, recommendLives.get(position));
            }

            @Override
            public int getItemCount() {
                return recommendLives.size();
            }
        });
    }

    /**
     * Other lives to watch, under the ended one.
     */
    public void setRecommendList(List<NewsRecommendLive> list) {
        recommendLives.clear();
        if (!CollectionUtils.isEmpty(list)) {
            recommendLives.addAll(list);
        }
        mRecommend.setVisibility(recommendLives.isEmpty() ? GONE : VISIBLE);
        mRecommend.getAdapter().notifyDataSetChanged();
    }

    /**
     * The live could not be loaded: only the way out stays.
     */
    public void showError() {
        mLiveTitle.setText("加载失败");
        mLivefooter.setVisibility(GONE);
    }

    public void setDataToView(LiveModel liveModel) {
        this.liveModel = liveModel;
        if (liveModel == null) {
            return;
        }
        mLiveTitle.setText(liveModel.title);
        if (liveModel.userInfo != null) {
            ImageLoader.load(liveModel.userInfo.avatarpath, mUserImage);
            mLiveUserName.setText(liveModel.userInfo.showname);
        }
        mFocusBtn.setState(liveModel.isFollows ? 1 : 0);
        mLivefooter.setVisibility(VISIBLE);
    }

    @OnClick({R.id.user_image, R.id.live_other, R.id.live_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.user_image) {
            if (liveModel != null && liveModel.userInfo != null) {
                NewsRouter.openPersonalHomepage(getContext(), 0, liveModel.userInfo.uid);
            }
        } else if (id == R.id.live_other || id == R.id.live_close) {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        }
    }
}
