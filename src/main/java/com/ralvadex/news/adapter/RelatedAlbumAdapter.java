/*
 * Shows related news entries as ItemViewArticle3 rows, passing each News, its position and the
 * shared NewsItemActions to the item view's setNightData. The list starts as an immutable empty
 * list; setNewsList swaps in a new list, with null turned into the empty list, and addNews appends
 * to the current list.
 */
package com.ralvadex.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.model.News;
import com.ralvadex.news.widget.item.ItemViewArticle3;
import com.ralvadex.news.widget.item.NewsItemActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RelatedAlbumAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Collections.emptyList cannot be added to, which is why addNews replaces an empty list before
     * appending.
     */
    private List<News> newsList= Collections.emptyList();
    private NewsItemActions itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindAlbumViewHolder((RaViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent, viewType);
    }

    public RelatedAlbumAdapter(Context context, NewsItemActions listener){
        this.context = context;
        this.itemListener = listener;
    }

    public RaViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_related_album, parent, false);
        return new RaViewHolder(itemView);
    }

    /**
     * The adapter position goes to the item view along with the listener, so actions from that row
     * can report where they came from.
     */
    public void bindAlbumViewHolder(RaViewHolder holder, @SuppressLint("RecyclerView") int position) {
        News news = newsList.get(position);
        holder.mItem.setNightData(position, news, itemListener);
    }

    @Override
    public int getItemCount() {

        return newsList.size();
    }

    public List<News> getNewsList() {
        return newsList;
    }

    /**
     * Keeps the caller's list reference rather than a copy and refreshes every row.
     */
    public void setNewsList(List<News> newsList) {
        this.newsList = newsList != null ? newsList : Collections.emptyList();
        notifyDataSetChanged();
    }

    public void addNews(List<News> newsList) {
        // Any empty current list, including the initial immutable one, is swapped for a fresh
        // ArrayList so addAll cannot fail.
        if (CollectionUtils.isEmpty(this.newsList)) {
            this.newsList = new ArrayList<>();
        }
        // Empty input returns without a refresh; if the current list was also empty, it has still
        // been replaced by a new empty ArrayList.
        if (CollectionUtils.isEmpty(newsList)) {
            return;
        }
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    class RaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.news_item_view_article)
        ItemViewArticle3 mItem;

        RaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
