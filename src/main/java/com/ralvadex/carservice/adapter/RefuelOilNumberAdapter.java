/*
 * Shows selectable oil-grade chips from a list of ITextGet items and keeps at most one selected
 * through each item's select flag. setOptions marks an initial selection on the given items and
 * copies them into the adapter's own list. A tap on an unselected chip clears every other flag,
 * redraws all rows and then calls the select listener. getSelectedText reads back the text of the
 * first item whose flag is set.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.ITextGet;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class RefuelOilNumberAdapter extends RecyclerView.Adapter<RefuelOilNumberAdapter.RefuelOilNumberHolder> {
    @Override
    public RefuelOilNumberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.carservice_view_refuel_number_itemview, parent, false);
        return new RefuelOilNumberHolder(view);
    }

    /**
     * Owned by the adapter. setOptions copies the caller's elements into this list, so later
     * changes to the caller's list are not seen, but the items themselves are shared.
     */
    private List<ITextGet> options = new ArrayList<>();
    /**
     * A no-op default means selectListener is never null, and the constructor and setter ignore
     * null arguments to keep it that way.
     */
    private OnOilNumberSelectListener selectListener = new OnOilNumberSelectListener() {
        @Override
        public void onSelect(int position, ITextGet item) {
        }
    };
    private Context context;

    public RefuelOilNumberAdapter(Context context, OnOilNumberSelectListener selectListener) {
        this.context = context;
        if (selectListener != null)
            this.selectListener = selectListener;
    }

    public void setOptions(List<ITextGet> options) {
        setOptions(options, 0);
    }

    /**
     * A negative index marks nothing. An index past the end falls back to item 0, so with 3
     * options and index 5, item 0 is selected. Other items keep whatever select flag they already
     * carry. A null list leaves the current options unchanged.
     */
    public void setOptions(List<ITextGet> options, int selectedIndex) {
        if (options != null) {
            if (selectedIndex >= 0 && !options.isEmpty())
                options.get(selectedIndex >= options.size() ? 0 : selectedIndex).setSelect(true);
            List<ITextGet> iTextGets = new ArrayList<>();
            this.options.clear();
            this.options.addAll(options);
            notifyDataSetChanged();
        }
    }

    public String getSelectedText() {
        String result = null;
        if (options != null && options.size() > 0) {
            for (ITextGet item : options) {
                if (item.isSelect()) {
                    // Returns the first selected item's text, or null when none is selected or the
                    // list is empty.
                    return item.getText(null).toString();
                }
            }
        }
        return result;
    }

    public class RefuelOilNumberHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public RefuelOilNumberHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.carservice_text);
        }
    }


    public void bindHolder(RefuelOilNumberHolder holder, final int position) {
        // Guards against a position beyond the list, in which case the row is left as it was.
        if (options == null || options.size() <= position)
            return;
        final ITextGet option = options.get(position);
        holder.text.setText(option.getText(null));
        if (option.isSelect()) {
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.carservice_c_ffffff));
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.carservice_shape_c_3377ff_radius_6));
        } else {
            holder.text.setTextColor(ContextCompat.getColor(context, R.color.carservice_c_222222));
            holder.itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.carservice_shape_c_ffffff_stroke_eeeeee_radius_6));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping the chip that is already selected does nothing, and the instrumentation
                // exit is still called before returning.
                if (option.isSelect()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Flags are updated before the full redraw so every row repaints with the new
                // selection, and only then is the listener told.
                selectOption(position);
                notifyDataSetChanged();
                selectListener.onSelect(position, option);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Sets exactly one flag true and clears the rest. An out-of-range position changes nothing, so
     * the old selection stays.
     */
    private void selectOption(int position) {
        if (options != null && options.size() > position) {
            for (int i = 0; i < options.size(); i++)
                options.get(i).setSelect(position == i);
        }
    }

    int horizontalSpacing = DensityUtils2.dp2px(8.0F);
    int verticalSpacing = DensityUtils2.dp2px(4.0F);

    @Override
    public void onBindViewHolder(RefuelOilNumberHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    public void setSelectListener(OnOilNumberSelectListener selectListener) {
        if (selectListener != null)
            this.selectListener = selectListener;
    }

    public interface OnOilNumberSelectListener {
        void onSelect(int position, ITextGet item);
    }
}
