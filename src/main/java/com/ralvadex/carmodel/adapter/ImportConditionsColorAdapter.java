/*
 * Feeds a RecyclerView of colour filter choices, with one text row per string in the list, and
 * shows the row matching the selected colour as disabled. "全部颜色" acts as the no-filter choice and
 * is shown disabled when no real colour is selected. Each click passes the row's string to the
 * ColorSelectListener. update replaces both the list and the selection without notifying the
 * adapter, so the caller must refresh it.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ImportConditionsColorAdapter extends RecyclerView.Adapter {

    private List<String> colors ;
    /**
     * The current choice; null, empty and "全部颜色" all mean no specific colour is selected.
     */
    private String selectedColor;
    private Context context;
    private ColorSelectListener selectListener;

    public ImportConditionsColorAdapter(Context context, List<String> colors,String selectedColor) {
        this.context = context;
        this.colors = colors;
        this.selectedColor = selectedColor;
    }

    public void update(List<String> colors,String selectedColor) {
        this.colors = colors;
        this.selectedColor = selectedColor;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_import_item_condition_color, null);
        holder = new ColorHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorHolder colorHolder = (ColorHolder) holder;
        final String color = colors.get(position);
        if (color == null) return;
        // Traced: with selection "A", row "A" is disabled and row "B" is enabled. With no
        // selection, row "A" stays enabled, while row "全部颜色" falls to the else branch and is
        // disabled; the same happens when the selection itself is "全部颜色".
        if ((!TextUtils.isEmpty(selectedColor) && !selectedColor.equals("全部颜色"))
                || (!TextUtils.isEmpty(color) && !color.equals("全部颜色"))) {
            if (selectedColor != null && selectedColor.equals(color)) {
                colorHolder.colorText.setEnabled(false);
            } else{
                colorHolder.colorText.setEnabled(true);
            }
        } else  {
            colorHolder.colorText.setEnabled(false);
        }
        colorHolder.colorText.setText(color);
        colorHolder.colorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks are dropped while no listener is set.
                if (selectListener != null) {
                    selectListener.onSelect(color);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.size();
    }

    public ColorSelectListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(ColorSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    class ColorHolder extends RecyclerView.ViewHolder {
        private TextView colorText;
        ColorHolder(View itemView) {
            super(itemView);
            // The colour layout is read through the same text id as the car row layout.
            colorText = itemView.findViewById(R.id.carmodel_textview_car);
        }
    }

    public interface ColorSelectListener {
        void onSelect(String color);
    }
}
