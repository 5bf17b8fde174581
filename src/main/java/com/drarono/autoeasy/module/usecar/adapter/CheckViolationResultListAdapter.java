/*
 * Shows one row per car in a violation lookup result, with plate, model name, cover image,
 * verification status, and either a violation summary or an error line. setItems copies the
 * caller's list and refreshes. RecyclerView then creates rows through onCreateViewHolder and fills
 * them through onBindVH, which hands each holder to bindItem. bindItem reads each
 * CarAndViolationModel's car record and wrapped HTTP result and decides which of the two bottom
 * areas is visible. A tap on the whole row goes to OnCarClickListener with the model, and a tap on
 * the arrow goes to OnCarInfoClickListener with the car record.
 */
package com.drarono.autoeasy.module.usecar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.GetViolationModel;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.autoeasy.module.usecar.model.CarAndViolationModel;
import com.drarono.autoeasy.module.usecar.source.GetViolationResultsListRepository;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.HttpResult;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 违章查询结果
 */
public class CheckViolationResultListAdapter extends BaseRecyclerAdapter {
    /**
     * The adapter owns this list. setItems replaces its contents, not the list itself, so later
     * changes to a caller's list do not reach it.
     */
    private List<CarAndViolationModel> items = new ArrayList<>();
    private OnCarInfoClickListener carInfoListener;
    private OnCarClickListener carClickListener;
    private Context context;

    @Override
    public void onBindVH(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only for holders built by inflateViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return createEmptyViewHolder(parent, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same inflated row layout.
        return inflateViewHolder(parent, viewType);
    }

    public CheckViolationResultListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<CarAndViolationModel> items) {
        this.items.clear();
        // A null or empty argument leaves the adapter with no rows.
        if (CollectionUtils.isEmpty(items) == false) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public CarAndViolationModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Does nothing when the list is empty. Both click handlers read the listener fields at tap
     * time, not at bind time, so listeners set after binding still take effect.
     */
    public void bindItem(ViewHolder viewHolder, int position) {
        int totalPoint = 0;
        if (CollectionUtils.isEmpty(items) == false) {
            final CarAndViolationModel carModel = items.get(position);
            viewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (carClickListener != null) {
                        carClickListener.onCarClick(carModel);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            final CheckViolationInfo car = carModel.car;
            if (car != null) {
                if (!StringUtils.isEmpty(car.getPlateNumber())) {
                    String plate = car.getPlateNumber();
                    // Inserts a middle dot after the first two characters, e.g. "AB12345" becomes
                    // "AB·12345". Plates of two characters or fewer are shown unchanged.
                    if (!StringUtils.isEmpty(plate) && plate.length() > 2) {
                        plate = plate.substring(0, 2) + "·" + plate.substring(2, plate.length());
                    }
                    viewHolder.txt_plate.setText(plate);
                } else {
                    viewHolder.txt_plate.setText("暂无车牌");
                }

                if (!StringUtils.isEmpty(car.getSerialName())) {
                    viewHolder.txt_car_name.setText(car.getSerialName());
                    viewHolder.txt_car_name.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.txt_car_name.setText("");
                    viewHolder.txt_car_name.setVisibility(View.GONE);
                }

                String url = car.getCoverImg();
                // A cover URL may hold a "{0}" placeholder, which is filled with "1" before
                // loading.
                if (!StringUtils.isEmpty(url) && url.contains("{0}")) {
                    url = url.replace("{0}", "1");
                }

                ImageLoader2.getInstance().displayImage(url, viewHolder.img_photo);

                // Status 2 shows "in verification" and 3 shows "verified". For 0 or 1 the label is
                // hidden unless the model carries a goToVerifyAndCoin text, which is then shown
                // instead.
                if (car.getStatus() == 2) {
                    viewHolder.txt_verification_status.setText("认证中");
                    viewHolder.txt_verification_status.setVisibility(View.VISIBLE);
                } else if (car.getStatus() == 3) {
                    viewHolder.txt_verification_status.setText("已认证");
                    viewHolder.txt_verification_status.setVisibility(View.VISIBLE);
                } else if (car.getStatus() == 0 || car.getStatus() == 1 ) {
                    viewHolder.txt_verification_status.setVisibility(View.GONE);
                    if(!StringUtils.isEmpty(carModel.goToVerifyAndCoin)) {
                        viewHolder.txt_verification_status.setVisibility(View.VISIBLE);
                        viewHolder.txt_verification_status.setText(carModel.goToVerifyAndCoin);
                    }
                }

                // The arrow sends the car record rather than the whole model. It is wired only
                // when the record is present.
                viewHolder.arrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (carInfoListener != null) {
                            carInfoListener.onCarInfoClick(car);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            HttpResult<GetViolationResultsListRepository.GetViolationListModel> http = carModel.violation;

            // The error block decides the result only when the response, its data and its
            // errorData are all present. Otherwise isLackSomething or the final branch decides.
            if (http != null && http.data != null && http.data.errorData != null) {
                if ((http).data.errorData.errorCode == 0) { //errorCode = 0
                    //查询成功但是没有数据
                    if (CollectionUtils.isEmpty(http.data.list)) {
                        // An empty list with queryCount -1 means the lookup failed. An empty list
                        // with any other count means the car has no new violations.
                        if (http.data.queryCount == -1) {
                            showError(viewHolder, "查询失败，交管局未能提供违章信息");
                        } else {
                            showError(viewHolder, "恭喜，您没有新的违章信息");
                        }
                    } else {
                        int totalMoney = 0;
                        int totalCount = 0;
                        // Only entries with status 0 are counted and summed. E.g. (status 0, 3
                        // points, 200), (status 1, 6 points, 100) and (status 0, 0 points, 50)
                        // give 2 unhandled, 3 points and a fine of 250.
                        for (GetViolationModel model : http.data.list) {
                            if (model.status == 0) {
                                totalCount++;
                                totalPoint += model.point;
                                totalMoney += model.money;
                            }
                        }
                        showViolationSummary(viewHolder, totalMoney, totalCount, totalPoint);
                    }
                } else {
                    // With a non-zero errorCode, imgType picks the message: 2 for missing or wrong
                    // car info, 1 or any other type for an office-side failure.
                    if (http.data.errorData.imgType == 1) {
                        showError(viewHolder, "查询失败，交管局未能提供违章信息");
                    } else if (http.data.errorData.imgType == 2) {
                        showError(viewHolder, "查询失败，您的车辆信息不足或有误");
                    } else {
                        showError(viewHolder, "查询失败，交管局未能提供违章信息");
                    }
                }
            } else if (carModel.isLackSomething) {
                viewHolder.txt_error.setText("查询失败, 您的车辆信息不足或有误");
                viewHolder.txt_error.setVisibility(View.VISIBLE);
                viewHolder.layout_violation.setVisibility(View.GONE);
            } else {
                viewHolder.txt_error.setText("");
                viewHolder.txt_error.setVisibility(View.GONE);
                viewHolder.layout_violation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Numbers are written as plain decimal text. This method always hides the error line and
     * showError always hides the summary, so after either call exactly one of the two areas is
     * visible.
     */
    private void showViolationSummary(ViewHolder viewHolder, int totalMoney, int totalCount, int totalPoint) {
        viewHolder.txt_fine.setText(totalMoney + "");
        viewHolder.txt_unhandle.setText(totalCount + "");
        viewHolder.txt_points.setText(totalPoint + "");
        viewHolder.txt_error.setVisibility(View.GONE);
        viewHolder.layout_violation.setVisibility(View.VISIBLE);
    }

    private void showError(ViewHolder viewHolder, String text) {
        viewHolder.txt_error.setText(text);
        viewHolder.txt_error.setVisibility(View.VISIBLE);
        viewHolder.layout_violation.setVisibility(View.GONE);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(parent.getContext(),
                R.layout.layout_check_violation_result_list_item, null));
    }

    public ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setCarInfoListener(OnCarInfoClickListener carInfoListener) {
        this.carInfoListener = carInfoListener;
    }

    public void setCarClickListener(OnCarClickListener carClickListener) {
        this.carClickListener = carClickListener;
    }

    public interface OnCarInfoClickListener {
        void onCarInfoClick(CheckViolationInfo car);
    }

    public interface OnCarClickListener {
        void onCarClick(CarAndViolationModel carModel);
    }

    /**
     * Holds the row's views. ButterKnife.bind in the constructor fills the annotated fields from
     * the inflated row, so they are usable as soon as the holder exists.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        View root;

        @BindView(R.id.txt_plate)
        TextView txt_plate;

        @BindView(R.id.txt_car_name)
        TextView txt_car_name;

        /**
         * Bound to the id txt_1 and used for the verification label.
         */
        @BindView(R.id.txt_1)
        TextView txt_verification_status;

        @BindView(R.id.arrow)
        View arrow;

        @BindView(R.id.img_photo)
        ImageView img_photo;

        @BindView(R.id.layout_violation)
        View layout_violation;

        @BindView(R.id.txt_unhandle)
        TextView txt_unhandle;

        @BindView(R.id.txt_points)
        TextView txt_points;

        @BindView(R.id.txt_fine)
        TextView txt_fine;

        @BindView(R.id.txt_error)
        TextView txt_error;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
