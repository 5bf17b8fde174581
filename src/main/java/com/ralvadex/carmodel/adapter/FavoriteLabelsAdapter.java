/*
 * Shows a list of previously viewed car series as labels with an optional logo. Tapping a label
 * records an event and opens the series introduction screen for that entry. setLabels replaces the
 * data and redraws the list.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarModelIntroduceActivity;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class FavoriteLabelsAdapter extends RecyclerView.Adapter {
    private OnLabelClickListener labelListener;
    private Context context;
    private List<CarModelTrackBeen> labels;

    public FavoriteLabelsAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list shows zero rows through getItemCount.
     */
    public void setLabels(List<CarModelTrackBeen> labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FavoriteLabelViewHolder) holder, position);
    }

    public FavoriteLabelViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.carmodel_scroll_item, parent, false);
        return new FavoriteLabelViewHolder(v);
    }

    /**
     * Name and logo are read from the same entry used later by the click handler.
     */
    public void bindHolder(final FavoriteLabelViewHolder holder, final int position) {

        String labelName = labels.get(position).arg_serial_name;
        String logo = labels.get(position).arg_master_logo;
        holder.labelView.setText(labelName);
        // An empty logo hides the image, so a recycled holder never keeps a previous label's logo.
        if (!StringUtils.isEmpty(logo)) {
            holder.logoView.setVisibility(View.VISIBLE);
            ImageLoader.load(logo).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(holder.logoView);
        } else {
            holder.logoView.setVisibility(View.GONE);
        }

        // The entry is fetched by the bound position at tap time. The series id and name from it
        // build the intent.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the whole handler.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                EventTracker.track("new_lishiche");
                Intent intentCarModelCarDetail = CarModelIntroduceActivity.buildIntent(
                        context, labels.get(position).arg_serial_id, labels.get(position).arg_serial_name);
                context.startActivity(intentCarModelCarDetail);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The remove icon is hidden for every row in this adapter.
        holder.removeView.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return labels != null ? labels.size() : 0;
    }

    public void setLabelListener(OnLabelClickListener labelListener) {
        this.labelListener = labelListener;
    }

    /**
     * Looks up all three child views once per holder. Every row layout is expected to contain
     * them.
     */
    class FavoriteLabelViewHolder extends RecyclerView.ViewHolder {

        public ImageView logoView;
        public TextView labelView;
        public ImageView removeView;

        public FavoriteLabelViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
            removeView = (ImageView) itemView.findViewById(R.id.iv_remove_label);
        }
    }

    public interface OnLabelClickListener {
        public void onClick(int position, int action);
    }


}
