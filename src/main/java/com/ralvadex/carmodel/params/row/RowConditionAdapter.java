/*
 * Renders one row per condition, each a line of option labels, and reports every selection change
 * in a row to a FiltrateSelectListener. Binding builds fresh labels from the condition's options
 * and highlights those equal to an entry of the shared selected list. A click then flips highlight
 * state directly on the views, kept as a Boolean tag. Selecting a label clears one other
 * highlighted label in the same row and sends a click event for known condition ids. The selected
 * list is only read here, so whoever handles onSelect decides how it changes.
 */
package com.ralvadex.carmodel.params.row;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.param.TableBean;
import com.ralvadex.carmodel.bean.param.TableCellBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;

import java.util.List;

public class RowConditionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TableBean.Condition> conditions;
    /**
     * Labels whose option equals an entry of this list are drawn highlighted on bind; null entries
     * are skipped.
     */
    private List<TableCellBean.FiltrateBean> selectedFilters;
    private String eventSource;

    /**
     * onSelect gets the option that lost its highlight (or null) and the one that gained it (null
     * when a label is only deselected).
     */
    public interface FiltrateSelectListener {
        void onSelect(TableCellBean.FiltrateBean beforeSelect, TableCellBean.FiltrateBean currentSelected);
    }

    private FiltrateSelectListener selectListener;

    public RowConditionAdapter(Context context, String eventSource, List<TableBean.Condition> conditions, List<TableCellBean.FiltrateBean> selectedFilters) {
        this.context = context;
        this.conditions = conditions;
        this.selectedFilters = selectedFilters;
        this.eventSource = eventSource;
    }

    /**
     * Only swaps the references and does not notify RecyclerView, so shown rows keep their old
     * labels until the adapter is notified and rebinds them.
     */
    public void updateData(String eventSource, List<TableBean.Condition> conditions, List<TableCellBean.FiltrateBean> selectedFilters) {
        this.conditions = conditions;
        this.selectedFilters = selectedFilters;
        this.eventSource = eventSource;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createConditionHolder(parent, viewType);
    }

    /**
     * Inflates against the parent with attachToRoot false, so layout params come from the parent
     * while RecyclerView does the attaching.
     */
    public ConditionViewHolder createConditionHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_top_condition, parent, false);

        return new ConditionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConditionHolder((ConditionViewHolder) holder, position);
    }

    /**
     * The container is emptied before the early returns, so a recycled holder never keeps the
     * previous condition's labels, even when this condition is null or has no options.
     */
    public void bindConditionHolder(ConditionViewHolder holder, int position) {
        if (conditions == null) return;
        TableBean.Condition condition = conditions.get(position);
        holder.conditionContainer.removeAllViews();

        if (condition == null) {
            return;
        }
        final List<TableCellBean.FiltrateBean> options = condition.getList();

        if (options == null || options.isEmpty()) {
            return;
        }
        for (int j = 0; j < options.size(); j++) {

            TableCellBean.FiltrateBean filtrate = options.get(j);
            TextView config = (TextView) LayoutInflater.from(context).inflate(R.layout.carmodel_item_param_condition_text, holder.conditionContainer, false);

            config.setText(filtrate.getName());
            // False marks the label unselected; onConditionClick reads this tag as the selection
            // state, so every label must carry a Boolean.
            config.setTag(false);
            // the view id is the option's index in the list
            config.setId(j);
            // Every entry is checked, so a label is highlighted if it equals any selected filter.
            for (TableCellBean.FiltrateBean selectedBean : selectedFilters) {
                if (selectedBean == null) {
                    continue;
                }
                if (filtrate.equals(selectedBean)) {
                    config.setTag(true);
                    config.setBackground(context.getResources().getDrawable(R.drawable.carmodel_shape_c_ff4b3b_round_18));
                    config.setTextColor(DensityUtils2.getColor(R.color.carmodel_white));
                }
            }
            // Each label gets its own listener carrying this row's holder, options and condition.
            config.setOnClickListener(new RowConditionClickListener(this, holder, options, condition));
            holder.conditionContainer.addView(config);
        }

    }

    /**
     * Toggles the clicked label from its Boolean tag and looks options up by view id, which is why
     * ids equal list indices. Example with options A, B, C and B highlighted: clicking C
     * highlights C, clears B and reports (B, C); clicking C again clears it and reports (C, null).
     */
    final void onConditionClick(ConditionViewHolder holder, List options, TableBean.Condition condition, View v) {
        TextView tv = (TextView) v;
        TableCellBean.FiltrateBean beforeSelectFiltrate = null, currentSelectFiltrate = null;
        Boolean currentClick = !(Boolean) v.getTag();
        if (currentClick) {
            v.setBackground(context.getResources().getDrawable(R.drawable.carmodel_shape_c_ff4b3b_round_18));
            tv.setTextColor(DensityUtils2.getColor(R.color.carmodel_white));

            // Stops at the first other highlighted label, so only that one is cleared and reported
            // as the previous selection.
            for (int i = 0; i < holder.conditionContainer.getChildCount(); i++) {
                View child = holder.conditionContainer.getChildAt(i);
                Boolean isSelected = (Boolean) child.getTag();

                if (child.getId() != v.getId() && isSelected) {
                    child.setTag(false);
                    beforeSelectFiltrate = (TableCellBean.FiltrateBean) options.get(child.getId());
                    child.setBackground(context.getResources().getDrawable(R.drawable.carmodel_shape_c_ffffff_round_100));
                    ((TextView) child).setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
                    break;
                }
            }
            currentSelectFiltrate = (TableCellBean.FiltrateBean) options.get(v.getId());
            String eventName = "";
            int conditionId = condition.getId();
            // Condition ids 1 to 6 each map to a fixed event name; any other id leaves the name
            // empty and no event is sent. Events go out only when a label becomes selected.
            switch (conditionId) {
                case 1:
                    eventName = "niankuanshaixuan";
                    break;
                case 2:
                    eventName = "biansuxiangshaixuan";
                    break;
                case 3:
                    eventName = "pailiangshaixuan";
                    break;
                case 4:
                    eventName = "zuoweishushaixuan";
                    break;
                case 5:
                    eventName = "qudongxingshishaixuan";
                    break;
                case 6:
                    eventName = "ranliaoleixingshaixuan";
                    break;

            }
            if (!TextUtils.isEmpty(eventName)) {

                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CLICK)
                        .setName(eventName)
                        .setSource(TextUtils.isEmpty(eventSource) ? "" : eventSource)
                        .setModule("car_model")
                        .build()
                        .send();
            }

        } else {
            v.setBackground(context.getResources().getDrawable(R.drawable.carmodel_shape_c_ffffff_round_100));
            ((TextView) v).setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
            // Deselecting reports the clicked option as the previous selection and leaves the
            // current one null.
            beforeSelectFiltrate = (TableCellBean.FiltrateBean) options.get(v.getId());
        }
        // The new state is stored only after the sibling loop, which skips the clicked label by id
        // rather than by its tag.
        v.setTag(currentClick);


        // With no listener set, a click only changes the highlight.
        if (selectListener != null) {
            selectListener.onSelect(beforeSelectFiltrate, currentSelectFiltrate);
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, matching the null guard in bindConditionHolder.
        return conditions == null ? 0 : conditions.size();
    }

    class ConditionViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout conditionContainer;

        ConditionViewHolder(View view) {
            super(view);
            conditionContainer = (LinearLayout) view.findViewById(R.id.carmodel_ll_conditions);
        }
    }

    public FiltrateSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(FiltrateSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
