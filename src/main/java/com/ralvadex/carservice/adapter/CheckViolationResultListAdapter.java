/*
 * Binds one row per CheckViolationInfo in a recycler list: a status badge, the plate number with a
 * separator, the car name, a cover image, and an arrow that reports the row's item to a listener.
 * Because rows are recycled, each branch that styles a view sets every property it relies on.
 * Private helpers sum the unhandled violations of an item and write the fine, count and point
 * totals into the row.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.CarViolationBean;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.drarono.autoeasy.model.GetViolationModel;
import com.ralvadex.carservice.widget.StringUtils;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class CheckViolationResultListAdapter extends CommonRecycleViewAdapter<CheckViolationInfo> {
    /**
     * Null until setListener is called, and arrow clicks are ignored while it is null.
     */
    private ViolationActionListener listener;
    public interface ViolationActionListener{
        void onItemAction(CheckViolationInfo info);
    }

    public CheckViolationResultListAdapter(Context context, List<CheckViolationInfo> datas){
        super(context, datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.carservice_adapter_check_violation_result_list_item;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, int postion, final CheckViolationInfo data) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if(data == null)
            return;
        TextView tvCarStatus =(TextView) holder.getView(R.id.carservice_txt_verification_status);
        // Status 2, status 3 and status 0 or 1 each pick a badge style; any other status leaves
        // the badge as the recycled row had it. The branches without an icon clear the compound
        // drawables because a recycled row may still carry the status-3 icon.
        if (data.getStatus() == 2) {
            tvCarStatus.setText("认证中");
            tvCarStatus.setTextColor(ResourceUtils.getColor(R.color.carservice_c_222222));
            tvCarStatus.setBackgroundResource(R.drawable.carservice_f8f8f8_corner_6);
            tvCarStatus.setCompoundDrawables(null, null, null, null);
        } else if (data.getStatus() == 3) {
            tvCarStatus.setText("已认证");
            tvCarStatus.setTextColor(ResourceUtils.getColor(R.color.carservice_c_222222));
            tvCarStatus.setBackgroundResource(R.drawable.carservice_f8f8f8_corner_6);
            Drawable drawable = ResourceUtils.getDrawable(R.drawable.carservice_car_renzheng);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to the
            // intrinsic size or the icon would have no size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvCarStatus.setCompoundDrawables(drawable, null, null, null);
            // The padding is in pixels.
            tvCarStatus.setCompoundDrawablePadding(4);
        } else if (data.getStatus() == 0
                || data.getStatus() == 1) {
            tvCarStatus.setText("去认证");
            tvCarStatus.setBackgroundResource(R.drawable.carservice_2e8cff_corner_6);
            tvCarStatus.setTextColor(ResourceUtils.getColor(R.color.carservice_c_3377FF));
            tvCarStatus.setCompoundDrawables(null, null, null, null);
        }
        /**
         * display carinfo
         */
        if (!StringUtils.isEmpty(data.getPlateNumber())) {
            String plateNo = data.getPlateNumber();
            // A separator goes after the first two characters, so "AB1234" becomes "AB·1234";
            // plates of one or two characters are shown unchanged.
            if (!StringUtils.isEmpty(plateNo) && plateNo.length() > 2) {
                plateNo = plateNo.substring(0, 2) + "·" + plateNo.substring(2,
                        plateNo.length());
            }
            holder.setText4(R.id.carservice_txt_plate, plateNo);
        } else {
            holder.setText4(R.id.carservice_txt_plate, "暂无车牌");
        }
        // A new listener on each bind captures this row's final data, so a click reports the item
        // shown in the row, not one from an earlier bind.
        holder.getView(R.id.carservice_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if(listener != null){
                    listener.onItemAction(data);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The car name line is hidden and its text cleared when the serial name is empty, so a
        // recycled row drops an old name.
        if (!StringUtils.isEmpty(data.getSerialName())) {
            String carInfo = data.getMasterName() + data.getSerialName();
            holder.setText4(R.id.carservice_txt_car_name, carInfo);
            holder.getView(R.id.carservice_txt_car_name).setVisibility(View.VISIBLE);
        } else {
            holder.setText4(R.id.carservice_txt_car_name, "");
            holder.getView(R.id.carservice_txt_car_name).setVisibility(View.GONE);
        }
        String coverUrl = data.getCoverImg();
        // Every occurrence of the {0} placeholder is replaced by 6; URLs without it pass to the
        // loader unchanged, including empty ones.
        if (!StringUtils.isEmpty(coverUrl) && coverUrl.contains("{0}")) {
            coverUrl = coverUrl.replace("{0}", "6");
        }
        holder.getView(R.id.carservice_img_photo).setVisibility(View.VISIBLE);
        ImageView imgFilm = (ImageView) holder.getView(R.id.carservice_img_photo);
        com.drarono.root.image.ImageLoader.load(coverUrl).into(imgFilm);
    }

    public void setListener(ViolationActionListener listener) {
        this.listener = listener;
    }

    /**
     * An error code of 0 is the success path, where a query count of -1 tells a failed lookup
     * apart from an empty result. A nonzero code shows a message only for image type 1 or 2.
     * Totals count only models with status 0, so two of them worth 3 and 6 points and 200 and 100
     * in fines, plus one status-1 model, give an unhandled count of 2, 9 points and a fine of 300.
     */
    private void bindViolations(CommonRecyclerViewHolder holder, CheckViolationInfo data) {
        CarViolationBean violationBean = data.violation;
        if (violationBean != null && violationBean.getErrorData() != null) {
            if (violationBean.getErrorData().errorCode == 0) {
                if(CollectionUtils.isEmpty(violationBean.getList())){//列表为空
                    if(-1 == violationBean.getQueryCount()) {
                        showMessage(holder,"查询失败，交管局未能提供违章信息");
                    }else{//无违章信息
                        showMessage(holder,"恭喜，您没有新的违章信息");
                    }
                }else {
                    int unhandledCount = 0, pointTotle = 0, fineTotle = 0 ;
                    for(GetViolationModel model : violationBean.getList()) {
                        if(model.status == 0) {
                            unhandledCount ++ ;
                            pointTotle += model.point ;
                            fineTotle += model.money ;
                        }
                    }
                    bindTotals(holder, fineTotle, unhandledCount, pointTotle);
                }
            } else if (violationBean.getErrorData().imgType == 1) {
                showMessage(holder,"查询失败，交管局未能提供违章信息");
            } else if (violationBean.getErrorData().imgType == 2) {
                showMessage(holder,"查询失败，您的车辆信息不足或有误");
            }
        } else if (data.isLackSomething) {

        }
    }

    /**
     * The order is fine, count, then points; bindViolations passes its totals in exactly that
     * order.
     */
    private void bindTotals(CommonRecyclerViewHolder holder,int fineTotle,int unhandledCount,int scoreTotal) {
        holder.setText4(R.id.carservice_txt_fine, String.valueOf(fineTotle));
        holder.setText4(R.id.carservice_txt_unhandle, String.valueOf(unhandledCount));
        holder.setText4(R.id.carservice_txt_points, String.valueOf(scoreTotal));
    }

    private void showMessage(CommonRecyclerViewHolder holder,String message) {

    }
}
