/*
 * Feeds one forum card's post list into ForumItemMinItemView rows. Each row receives its position,
 * the theme, its post and the detail helper, and renders itself from them.
 */
package com.ralvadex.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvadex.news.model.itemmodel.ForumModel;
import com.ralvadex.news.widget.ForumItemMinItemView;
import com.ralvadex.news.widget.newsdetial.NewsDetailHelper;

import java.util.List;

public class ForumItemMinViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int theme;
    private List<ForumModel.ListBean.PostVoListBean> postList;
    private NewsDetailHelper detailListener;

    public ForumItemMinViewAdapter(int theme, List<ForumModel.ListBean.PostVoListBean> postList, NewsDetailHelper listener) {
        this.theme = theme;
        this.postList = postList;
        detailListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ForumItemMinItemView itemView = new ForumItemMinItemView(parent.getContext());
        // The empty anonymous subclass exists because RecyclerView.ViewHolder is abstract; all row
        // state lives in the custom view.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ForumItemMinItemView itemView = (ForumItemMinItemView) holder.itemView;
        itemView.bind(position, theme, postList.get(position), detailListener);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never called against it.
        return postList != null ? postList.size() : 0;
    }
}
