/*
 * Shows a ranked list of car series, with each row's rating, name and rank text. The rank text of
 * the first three rows gets its own colour, and the remaining rows share a default colour. A
 * guideline in each row is placed from the rating, as the inline comment describes. Tapping a row
 * routes to the series schema through Router2. The list comes only from setRankBeans, which sets
 * the reference without notifying. Until then the list is null, and getItemCount reports zero
 * rows.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.support.constraint.Guideline;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.IntroduceAppraiseRankBean;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;

import java.util.List;

public class IntroduceAppraiseRankAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<IntroduceAppraiseRankBean.ListBean> rankBeans;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RankHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public IntroduceAppraiseRankAdapter(Context context) {
        this.context = context;
    }

    public RankHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_introduce_rank_app, parent, false);
        return new RankHolder(view);
    }

    public void bindHolder(RankHolder holder, int position) {
        // Returns early when the list is null or empty, leaving the holder untouched.
        if(CollectionUtils.isEmpty(rankBeans)){
            return;
        }

        IntroduceAppraiseRankBean.ListBean bean = rankBeans.get(position);
        if (bean == null) {
            return;
        }
        // The rating text is shown as-is, including any "分" suffix; the numeric value is parsed
        // separately below.
        holder.carCount.setText(bean.getRating());
        holder.carName.setText(bean.getSerialName());
        holder.rankNo.setText(bean.getCarLevelRanker());
        // The colours follow list position, not the rank text, so position 0 gets the first colour
        // whatever its rank says. Every branch sets a colour, so a recycled holder never keeps a
        // top-three colour.
        if (position == 0) {
            holder.rankNo.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_FE4b3a));
        } else if (position == 1) {
            holder.rankNo.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_FCC708));
        } else if (position == 2) {
            holder.rankNo.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_24E2FF));
        } else {
            holder.rankNo.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
        }
        // The bean is captured for each bind, and the click hands that bean to onItemClick.
        holder.itemView.setOnClickListener(view -> onItemClick(bean, view));

        // The "分" suffix is stripped before parsing, and the score out of ten is the guideline's
        // fraction of the row, so "4.5分" puts it at 0.45. A null or non-numeric rating is caught
        // here, and the guideline keeps whatever value the holder had before.
        try {
            float rating = Float.parseFloat(bean.getRating().replace("分", ""));
            holder.guideline.setGuidelinePercent(rating / 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    final void onItemClick(IntroduceAppraiseRankBean.ListBean item, View v) {
        // The destination is read from the bean's schema string at click time, with the adapter's
        // context used for navigation.
        Router2.build(item.getZongshuSchema()).go(context);
    }

    @Override
    public int getItemCount() {
        return rankBeans == null ? 0 : rankBeans.size();
    }

    public void setRankBeans(List<IntroduceAppraiseRankBean.ListBean> rankBeans) {
        this.rankBeans = rankBeans;
    }

    class RankHolder extends RecyclerView.ViewHolder {
        Guideline guideline;
        TextView carName;
        TextView carCount;
        TextView rankNo;

        public RankHolder(View itemView) {
            super(itemView);
            guideline = itemView.findViewById(R.id.carmodel_guideline);
            carName = itemView.findViewById(R.id.carmodel_tv_car_name);
            rankNo = itemView.findViewById(R.id.carmodel_rank_no);
            carCount = itemView.findViewById(R.id.carmodel_tv_car_count);
        }
    }
}
