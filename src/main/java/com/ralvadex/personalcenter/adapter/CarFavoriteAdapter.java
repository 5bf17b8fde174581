/*
 * Shows a user's favourited car series in a RecyclerView, with an edit mode that reveals a
 * checkbox on each row for multi-select deletion. Rows come from dataList, filled by updateData,
 * insertItem or setDataList. bindItem stores each row's position in the item view's tag, and the
 * long-press, checkbox and click listeners read that tag to find their bean. Checked beans collect
 * in selectedList, which is shared by the checkbox listener, the rebinding code and the delete
 * methods. The confirm dialog reports the chosen ids to the listener and posts a bus event, while
 * rows leave dataList only through removeItem, removeSelected or clearAll, each of which reports
 * the new count.
 */
package com.ralvadex.personalcenter.adapter;

import common.BusEvent;
import common.StatisticsTracker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogAction;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.CarFavoriteBean;
import com.ralvadex.personalcenter.model.ModelTagsBean;
import com.ralvadex.personalcenter.tools.DetailNavigator;
import com.ralvadex.personalcenter.widgets.flowlayout.FlowLayout;
import com.ralvadex.personalcenter.widgets.flowlayout.TagAdapter;
import com.ralvadex.personalcenter.widgets.flowlayout.TagFlowLayout;
import com.drarono.root.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CarFavoriteAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Beans checked in edit mode, matched by contains/equals. It outlives rebinding so checkboxes
     * can be restored in bindItem, and is emptied by removeSelected and clearAll.
     */
    private List<CarFavoriteBean> selectedList = new ArrayList<>();
    /**
     * Rows in display order; setDataList replaces this reference outright, so later edits here
     * also change the caller's list.
     */
    private List<CarFavoriteBean> dataList = new ArrayList<>();
    /**
     * Controls checkbox visibility and whether a row tap toggles the checkbox or opens the detail
     * page.
     */
    private boolean editMode;

    public CarFavoriteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CarFavoriteViewHolder) holder, position);
    }


    /**
     * Long-press and checkbox listeners are attached once per holder rather than per bind, so they
     * read the row's current position from the item view tag instead of capturing it.
     */
    public CarFavoriteViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.personcenter_item_car_favorite_list, parent, false);
        final CarFavoriteViewHolder holder = new CarFavoriteViewHolder(view);

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Depends on bindItem having stored an Integer tag before the user can press the
                // row.
                int pos = (int) holder.itemView.getTag();
                // Position -1 is reserved for "the whole selection", so passing a real position
                // makes the dialog delete just this row, in or out of edit mode.
                showConfirmDialog(false, pos, "确定删除所选车型？", "删除", "取消");
                return true;
            }
        });


        // Also fires when bindItem calls setChecked and the state actually changes, so
        // programmatic and user changes both keep selectedList in sync.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (int) holder.itemView.getTag();
                CarFavoriteBean bean = dataList.get(pos);
                if (holder.checkBox.isChecked()) {
                    // The contains guard keeps each bean in the selection at most once, however
                    // often the box is toggled.
                    if (!selectedList.contains(bean)) {
                        selectedList.add(bean);
                    }
                } else {
                    if (selectedList.contains(bean)) {
                        selectedList.remove(bean);
                    }
                }
            }
        });


        return holder;
    }


    public void bindItem(final CarFavoriteViewHolder holder, final int position) {
        CarFavoriteBean bean = dataList.get(position);
        if (bean == null) {
            return;
        }


        // Checkbox visibility follows editMode, which setEditMode applies to every visible row by
        // calling notifyDataSetChanged.
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE, so the label still takes up its space and the row layout
        // does not shift.
        if (bean.carMarket == null || StringUtils.isEmpty(bean.carMarket.value)) {
            holder.tipView.setVisibility(View.INVISIBLE);
        } else {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(bean.carMarket.value);
            // Only market types 1 and 2 have a background; any other type hides the label even
            // when it has text.
            if (bean.carMarket.type == 1) {
                holder.tipView.setBackgroundResource(R.drawable.personcenter_ic_newcar_rbiaoqian_bg);
            } else if (bean.carMarket.type == 2) {
                holder.tipView.setBackgroundResource(R.drawable.personcenter_ic_newcar_bbiaoqian_bg);
            } else {
                holder.tipView.setVisibility(View.INVISIBLE);
            }
        }

        // Market type 2 gets the pre-price caption; any other type, or no market data, gets the
        // guidance-price caption.
        holder.guidePriceView.setText(DensityUtils.getString(bean.carMarket != null && bean.carMarket.type == 2 ? R.string.personcenter_pre_price : R.string.personcenter_guidence_price));
        ImageLoader.load(bean.getImageUrl()).into(holder.coverView);


        // Must run before setChecked below: a state change there triggers the checkbox listener,
        // which reads this tag, so a stale tag would update selectedList for the previous bean.
        holder.itemView.setTag(position);
        holder.checkBox.setChecked(selectedList.contains(bean));
        holder.nameView.setText(bean.getSerialName());
        holder.priceRangeView.setText(bean.priceRange);

        // Empty or missing reduced price removes the view entirely with GONE.
        if (StringUtils.isEmpty(bean.getReducePrice())) {
            holder.reducePriceView.setVisibility(View.GONE);
        } else {
            holder.reducePriceView.setVisibility(View.VISIBLE);
            holder.reducePriceView.setText(bean.getReducePrice());
        }

        List<ModelTagsBean> modelTags = bean.getModelTags();

        int greenColor = context.getResources().getColor(R.color.personcenter_color_FF_0ECCB0);
        int orangeColor = context.getResources().getColor(R.color.personcenter_color_FF_C09603);

        String carName = "";
        String structureName = "";
        String cylinderNum = "";
        String displacementName = "";
        String dsName = "";
        String stGateName = "";
        // Picks one value per tag id 1 to 6; if an id repeats, the last one wins, and ids outside
        // 1 to 6 are ignored.
        if (modelTags != null) {
            for (ModelTagsBean modelTagsBean : modelTags) {
                switch (modelTagsBean.id) {
                    case 1:
                        carName = modelTagsBean.value;
                        break;
                    case 2:
                        cylinderNum = modelTagsBean.value;
                        break;
                    case 3:
                        structureName = modelTagsBean.value;
                        int green = modelTagsBean.type;
                        break;
                    case 4:
                        displacementName = modelTagsBean.value;
                        int orange = modelTagsBean.type;
                        break;
                    case 5:
                        dsName = modelTagsBean.value;
                        int red2 = modelTagsBean.type;
                        break;
                    case 6:
                        stGateName = modelTagsBean.value;
                        break;
                }
            }
        }
        SpannableStringBuilder ssbCarTag = new SpannableStringBuilder();

        // Starts with getCbName, or the id-1 value when that is empty, then adds ids 6, 2, 3, 4, 5
        // in that order, each prefixed with "/" and skipped when empty; e.g. empty cbName, id 1
        // "A", id 6 "B", id 4 "C" gives "A/B/C".
        ssbCarTag.append(StringUtils.isEmpty(bean.getCbName()) ? carName : bean.getCbName());
        if (!StringUtils.isEmpty(stGateName)) {
            ssbCarTag.append("/" + stGateName);
        }
        if (!StringUtils.isEmpty(cylinderNum)) {
            ssbCarTag.append("/" + cylinderNum);
        }
        if (!StringUtils.isEmpty(structureName)) {
            ssbCarTag.append("/" + structureName);
        }
        if (!StringUtils.isEmpty(displacementName)) {
            ssbCarTag.append("/" + displacementName);
        }
        if (!StringUtils.isEmpty(dsName)) {
            ssbCarTag.append("/" + dsName);
        }
        // The text is set only when something was built.
        if (!StringUtils.isEmpty(ssbCarTag)) {
            holder.tagView.setText(ssbCarTag);
        }

        // The buzz word is appended as a synthetic tag with id 9 to the list returned by
        // getModelTagsByType, so getView below can style it apart from the others.
        List<ModelTagsBean> carTagsByType = bean.getModelTagsByType();
        if (!StringUtils.isEmpty(bean.getBuzzWord())) {
            ModelTagsBean buzzTag = new ModelTagsBean();
            buzzTag.id = 9;
            buzzTag.value = bean.getBuzzWord();
            carTagsByType.add(buzzTag);
        }
        // An empty tag list hides the whole flow layout rather than leaving an empty strip.
        if (carTagsByType.size() == 0) {
            holder.tagFlowLayout.setVisibility(View.GONE);
        } else {
            holder.tagFlowLayout.setVisibility(View.VISIBLE);
            holder.tagFlowLayout.setAdapter(new TagAdapter<ModelTagsBean>(carTagsByType) {
                @Override
                public View getView(FlowLayout parent, int position, ModelTagsBean t) {
                    // Tags with id 9 (the buzz word) get the blue style; all others get the red
                    // style.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.personcenter_layout_favorite_flow_tag2, holder.tagFlowLayout, false);
                    tv.setText(t.value);
                    if (t.id == 9) {
                        tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.personcenter_rectangle_market_flowlayout_tag_blue_bg));
                        tv.setTextColor(context.getResources().getColor(R.color.personcenter_color_3377ff));
                    } else {
                        tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.personcenter_rectangle_market_flowlayout_tag_red_bg));
                        tv.setTextColor(context.getResources().getColor(R.color.personcenter_color_FF4B3B));
                    }


                    return tv;
                }
            });
        }


        // Replaced on every bind. In edit mode the tap only flips the checkbox, and the checkbox
        // listener then updates selectedList; otherwise it logs the click and opens the series
        // detail, which needs context to be an Activity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    holder.checkBox.setChecked(!holder.checkBox.isChecked());
                } else {
                    int pos = (int) holder.itemView.getTag();
                    CarFavoriteBean bean = dataList.get(pos);
                    if (bean == null) {
                        return;
                    }
                    StatisticsTracker.trackClick("chexing"); //点击某种车型
                    DetailNavigator.openSerialDetail((Activity) context, String.valueOf(bean.getSerialId()), bean.serialName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which setDataList allows, counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * A null or empty list changes nothing, even with clear set, yet observers and the listener
     * are still notified; e.g. 5 rows plus an empty list with clear true still leaves 5 rows.
     */
    public void updateData(List<CarFavoriteBean> list, boolean clear) {
        if (list != null && list.size() > 0) {
            if (clear) {
                dataList.clear();
            }
            dataList.addAll(list);
        }
        notifyDataSetChanged();

        notifyCountChanged(dataList.size());
    }

    /**
     * Neither RecyclerView nor the listener is notified here; the caller must trigger a refresh.
     */
    public void setDataList(List<CarFavoriteBean> list) {
        dataList = list;
    }

    public List<CarFavoriteBean> getDataList() {
        return dataList;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }


    /**
     * Inserting at index 0 shifts every position, so a full refresh is used to rewrite all the row
     * tags.
     */
    public void insertItem(CarFavoriteBean bean) {
        dataList.add(0, bean);
        notifyDataSetChanged();
        notifyCountChanged(dataList.size());
    }


    /**
     * Removes every bean in selectedList from dataList by equals, then empties the selection;
     * nothing happens when the selection is empty or larger than the data.
     */
    public void removeSelected() {

        final int size = selectedList.size();
        Log.e("kestrel", "size = " + size);
        if (size > 0 && size <= dataList.size()) {
            Log.e("kestrel", "mSourceDataList size = " + dataList.size());

            dataList.removeAll(selectedList);
            Log.e("kestrel", "mSourceDataList size = " + dataList.size());
            selectedList.clear();
            notifyDataSetChanged();
            notifyCountChanged(dataList.size());
        }
    }

    /**
     * Out-of-range positions, including -1, are ignored.
     */
    public void removeItem(int pos) {
        Log.e("kestrel", "pos = " + pos);
        if (pos >= 0 && pos < dataList.size()) {
            dataList.remove(pos);
            notifyDataSetChanged();
            notifyCountChanged(dataList.size());
        }
    }

    public void clearAll() {
        dataList.clear();
        selectedList.clear();
        notifyDataSetChanged();
        notifyCountChanged(0);
    }

    /**
     * Nothing is shown when no row is checked.
     */
    public void confirmDeleteSelected() {
        if (selectedList.size() > 0) {
            showConfirmDialog(false, -1, "确定删除所选车型?", "删除", "取消");
        }
    }

    public void confirmClearAll() {
        showConfirmDialog(true, -1, "确定清空所有车型?", "清空", "取消");
    }

    /**
     * Every method that changes dataList passes its new size through here; the listener is
     * optional.
     */
    private void notifyCountChanged(int count) {
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }


    /**
     * isClearAll true means "clear everything". Otherwise position is either a row index or -1 for
     * the current selection.
     */
    public void showConfirmDialog(final boolean isClearAll, final int position, String content, final String confirmText, final String cancelText) {

        DialogAction btnConfirm = new DialogAction() {

            @Override
            public String text() {
                return confirmText;
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Clear-all is the only branch that also changes the data itself; the
                        // delete branches just report ids.
                        if (isClearAll) {
                            if (listener != null) {
                                listener.onClearAll();
                            }
                            clearAll();
                        } else {
                            if (position != -1) {
                                if (listener != null) {
                                    // A single-row delete reports that row's serial id as a
                                    // string, together with its position.
                                    listener.onItemDelete(dataList.get(position).getSerialId() + "", position);
                                }
                            } else {
                                if (listener != null) {
                                    // A selection delete reports comma-separated serial ids with
                                    // position -1.
                                    listener.onItemDelete(joinSerialIds(selectedList), -1);
                                }
                            }
                            // Posted on both delete branches but not on clear-all.
                            EventBus.getDefault().post(new BusEvent("collection_reduce", null));
                        }
                        dialog.dismiss();
                    }
                };
            }
        };

        DialogAction btnCancel = new DialogAction() {
            @Override
            public String text() {
                return cancelText;
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                };
            }
        };

        // Cancel is passed before confirm. The cast needs context to be an Activity.
        DialogBuilder.builder().setButtons(btnCancel, btnConfirm).setMessage(content).build((Activity) context).show();
    }

    /**
     * Optional; every use is null-checked, so the adapter also works with no listener set.
     */
    private CarFavoriteListener listener;

    public void setListener(CarFavoriteListener listener) {
        this.listener = listener;
    }


    /**
     * onItemDelete receives either one serial id or a comma-separated list, with position -1 for a
     * selection delete.
     */
    public interface CarFavoriteListener {

        void onClearAll();

        void onItemDelete(String ids, int position);

        void onCountChanged(int size);

        void onClick(int position);

        void onCheckedChanged2(CompoundButton buttonView, boolean isChecked);

    }

    /**
     * Views are looked up once per inflated row and reused on each bind.
     */
    public class CarFavoriteViewHolder extends RecyclerView.ViewHolder {
        TextView tipView;//标签
        TextView guidePriceView;//指导价
        CheckBox checkBox;
        ImageView coverView;
        TextView nameView;
        TextView tagView;
        TextView priceRangeView;
        TextView reducePriceView;
        TagFlowLayout tagFlowLayout;

        public CarFavoriteViewHolder(View itemView) {
            super(itemView);
            guidePriceView = (TextView) itemView.findViewById(R.id.tv_price_txt);
            tipView = (TextView) itemView.findViewById(R.id.carmodel_item_icon_tip);
            checkBox = (CheckBox) itemView.findViewById(R.id.carmodel_item_cb);
            coverView = (ImageView) itemView.findViewById(R.id.carmodel_item_pic_cover);
            nameView = (TextView) itemView.findViewById(R.id.carmodel_item_car_name);
            priceRangeView = (TextView) itemView.findViewById(R.id.carmodel_item_car_price);
            reducePriceView = (TextView) itemView.findViewById(R.id.carmodel_item_reduce_price);
            tagView = (TextView) itemView.findViewById(R.id.carmodel_favorite_car_model_tag);
            tagFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.carmodel_favorite_car_modeltag2);
        }
    }


    /**
     * Adds each id followed by a comma, then drops the final comma; e.g. ids 12 and 34 give
     * "12,34," and then "12,34".
     */
    public String joinSerialIds(List<CarFavoriteBean> list) {
        StringBuilder builder = new StringBuilder();
        for (CarFavoriteBean bean : list) {
            builder.append(bean.getSerialId());
            builder.append(",");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }
}
