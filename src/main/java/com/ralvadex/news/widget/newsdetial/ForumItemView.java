/*
 * Shows a forum recommendation block on a news detail page. setDataToView takes a ForumItemModel.
 * With more than one forum it shows a horizontal list driven by ForumItemAdapter; with exactly one
 * it shows a card with the forum's image, name, topic count and its posts in a vertical list. The
 * theme is read when the card is bound, so a theme set afterwards does not change the card's title
 * background, image style or post list. Exposure is reported through trackVisibleItems, which the
 * horizontal list calls each time scrolling settles, and tapping the card opens the single forum
 * through the NewsDetailHelper.
 */
package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.ForumItemAdapter;
import com.ralvadex.news.adapter.ForumItemMinViewAdapter;
import com.ralvadex.news.analytics.NewsAnalytics2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.ForumItemModel;
import com.ralvadex.news.model.itemmodel.ForumModel;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.FixedLinearLayoutManager;
import com.ralvadex.news.widget.itemdecoration.NewsItemDecoration;

import java.util.List;

/**
 * 论坛post入口view
 * <p>
 */
public class ForumItemView extends LinearLayout implements INewsDetailView {
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    private ForumItemAdapter adapter;
    private Context context;
    private FixedLinearLayoutManager layoutManager;
    private int itemWidth;

    @BindView(R2.id.iv_car)
    ImageView mIvCar;
    @BindView(R2.id.tv_forum_name)
    TextView mTvForumName;
    @BindView(R2.id.tv_forum_num)
    TextView mTvForumNum;
    @BindView(R2.id.text)
    TextView mTextView;
    @BindView(R2.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R2.id.rl_body)
    RecyclerView mRlBody;
    @BindView(R2.id.card_view)
    FrameLayout mCardView;
    @BindView(R2.id.fl_shadow)
    FrameLayout mFlShadow;
    private NewsDetailHelper listener;
    private ForumModel forumModel;
    /**
     * The forum shown in the single-card case, which a card click passes to openForum; only
     * setData assigns it.
     */
    private ForumModel.ListBean currentBean;
    private int theme;
    /**
     * The decoration last added to mRlBody, kept so that the next setPostList can remove it before
     * adding a new one.
     */
    private NewsItemDecoration postDecoration;

    public ForumItemView(Context context) {
        super(context);
        initView(context);
    }

    public ForumItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ForumItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.news_detail_forum_item_view, this, true);
        // Must come after the inflate, since the bound ids live in the inflated layout.
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        itemWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(76);
        // Horizontal, non-reversed list used for the multi-forum case.
        layoutManager = new FixedLinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports exposure only once a scroll comes to rest.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    trackVisibleItems();
                }
            }

        });
        adapter = new ForumItemAdapter(this.context);
        mRecyclerView.setAdapter(adapter);
        setTag("ForumItemView");
    }

    @OnClick(R2.id.card_view)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                // Ignored until setDataToView has supplied a helper; currentBean is still null if
                // no single forum has been bound.
                if (listener == null) return;
                listener.openForum(context, currentBean, 0);
                break;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDataToView(int position, INewDetailData iNewDetailData, NewsDetailHelper listener) {

        // Null or non-forum data returns before the helper is stored.
        if (iNewDetailData == null || !(iNewDetailData instanceof ForumItemModel)) {
            return;
        }
        this.listener = listener;
        forumModel = ((ForumItemModel) iNewDetailData).mModel;
        if (forumModel == null) return;
        // dataSource 1 picks the related-forums heading; any other value picks the
        // forums-you-may-like heading.
        mTextView.setText(forumModel.dataSource == 1 ? "相关论坛" : "猜你喜欢的论坛");
        // An empty or null list stops here, after the heading is set, and leaves the list and the
        // card with their previous visibility.
        if (CollectionUtils.isEmpty(forumModel.list)) return;

        // Two or more forums show the horizontal list and hide the card. Exactly one hides the
        // list, shows the card and uses the stored theme for the title background.
        if (forumModel.list.size() > 1) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mCardView.setVisibility(View.GONE);
            adapter.setDetailListener(listener);
            adapter.setItems(forumModel.list);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mCardView.setVisibility(View.VISIBLE);
            mRlTitle.setBackground(NewsTools.getForumTitleBg(0, theme));
            setData(forumModel.list.get(0));
        }
    }

    private void setData(ForumModel.ListBean listBean) {
        // A bean without forum data leaves the card's previous content in place.
        if (listBean == null || listBean.forum == null) {
            return;
        }
        currentBean = listBean;
        // Theme 1 loads a rounded image; other themes load a plain one.
        if (theme == 1){
            ImageLoader.loadRoundImage(listBean.forum.imageUrl, 0, mIvCar);
        }else {
            ImageLoader.loadImage(listBean.forum.imageUrl, 0, mIvCar);
        }
        mTvForumName.setText(listBean.forum.name);
        // %d formats topicNum as a whole number, so 37 shows as 37 followed by the posts suffix.
        mTvForumNum.setText(String.format("%d帖子", listBean.forum.topicNum));
        // With no posts, the post list keeps whatever adapter it had before.
        if (!CollectionUtils.isEmpty(listBean.postVoList)) {
            setPostList(listBean.postVoList, theme);
        }

    }

    /**
     * 展示帖子列表
     * @param postVoList
     */
    private void setPostList(List<ForumModel.ListBean.PostVoListBean> postVoList, int theme) {
        // A new adapter is built on each call with the given theme and the current helper.
        ForumItemMinViewAdapter adapter = new ForumItemMinViewAdapter(theme, postVoList,listener);
        mRlBody.setLayoutManager(new LinearLayoutManager(mRlBody.getContext()));
        NewsItemDecoration decoraion = new NewsItemDecoration().setLineInset(DensityUtils2.toPixelSize(12)).setNoSpacing(true);
        // Page type 1 uses a darker divider colour.
        if (listener != null && listener.getPageType() == 1) {
            decoraion.setDividerColor(DensityUtils2.getColor(R.color.news_color_3E3E3E));
        }
        // Each addItemDecoration adds to the list's decorations, so the previous one is removed
        // first to keep dividers from stacking when the view is bound again.
        if (postDecoration != null) {
            mRlBody.removeItemDecoration(postDecoration);
        }
        postDecoration = decoraion;
        mRlBody.addItemDecoration(decoraion);
        mRlBody.setAdapter(adapter);
    }

    @Override
    public void setViewTheme(int theme) {
        // This is the horizontal list's adapter field, not setPostList's local one; the theme is
        // also stored for a later setData and setPostList.
        adapter.setTheme(theme);
        this.theme = theme;
        if (theme == 1) {
            mRlBody.setBackground(ResourceUtils.getDrawable(R.drawable.news_rectangle_corners_2f2f2f_2f2f2f_6));
            mTextView.setTextColor(ResourceUtils.getColor(R.color.news_color_ffffff));
            mFlShadow.setBackground(ResourceUtils.getDrawable(R.drawable.news_base_layer_list_transparent_shadow));
        } else {
            mRlBody.setBackground(ResourceUtils.getDrawable(R.drawable.news_rectangle_corners_ffffff_ffffff_6));
            mTextView.setTextColor(ResourceUtils.getColor(R.color.news_color_FF222222));
            mFlShadow.setBackground(ResourceUtils.getDrawable(R.drawable.news_base_layer_list_shadow));
        }
    }

    /**
     * item埋点
     */
    public void trackVisibleItems() {
        // Needs a helper, a model and a non-empty list, all set by setDataToView.
        if (listener == null || forumModel == null || CollectionUtils.isEmpty(forumModel.list)) return;
        if (forumModel.list.size() > 1) {
            try {
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // Either position can be NO_POSITION (-1) when nothing is shown; the i < 0 check
                // then ends the loop without reporting anything.
                int startPosition = manager.findFirstVisibleItemPosition();
                int endPosition = manager.findLastVisibleItemPosition();
                for (int i = startPosition; i <= endPosition; i++) {
                    // Example: visible positions 1 to 3 in a list of 3 report indices 1 and 2,
                    // then stop at 3.
                    if(i < 0 || forumModel.list == null || i >= forumModel.list.size()) break;
                    NewsAnalytics2.reportForumPost(forumModel.list.get(i),i, listener.getPageSource(), listener.getReferrer());
                }
            } catch (Exception e) {
            }
        } else {
            // With a single forum, only index 0 is reported, whatever is on screen.
            NewsAnalytics2.reportForumPost(forumModel.list.get(0), 0, listener.getPageSource(), listener.getReferrer());
        }
    }
}
