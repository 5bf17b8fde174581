/*
 * Drives a RecyclerView home list of mixed IQaHomeModel rows. Each row's getStateType value is
 * used unchanged as its view type (100 to 106). That type picks a layout in getLayoutId, a holder
 * class in createItemViewHolder and a binder helper in bindData. The adapter keeps references to
 * the last head and tail batches it inserted, so a later setHeadItems or setTailItems call can
 * remove the old batch before adding the new one. appendItems grows both the shared data list and
 * the remembered tail list.
 */
package com.ralvadex.libinteraction_qa.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libinteraction_qa.R;
import com.ralvadex.libinteraction_qa.model.IQaHomeModel;
import com.ralvadex.libinteraction_qa.model.QaHomeEmptyModel;
import com.ralvadex.libinteraction_qa.model.QaHomeQaModel;
import com.ralvadex.libinteraction_qa.model.QaHomeTitleModel;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortData;

import java.util.List;

public class QaHomeAdapter extends CommonRecycleViewAdapter<IQaHomeModel> {
    /**
     * Handed to TitleItemBinder for every type-105 row; it stays null until
     * setOnTitleClickListener is called.
     */
    private OnTitleClickListener titleClickListener;
    /**
     * 头部项
     */
    private List<IQaHomeModel> headItems;
    /**
     * 尾部项
     */
    private List<IQaHomeModel> tailItems;

    public QaHomeAdapter(Context context, List<IQaHomeModel> models) {
        super(context, models);
    }

    public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    /**
     * Old head items are removed first, unless the data is empty or the first row is a type-105
     * QaHomeTitleModel with titleId 3; in that case the new batch is stacked above the old one.
     * removeAll matches by equals, so an equal item further down the list is removed too. An empty
     * new batch returns early and leaves headItems pointing at the old list.
     */
    public void setHeadItems(List<IQaHomeModel> newHeadItems) {
        if (!CollectionUtils.isEmpty(data)) {
            //首项是 titleId 为 3 的标题时不移除旧的头部项
            if (data.get(0).getStateType() == 105
                    && data.get(0) instanceof QaHomeTitleModel
                    && ((QaHomeTitleModel) data.get(0)).titleId == 3
            ) {
            } else {
                if (headItems != null) {
                    data.removeAll(headItems);
                    // Both notifications assume the old head items filled positions 0 to size-1.
                    notifyItemRangeRemoved(0, headItems.size());
                    notifyItemRangeChanged(0, headItems.size());
                }
            }
        }

        if (CollectionUtils.isEmpty(newHeadItems)) {
            return;
        }

        data.addAll(0, newHeadItems);
        // A full refresh follows the insert at index 0, because removal and insertion can change
        // every position.
        notifyDataSetChanged();
        headItems = newHeadItems;
    }

    /**
     * The stored list is the caller's own object, and appendItems later adds to it. An empty list
     * is accepted and just clears the previous tail batch.
     */
    public void setTailItems(List<IQaHomeModel> newTailItems) {
        if (data == null || newTailItems == null) {
            return;
        }
        if (tailItems != null) {
            data.removeAll(tailItems);
        }
        tailItems = newTailItems;
        data.addAll(newTailItems);
        notifyDataSetChanged();
    }

    /**
     * Adding to tailItems keeps the next setTailItems call able to remove appended rows as well.
     * The insert position is offset by the base header count: with 10 data rows, 1 header and 3
     * new items, the notification is for 3 items inserted at position 11.
     */
    public void appendItems(List<IQaHomeModel> items) {
        if (tailItems != null) {
            tailItems.addAll(items);
        }
        int count = data.size();
        data.addAll(items);
        notifyItemRangeInserted(count + getHeaderCount(), items.size());
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, IQaHomeModel item) {
        // Every branch checks the model class before casting, so a row whose model does not match
        // its view type is left unbound.
        if (holder.getItemViewType() == 103) {
            if (item instanceof QaHomeTopSortData) {
                QaHomeTopSortData data = (QaHomeTopSortData) item;
                HomeBannerBinder.bindBanner(context, holder, position, data);
            }
        } else if (holder.getItemViewType() == 100
                || holder.getItemViewType() == 102) {
            if (item instanceof QaHomeTopSortData) {
                QaHomeTopSortData data = (QaHomeTopSortData) item;
                // Only types 100, 101 and 102 get an FCommonRecyclerViewHolder in
                // createItemViewHolder, so this check holds for these rows.
                if (holder instanceof FCommonRecyclerViewHolder) {
                    FCommonRecyclerViewHolder fitler = (FCommonRecyclerViewHolder) holder;
                    TopSortItemBinder.bindTopSort(context, fitler, position, data);
                }
            }
        } else if (holder.getItemViewType() == 105) {
            if (item instanceof QaHomeTitleModel) {
                QaHomeTitleModel model = (QaHomeTitleModel) item;
                TitleItemBinder.bindTitle(context, titleClickListener, holder, position, model);
            }
        } else if (holder.getItemViewType() == 101) {
            if (item instanceof QaHomeTopSortData) {
                QaHomeTopSortData data = (QaHomeTopSortData) item;
                if (holder instanceof FCommonRecyclerViewHolder) {
                    FCommonRecyclerViewHolder modelHolder = (FCommonRecyclerViewHolder) holder;
                    HomeCarListBinder.bindCarList(context, modelHolder, position, data);
                }
            }
        } else if (holder.getItemViewType() == 104) {
            if (item instanceof QaHomeQaModel) {
                QaHomeQaModel data = (QaHomeQaModel) item;
                QuestionItemBinder.bindQuestion(context, holder, position, data);
            }
        } else if (holder.getItemViewType() == 106) {
            if (item instanceof QaHomeEmptyModel) {
                QaHomeEmptyModel data = (QaHomeEmptyModel) item;
                HomeEmptyBinder.bindEmpty(context, holder, position, data);
            }
        }
    }


    @Override
    public int getLayoutId(int viewType) {
        // Types 100 and 102 share one layout. Any unknown type falls back to the title layout.
        if (viewType == 103) {
            return R.layout.interaction_qa_home_banner_item;
        }
        if (viewType == 100
                || viewType == 102
        ) {
            return R.layout.interaction_qa_home_buy_car_guide_list_item;
        }
        if (viewType == 105) {
            return R.layout.interaction_qa_home_title_item;
        }

        if (viewType == 101) {
            return R.layout.interaction_qa_home_car_model_item;
        }
        if (viewType == 104) {
            return R.layout.interaction_qa_home_ask_item;
        }
        if (viewType == 106) {
            return R.layout.interaction_qa_empty_item;
        }
        return R.layout.interaction_qa_home_title_item;
    }

    @Override
    public int getDataItemViewType(int position) {
        // A stateType outside 100 to 106 maps to 105. For example, 200 becomes 105 and uses the
        // title layout, but bindData only fills it if the model is a QaHomeTitleModel.
        if (data.get(position).getStateType() == 103) {
            return 103;
        }
        if (data.get(position).getStateType() == 100) {
            return 100;
        }
        if (data.get(position).getStateType() == 102) {
            return 102;
        }
        if (data.get(position).getStateType() == 105) {
            return 105;
        }
        if (data.get(position).getStateType() == 101) {
            return 101;
        }

        if (data.get(position).getStateType() == 104) {
            return 104;
        }
        if (data.get(position).getStateType() == 106) {
            return 106;
        }
        return 105;
    }

    @Override
    public CommonRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        CommonRecyclerViewHolder holder;
        // Types 100, 101 and 102 need the FCommonRecyclerViewHolder subclass that bindData casts
        // to.
        if (viewType == 100
                || viewType == 101
                || viewType == 102
        ) {
            holder = new FCommonRecyclerViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
        } else {
            holder = new CommonRecyclerViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
        }
        return holder;
    }

    @Override
    protected boolean isClickableType(int viewType) {
        // Only ask rows (104) are reported as clickable.
        return viewType == 104;
    }

    /**
     * Passed to TitleItemBinder when title rows are bound.
     */
    public interface OnTitleClickListener {
        void onTitleClick(QaHomeTitleModel qaHomeTitleModel, int groupPosition, int childPosition);
    }
}
