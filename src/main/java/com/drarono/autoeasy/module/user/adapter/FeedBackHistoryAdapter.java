/*
 * Lists a user's feedback history and removes duplicate feedback ids across pages. setList resets
 * both the list and the set of seen ids. updateMoreDataList then appends only the models whose id
 * has not been seen before. Each row hides itself when its model is null or has no content text.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.FeedBackHistoryModel;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class FeedBackHistoryAdapter extends BaseListAdapter<FeedBackHistoryModel> {

    private static final String TAG = "FeedBackHistoryAdapter";
    private Context context;
    /**
     * Holds the ids of every model added so far; it must stay in step with mList for duplicate
     * removal to work.
     */
    private HashSet<Integer> ids;


    public FeedBackHistoryAdapter(Context context) {
        this.context = context;
        ids = new HashSet<>();
    }

    @Override
    public void setList( List<FeedBackHistoryModel> models) {
        super.setList(models);
        // Rebuilding the ids from the new list means later pages are compared only against what is
        // shown now.
        ids.clear();
        for (FeedBackHistoryModel model : models) {
            ids.add(model.getId());
        }
    }

    @Override
    public void updateMoreDataList( List<FeedBackHistoryModel> moreItems) {
        // Empty pages are ignored and trigger no refresh.
        if (CollectionUtils.isEmpty(moreItems)) {
            return;
        }
        if (CollectionUtils.isEmpty(mList)) {
            // Installs a fresh list whenever CollectionUtils reports mList empty, so the addAll
            // below has a list to add to.
            mList = new ArrayList<>();
        }

        addNewItems(moreItems);
        notifyDataSetChanged();
    }

    /**
     * 使用反馈id进行去重
     */
    private void addNewItems(List<FeedBackHistoryModel> moreItems) {
        Iterator<FeedBackHistoryModel> iterator = moreItems.iterator();
        FeedBackHistoryModel model;
        while (iterator.hasNext()) {
            model = iterator.next();
            // Null models skip the id check, so they still reach mList and show up as hidden rows.
            if (model == null) {
                continue;
            }
            // HashSet.add returns false for an id it already holds, so duplicates are dropped
            // through the iterator, which edits the caller's list itself. Example: with seen ids
            // {5, 7}, a page with ids 7 and 8 keeps only 8.
            if ( !ids.add(model.getId())) {
                iterator.remove();
            }
        }

        mList.addAll(moreItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = holder.inflateView(parent.getContext(), parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeedBackHistoryModel model = (FeedBackHistoryModel) mList.get(position);
        holder.bind(model);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.rlayout_item_feedback_history)
        RelativeLayout rlayout;
        @BindView(R.id.tv_item_feedback_history_question)
        TextView question;
        @BindView(R.id.tv_item_feedback_history_newreply)
        TextView newReply;

        public View inflateView(Context context, ViewGroup parent) {
            View view = ResourceUtils.getInflater(context).inflate(R.layout.item_feedback_history, null);
            ButterKnife.bind(this, view);
            return view;
        }


        public void bind(FeedBackHistoryModel model) {
            if (model == null || TextUtils.isEmpty(model.getContent())) {
                // An empty row stays in the list but is collapsed.
                rlayout.setVisibility(View.GONE);
            } else {
                rlayout.setVisibility(View.VISIBLE);
                question.setText(model.getContent());
                // INVISIBLE keeps the space of the new-reply marker, so the text layout does not
                // shift from row to row.
                newReply.setVisibility((model.isHaveNewReply()) ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }
}
