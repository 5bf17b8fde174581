/*
 * Lists brands with a logo, a name and a check box, keeping each row's checked state in a
 * position-keyed map rather than in the views. Tapping a row flips the map entry, tells the
 * registered OnItemCheckListener and updates the box; binding copies the map value back into the
 * recycled check box. getPositionForSection and getInitialChar read each brand's initial so an
 * index bar can jump to the first brand under a letter.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.BrandListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private List<BrandListBean> brands;
    private LayoutInflater inflater;
    private OnItemCheckListener itemCheckListener;
    /**
     * Maps position to checked. Entries are only ever added, never removed. After setBrands or
     * replaceBrands, a position keeps the state it had in the previous list.
     */
    private Map<Integer, Boolean> checkStates = new HashMap<>();
    private Context context;

    /**
     * Returns the live map, not a copy, so callers see and can change the same entries the adapter
     * binds from.
     */
    public Map<Integer, Boolean> getCheckStates(){
        return checkStates;
    }

    public SortAdapter(Context context, List<BrandListBean> brands) {
        inflater = LayoutInflater.from(context);
        this.brands = brands;
        initCheckStates(brands);
        this.context = context;
    }

    public void setBrands(List<BrandListBean> brandListBeanList) {
        this.brands = brandListBeanList;
        initCheckStates(brands);
        notifyDataSetChanged();
    }

    /**
     * Adds false for each index from 0 to size-1 that has no entry yet and leaves existing entries
     * as they are; a null list adds nothing. Binding and clicking unbox the entry for their
     * position, so each position shown needs one.
     */
    private void initCheckStates(List<BrandListBean> brands) {
        if (brands != null) {
            for (int i = 0; i < brands.size(); i++) {
                if (checkStates.containsKey(i)) {
                    continue;
                }
                checkStates.put(i, false);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        View itemView = inflater.inflate(R.layout.carmodel_selet_item_name,parent,false);
        holder = new ViewHolder(itemView);
        holder.nameView = (TextView) itemView.findViewById(R.id.tvName);
        holder.itemLayout = (LinearLayout) itemView.findViewById(R.id.car_item_allitem);
        holder.checkBox = (CheckBox) itemView.findViewById(R.id.cb_brand);
        holder.logoView = (ImageView) itemView.findViewById(R.id.carbrandimage);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BrandListBean brandListBean = brands.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without a listener the tap does nothing: neither the map nor the box changes.
                if (itemCheckListener != null) {
                    Boolean checked = checkStates.get(position);
                    checkStates.put(position, !checked);
                    // The new state is stored before the listener runs, so a listener reading
                    // getCheckStates sees the toggled value.
                    itemCheckListener.onItemChecked(holder.itemView, position, !checked);
                    holder.checkBox.setChecked(!checked);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The box itself takes no clicks, so the row handler above is the only way to toggle it
        // and the map stays the single source of the state.
        holder.checkBox.setClickable(false);
        // A recycled holder may still show another row's state; setChecked is only called when it
        // differs from the map.
        if(holder.checkBox.isChecked()!=checkStates.get(position)){
            holder.checkBox.setChecked(checkStates.get(position));
        }
        ImageLoader.load(brandListBean.logoUrl)
                .into(holder.logoView);

        holder.nameView.setText(brandListBean.masterName);
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }

    public void setOnItemCheckListener(OnItemCheckListener itemCheckListener) {
        this.itemCheckListener = itemCheckListener;
    }

    public void replaceBrands(List<BrandListBean> brands) {
        setBrands(brands);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{
        CheckBox checkBox;
        TextView nameView;
        LinearLayout itemLayout;
        ImageView logoView;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public Object getItem(int position) {
        return brands.get(position);
    }


    /**
     * Returns the code of the initial's first character as stored, without upper-casing; an
     * initial of "b" gives 98, not 66.
     */
    public int getInitialChar(int position) {
        return (int) brands.get(position).initial.charAt(0);
    }


    /**
     * 根据首字母获取位置
     */
    public int getPositionForSection(int letter) {
        // Upper-cases each initial and compares it with letter, so letter must be an upper-case
        // code: 'A' (65) matches "a…". Returns the first match, or -1 if none.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = brands.get(i).initial;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == letter) {
                return i;
            }
        }

        return -1;
    }


    public interface OnItemCheckListener {
        void onItemChecked(View v, int position, boolean checkedState);
    }
}
