/*
 * Lists option buttons for a configuration filter, where an entry flagged isAll stands for "all".
 * A tap updates isSetelect on the shared beans so that the all entry stays consistent with the
 * other entries, then redraws every row. Each time a list is set it is also handed to
 * CarParamManager.syncAllOption.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.common.CarParamManager;

import java.util.List;

public class ConfigDetailAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, stored as given. Taps change its beans in place.
     */
    private List<ConfigBean.CarOptionDetailBean> options;
    private Context context;

    public ConfigDetailAdapter(Context context, List<ConfigBean.CarOptionDetailBean> options) {
        this.context = context;
        this.options = options;
        CarParamManager.syncAllOption(options);
    }

    /**
     * Replaces the list and syncs it, but does not notify, so the caller must refresh the view.
     */
    public void setData(List<ConfigBean.CarOptionDetailBean> options) {
        this.options = options;
        CarParamManager.syncAllOption(options);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOption((ConfigDetailViewHolder) holder, position);
    }

    public ConfigDetailViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_config_detail, viewGroup, false);
        return new ConfigDetailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    /**
     * A null entry returns without binding, so the holder keeps whatever it showed before.
     */
    public void bindOption(ConfigDetailViewHolder viewHolder, int position) {
        final ConfigBean.CarOptionDetailBean option = options.get(position);
        if (option == null)
            return;
        viewHolder.filterButton.setSelected(option.isSetelect);
        viewHolder.filterButton.setText(option.tip);

        viewHolder.filterButton.setOnClickListener(v -> onOptionClick(option, v));
    }

    /**
     * Branches on the option's state before the tap. With [All, A, B] all selected, tapping A
     * clears A and All. Tapping a selected All clears every entry, and tapping an unselected All
     * selects every entry.
     */
    final void onOptionClick(ConfigBean.CarOptionDetailBean option, View view) {
        final boolean select = option.isSetelect;
        if (select) {
            if (!option.isAll) {
                option.isSetelect = false;
                //取消选中普通项时，如果“全部”项已选中需取消选中
                ConfigBean.CarOptionDetailBean all = null;
                // Only the first entry flagged isAll is treated as the all option.
                for (ConfigBean.CarOptionDetailBean optionDetailBean : options) {
                    if (optionDetailBean.isAll) {
                        all = optionDetailBean;
                        break;
                    }
                }
                if (all != null && all.isSetelect) {
                    all.isSetelect = false;
                }
            } else {
                for (ConfigBean.CarOptionDetailBean optionDetailBean : options) {
                    optionDetailBean.isSetelect = false;
                }
            }
        } else {
            if (!option.isAll) {
                option.isSetelect = true;
                ConfigBean.CarOptionDetailBean all = null;
                // Stays true only if no entry other than all is unselected. The scan below stops
                // at the first unselected one.
                boolean selectAll = true;
                for (ConfigBean.CarOptionDetailBean optionDetailBean : options) {
                    if (optionDetailBean.isAll) {
                        all = optionDetailBean;
                        break;
                    }
                }
                // All is cleared first, so it ends selected only when the scan below proves every
                // other entry is on. For example, with A already on in [All, A, B], tapping B
                // turns All on.
                if (all != null) {
                    all.isSetelect = false;
                }
                for (ConfigBean.CarOptionDetailBean optionDetailBean : options) {
                    if (optionDetailBean.isAll) {
                        all = optionDetailBean;
                    } else if (!optionDetailBean.isSetelect) {
                        selectAll = false;
                        break;
                    }
                }
                if (all != null) {
                    all.isSetelect = selectAll;
                }
            } else {
                for (ConfigBean.CarOptionDetailBean optionDetailBean : options) {
                    optionDetailBean.isSetelect = true;
                }
            }

        }
        // A tap can change several entries, so every row is redrawn.
        notifyDataSetChanged();
    }


    class ConfigDetailViewHolder extends RecyclerView.ViewHolder {

        private Button filterButton;

        ConfigDetailViewHolder(View itemView) {
            super(itemView);
            filterButton = (Button) itemView.findViewById(R.id.carmodel_tv_filter);
        }
    }
}
