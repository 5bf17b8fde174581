/*
 * Shows short-video News cards sized from the screen width, and keeps in currentHolder the card
 * whose cover is swapped for an animated image. setNewsList stores the list and decides whether
 * any title needs two lines, and holders created afterwards take that flag together with the
 * computed card size. bindItem starts playback on position 0 while playingPosition is still 0. The
 * public scrollListener, which this adapter never attaches itself, moves playback to another card
 * each time scrolling stops. Clicks find their item through the position stored as each item
 * view's tag.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemShortVideoListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<News> newsList = new ArrayList<>();
    private boolean titleOverflow;
    /**
     * 0 after setNewsList, so binding position 0 starts playback; INVALID_POSITION while
     * scrolling; otherwise the position picked when scrolling last stopped.
     */
    private int playingPosition = 0;
    private static final int INVALID_POSITION = -1;
    private final int screenWidth;
    private final int itemWidth;
    /**
     * Card picture size in pixels, fixed at construction and handed to every new ViewHolder.
     */
    private final int itemHeight;//ItemView的宽高
    private ItemShortVideoListAdapter.OnItemClickListener itemClickListener;
    /**
     * Holder last started by bindItem or by the scroll listener; the next scroll stop calls
     * setPlaying(false) on it before starting a different holder.
     */
    private ItemShortVideoListAdapter.ViewHolder currentHolder;

    //itemView播放状态的监听器
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Margin that the final card's right edge has to clear before isLastItemVisible counts it
        // as fully shown.
        public int spacing = DensityUtils2.dp2px(4.0F);

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // bindItem only starts playback while playingPosition is 0, so items bound during a
            // scroll never start on their own.
            playingPosition = INVALID_POSITION;//滚动时默认不播放
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Playback is chosen only once the list comes to rest.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int childCount = recyclerView.getChildCount();
                if(childCount < 2){   //只有一个itemView时不处理
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // Example: with paddingLeft 0, a first card 300 px wide whose right edge is at 250
                // is partly scrolled off, so the check below skips it.
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                //第一个可视的View
                View firstVisibleView = layoutManager.findViewByPosition(firstVisible);
                //如果第一个可视的View没有全显示出来，则播放其他的View
                if (firstVisibleView.getRight() - recyclerView.getPaddingLeft() < firstVisibleView.getWidth()) {
                    //如果最后一个View完全显示出来则播放最后一个,否则播放第一个的下一个，不能两个同时在播放
                    if (isLastItemVisible(recyclerView, layoutManager, lastVisible)) {
                        // The final item is fully shown, so it plays instead of the clipped first
                        // card.
                        playingPosition = lastVisible;
                    } else {
                        // Otherwise the card right after the clipped first one plays.
                        playingPosition = firstVisible + 1;
                    }
                } else {
                    playingPosition = firstVisible;
                }

                // findViewHolderForAdapterPosition returns null when the position has no laid-out
                // view.
                ViewHolder newHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(playingPosition);
                // Comparing by identity keeps a card that is already playing from being reloaded.
                if (newHolder != currentHolder) {
                    currentHolder.setPlaying(false);
                    newHolder.setPlaying(true);
                    currentHolder = newHolder;
                }
            }
        }

        //判断最后一个View是否完全显示
        private boolean isLastItemVisible(RecyclerView recyclerView, LinearLayoutManager manager, int lastVisiblePosition) {
            // True only when the last visible position is the final adapter item and its right
            // edge sits at least spacing inside the right padding; for example, width 1080,
            // paddingRight 0 and a 12 px spacing need a right edge of at most 1068.
            return lastVisiblePosition == getItemCount() - 1 && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getRight() <= recyclerView.getWidth() - recyclerView.getPaddingRight() - spacing;
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only ever returns this ViewHolder type, so the cast holds.
        ItemShortVideoListAdapter.ViewHolder viewHolder1 = (ItemShortVideoListAdapter.ViewHolder) viewHolder;
        bindItem(viewHolder1, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public ItemShortVideoListAdapter(Context context) {
        this.context = context;
        screenWidth = DensityUtils2.getScreenWidth();
        // Example: a 1080 px screen where 4 dp is 12 px gives (1080 - 12) / 2.891 ≈ 369 px wide,
        // and 160 * 369 / 120 = 492 px high.
        itemWidth = (int) ((screenWidth - DensityUtils2.dp2px(4.0F)) / 2.891f);
        itemHeight = (int) (160f * itemWidth / 120f);
    }

    /**
     * A null list becomes an empty one. The title flag only reaches holders created after this
     * call, because ViewHolder applies the minimum line count in its constructor and recycled
     * holders keep the count they already have.
     */
    public void setNewsList(List<News> newsList) {
        this.playingPosition = 0;
        this.newsList = newsList != null ? newsList : new ArrayList<News>();
        titleOverflow = false;
        if (CollectionUtils.isEmpty(this.newsList)) {
            notifyDataSetChanged();
            return;
        }
        //处理标题需要1行显示还是2行显示
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils2.sp2px(14.0F));
        for (News news : newsList) {
            // Titles are measured at 14 sp against the card width less 16 sp; the first title that
            // does not fit ends the scan.
            if (paint.measureText(news.title) > itemWidth - DensityUtils2.sp2px(16.0F)) {//标题超出文本框宽度
                titleOverflow = true;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public ItemShortVideoListAdapter setOnItemClickListener(ItemShortVideoListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public ItemShortVideoListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = DensityUtils2.inflate(parent.getContext(), R.layout.news_adapter_item_shortvideo_list, parent, false);
        ItemShortVideoListAdapter.ViewHolder viewHolder = new ItemShortVideoListAdapter.ViewHolder(view, itemWidth, itemHeight, titleOverflow);
        // The adapter itself handles every card click and finds the item from the view's tag.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    public void bindItem(ItemShortVideoListAdapter.ViewHolder viewHolder, int position) {
        viewHolder.bind(newsList.get(position));
        // Only position 0 starts playing here, and only if no scroll has happened since the last
        // setNewsList.
        if (position == 0 && playingPosition == position) {
            viewHolder.setPlaying(true);
            currentHolder = viewHolder;
        }
        // onClick reads this Integer back as the list position.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onClick(View v) {
        // Each return path calls onClickEventExit once, to pair with this enter call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Object tag = v.getTag();
        if (tag == null){
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int position = (int) tag;
        News news = newsList.get(position);
        if (itemClickListener != null) itemClickListener.onItemClick(news, position);
        ((MarkReadTextView)v.findViewById(R.id.txt_title)).markAsRead();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as item ids.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(News news, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_pic_root)
        RelativeLayout mRlPicRoot;
        @BindView(R.id.iv_bg)
        ImageView mIvBg;
        @BindView(R.id.tv_username)
        TextView mTvUsername;
        @BindView(R.id.played_times)
        TextView mPlayedTimes;
        @BindView(R.id.txt_title)
        MarkReadTextView mTxtTitle;
        private News news;

        ViewHolder(View itemView, int itemWidth, int itemHeight, boolean overflow) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The picture area gets the fixed card size; the title keeps the same width but wraps
            // its height.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);

            mRlPicRoot.setLayoutParams(lp);
            lp = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Two minimum lines whenever any title overflows keep all cards the same height.
            mTxtTitle.setMinLines(overflow ? 2 : 1);
            mTxtTitle.setLayoutParams(lp);

        }

        public void bind(News news) {
            // A null item leaves the holder showing whatever it last displayed.
            if (news == null) return;
            this.news = news;
            // When there is no cover, an empty URL is loaded into the view.
            if (!CollectionUtils.isEmpty(news.coverImgs))
                ImageLoader.load(NewsTools.compressImageUrl(news.coverImgs.get(0), 380), DensityUtils2.dp2px(0.0F),
                        mIvBg);
            else
                ImageLoader.load("", DensityUtils2.dp2px(0.0F), mIvBg);
            mTxtTitle.setReadText(news.title, news.id, news.type);
            // Falls back to a fixed editor label when there is no user display name.
            if (news.user != null && !TextUtils.isEmpty(news.user.showname)) {
                mTvUsername.setText(news.user.showname);
            } else {
                mTvUsername.setText("资讯编辑");
            }
            mPlayedTimes.setText(DensityUtils2.formatCount(news.visitCount));
        }

        public void setPlaying(boolean isPlaying) {
            // Cards without an animated image URL never change when played or stopped.
            if (news == null || TextUtils.isEmpty(news.imageGifUrl)) {
                return;
            }

            if (isPlaying) {
                ImageLoader.load(news.imageGifUrl, 0, mIvBg);
            } else if (!CollectionUtils.isEmpty(news.coverImgs)) {
                ImageLoader.load(news.coverImgs.get(0), DensityUtils2.dp2px(0.0F), mIvBg);
            } else {
                ImageLoader.load("", DensityUtils2.dp2px(0.0F), mIvBg);
            }

        }
    }

}
