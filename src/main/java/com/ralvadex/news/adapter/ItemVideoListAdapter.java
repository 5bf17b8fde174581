/*
 * Shows video News cards with a title and cover. Tapping a card opens CarVideoMergeActivity for
 * that video together with the ids from setVideoIds, marks it as read and sends an analytics
 * event. setNewsList measures titles before storing the list, and holders created afterwards read
 * the resulting longTitle flag in their constructor. Each item view carries its News object as its
 * tag, which is how onClick finds the tapped item.
 */
package com.ralvadex.news.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.activity.CarVideoMergeActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ItemVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    /**
     * Null until setNewsList is called; until then, getItemCount reports 0.
     */
    private List<News> newsList;
    private boolean longTitle;
    /**
     * Copied into a fresh list on each click; while null, an empty list is passed on.
     */
    private long[] videoIds;
    private int categoryId;
    private String pageSource;

    public ItemVideoListAdapter(Context context ) {
        this.context = context;
    }

    public void setVideoIds(long[] videoIds, int categoryId) {
        this.videoIds = videoIds;
        this.categoryId = categoryId;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout root's layout_ attributes are not applied
        // here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_itemvideo_list_view, null);
        ViewHolder holder = new ViewHolder(view, longTitle);
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(newsList.get(position));
        viewHolder.itemView.setTag(newsList.get(position));
    }

    @Override
    public int getItemCount() {
        if (!CollectionUtils.isEmpty(newsList)){
            return newsList.size();
        }
        return 0;
    }

    /**
     * The list must not be null, because the loop iterates it before it is stored.
     */
    public void setNewsList(List<News> newsList) {
        //处理标题需要1行显示还是2行显示
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils2.sp2px(14.0F));
        longTitle = false;
        for (News news : newsList) {
            // The threshold is a fixed 120 sp width, whatever the card size.
            if (paint.measureText(news.title) > DensityUtils2.sp2px(120.0F)) {//标题超出文本框宽度
                longTitle = true;
                break;
            }
        }
        // The list is kept rather than copied, so later changes to it show up on the next bind.
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    public List<News> getNewsList() {
        return newsList;
    }

    /**
     * All the work is inside try, so a failure such as a non-numeric id is printed, and the
     * launch, read mark and analytics are all skipped.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        ArrayList<Long> vIds = new ArrayList<>();
        try{
            if (!CollectionUtils.isEmpty(newsList)) {
                News news = (News) view.getTag();
                if (null == news){
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Long.parseLong throws NumberFormatException for an id that is not a whole
                // number.
                long videoId = Long.parseLong(news.id);
                int pos = newsList.indexOf(news);
                if (null != videoIds) {
                    for (int i = 0, size = videoIds.length; i < size; i++) {
                        vIds.add(videoIds[i]);
                    }
                }
                // categoryId is passed as its decimal string.
                CarVideoMergeActivity.launchWithIds(context, videoId, vIds, categoryId + "", NewsTools.getCoverImage(news), 0, 0);
                //标记为已读
                NewsPageState.getInstance().markRead(news.id,news.type);
                ((MarkReadTextView)view.findViewById(R.id.tv_title)).markAsRead();

                // Sent after the launch call, tagged with a fixed channel and source type.
                AnalyticsTracker.getInstance()
                        .setNewsId(news.id)
                        .setChannel("xinxiliu")
                        .setPageSource(pageSource)
                        .withSourceType("video_manual")
                        .send();
            }
        } catch(Exception e){
            e.printStackTrace();
        }
        // Runs on every path except the early null-tag return, which calls exit on its own.
        NBSActionInstrumentation.onClickEventExit();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_bg)
        ImageView mIvVideoBg;
        @BindView(R.id.tv_title)
        MarkReadTextView mTvTitle;

        ViewHolder(View itemView, boolean longTitle) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Two minimum lines whenever any title in the list is long keep the cards level.
            mTvTitle.setMinLines(longTitle ? 2 : 1);
        }

        public void bind(News news) {
            // Uses plain setText, so no read state is applied here; covers load at width 380 with
            // 8 dp corners, or from an empty URL when there is no cover.
            mTvTitle.setText(news.title);
            if (!CollectionUtils.isEmpty(news.coverImgs))
                ImageLoader.load(NewsTools.compressImageUrl(news.coverImgs.get(0), 380), DensityUtils2.dp2px(8.0F), mIvVideoBg);
            else
                ImageLoader.load("", DensityUtils2.dp2px(8.0F), mIvVideoBg);
        }
    }
}
