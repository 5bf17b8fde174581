package com.ralvadex.interaction_evaluation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.CarScoreItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The appraisal ranking on the rating card: rank, series and score, the current series in blue.
 */
class ScoreListAdapter extends RecyclerView.Adapter<ScoreListAdapter.ScoreHolder> {
    private final Context context;
    private final List<CarScoreItemBean> items = new ArrayList<>();
    private String serialId;

    ScoreListAdapter(Context context) {
        this.context = context;
    }

    void setData(List<CarScoreItemBean> list, String serialId) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        this.serialId = serialId;
        notifyDataSetChanged();
    }

    @Override
    public ScoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScoreHolder(LayoutInflater.from(context).inflate(R.layout.interaction_evaluation_score_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ScoreHolder holder, int position) {
        CarScoreItemBean item = items.get(position);
        holder.rank.setText(String.valueOf(item.ranking > 0 ? item.ranking : position + 1));
        holder.name.setText(item.serialName);
        holder.score.setText(item.rating);
        boolean current = serialId != null && serialId.equals(item.serialId);
        holder.name.setTextColor(current ? Color.parseColor("#3377FF") : Color.parseColor("#222222"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ScoreHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView name;
        final TextView score;

        ScoreHolder(View itemView) {
            super(itemView);
            rank = (TextView) itemView.findViewById(R.id.interaction_evaluation_score_rank);
            name = (TextView) itemView.findViewById(R.id.interaction_evaluation_score_name);
            score = (TextView) itemView.findViewById(R.id.interaction_evaluation_score_value);
        }
    }
}
