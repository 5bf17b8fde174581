/*
 * Shows an evaluation list of mixed items, using each item's state type as its view type and
 * handing each row to a binder helper for that type. getDataItemViewType and getLayoutId map the
 * codes to layouts. bindData checks both the view type and the item's class before binding, so an
 * item of the wrong class leaves its row unbound. The car id, selected condition, filter value and
 * item listener are stored here and passed on to the helpers.
 */
package com.ralvadex.interaction_evaluation.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.bean.CarVideoBean;
import com.ralvadex.interaction_evaluation.bean.ChooseCarBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.interaction_evaluation.bean.EmptyEvaluationBean;
import com.ralvadex.interaction_evaluation.bean.IEvaluationBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.RatingResultBeen;
import com.ralvadex.interaction_evaluation.bean.TagBean;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;

import java.util.List;

public class EvaluationListAdapter extends CommonRecycleViewAdapter<IEvaluationBean> {
    private String carId;
    /**
     * Passed unchanged to the condition binder; it is 0 until setSelectedCondition is called.
     */
    private int selectedCondition;
    private EvaluationListAdapter.ItemActionListener itemListener;
    /**
     * Fixed at construction; it decides the filter status passed to every condition row.
     */
    private final String filterValue;

    public EvaluationListAdapter(Context context, String carId, List<IEvaluationBean> data, String value) {
        super(context, data);
        this.carId = carId;
        this.filterValue = value;

    }
    public void setItemListener(EvaluationListAdapter.ItemActionListener listener) {
        itemListener = listener;
    }

    public void setSelectedCondition(int selectedCondition) {
        this.selectedCondition = selectedCondition;
    }

    @Override
    public void bindData(CommonRecyclerViewHolder helper, int position, IEvaluationBean item) {
        if (helper.getItemViewType() == -1) {
            if (item instanceof RatingResultBeen) {
                RatingResultBeen resultBeen = (RatingResultBeen) item;
                // The rating-result binder also gets the car id, which the listener's rating
                // submission carries.
                EvaluationViewHelper.bindRatingResult(itemListener, context, carId, helper, resultBeen);
            }
        } else if (helper.getItemViewType() == 10) {
            if (item instanceof ConditionBeen) {
                ConditionBeen conditionBeen = (ConditionBeen) item;
                // Example: a null or empty value or "0" gives true, while "2" gives false.
                boolean filterStatus = TextUtils.isEmpty(filterValue) || filterValue.equals("0");
                EvaluationViewBinder.bindItem(position,context, helper, conditionBeen, itemListener,selectedCondition,filterStatus);
            }
        } else if (helper.getItemViewType() == 0) {
            if (item instanceof ChooseCarBean) {
                ChooseCarBean chooseCarBean = (ChooseCarBean) item;
                ChooseCarHelper.bindChooseCar(helper, chooseCarBean, itemListener);

            }
        } else if (helper.getItemViewType() == -2) {
            if (item instanceof EmptyEvaluationBean) {
                EmptyEvaluationHelper.bindEmptyView(helper, (EmptyEvaluationBean) item, itemListener);
            }
        }
        else if (helper.getItemViewType() == 11) {
            if (item instanceof CarVideoBean) {
                CarVideoBean videoBean = (CarVideoBean) item;

                VideoHelper.bindVideo(helper, videoBean, itemListener);
            }
        }
    }

    // 类型: -1 评分结果, 0 选车, 10 点评, -2 无点评, 11 视频
    @Override
    public int getLayoutId(int viewType) {
        // Any other type falls back to the choose-car layout.
        if (viewType == -1) {
            return R.layout.interaction_evaluation_list_header_item;
        } else if (viewType == 0) {
            return R.layout.interaction_evaluation_choose_car_item;
        } else if (viewType == 10) {
            return R.layout.interaction_evaluation_car_appraise_common;
        } else if (viewType == -2) {
            return R.layout.interaction_evaluation_item_comment_empty;
        } else if (viewType == 11) {
            return R.layout.interaction_evaluation_list_video_item;
        } else {
            return R.layout.interaction_evaluation_choose_car_item;
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // The five known state codes pass through unchanged; any other code is left to the base
        // class.
        if (data.get(position).getStateType() == -1) {
            return -1;
        } else if (data.get(position).getStateType() == 0) {
            return 0;
        } else if (data.get(position).getStateType() == 10) {
            return 10;
        } else if (data.get(position).getStateType() == -2) {
            return -2;
        } else if (data.get(position).getStateType() == 11) {
            return 11;
        } else {
            return super.getDataItemViewType(position);
        }
    }

    /**
     * Callbacks from the row binders back to the screen; the same listener instance is passed to
     * every helper.
     */
    public interface ItemActionListener {
        /**
         * 标签点击
         *
         * @param tagBean 标签bean
         */
        void onTagClick(TagBean tagBean);

        /**
         * 点击打分
         */
        void onPositionClick(int position);

        /**
         * 重试
         */
        void onRetry();

        /**
         * 提交评分
         */
        void onRatingSubmit(int position, String carId, int rating, int selectPos);

        /**
         * 点击条件筛选
         */
        void onConditionSelected(int position, ConditionBeen conditionBeen);

        /**
         * 点击视频播放
         */
        void onVideoClick(CarVideoBean carVideoBean);

    }

}
