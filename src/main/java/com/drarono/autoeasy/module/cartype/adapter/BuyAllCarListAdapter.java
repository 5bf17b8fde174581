/*
 * Shows series collect models in a RecyclerView, one row per model with an image, name, price
 * range and a check mark that is visible only in edit mode. A parallel list of Boolean selection
 * flags is kept index-aligned with the model list by setData, addItem and removeItem, and
 * onBindViewHolder pads it when needed. Clicks and long clicks on a row toggle its check mark and
 * pass the new state, position, serial ID and alias name to the listener. None of the
 * data-changing methods notify the RecyclerView, so refreshing the display is left to the caller.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.model.SeriesCollectModel;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BuyAllCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener, View.OnLongClickListener{

    /**
     * After setData this is the caller's own list object, so addItem and removeItem change that
     * list.
     */
    private List<SeriesCollectModel> seriesList = new ArrayList<>();
    /**
     * Selection flag per position: index i belongs to seriesList entry i.
     */
    private List<Boolean> selectedStates = new ArrayList<>();
    private OnItemSelectListener listener;
    /**
     * Read only while binding, so a change shows only on rows bound afterwards.
     */
    private boolean mEditMode;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ResourceUtils.inflate(parent.getContext(),
                R.layout.series_image_model_li, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.itemView.setOnClickListener(this);
            viewHolder.itemView.setOnLongClickListener(this);
            // onClick and onLongClick read this tag to find the row's item; it holds the position
            // at bind time.
            viewHolder.itemView.setTag(position);
            viewHolder.mSelectIv.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
            // Pad the selection states so that this position has an entry.
            if (position >= selectedStates.size()) {
                // Example: with 3 flags and position 5, missing is 2 and the loop adds 3 entries,
                // leaving 6 so that index 5 exists.
                int missing = position - selectedStates.size();
                for(int i = 0; i <= missing; i++) {
                    selectedStates.add(false);
                }
            }
            viewHolder.mSelectIv.setSelected(selectedStates.get(position));
            viewHolder.bind(seriesList.get(position));
        }
    }

    public SeriesCollectModel getItem(int position) {
        return seriesList.get(position);
    }

    @Override
    public int getItemCount() {
        return seriesList.size();
    }

    public BuyAllCarListAdapter setEditMode(boolean editMode) {
        mEditMode = editMode;
        return this;
    }

    public interface OnItemSelectListener {
        void onItemSelected(BuyAllCarListAdapter adapter, boolean isSelected, int position, String id, String name);
        void onItemLongSelected(BuyAllCarListAdapter adapter, boolean isSelected, int position, String id, String name);
    }
    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the stored flag, not any visible check mark; position must be below the flag
     * count or List.set throws.
     */
    public void setSelected(int position, boolean isSelected) {
        selectedStates.set(position, isSelected);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Object tag = v.getTag();
        // A view without a tag falls back to row 0.
        int position = 0;
        if (tag != null) {
            position = Integer.parseInt(tag.toString());
        }
        if (listener != null) {
            ImageView checkTv = (ImageView) v.findViewById(R.id.iv_check_series_model_li);
            // Only the view's check state flips here; selectedStates keeps its old value unless
            // setSelected is called.
            checkTv.setSelected(!checkTv.isSelected());
            SeriesCollectModel item = getItem(position);
            listener.onItemSelected(this, checkTv.isSelected(), position, item.getSerialID(), item.getAliasName());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Resets the flags to one false entry per result before taking the new list.
     */
    public void setData(List<SeriesCollectModel> results) {
        if (selectedStates == null) {
            selectedStates = new ArrayList<>();
        }
        selectedStates.clear();
        for(int i = 0; i < results.size(); i++) {
            selectedStates.add(false);
        }
        seriesList = results;
    }

    /**
     * New items go to the front, so every existing position in both lists shifts up by one.
     */
    public void addItem(SeriesCollectModel model) {
        if (selectedStates != null) {
            selectedStates.add(0, false);
        }
        if (seriesList != null) {
            seriesList.add(0, model);
        }
    }

    public void removeItem(int position) {
        // Each list ignores an out-of-range position on its own.
        if (selectedStates.size() > position) {
            selectedStates.remove(position);
        }
        if (seriesList.size() > position) {
            seriesList.remove(position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Object tag = v.getTag();
        int position = 0;
        if (tag != null) {
            position = Integer.parseInt(tag.toString());
        }
        if (listener != null) {
            ImageView checkTv = (ImageView) v.findViewById(R.id.iv_check_series_model_li);
            checkTv.setSelected(!checkTv.isSelected());
            SeriesCollectModel item = getItem(position);
            listener.onItemLongSelected(this, checkTv.isSelected(), position, item.getSerialID(), item.getAliasName());
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check_series_model_li)
        ImageView mSelectIv;
        @BindView(R.id.iv_center_series_model_li)
        ImageView mCenterIv;
        @BindView(R.id.tv_car_model_li)
        TextView mCarNameTv;
        @BindView(R.id.tv_car_price_series_model_li)
        TextView mCarPriceTv;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        /**
         * A null model returns early, so a recycled row keeps whatever it showed before.
         */
        public void bind(SeriesCollectModel mCurrentItem) {
            String imagePath;
            if (mCurrentItem == null) {
                return;
            }
            mCarNameTv.setText(mCurrentItem.getAliasName());
            mCarPriceTv.setText(mCurrentItem.getGuidePriceRang());
            imagePath = mCurrentItem.getPicture();
            // Falls back to the cover photo when the picture is empty; if both are empty, a
            // default drawable is shown.
            if (StringUtils.isEmpty(imagePath)) {
                imagePath = mCurrentItem.getCoverPhoto();
            }
            if (!StringUtils.isEmpty(imagePath)) {
                // The "{0}" placeholder in the path is replaced with 3 before loading.
                ImageLoader2.getInstance().displayImage(imagePath.replace("{0}", "3"), mCenterIv);
            } else {
                mCenterIv.setImageResource(R.drawable.belle_pic_default_small);
            }
        }
    }
}
