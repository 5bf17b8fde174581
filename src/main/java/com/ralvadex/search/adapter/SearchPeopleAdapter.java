/*
 * Shows people as rows with a name and an avatar loaded from the bean's image. setPeople swaps in
 * a new list and refreshes every row. Tapping a row passes its bean to the registered listener and
 * then logs the row's 1-based position.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.search.R;
import com.ralvadex.search.bean.SearchPeopleBean;
import com.ralvadex.search.utils.SearchEventTracker;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;

public class SearchPeopleAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setPeople is called; getItemCount reports zero in that state.
     */
    private ArrayList<SearchPeopleBean> people;
    private OnPeopleClickListener itemClickListener;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createPeopleHolder, since this adapter
        // has only one view type.
        bindPeopleHolder((PeopleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPeopleHolder(parent, viewType);
    }

    public SearchPeopleAdapter(Context context) {
        this.context = context;
    }

    public void setPeople(ArrayList<SearchPeopleBean> people) {
        this.people = people;
        notifyDataSetChanged();
    }

    public PeopleViewHolder createPeopleHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context instead of the parent's, and attaches
        // nothing, leaving that to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.search_people_scan_item, parent, false);
        return new PeopleViewHolder(view);
    }

    public void bindPeopleHolder(PeopleViewHolder holder, final int position) {
        final SearchPeopleBean bean = people.get(position);

        holder.nameView.setText(bean.title);
        ImageLoader.load(bean.image).into(holder.avatarView);
        // The click handler uses the listener held at click time, so setOnPeopleClickListener must
        // be called before the first tap.
        holder.itemRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onPeopleClick(bean);
                // Runs after the callback and logs position + 1, so the first row is reported as
                // 1.
                SearchEventTracker.trackMorePhoto(position + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return people == null ? 0 : people.size();

    }

    public void setOnPeopleClickListener(OnPeopleClickListener listener) {
        itemClickListener = listener;
    }


    class PeopleViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView avatarView;
        public View itemRootView;

        public PeopleViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_tv_home_box_name);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_people);
            itemRootView = itemView;
        }
    }

    public interface OnPeopleClickListener {
        void onPeopleClick(SearchPeopleBean bean);
    }
}
