/*
 * Flattens a nested filter selection into a horizontally scrolling row of label chips. Each
 * constructor or update method walks groups, then options, then option items, then optional
 * sub-details. For every selected entry it adds a LabelItem that records the indices of where that
 * entry came from. Binding shows each label's text. A click hands those indices back through
 * OnLabelClickListener so the caller can find the matching bean. The two update methods rebuild
 * the list in place and then refresh the view.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ConfigBean;
import com.ralvadex.carmodel.bean.ConfigBean.CarOptionBean;
import com.ralvadex.carmodel.bean.ConfigBean.CarOptionDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 横滑筛选标签
 */
public class SelectedLabelsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Labels in the order they were found while walking the beans; an index in this list is the
     * adapter position.
     */
    private List<LabelItem> labels;

    /**
     * May stay null, in which case clicks on chips are ignored.
     */
    private OnLabelClickListener clickListener;

    /**
     * Builds labels from every group except the last one in the list. Neither the list nor any
     * option's optionDetailBeans may be null, because both are read without a check.
     */
    public SelectedLabelsAdapter(Context context, List<ConfigBean> configBeanList) {
        this.context = context;
        labels = new ArrayList<>();
        for (int x = 0; x < configBeanList.size(); x++) {
            // Skips the final ConfigBean. With four groups only indices 0, 1 and 2 are scanned,
            // and a list of one group yields no labels at all.
            if (x != configBeanList.size() - 1) {
                ConfigBean configBean = configBeanList.get(x);
                if (configBean != null && configBean.optionList != null) {
                    for (int i = 0; i < configBean.optionList.size(); i++) {
                        CarOptionBean carOptionBean = configBean.optionList.get(i);
                        final List<CarOptionDetailBean> carOptionDetails = carOptionBean.optionDetailBeans;
                        for (int j = 0; j < carOptionDetails.size(); j++) {
                            CarOptionDetailBean carOptionDetailBean = carOptionDetails.get(j);
                            String label = carOptionDetailBean.tip;
                            // In group 2, the first option's "全部" entry is shown as the level
                            // chosen by le (1, 2 or 3); any other le keeps "全部". The renamed text
                            // is used only when the entry has no sub-details.
                            if (x == 2 && i == 0 && label.equals("全部")) {
                                if (carOptionDetailBean.le == 1) {
                                    label = "轿车";
                                } else if (carOptionDetailBean.le == 2) {
                                    label = "SUV";
                                } else if (carOptionDetailBean.le == 3) {
                                    label = "MPV";
                                }
                            }
                            // An entry with sub-details contributes its selected sub-details
                            // instead of itself, each tagged with its sub-detail index. An entry
                            // without sub-details contributes itself, with detailIndex left at -1.
                            if (carOptionDetailBean.detailList != null && !carOptionDetailBean.detailList.isEmpty()) {
                                for (int n = 0; n < carOptionDetailBean.detailList.size(); n++) {
                                    CarOptionDetailBean subDetail = carOptionDetailBean.detailList.get(n);
                                    if (subDetail != null) {
                                        // Sub-details flagged isAll are never shown as chips, even
                                        // when they are selected.
                                        if (subDetail.isSetelect && !subDetail.isAll) {
                                            labels.add(new LabelItem(x, i, j, n, subDetail.tip));
                                        }
                                    }
                                }
                            } else {
                                // A selected "不限价格" entry is left out, so choosing it produces no
                                // chip.
                                if (carOptionDetailBean.isSetelect && !carOptionDetailBean.tip.equals("不限价格")) {
                                    labels.add(new LabelItem(x, i, j, label));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same walk as the ConfigBean constructor, but only over the options of one group.
     * groupIndex is stored in every label, so the caller must pass the index this option list has
     * in the full filter. Example: groupIndex 1, option 0, item 3 and selected sub-detail 2 give
     * LabelItem(1, 0, 3, 2, tip).
     */
    public SelectedLabelsAdapter(Context context, List<CarOptionBean> carOptionBeanList, int groupIndex) {
        this.context = context;
        labels = new ArrayList<>();
        for (int i = 0; i < carOptionBeanList.size(); i++) {
            CarOptionBean carOptionBean = carOptionBeanList.get(i);
            final List<CarOptionDetailBean> carOptionDetails = carOptionBean.optionDetailBeans;
            for (int j = 0; j < carOptionDetails.size(); j++) {
                CarOptionDetailBean carOptionDetailBean = carOptionDetails.get(j);
                String label = carOptionDetailBean.tip;
                // 第三组第一项选"全部"时按级别显示
                if (groupIndex == 2 && i == 0 && label.equals("全部")) {
                    if (carOptionDetailBean.le == 1) {
                        label = "轿车";
                    } else if (carOptionDetailBean.le == 2) {
                        label = "SUV";
                    } else if (carOptionDetailBean.le == 3) {
                        label = "MPV";
                    }
                }
                if (carOptionDetailBean.detailList != null && !carOptionDetailBean.detailList.isEmpty()) {
                    for (int n = 0; n < carOptionDetailBean.detailList.size(); n++) {
                        CarOptionDetailBean subDetail = carOptionDetailBean.detailList.get(n);
                        if (subDetail != null) {
                            if (subDetail.isSetelect && !subDetail.isAll) {
                                labels.add(new LabelItem(groupIndex, i, j, n, subDetail.tip));
                            }
                        }
                    }
                } else {
                    if (carOptionDetailBean.isSetelect && !carOptionDetailBean.tip.equals("不限价格")) {
                        labels.add(new LabelItem(groupIndex, i, j, label));
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the labels for a single group from scratch, so labels of any other group held
     * before are dropped. It then redraws the whole row.
     */
    public void updateCarOptionLabels(List<CarOptionBean> carOptionBeanList, int groupIndex) {
        if (labels == null) {
            labels = new ArrayList<>();
        } else {
            labels.clear();
        }
        for (int i = 0; i < carOptionBeanList.size(); i++) {
            CarOptionBean carOptionBean = carOptionBeanList.get(i);
            final List<CarOptionDetailBean> carOptionDetails = carOptionBean.optionDetailBeans;
            for (int j = 0; j < carOptionDetails.size(); j++) {
                CarOptionDetailBean carOptionDetailBean = carOptionDetails.get(j);
                String label = carOptionDetailBean.tip;
                if (groupIndex == 2 && i == 0 && label.equals("全部")) {
                    if (carOptionDetailBean.le == 1) {
                        label = "轿车";
                    } else if (carOptionDetailBean.le == 2) {
                        label = "SUV";
                    } else if (carOptionDetailBean.le == 3) {
                        label = "MPV";
                    }
                }
                if (carOptionDetailBean.detailList != null && !carOptionDetailBean.detailList.isEmpty()) {
                    for (int n = 0; n < carOptionDetailBean.detailList.size(); n++) {
                        CarOptionDetailBean subDetail = carOptionDetailBean.detailList.get(n);
                        if (subDetail != null) {
                            if (subDetail.isSetelect && !subDetail.isAll) {
                                // isAll was just checked to be false, so the text stored here is
                                // the sub-detail's tip.
                                labels.add(new LabelItem(groupIndex, i, j, n, subDetail.isAll ? subDetail.allDesc : subDetail.tip));
                            }
                        }
                    }
                } else {
                    if (carOptionDetailBean.isSetelect && !carOptionDetailBean.tip.equals("不限价格")) {
                        labels.add(new LabelItem(groupIndex, i, j, label));
                    }
                }
            }
        }
        // Needed because the list was refilled in place; without it the RecyclerView would keep
        // showing the old chips.
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the labels for every group but the last, using the same rules as the ConfigBean
     * constructor, and then refreshes the row.
     */
    public void updateConfigLabels(List<ConfigBean> configBeanList) {
        if (labels == null) {
            labels = new ArrayList<>();
        } else {
            labels.clear();
        }
        for (int x = 0; x < configBeanList.size(); x++) {
            if (x != configBeanList.size() - 1) {
                ConfigBean configBean = configBeanList.get(x);
                if (configBean != null && configBean.optionList != null) {
                    for (int i = 0; i < configBean.optionList.size(); i++) {
                        CarOptionBean carOptionBean = configBean.optionList.get(i);
                        final List<CarOptionDetailBean> carOptionDetails = carOptionBean.optionDetailBeans;
                        for (int j = 0; j < carOptionDetails.size(); j++) {
                            CarOptionDetailBean carOptionDetailBean = carOptionDetails.get(j);
                            String label = carOptionDetailBean.tip;
                            if (x == 2 && i == 0 && label.equals("全部")) {
                                if (carOptionDetailBean.le == 1) {
                                    label = "轿车";
                                } else if (carOptionDetailBean.le == 2) {
                                    label = "SUV";
                                } else if (carOptionDetailBean.le == 3) {
                                    label = "MPV";
                                }
                            }
                            if (carOptionDetailBean.detailList != null && !carOptionDetailBean.detailList.isEmpty()) {
                                for (int n = 0; n < carOptionDetailBean.detailList.size(); n++) {
                                    CarOptionDetailBean subDetail = carOptionDetailBean.detailList.get(n);
                                    if (subDetail != null) {
                                        if (subDetail.isSetelect && !subDetail.isAll) {
                                            labels.add(new LabelItem(x, i, j, n, subDetail.isAll ? subDetail.allDesc : subDetail.tip));
                                        }
                                    }
                                }
                            } else {
                                if (carOptionDetailBean.isSetelect && !carOptionDetailBean.tip.equals("不限价格")) {
                                    labels.add(new LabelItem(x, i, j, label));
                                }
                            }
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelViewHolder(parent, viewType);
    }

    /**
     * The chip layout is inflated with the parent's layout params but is not attached to the
     * parent; the RecyclerView attaches it itself.
     */
    public LabelViewHolder createLabelViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carmodel_scroll_label_item, parent, false);
        return new LabelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLabelView((LabelViewHolder) holder, position);
    }

    /**
     * A fresh listener is set on every bind because holders are recycled. It captures this
     * position's LabelItem, so a reused view never reports an earlier label's indices.
     */
    public void bindLabelView(LabelViewHolder holder, int position) {
        final LabelItem label = labels.get(position);
        holder.labelText.setText(label.text);
        holder.labelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the handler and should stay
                // paired if the body changes.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (clickListener != null) {
                    // detailIndex is -1 for labels made from an entry without sub-details, so
                    // receivers must accept -1 as meaning no sub-detail.
                    clickListener.onClick(label.groupIndex, label.optionIndex, label.itemIndex, label.detailIndex);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels != null ? labels.size() : 0;
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {

        public TextView labelText;
        public LinearLayout labelLayout;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.tv_label);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.carmodel_ll_label);
        }
    }

    /**
     * Ties a chip's text to the position of its source bean: the group, the option within the
     * group, the item within the option, and the sub-detail within the item.
     */
    private class LabelItem {

        public int groupIndex;
        public int optionIndex;
        public int itemIndex;
        /**
         * -1 marks a label that came from an item itself rather than from one of its sub-details;
         * the four-argument constructor leaves it at this value.
         */
        public int detailIndex = -1;
        public String text;

        public LabelItem(int groupIndex, int optionIndex, int itemIndex,int detailIndex, String text) {
            this.groupIndex = groupIndex;
            this.optionIndex = optionIndex;
            this.itemIndex = itemIndex;
            this.detailIndex = detailIndex;
            this.text = text;
        }

        public LabelItem(int groupIndex, int optionIndex, int itemIndex, String text) {
            this.groupIndex = groupIndex;
            this.optionIndex = optionIndex;
            this.itemIndex = itemIndex;
            this.text = text;
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the same four indices stored in the LabelItem, in the order group, option, item,
     * sub-detail.
     */
    public interface OnLabelClickListener {

        void onClick(int groupIndex, int optionIndex, int itemIndex,int detailIndex);
    }
}
